/*
 * Wraps one JGroups channel for a group. start builds the channel from the configured protocol
 * file, names it after the group, host and user, registers this object as receiver and joins the
 * cluster named by the group id. send turns a MessageBean into a JGroups Message. receive passes
 * messages from other members to a new MessageRecieveController.
 */
package com.normetix.console.group;

import com.normetix.console.group.bean.GroupMemberConfigBean;
import com.normetix.console.group.bean.MessageBean;
import com.normetix.framework.util.JsonKit;
import com.normetix.framework.util.StringKit;

import java.io.InputStream;

import org.jgroups.Address;
import org.jgroups.JChannel;
import org.jgroups.Message;
import org.jgroups.ReceiverAdapter;
import org.jgroups.View;
import org.jgroups.util.UUID;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageGroupMember extends ReceiverAdapter {
	private static Logger log = LoggerFactory.getLogger(MessageGroupMember.class);

	private JChannel channel = null;
	private String memberName = null;

	public void start(GroupMemberConfigBean bean) {
		try {
			memberName = MessageGroupUtil.getMemberName(bean.getGroupId());
			InputStream is = MessageGroupMember.class.getResourceAsStream(bean.getConfigFile());
			channel = new JChannel(is);
			channel.setName(memberName);
			channel.setReceiver(this);
			channel.connect(bean.getGroupId());
			// Asks the coordinator for group state and waits up to 60000 ms. Any failure in start
			// is only logged, which can leave channel null or unconnected.
			channel.getState(null, 60000);
			log.info("[Start Message Group Member Success {},{}]", channel.getName(), channel.getAddressAsString());
			log.info(channel.getProperties());
		} catch (Exception e) {
			log.error("[Start Message Group Member Error]：", e);
		}

	}

	public void stop() {
		if (channel != null) {
			channel.close();
		}
	}

	public void send(MessageBean bean) {
		Address destAddress = null;
		// If the name is not valid, destAddress stays null, and JGroups then delivers the message
		// to every member of the group. Otherwise only the named member receives it.
		if (StringKit.isValid(bean.getDestMemberName())) {
			destAddress = UUID.getByName(bean.getDestMemberName());
		}
		Address srcAddress = null;
		if (StringKit.isValid(bean.getSrcMemberName())) {
			srcAddress = UUID.getByName(bean.getSrcMemberName());
		}

		Message message = new Message(destAddress, srcAddress, bean.getMessageObject());
		try {
			channel.send(message);
			log.info("[Send Message Success]:{}", JsonKit.toJson(bean));
		} catch (Exception e) {
			log.error("[Send Message Error]：", e);
		}
	}

	@Override
	public void receive(Message message) {
		log.info("[Receive Message]:{}", message.getObject());
		// 忽略自己发出的消息
		if (!message.getSrc().toString().equals(memberName)) {
			MessageRecieveController controller = new MessageRecieveController();
			controller.processMessage(message);
		}
	}

	@Override
	public void viewAccepted(View view) {
		log.info("[View Message Group]:{}", JsonKit.toJson(view));
	}

}
