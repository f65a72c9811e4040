/*
 * Holds the classpath location of the XML file that configures message groups.
 */
package com.normetix.console.group;

public class MessageGroupConfig {
	public static String MESSAGE_GROUP_CONFIG_PATH = "/config/message_group_config.xml";
}
