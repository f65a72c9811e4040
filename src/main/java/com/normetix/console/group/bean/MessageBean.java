/*
 * Carries one outgoing message: the source and destination member names, both empty by default,
 * and the payload object. MessageGroupMember.send turns the names into addresses, and a
 * destination left unset gives a null address.
 */
package com.normetix.console.group.bean;

/**
 * 消息体
 */
public class MessageBean {
	/**目标pool的名字**/
	private String destMemberName = "";
	/**源pool的名字**/
	private String srcMemberName = "";
	/**消息内容对象**/
	private Object messageObject = null;
	
	public String getDestMemberName() {
		return destMemberName;
	}
	public void setDestMemberName(String destMemberName) {
		this.destMemberName = destMemberName;
	}
	public String getSrcMemberName() {
		return srcMemberName;
	}
	public void setSrcMemberName(String srcMemberName) {
		this.srcMemberName = srcMemberName;
	}
	public Object getMessageObject() {
		return messageObject;
	}
	public void setMessageObject(Object messageObject) {
		this.messageObject = messageObject;
	}
	
}
