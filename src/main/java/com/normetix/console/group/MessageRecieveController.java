/*
 * Sends received group messages to processors by command name. A static block reads the
 * command_list section of the shared XML file once, when the class is first initialized, and maps
 * each command_id to a factory created from its command_class. processMessage parses the message
 * payload as JSON into a MessageContentBean and picks the factory for its command, using the
 * default factory when the command is unknown. It then runs the processor that factory returns.
 */
package com.normetix.console.group;

import com.normetix.console.group.bean.MessageContentBean;
import com.normetix.console.group.impl.MessageRecieveDefaultProcessorFactoryImpl;
import com.normetix.framework.util.JsonKit;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.jgroups.Message;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageRecieveController {
	private static Logger log = LoggerFactory.getLogger(MessageRecieveController.class);
	private static HashMap<String, MessageRecieveProcessorFactory> processorFactoryMap = new HashMap<String, MessageRecieveProcessorFactory>(20);

	static {
		new MessageRecieveController().init();
	}
	private void init() {
		initProcessorFactoryMap();
	}

	@SuppressWarnings("unchecked")
	private void initProcessorFactoryMap() {
		try (InputStreamReader in = new InputStreamReader(MessageGroupInitializer.class.getResourceAsStream(MessageGroupConfig.MESSAGE_GROUP_CONFIG_PATH))) {
			SAXReader reader = new SAXReader();
			// 禁止加载外部实体
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document document = reader.read(in);
			Element root = document.getRootElement();
			Element configElement = root.element("command_list");
			Iterator<Element> configIter = configElement.elementIterator("command");
			// All commands are read before any class is loaded. A bad class name ends the loop
			// below, keeping the factories already added, and a later duplicate command_id
			// replaces the earlier one.
			List<String[]> list = new ArrayList<String[]>();
			while (configIter.hasNext()) {
				Element element = configIter.next();
				String commandId = element.elementText("command_id");
				String commandClass = element.elementText("command_class");
				list.add(new String[] {commandId, commandClass});
			}
			for(String[] command : list) {
				Class<?> clazz = Class.forName(command[1]);
				// Each command_class needs a no-arg constructor the reflection can call and must
				// extend MessageRecieveProcessorFactory. Otherwise newInstance or the cast throws,
				// and the catch ends loading.
				MessageRecieveProcessorFactory factory = (MessageRecieveProcessorFactory)clazz.newInstance();
				processorFactoryMap.put(command[0], factory);
			}
		} catch(Exception e){
			log.error("", e);
		}
		
	}

	public void processMessage(Message message) {
		// The payload must be a JSON String. LocalCacheController builds its messages this way.
		MessageContentBean bean = JsonKit.toBean((String) message.getObject(), MessageContentBean.class);
		MessageRecieveProcessorFactory factory = getMessageRecieveProcessorFactory(bean.getCommand());
		MessageRecieveProcessor processor = factory.getMessageRecieveProcessor();
		processor.process(bean);
	}

	private MessageRecieveProcessorFactory getMessageRecieveProcessorFactory(String command) {
		MessageRecieveProcessorFactory factory = null;
		if (processorFactoryMap.containsKey(command)) {
			factory = processorFactoryMap.get(command);
		} else {
			factory = new MessageRecieveDefaultProcessorFactoryImpl();
		}
		return factory;
	}
}
