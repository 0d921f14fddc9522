/*
 * Stand-in for EaseUI's user helper: holds the circle id the chat screen falls back to for group
 * messages.
 */
package com.easemob.easeui.utils;

public class EaseUserUtils {

	public static String GroupId;
}
