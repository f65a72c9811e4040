/*
 * Stand-in for the maker's framework library (com.normetix.framework), which no registry serves:
 * only the members this module calls.
 */
package com.normetix.framework.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateKit {

	public static String getCurrentDateTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
