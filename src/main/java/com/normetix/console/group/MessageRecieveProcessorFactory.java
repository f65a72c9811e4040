/*
 * Abstract factory that supplies the processor for one configured command.
 */
package com.normetix.console.group;

public abstract class MessageRecieveProcessorFactory {

	public abstract MessageRecieveProcessor getMessageRecieveProcessor();
	
}
