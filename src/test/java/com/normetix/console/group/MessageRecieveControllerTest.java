/*
 * Tests receiving: a message whose JSON payload names a command goes to that command's processor,
 * and the cache-refresh processor flushes the listed keys, then the groups. Also checks the member
 * name format.
 */
package com.normetix.console.group;

import static com.normetix.console.TestSupport.captureLog;
import static com.normetix.console.TestSupport.flushed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.normetix.console.group.bean.MessageContentBean;
import com.normetix.console.group.cache.bean.LocalCacheMessageBean;
import com.normetix.console.group.cache.impl.MessageRecieveRefreshLocalCacheProcessorImpl;
import com.normetix.framework.cache.LocalCache;
import com.normetix.framework.util.JsonKit;
import com.normetix.framework.util.OsKit;

import java.util.Arrays;

import org.jgroups.Message;
import org.junit.Test;

public class MessageRecieveControllerTest {

	private static MessageContentBean content(String command, String key, String group) {
		LocalCacheMessageBean cacheBean = new LocalCacheMessageBean();
		cacheBean.setCacheKeyList(Arrays.asList(key));
		cacheBean.setCacheGroupList(Arrays.asList(group));
		MessageContentBean bean = new MessageContentBean();
		bean.setCommand(command);
		bean.setContent(JsonKit.toJson(cacheBean));
		return bean;
	}

	private static void receive(String command) {
		// The payload is the JSON of a content bean whose content is itself JSON, with key d1 and
		// group dg.
		new MessageRecieveController().processMessage(new Message(null, null, JsonKit.toJson(content(command, "d1", "dg"))));
	}

	@Test
	public void commandsGoToTheirProcessorAndOthersToTheDefault() {
		LocalCache.getInstance().putInCache("d1", "v");
		// An unknown command and a null command both leave d1 in the cache; only refreshLocalCache
		// flushes it.
		receive("unknown");
		receive(null);
		assertFalse(flushed("d1"));
		receive("refreshLocalCache");
		assertTrue(flushed("d1"));
	}

	@Test
	public void refreshFlushesKeysBeforeGroupsAndLogsContentThatIsNotJson() {
		final MessageContentBean bean = content("refreshLocalCache", "r1", "rg");
		String log = captureLog(() -> new MessageRecieveRefreshLocalCacheProcessorImpl().process(bean));
		int key = log.indexOf("[Refresh Local Cache Success]:r1");
		// The key's success line must come before the group's, proving keys are flushed first.
		assertTrue(key >= 0 && key < log.indexOf("[Refresh Local Cache Group Success]:rg"));
		// Content that is not JSON is expected to produce an error line naming that content.
		bean.setContent("not json");
		log = captureLog(() -> new MessageRecieveRefreshLocalCacheProcessorImpl().process(bean));
		assertTrue(log.contains("[Refresh Local Cache Error]:not json"));
	}

	@Test
	public void memberNameIsGroupHostUser() {
		// The name is group, host and user joined by underscores, e.g. g1, web01, app gives
		// g1_web01_app.
		assertEquals("g1_web01_app", MessageGroupUtil.getMemberName("g1", "web01", "app"));
		assertEquals("g1_" + OsKit.getHostName() + "_" + System.getProperty("user.name"), MessageGroupUtil.getMemberName("g1"));
	}
}
