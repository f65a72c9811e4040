/*
 * Stand-in for the maker's framework library (com.normetix.framework), which no registry serves:
 * only the members this module calls.
 */
package com.normetix.framework.util;

public class StringKit {

	/**
	 * False for null or empty text.
	 */
	public static boolean isValid(String value) {
		return value != null && !value.isEmpty();
	}
}
