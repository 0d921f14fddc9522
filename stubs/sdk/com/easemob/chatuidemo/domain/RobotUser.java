/*
 * Stand-in for the Easemob chat demo's robot account entry (the app only checks whether a chat
 * partner is one).
 */
package com.easemob.chatuidemo.domain;

public class RobotUser {
}
