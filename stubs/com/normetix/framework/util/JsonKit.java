/*
 * Stand-in for the maker's framework library (com.normetix.framework), which no registry serves:
 * only the members this module calls, handing on to Gson.
 */
package com.normetix.framework.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JsonKit {
	private static Logger log = LoggerFactory.getLogger(JsonKit.class);
	private static Gson gson = new Gson();

	public static String toJson(Object object) {
		return gson.toJson(object);
	}

	/**
	 * Returns null for null, empty or unparsable text, so that callers see a null bean.
	 */
	public static <T> T toBean(String json, Class<T> clazz) {
		try {
			return gson.fromJson(json, clazz);
		} catch (JsonParseException e) {
			log.error("[JsonKit]转换JSON异常:{}", json, e);
			return null;
		}
	}
}
