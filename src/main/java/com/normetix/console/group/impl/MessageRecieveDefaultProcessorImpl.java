/*
 * Fallback message processor that does nothing with a message beyond writing its raw content to
 * the info log.
 */
package com.normetix.console.group.impl;

import com.normetix.console.group.MessageRecieveProcessor;
import com.normetix.console.group.bean.MessageContentBean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageRecieveDefaultProcessorImpl extends MessageRecieveProcessor {

	private static Logger log = LoggerFactory.getLogger(MessageRecieveDefaultProcessorImpl.class);

	@Override
	public void process(MessageContentBean bean) {
		// The content is the whole log message, with no parsing.
		log.info(bean.getContent());
	}

}
