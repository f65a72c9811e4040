/*
 * Empty class with no fields or methods in the group package.
 */
package com.normetix.console.group;

public class MessageGroupClient {

}
