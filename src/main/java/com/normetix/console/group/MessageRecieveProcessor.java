/*
 * Abstract base for handlers that act on the content bean of a received message.
 */
package com.normetix.console.group;

import com.normetix.console.group.bean.MessageContentBean;

public abstract class MessageRecieveProcessor {

	public abstract void process(MessageContentBean bean);
	
}
