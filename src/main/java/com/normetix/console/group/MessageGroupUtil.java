/*
 * Builds a member name as groupId_hostName_userName. For example, group g1 on host h run as user u
 * gives g1_h_u.
 */
package com.normetix.console.group;

import com.normetix.framework.util.OsKit;

import java.text.MessageFormat;

public class MessageGroupUtil {

	public static String getMemberName(String groupId) {
		return getMemberName(groupId, OsKit.getHostName(), System.getProperty("user.name"));
	}

	public static String getMemberName(String groupId, String hostName, String userName) {
		return MessageFormat.format("{0}_{1}_{2}", groupId, hostName, userName);
	}
}
