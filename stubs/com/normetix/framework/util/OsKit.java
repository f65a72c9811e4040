/*
 * Stand-in for the maker's framework library (com.normetix.framework), which no registry serves:
 * only the members this module calls.
 */
package com.normetix.framework.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OsKit {
	private static Logger log = LoggerFactory.getLogger(OsKit.class);

	/**
	 * This machine's host name, or null when it can't be resolved.
	 */
	public static String getHostName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			log.error("[OsKit]获取主机名异常:", e);
			return null;
		}
	}
}
