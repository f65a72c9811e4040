package com.normetix.console.example;

import com.normetix.console.group.MessageGroupListener;
import com.normetix.console.group.cache.LocalCacheController;

import java.util.Arrays;

/**
 * The README's example of the web app's other code: starts this JVM's member as the container would,
 * then asks LocalCacheController to refresh.
 * Arguments: appId key|group name[,name...] [memberName]
 */
public class LocalCacheRefreshExample {

	public static void main(String[] args) throws Exception {
		new MessageGroupListener().contextInitialized(null);
		MessageGroupListener.thread.join();
		String appId = args[0];
		String[] names = args[2].split(",");
		String memberName = args.length > 3 ? args[3] : null;
		LocalCacheController controller = LocalCacheController.getInstance();
		if ("group".equals(args[1])) {
			if (memberName == null) {
				controller.refreshLocalCacheGroup(appId, names[0]);
			} else {
				controller.refreshLocalCacheGroup(appId, memberName, names[0]);
			}
		} else if (names.length > 1) {
			if (memberName == null) {
				controller.refreshLocalCache(appId, Arrays.asList(names));
			} else {
				controller.refreshLocalCache(appId, memberName, Arrays.asList(names));
			}
		} else if (memberName == null) {
			controller.refreshLocalCache(appId, names[0]);
		} else {
			controller.refreshLocalCache(appId, memberName, names[0]);
		}
		// let the message leave before the JVM ends
		Thread.sleep(1000);
		System.exit(0);
	}
}
