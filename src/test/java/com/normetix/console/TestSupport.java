package com.normetix.console;

import com.normetix.framework.cache.LocalCache;
import com.opensymphony.oscache.base.NeedsRefreshException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Test helpers: what slf4j-simple writes to System.err while code runs, and whether a cache entry
 * was flushed.
 */
public class TestSupport {

	public static String captureLog(Runnable code) {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			code.run();
		} finally {
			System.setErr(err);
		}
		return out.toString();
	}

	public static boolean flushed(String key) {
		LocalCache cache = LocalCache.getInstance();
		try {
			cache.getFromCache(key);
			return false;
		} catch (NeedsRefreshException e) {
			cache.cancelUpdate(key);
			return true;
		}
	}
}
