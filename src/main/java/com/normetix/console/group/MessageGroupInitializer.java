/*
 * Loads group settings from the shared XML resource and starts one message group member per
 * configured group, keeping all state in static fields. init first fills the config list, the
 * appId-to-config map and the member config list, then builds the member pool from that member
 * list, so the two steps must run in that order. Lookups go from appId to group id through the
 * config map, then from group id to a started member through the pool. destroy stops every member
 * in the pool.
 */
package com.normetix.console.group;

import com.normetix.console.group.bean.GroupMemberConfigBean;
import com.normetix.console.group.bean.MessageGroupConfigBean;
import com.normetix.framework.util.JsonKit;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageGroupInitializer {
	private static Logger log = LoggerFactory.getLogger(MessageGroupInitializer.class);

	private static List<MessageGroupConfigBean> groupConfigList = new ArrayList<MessageGroupConfigBean>(100);
	/**
	 * Keyed by app_id. A later group_config with the same app_id replaces the earlier one in this
	 * map, while both stay in the list.
	 */
	private static Map<String, MessageGroupConfigBean> groupConfigMap = Collections.synchronizedMap(new HashMap<String, MessageGroupConfigBean>(100));
	private static List<GroupMemberConfigBean> groupMemberList = new ArrayList<GroupMemberConfigBean>(100);
	/**
	 * Keyed by group id. When a group id repeats in group_member_list, only the member started
	 * last stays in the pool.
	 */
	private static Map<String, MessageGroupMember> memberPool = new ConcurrentHashMap<String, MessageGroupMember>(100);

	

	public static void init() {
		initConfigList();
		initMemberPool();
	}
	
	@SuppressWarnings("unchecked")
	private static void initConfigList() {
		// Any failure, such as a missing resource or a missing group_config_list element, is
		// caught below and logged, and the lists keep whatever was added before it.
		try (InputStreamReader in = new InputStreamReader(MessageGroupInitializer.class.getResourceAsStream(MessageGroupConfig.MESSAGE_GROUP_CONFIG_PATH))) {
			SAXReader reader = new SAXReader();
			// 禁止加载外部实体
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document document = reader.read(in);
			Element root = document.getRootElement();
			Element configElement = root.element("group_config_list");
			Iterator<Element> configIter = configElement.elementIterator("group_config");
			while (configIter.hasNext()) {
				Element element = configIter.next();
				MessageGroupConfigBean bean = new MessageGroupConfigBean();
				bean.setAppId(element.elementText("app_id"));
				bean.setGroupId(element.elementText("group_id"));
				groupConfigList.add(bean);
				groupConfigMap.put(bean.getAppId(), bean);
			}
			Element memberElement = root.element("group_member_list");
			Iterator<Element> memberIter = memberElement.elementIterator("group_member");
			while (memberIter.hasNext()) {
				Element element = memberIter.next();
				GroupMemberConfigBean bean = new GroupMemberConfigBean();
				bean.setGroupId(element.elementText("group_id"));
				bean.setConfigFile(element.elementText("config_file"));
				groupMemberList.add(bean);
			}
		} catch (Exception e) {
			log.error("[MessageGroup配置]加载MessageGroup配置文件异常：", e);
		}
		// Runs even after a failure, so the logged member list may be empty or partial.
		log.info("[MessageGroup配置文件内容]:{}", JsonKit.toJson(groupMemberList));
	}
	
	private static void initMemberPool() {
		for (GroupMemberConfigBean bean : groupMemberList) {
			MessageGroupMember member = new MessageGroupMember();
			// start catches its own errors, so a member whose channel failed to connect is still
			// put into the pool.
			member.start(bean);
			memberPool.put(bean.getGroupId(), member);
			log.info("[MessageGroup Member启动完成]:{}", bean.getGroupId());
		}
	}
	
	public static void destroy() {
		for (MessageGroupMember member : memberPool.values()) {
			member.stop();
		}
	}
	
	public MessageGroupMember getMessageGroupMember(String groupId) {
		if (memberPool.containsKey(groupId)) {
			return memberPool.get(groupId);
		} else {
			return null;
		}
	}
	
	/**
	 * Resolves appId to its group id through the config map, then to the pooled member, and
	 * returns null if either step has no entry.
	 */
	public MessageGroupMember getMessageGroupMemberByAppId(String appId) {
		if (groupConfigMap.containsKey(appId)) {
			return getMessageGroupMember(groupConfigMap.get(appId).getGroupId());
		} else {
			return null;
		}
	}
	
	public MessageGroupConfigBean getMessageGroupConfig(String appId) {
		return groupConfigMap.get(appId);
	}

}
