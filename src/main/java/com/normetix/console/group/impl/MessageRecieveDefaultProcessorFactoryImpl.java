/*
 * Factory for the fallback processor: each call returns a new instance that only logs the incoming
 * message content.
 */
package com.normetix.console.group.impl;

import com.normetix.console.group.MessageRecieveProcessor;
import com.normetix.console.group.MessageRecieveProcessorFactory;

public class MessageRecieveDefaultProcessorFactoryImpl extends MessageRecieveProcessorFactory {

	@Override
	public MessageRecieveProcessor getMessageRecieveProcessor() {
		return new MessageRecieveDefaultProcessorImpl();
	}

}
