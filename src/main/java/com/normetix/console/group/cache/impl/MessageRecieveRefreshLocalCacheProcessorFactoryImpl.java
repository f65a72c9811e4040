/*
 * Factory that returns a new local-cache refresh processor on every call, so processor instances
 * are never shared between messages.
 */
package com.normetix.console.group.cache.impl;

import com.normetix.console.group.MessageRecieveProcessor;
import com.normetix.console.group.MessageRecieveProcessorFactory;

public class MessageRecieveRefreshLocalCacheProcessorFactoryImpl extends MessageRecieveProcessorFactory {

	@Override
	public MessageRecieveProcessor getMessageRecieveProcessor() {
		return new MessageRecieveRefreshLocalCacheProcessorImpl();
	}

}
