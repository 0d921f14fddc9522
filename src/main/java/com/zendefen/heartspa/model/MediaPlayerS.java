/*
 * Plays a local file with a fresh MediaPlayer each time, releasing the previous one first so only
 * one plays at once; prepare runs synchronously on the calling thread.
 */
package com.zendefen.heartspa.model;

import android.media.MediaPlayer;

/**
 * 播放本地录音文件，同一时间只放一个
 */
public class MediaPlayerS {

	private MediaPlayer player;

	public void starts(String path) {
		stop();
		player = new MediaPlayer();
		try {
			player.setDataSource(path);
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
