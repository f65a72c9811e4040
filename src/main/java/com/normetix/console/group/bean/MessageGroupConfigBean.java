/*
 * Links an application id to a group id; the test expects app "console" to map to group
 * "console_group".
 */
package com.normetix.console.group.bean;

/**
 * group_config配置
 */
public class MessageGroupConfigBean {
	/**应用id**/
	private String appId = null;
	/**组id**/
	private String groupId = null;
	
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	
}
