/*
 * Stand-in for the Easemob chat SDK's file body (pictures, videos, files): the local file a
 * message carries. Messages stay in memory, so nothing is uploaded.
 */
package com.easemob.chat;

import java.io.File;

public class FileMessageBody extends MessageBody {

	private final String localUrl;

	public FileMessageBody(String localUrl) {
		this.localUrl = localUrl;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public String getFileName() {
		return new File(localUrl).getName();
	}
}
