/*
 * Parses a message's JSON content into lists of cache keys and group names, then flushes them from
 * the shared LocalCache instance, keys first and groups after.
 */
package com.normetix.console.group.cache.impl;

import com.normetix.console.group.MessageRecieveProcessor;
import com.normetix.console.group.bean.MessageContentBean;
import com.normetix.console.group.cache.bean.LocalCacheMessageBean;
import com.normetix.framework.cache.LocalCache;
import com.normetix.framework.util.JsonKit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageRecieveRefreshLocalCacheProcessorImpl extends MessageRecieveProcessor {

	private static Logger log = LoggerFactory.getLogger(MessageRecieveRefreshLocalCacheProcessorImpl.class);

	@Override
	public void process(MessageContentBean bean) {
		log.info(bean.getContent());
		// Parsing sits outside the try, so an exception thrown here reaches the caller instead of
		// the error log below.
		LocalCacheMessageBean msgBean = JsonKit.toBean(bean.getContent(), LocalCacheMessageBean.class);
		try {
			LocalCache localCache = LocalCache.getInstance();
			// A null list is skipped, so a message naming only groups flushes no single keys.
			if (null != msgBean.getCacheKeyList()) {
				for (String key : msgBean.getCacheKeyList()) {
					localCache.flush(key);
					log.info("[Refresh Local Cache Success]:{}", key);
				}
			}
			if (null != msgBean.getCacheGroupList()) {
				for (String groupName : msgBean.getCacheGroupList()) {
					localCache.flushGroup(groupName);
					log.info("[Refresh Local Cache Group Success]:{}", groupName);
				}
			}
		} catch (Exception e) {
			// A failure stops the remaining flushes, while entries already flushed stay flushed.
			log.error("[Refresh Local Cache Error]:{}", bean.getContent(), e);
		}
	}

}
