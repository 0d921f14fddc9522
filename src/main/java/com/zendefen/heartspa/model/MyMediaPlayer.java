/*
 * Prepares a remote audio URL asynchronously and reports its length to the given Handler when
 * ready. The prepared flag guards start, pause and seek calls, and startWhenPrepared remembers a
 * setStart that came too early so playback begins as soon as onPrepared runs.
 */
package com.zendefen.heartspa.model;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.zendefen.heartspa.R;

/**
 * 播放网络语音。准备好后向 handler 发一条消息：arg2 为分钟，arg1 为秒
 */
public class MyMediaPlayer implements MediaPlayer.OnPreparedListener {

	public MediaPlayer player;
	private Handler handler;
	private boolean prepared = false;
	/** 准备好之前就调了 setStart，准备好后立即播放 */
	private boolean startWhenPrepared = false;

	public MyMediaPlayer(String url, Handler handler) {
		this.handler = handler;
		player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnPreparedListener(this);
		try {
			player.setDataSource(url);
			player.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			// A failed setup still sends one message, with arg1 and arg2 left at 0, so the
			// receiver sees a 0:00 length.
			handler.sendMessage(handler.obtainMessage());
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		if (startWhenPrepared) {
			mp.start();
		}
		// Example: 125000 ms gives 125 seconds, so arg2 is 2 and arg1 is 5.
		int seconds = mp.getDuration() / 1000;
		Message msg = handler.obtainMessage();
		msg.arg2 = seconds / 60;
		msg.arg1 = seconds % 60;
		handler.sendMessage(msg);
	}

	public boolean getIsPlay() {
		return prepared && player != null && player.isPlaying();
	}

	public void setStart() {
		if (prepared) {
			player.start();
		} else {
			startWhenPrepared = true;
		}
	}

	/** 停止并回到开头，之后可以再 setStart */
	public void setStop() {
		startWhenPrepared = false;
		if (prepared && player.isPlaying()) {
			player.pause();
			player.seekTo(0);
		}
	}

	public void setRelease() {
		// With prepared cleared, getIsPlay returns false and setStart only sets startWhenPrepared
		// instead of touching the released player.
		prepared = false;
		player.release();
	}

	/** 播放完后把语音图标换回静止图 */
	public void setOnComple(final ImageView iv, final int whoSpeak) {
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				iv.setImageResource(whoSpeak == 1 ? R.drawable.chatfrom_voice_playing
						: R.drawable.chatto_voice_playing);
			}
		});
	}
}
