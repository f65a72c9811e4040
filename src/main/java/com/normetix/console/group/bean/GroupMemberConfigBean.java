/*
 * Holds the group id and the JGroups protocol stack config file for one member; the test sets
 * "console_group" and "/tcp.xml" before starting one.
 */
package com.normetix.console.group.bean;

/**
 * group_member配置
 */
public class GroupMemberConfigBean {
	/**组id**/
	private String groupId = null;
	/**JGroups协议栈配置文件**/
	private String configFile = null;
	
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getConfigFile() {
		return configFile;
	}
	public void setConfigFile(String configFile) {
		this.configFile = configFile;
	}
	
}
