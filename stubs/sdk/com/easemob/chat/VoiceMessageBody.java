/*
 * Stand-in for the Easemob chat SDK's voice body: the recorded file a voice message carries and
 * its length in seconds. Messages stay in memory, so nothing is uploaded.
 */
package com.easemob.chat;

import java.io.File;

public class VoiceMessageBody extends FileMessageBody {

	private final int length;

	public VoiceMessageBody(File voiceFile, int length) {
		super(voiceFile.getAbsolutePath());
		this.length = length;
	}

	public int getLength() {
		return length;
	}
}
