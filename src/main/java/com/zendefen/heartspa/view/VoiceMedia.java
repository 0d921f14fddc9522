/*
 * Records audio while the view is held down: a press starts a MediaRecorder writing AMR-NB audio
 * in a 3GP container to a timestamped file, and starts a ticker thread that counts whole seconds
 * in x and posts the formatted elapsed time to VoiceActivity's handler. Releasing or cancelling
 * the touch calls stops, which ends the ticker, stops and releases the recorder, deletes clips
 * under two ticks, and reports the path and a message to the OnlistViewButtom listener. A getTime
 * thread re-enables presses 1.5 s after each accepted press. The flags start, stop and canClick
 * and the counter x are shared between the UI thread and these threads.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.zendefen.heartspa.my.activity.VoiceActivity;
import com.zendefen.heartspa.util.LogUtils;

import java.io.File;
import java.io.IOException;

public class VoiceMedia extends ImageView {
	private MediaRecorder recorder;
	private String path;
	private OnlistViewButtom viewButtom;
	/**
	 * Seconds counted by setThread and read by stops; reset to 0 when a recording starts and when
	 * recorder.stop fails.
	 */
	private int x = 0;
	private String Message = "";
	/**
	 * True while no recording is running; only the press that cleared it can end a recording, so
	 * UP without a started recording does nothing.
	 */
	private boolean start = true;
	public boolean canClick = true;
	private getTime time;
	/**
	 * Set by stops so a ticker that wakes after the recording ended neither counts nor posts.
	 */
	private boolean stop = false;
	public VoiceMedia(Context context) {
		super(context);
		init();
	}

	public VoiceMedia(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public VoiceMedia(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void init() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// canClick is cleared on each accepted press and set back by getTime after 1.5 s, so
			// presses closer together than that are ignored.
			if(canClick){
				time = new getTime();
				time.start();
				canClick = false;
				if (start) {
					start = false;
					stop = false;
					x = 0;
					starts();
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			// UP and CANCEL end the recording the same way, so a gesture taken by a parent view
			// still releases the recorder.
			if (!start) {
				try {
					stops();
				} catch (Exception e) {
					e.printStackTrace();
				}
				start = true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (!start) {
				try {
					stops();
				} catch (Exception e) {
					e.printStackTrace();
				}
				start = true;
			}
			break;
		}
		// Returning true for every action keeps this view receiving the later MOVE, UP and CANCEL
		// events of the gesture.
		return true;
	}

	void starts() {
		// Without mounted external storage nothing is created, recorder stays null and stops
		// returns early without calling the listener.
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			// 2.设置音频文件的来源：MediaRecorder.AudioSource.MIC表示麦克风
			path = "/sdcard/xinlingSpa" + System.currentTimeMillis() + ".wav";
			// MediaRecorder needs this order: source, then output format, then output file and
			// encoder, then prepare and start.
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			// 3.设置输出格式内容
			recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			// 4.设置输出文件路径、文件名
			recorder.setOutputFile(path);
			// 5.设置编码格式
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			try {
				// 6.准备制作
				recorder.prepare();
				// 7.开始录制
				recorder.start();
			} catch (IllegalStateException e) {
				// On failure the recorder is released and nulled and no ticker starts, so stops
				// returns early.
				e.printStackTrace();
				recorder.release();
				recorder = null;
				return;
			} catch (IOException e) {
				LogUtils.e("MediaRecorder prepare() failed");
				e.printStackTrace();
				recorder.release();
				recorder = null;
				return;
			}
			thread = new setThread();
			thread.start();
		}
	}
	void stops(){
		stop = true;
		if (recorder == null) {
			return;
		}
		// setChoose only ends the ticker's loop after its current sleep; the thread is not joined.
		thread.setChoose();
		thread = null;
		// 8.停止录制，可设置下次录制
		try {
			// stop throws a RuntimeException when no valid audio was captured; x is zeroed so that
			// clip is deleted below as too short.
			recorder.stop();
		} catch (RuntimeException e) {
			x = 0;
		}
		// 9.取消录音机，先stop()才能release
		recorder.release();
		// 10.将对象置空
		recorder = null;
		// Example: release after 1.7 s leaves x at 1, so the file is deleted and the listener gets
		// the path with the minimum-length message; viewButtom must be set before any recording
		// ends.
		if (x < 2) {
			File file = new File(path);
			file.delete();
			Message = "录音时间必须大于2秒";
			viewButtom.setPath(path,Message);
		} else{
			viewButtom.setPath(path,"");
		}
	}
	private setThread thread ;
	/**
	 * 定时显示时间长度的线程
	 */
	class setThread extends Thread {
		/**
		 * Volatile so the UI thread's write in setChoose is seen by the loop.
		 */
		volatile boolean choose = true;

		void setChoose() {
			this.choose = false;
		}

		public void run() {
			while (choose) {
				try {
					sleep(1000);
					// Rechecked after the sleep so a tick that lands after stops neither bumps x
					// nor posts.
					if(!stop && choose){
						LogUtils.i("x..................."+x);
					x = x + 1;
					Message message = new Message();
					message.what = 1;
					message.obj = cal(x);
					// Needs VoiceActivity.activity and its handler to exist; what 1 carries the
					// elapsed time string.
					VoiceActivity.activity.handler.sendMessage(message);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Formats seconds as two-digit hours, minutes and seconds. Example: 3725 gives h 1, temp 125,
	 * d 2, s 5, so "01:02:05"; 75 gives "00:01:15".
	 */
	public static String cal(final int second) {
		int h = 0;
		int d = 0;
		int s = 0;
		int temp = second % 3600;
		if (second >= 3600) {
			h = second / 3600;
			if (temp != 0) {
				if (temp >= 60) {
					d = temp / 60;
					if (temp % 60 != 0) {
						s = temp % 60;
					}
				} else {
					s = temp;
				}
			}
		} else {
			d = second / 60;
			if (second % 60 != 0) {
				s = second % 60;
			}
		}
		String ss;
		if(s < 10)
			ss = "0"+s;
		else 
			ss = s+"";
		String dd;
		if(d < 10)
			dd = "0"+d;
		else 
			dd = d+"";
		String hh;
		if(h < 10)
			hh = "0"+h;
		else 
			hh = h+"";
		return hh+":"+dd+":"+ss;
	}

	public class getTime extends Thread{
		@Override
		public void run(){
			try {
				sleep(1500);
				canClick = true;
				time = null;
				
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	public void setOnlistViewButtom(OnlistViewButtom onlistViewButtom) {
		this.viewButtom = onlistViewButtom;
	}

	/**
	 * Receives the clip path with an error message, or with an empty message when the clip is
	 * kept.
	 */
	public interface OnlistViewButtom {
		public void setPath(String path,String message);
	}
}
