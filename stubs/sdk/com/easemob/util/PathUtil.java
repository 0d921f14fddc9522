/*
 * Stand-in for the Easemob chat SDK's path helper: the folders for chat pictures and voice
 * recordings on external storage.
 */
package com.easemob.util;

import android.os.Environment;

import java.io.File;

public class PathUtil {

	private static final PathUtil instance = new PathUtil();

	public static PathUtil getInstance() {
		return instance;
	}

	public File getImagePath() {
		return dir("image");
	}

	public File getVoicePath() {
		return dir("voice");
	}

	private File dir(String name) {
		File dir = new File(Environment.getExternalStorageDirectory(), "HeartSpa/chat/" + name);
		dir.mkdirs();
		return dir;
	}
}
