/*
 * Lists the cache keys and cache groups to flush. The tests send it as JSON inside a message's
 * content, and the refresh processor is expected to flush the keys before the groups.
 */
package com.normetix.console.group.cache.bean;

import java.util.List;

/**
 * 刷新本地缓存的消息内容
 */
public class LocalCacheMessageBean {
	/**要清空的key**/
	private List<String> cacheKeyList = null;
	/**要清空的分组**/
	private List<String> cacheGroupList = null;
	
	public List<String> getCacheKeyList() {
		return cacheKeyList;
	}
	public void setCacheKeyList(List<String> cacheKeyList) {
		this.cacheKeyList = cacheKeyList;
	}
	public List<String> getCacheGroupList() {
		return cacheGroupList;
	}
	public void setCacheGroupList(List<String> cacheGroupList) {
		this.cacheGroupList = cacheGroupList;
	}
	
}
