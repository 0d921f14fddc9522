/*
 * Stand-in for the Easemob chat demo's video call screen: the voice call stand-in labelled as a
 * video call (no camera or chat server here).
 */
package com.easemob.chatuidemo.ui;

public class VideoCallActivity extends VoiceCallActivity {

	@Override
	protected String callKind() {
		return "视频通话";
	}
}
