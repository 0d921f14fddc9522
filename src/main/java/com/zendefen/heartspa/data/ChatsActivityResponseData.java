/*
 * Holds one chat entry with its content, creation time, id, type and an int speaker flag.
 */
package com.zendefen.heartspa.data;

public class ChatsActivityResponseData {
	
	public String chatType;
	
	/**
	 * 0咨询师，1自己
	 */
	public int whoSpeak;
	
	public String content;
	
	public String createTime;
	
	public String id;

}
