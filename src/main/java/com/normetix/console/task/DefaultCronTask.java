/*
 * Scheduled-job entry points that only log that they ran, with the current date-time and the
 * arguments.
 */
package com.normetix.console.task;

import com.normetix.framework.util.DateKit;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultCronTask {
	private static Logger log = LoggerFactory.getLogger(DefaultCronTask.class);

	/**
	 * Static so it can be called without an instance; a null array is logged as "null" by
	 * Arrays.toString.
	 */
	public static void defaultMethod(String[] args) {
		log.info("[DefaultCronTask.defaultMethod] run at{}:{}", DateKit.getCurrentDateTime(), Arrays.toString(args));
	}

	public static void main(String[] args) {
		log.info("[DefaultCronTask.main] run at{}:{}", DateKit.getCurrentDateTime(), Arrays.toString(args));
	}
}
