/*
 * Links message group setup to the servlet context lifecycle. On startup it runs
 * MessageGroupInitializer.init on its own thread, so context startup does not wait for the groups
 * to connect. On shutdown it stops the members.
 */
package com.normetix.console.group;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageGroupListener implements ServletContextListener {
	private static Logger log = LoggerFactory.getLogger(MessageGroupListener.class);
	/**
	 * Static, so a repeated contextInitialized call in the same class loader does not start a
	 * second init thread.
	 */
	public static Thread thread = null ;
	@Override
	public void contextInitialized(ServletContextEvent event) {
		log.info("MessageGroupListener启动");
		if(thread == null) {
			thread = new Thread(new Runnable() {
				public void run() {
					MessageGroupInitializer.init();
				}
			});
			thread.start();
		}
		log.info("MessageGroupListener启动完成");
	}

	@Override
	public void contextDestroyed(ServletContextEvent event) {
		log.info("MessageGroupListener销毁");
		if(thread != null) {
			// This interrupts the init thread. The channels of all pooled members are closed below.
			thread.interrupt();
		}
		MessageGroupInitializer.destroy();
		log.info("MessageGroupListener销毁完成");
	}

}
