/*
 * Runs three members of one group in this JVM and checks that cache-refresh messages reach the
 * right ones. The container's member starts once through the listener and does the sending; two
 * more start under other user.name values, so their member names differ. Because all three share
 * one LocalCache, a per-test OSCache event listener counts entry and group flushes, and each count
 * equals how many members acted. The tests rely on the class setup finishing first and on the
 * class teardown running last, since the teardown closes the sending member.
 */
package com.normetix.console.group;

import static com.normetix.console.TestSupport.captureLog;
import static com.normetix.console.TestSupport.flushed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.normetix.console.group.bean.GroupMemberConfigBean;
import com.normetix.console.group.cache.LocalCacheController;
import com.normetix.framework.cache.LocalCache;
import com.normetix.framework.util.OsKit;
import com.opensymphony.oscache.extra.CacheEntryEventListenerImpl;

import java.util.Arrays;

import org.jgroups.Address;
import org.jgroups.View;
import org.jgroups.util.UUID;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Three members of the configured group in this JVM: the container's (the sender) and two more under
 * other user names. They share this JVM's LocalCache, so a listener counts how many members flushed.
 */
public class MessageGroupTest {
	private static final String APP = "console";
	private static final String GROUP = "console_group";
	private static String self;
	/**
	 * A new listener per test instance, so the counts start at zero in every test.
	 */
	private CacheEntryEventListenerImpl flushes = new CacheEntryEventListenerImpl();
	private LocalCache cache = LocalCache.getInstance();

	@BeforeClass
	public static void startMembers() throws Exception {
		new MessageGroupListener().contextInitialized(null);
		// Waits for the initializer thread to finish, so the member exists before anything is
		// sent.
		MessageGroupListener.thread.join();
		self = MessageGroupUtil.getMemberName(GROUP);
		startMember("second");
		startMember("third");
	}

	private static void startMember(String user) {
		String userName = System.getProperty("user.name");
		// The member name takes the user name, so swapping it makes a distinct member; the old
		// value is put back after start.
		System.setProperty("user.name", user);
		GroupMemberConfigBean bean = new GroupMemberConfigBean();
		bean.setGroupId(GROUP);
		bean.setConfigFile("/tcp.xml");
		new MessageGroupMember().start(bean);
		System.setProperty("user.name", userName);
	}

	@Before
	public void fillCache() {
		for (String key : new String[] {"k1", "k2", "k3"}) {
			cache.putInCache(key, "v", new String[] {"g"});
		}
		cache.putInCache("other", "v", new String[] {"h"});
		// Added after the puts, so only flushes during the test are counted; the entries are put
		// back before each test because earlier tests flush them.
		cache.getCache().addCacheEventListener(flushes);
	}

	@After
	public void stopCounting() {
		cache.getCache().removeCacheEventListener(flushes);
	}

	/**
	 * Stopping the container interrupts the init thread and closes the member's channel, so a send
	 * through it fails.
	 */
	@AfterClass
	public static void stopInterruptsTheThreadAndClosesTheMember() {
		new MessageGroupListener().contextDestroyed(null);
		assertTrue(MessageGroupListener.thread.isInterrupted());
		String log = captureLog(() -> LocalCacheController.getInstance().refreshLocalCache(APP, "k1"));
		assertTrue(log.contains("[Send Message Error]"));
	}

	@Test
	public void startPoolsTheMember() {
		assertFalse(MessageGroupListener.thread.isAlive());
		MessageGroupInitializer initializer = new MessageGroupInitializer();
		assertNotNull(initializer.getMessageGroupMember(GROUP));
		assertSame(initializer.getMessageGroupMember(GROUP), initializer.getMessageGroupMemberByAppId(APP));
		assertEquals(GROUP, initializer.getMessageGroupConfig(APP).getGroupId());
	}

	@Test
	public void unknownIdsGiveNull() {
		MessageGroupInitializer initializer = new MessageGroupInitializer();
		assertNull(initializer.getMessageGroupMember("none"));
		assertNull(initializer.getMessageGroupMemberByAppId("none"));
		assertNull(initializer.getMessageGroupConfig("none"));
	}

	@Test
	public void refreshReachesEveryOtherMember() throws Exception {
		LocalCacheController controller = LocalCacheController.getInstance();
		controller.refreshLocalCache(APP, "k1");
		// Two, not three: the sender's own member is expected not to flush.
		awaitFlushes(2, false);
		controller.refreshLocalCache(APP, Arrays.asList("k2", "k3"));
		// The counts add up: 2 for k1 plus 2 keys times 2 members gives 6.
		awaitFlushes(6, false);
		assertTrue(flushed("k1") && flushed("k2") && flushed("k3"));
		assertFalse(flushed("other"));
		// k1 was flushed above, so it is put again in group g; the group flush then counts 2, one
		// per receiving member.
		cache.putInCache("k1", "v", new String[] {"g"});
		controller.refreshLocalCacheGroup(APP, "g");
		awaitFlushes(2, true);
		assertTrue(flushed("k1"));
		assertFalse(flushed("other"));
	}

	@Test
	public void refreshReachesTheNamedMemberOnly() throws Exception {
		LocalCacheController controller = LocalCacheController.getInstance();
		// Naming the sender itself flushes nothing, while naming the second member flushes k2
		// exactly once.
		controller.refreshLocalCache(APP, self, "k1");
		controller.refreshLocalCache(APP, MessageGroupUtil.getMemberName(GROUP, OsKit.getHostName(), "second"), "k2");
		awaitFlushes(1, false);
		assertFalse(flushed("k1"));
		assertTrue(flushed("k2"));
	}

	@Test
	public void viewIsLoggedAsJson() {
		Address member = UUID.getByName(self);
		String log = captureLog(() -> new MessageGroupMember().viewAccepted(new View(member, 7, Arrays.asList(member))));
		// 21 is the length of the marker text, so the substring starts at the JSON array of
		// members.
		String json = log.substring(log.indexOf("[View Message Group]:") + 21).split("\n")[0];
		assertEquals(1, JsonParser.parseString(json).getAsJsonArray().size());
	}

	/**
	 * Waits until the members have flushed this many entries, or groups, since the test began, then a
	 * little more, so that an extra flush is seen too.
	 */
	private void awaitFlushes(int count, boolean groups) throws InterruptedException {
		// At most 100 polls of 100 ms, about ten seconds.
		for (int i = 0; i < 100 && flushCount(groups) < count; i++) {
			Thread.sleep(100);
		}
		Thread.sleep(500);
		assertEquals(count, flushCount(groups));
	}

	private int flushCount(boolean groups) {
		return groups ? flushes.getGroupFlushedCount() : flushes.getEntryFlushedCount();
	}
}
