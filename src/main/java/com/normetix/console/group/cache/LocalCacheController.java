/*
 * Sends cache refresh requests to the other members of an application's message group. Each public
 * method packs one key, several keys or one cache group into a LocalCacheMessageBean and may
 * target one member by name. It then calls sendMessage, which wraps the request in a
 * refreshLocalCache command, serializes it to JSON twice and sends it through the member found for
 * the appId. A single lazily created instance is shared.
 */
package com.normetix.console.group.cache;

import com.normetix.console.group.MessageGroupInitializer;
import com.normetix.console.group.MessageGroupMember;
import com.normetix.console.group.MessageGroupUtil;
import com.normetix.console.group.bean.MessageBean;
import com.normetix.console.group.bean.MessageContentBean;
import com.normetix.console.group.cache.bean.LocalCacheMessageBean;
import com.normetix.framework.util.JsonKit;

import java.util.ArrayList;
import java.util.List;

public class LocalCacheController {
	private static LocalCacheController instance = null;
	/**
	 * Checks the instance both outside and inside the class lock, so calls made after creation
	 * skip the lock.
	 */
	public static LocalCacheController getInstance() {
		if(instance == null) {
			synchronized (LocalCacheController.class) {
				if(instance == null) {
					instance = new LocalCacheController();
				}
			}
		}
		return instance;
	}
	private LocalCacheController() {
		
	}
	
	/**
	 * 清空某个key
	 * @param appId 应用id
	 * @param key key
	 */
	public void refreshLocalCache(String appId, String key) {
		MessageBean bean = new MessageBean();
		List<String> keyList = new ArrayList<String>();
		keyList.add(key);
		this.sendMessage(appId, keyList, null, bean);
	}
	
	/**
	 * 清空某一个服务器上的key
	 * @param appId 应用id
	 * @param memberName 某台服务器
	 * @param key key
	 */
	public void refreshLocalCache(String appId, String memberName, String key) {
		MessageBean bean = new MessageBean();
		bean.setDestMemberName(memberName);
		List<String> keyList = new ArrayList<String>();
		keyList.add(key);
		this.sendMessage(appId, keyList, null, bean);
	}
	
	/**
	 * 清空多个key
	 * @param appId 应用id
	 * @param keyList 多个key
	 */
	public void refreshLocalCache(String appId, List<String> keyList) {
		MessageBean bean = new MessageBean();
		this.sendMessage(appId, keyList, null, bean);
	}
	
	/**
	 * 清空某一个服务器上的多个key
	 * @param appId 应用id
	 * @param memberName 某台服务器
	 * @param keyList 多个key
	 */
	public void refreshLocalCache(String appId, String memberName, List<String> keyList) {
		MessageBean bean = new MessageBean();
		bean.setDestMemberName(memberName);
		this.sendMessage(appId, keyList, null, bean);
	}
	
	/**
	 * 清空某个分组
	 * @param appId 应用id
	 * @param groupName 分组id
	 */
	public void refreshLocalCacheGroup(String appId, String groupName) {
		MessageBean bean = new MessageBean();
		List<String> groupList = new ArrayList<String>();
		groupList.add(groupName);
		this.sendMessage(appId, null, groupList , bean);
	}
	
	/**
	 * 清空某一个服务器上的分组内所有key
	 * @param appId 应用id
	 * @param memberName 某台服务器
	 * @param groupName 分组id
	 */
	public void refreshLocalCacheGroup(String appId, String memberName, String groupName) {
		MessageBean bean =  new MessageBean();
		bean.setDestMemberName(memberName);
		List<String> groupList = new ArrayList<String>();
		groupList.add(groupName);
		this.sendMessage(appId, null, groupList , bean);
	}
	
	/**
	 * A null list is not set, so the cache bean keeps its own default for whichever of keys or
	 * groups is absent.
	 */
	private void sendMessage(String appId, List<String> keyList, List<String> groupList, MessageBean bean) {
		LocalCacheMessageBean cacheBean = new LocalCacheMessageBean();
		if(null != keyList) {
			cacheBean.setCacheKeyList(keyList);
		}
		if(null != groupList) {
			cacheBean.setCacheGroupList(groupList);
		}
		MessageContentBean contentBean = new MessageContentBean();
		contentBean.setCommand("refreshLocalCache");
		// The cache bean becomes a JSON string inside the content bean, and the content bean is
		// serialized in turn. This makes the payload a String, which
		// MessageRecieveController.processMessage expects.
		contentBean.setContent(JsonKit.toJson(cacheBean));
		bean.setMessageObject(JsonKit.toJson(contentBean));
		// A new initializer is enough because its lookups only read the static state that init
		// filled.
		MessageGroupInitializer initializer = new MessageGroupInitializer();
		MessageGroupMember member = initializer.getMessageGroupMemberByAppId(appId);
		// Rebuilds this host's member name from the group id, the same name
		// MessageGroupMember.start gives the channel.
		bean.setSrcMemberName(MessageGroupUtil.getMemberName(initializer.getMessageGroupConfig(appId).getGroupId()));
		member.send(bean);
	}
}
