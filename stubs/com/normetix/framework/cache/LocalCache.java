/*
 * Stand-in for the maker's framework library (com.normetix.framework), which no registry serves:
 * this JVM's local cache, an OSCache administrator, so that put, get and flushGroup are OSCache's own.
 */
package com.normetix.framework.cache;

import com.opensymphony.oscache.general.GeneralCacheAdministrator;

public class LocalCache extends GeneralCacheAdministrator {
	private static final long serialVersionUID = 1L;
	private static LocalCache instance = new LocalCache();

	public static LocalCache getInstance() {
		return instance;
	}

	private LocalCache() {
	}

	public void flush(String key) {
		flushEntry(key);
	}
}
