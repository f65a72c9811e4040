/*
 * Carries a command id and its content text; the tests send it as JSON, with the content itself
 * being JSON of a cache-refresh bean.
 */
package com.normetix.console.group.bean;

/**
 * 消息内容
 */
public class MessageContentBean {
	/**命令id**/
	private String command = null;
	/**命令内容**/
	private String content = null;
	
	public String getCommand() {
		return command;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
}
