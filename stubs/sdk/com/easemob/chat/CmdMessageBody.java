/*
 * Stand-in for the Easemob chat SDK's command body: the action a command message carries.
 */
package com.easemob.chat;

public class CmdMessageBody extends MessageBody {

	public final String action;

	public CmdMessageBody(String action) {
		this.action = action;
	}
}
