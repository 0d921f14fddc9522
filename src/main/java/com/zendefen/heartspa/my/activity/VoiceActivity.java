/*
 * Records a voice clip while the user holds the mic image, shows the elapsed time, and lets the
 * user play, delete or upload the clip. A press starts the VoiceRecorder, a wake lock and a
 * setThread, which counts x once a second and posts cal(x) through handler to the time label.
 * Release stops the recording and either keeps the file at Path or resets the timer. Upload sends
 * Path with request 295 and, on success, hands the returned file id to IndividualActivity and
 * closes; onDestroy deletes the file at Path if it still exists.
 */
package com.zendefen.heartspa.my.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.android.volley.attribute.RequestManager;
import com.easemob.util.VoiceRecorder;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.UploadAction;
import com.zendefen.heartspa.model.MediaPlayerS;
import com.zendefen.heartspa.response.UploadResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.io.File;

/**
 * 录音
 */
public class VoiceActivity extends BaseActivity implements View.OnClickListener{
	private ImageView media,play;
	private VoiceRecorder voiceRecorder;
	private PowerManager.WakeLock wakeLock;
	private TextView times,add,remove;
	/**
	 * x counts whole seconds of the current recording; each press resets it, and only setThread
	 * advances it.
	 */
	private int x = 0;
	/**
	 * Set when a press ends, so setThread stops counting even before its loop exits.
	 */
	private boolean stop = false;
	/**
	 * Assigned only when a recording of positive length is kept.
	 */
	private String pathname = "",Path;
	private LinearLayout layout;
	private setThread thread;
	private MediaPlayerS mediaPlayerS;
	private Handler micImageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};
	private TextView ts;
	public static VoiceActivity activity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voice_activity);
		setTitles("语音");
		activity = this;
		voiceRecorder = new VoiceRecorder(micImageHandler);
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
		media = (ImageView) findViewById(R.id.VoiceActivity_media);
		times = (TextView) findViewById(R.id.VoiceActivity_time);
		add = (TextView) findViewById(R.id.VoiceActivity_add);
		remove = (TextView) findViewById(R.id.VoiceActivity_remove);
		play = (ImageView) findViewById(R.id.VoiceActivity_play);
		layout = (LinearLayout) findViewById(R.id.VoiceActivity_lin);
		ts = (TextView) findViewById(R.id.VoiceActivity_ts);
		media.setOnTouchListener(new PressToSpeakListen());
		add.setOnClickListener(this);
		remove.setOnClickListener(this);
		play.setOnClickListener(this);
		mediaPlayerS = new MediaPlayerS();
		
	}
	/**
	 * Formats seconds as hh:mm:ss with two-digit fields; hours are not capped and can grow past
	 * two digits. For 3725, h = 1, temp = 125, d = 2 and s = 5, giving 01:02:05; for 59 the else
	 * branch gives 00:00:59.
	 */
	public static String cal(int second) {
		int h = 0;
		int d = 0;
		int s = 0;
		int temp = 0;
		temp = second % 3600;
		String ss, dd, hh;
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

		if (s < 10) {
			ss = "0" + s;
		} else {
			ss = String.valueOf(s);
		}

		if (d < 10) {
			dd = "0" + d;
		} else {
			dd = String.valueOf(d);
		}

		if (h < 10) {
			hh = "0" + h;
		} else {
			hh = String.valueOf(h);
		}
		return hh + ":" + dd + ":" + ss;
	}

	//上传录音
	public void setMessage() {
		UploadAction action = new UploadAction("wav");
		UploadResponse response = new UploadResponse();
		RequestManager.upfile(Path,action,response,this,295);

	}
	@Override
	public void getResult(int what, HttpResponse response) {
		super.getResult(what, response);
		switch (what) {
		case 295:
			UploadResponse response2 = (UploadResponse) response;
			if (response2.code == 0) {
				// IndividualActivity.activity is used without a check, so that screen must still
				// exist when the upload succeeds; finish then triggers onDestroy, which deletes
				// the local file.
				IndividualActivity.activity.setModify(response2.file_id,10);
				IndividualActivity.activity.adapter.isPath = true;
				ToastUtil.showShortToast(this, response2.msg);
				finish();
			}
			break;
		default:
			break;
		}
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity = null;
		mediaPlayerS.stop();
		if (thread != null) {
			thread.setChoose();
			thread = null;
		}
		if (voiceRecorder != null)
			voiceRecorder.discardRecording();
		if (wakeLock.isHeld())
			wakeLock.release();
		// Because of this delete, the recording never outlives this screen, so an upload must
		// finish before the screen closes.
		if (Path != null) {
			File file2 = new File(Path);
			if (file2.exists()) {
				file2.delete();
			}
		}
	}
	/**
	 * ACTION_MOVE is consumed so the gesture stays with this view; any other action, such as a
	 * cancel, releases the wake lock, stops the timer and discards the recording.
	 */
	class PressToSpeakListen implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				stop = false;
				x = 0;
				try {
					v.setPressed(true);
					wakeLock.acquire();
					// Each press gets a fresh thread; the previous one was told to stop on the
					// last release.
					thread = null;
					thread = new setThread();
					thread.start();
					voiceRecorder.startRecording(null, "VoiceActivity",
							getApplicationContext());
					return true;
				} catch (Exception e) {
					e.printStackTrace();
					v.setPressed(false);
					if (thread != null) {
						thread.setChoose();
					}
					if (wakeLock.isHeld())
						wakeLock.release();
					if (voiceRecorder != null)
						voiceRecorder.discardRecording();
					ToastUtil.showShortToast(	VoiceActivity.this, R.string.recoding_fail);
					return false;
				}
			case MotionEvent.ACTION_UP:
				v.setPressed(false);
				if (wakeLock.isHeld())
					wakeLock.release();
				// Releasing with the finger above the image's top edge (negative y) discards the
				// clip instead of keeping it.
				if (event.getY() < 0) {
					// discard the recorded audio.
					voiceRecorder.discardRecording();
				} else {
					// stop recording
					String st1 = getResources().getString(R.string.Recording_without_permission);
					String st2 = getResources().getString(R.string.The_recording_time_is_too_short);
					String st3 = getResources().getString(R.string.send_failure_please);
					try {
						int length = voiceRecorder.stopRecoding();
						// A positive length keeps the file and swaps the mic for the play
						// controls. The -1011 branch shows the Recording_without_permission text,
						// and any other value shows the too-short text; both reset the time label.
						if (length > 0) {
							Path = voiceRecorder.getVoiceFilePath();
							layout.setVisibility(View.GONE);
							ts.setVisibility(View.VISIBLE);
							ToastUtil.showShortToast(VoiceActivity.this, "录制语音完成");
							play.setVisibility(View.VISIBLE);
							media.setVisibility(View.GONE);
							layout.setVisibility(View.VISIBLE);
							ts.setVisibility(View.GONE);
							stop = true;

						} else if (length == -1011) {
							thread.setChoose();
							times.setText("00:00:00");
							stop = true;
							ToastUtil.showShortToast(VoiceActivity.this, st1);
						} else {
							thread.setChoose();
							times.setText("00:00:00");
							stop = true;
							ToastUtil.showShortToast(VoiceActivity.this, st2);
						}
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtil.showShortToast(VoiceActivity.this, st3);
					}

				}
				// The timer thread ends on every release, so the next press counts again from
				// zero.
				thread.setChoose();
				thread = null;
				return true;
			case MotionEvent.ACTION_MOVE: {
				return true;
			}
			default:
				v.setPressed(false);
				if (wakeLock.isHeld())
					wakeLock.release();
				if (thread != null) {
					thread.setChoose();
				}
				if (voiceRecorder != null)
					voiceRecorder.discardRecording();
				return false;
			}
		}
	}


	public  Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==1){
				times.setText(msg.obj.toString());
			}
		}
	};
	class setThread extends Thread{
		volatile boolean choose = true;
		void setChoose(){
			choose = false;
		}
		@Override
		public void run() {
			// choose is checked after each one-second sleep, so a stopped thread may linger up to
			// a second, but it posts nothing once choose is false.
			while(choose){
				try {
					sleep(1000);
					if (!stop && choose) {
						x ++;
						Message message = new Message();
						message.what = 1;
						message.obj = cal(x);
						handler.sendMessage(message);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.VoiceActivity_play:
			mediaPlayerS.starts(Path);
			break;
		case R.id.VoiceActivity_remove:
			// The file is removed and the screen returns to the record state; Path keeps the old
			// name until the next kept recording replaces it.
			File file = new File(Path);
			if (file.exists()) {
				file.delete();
			}
			play.setVisibility(View.GONE);
			media.setVisibility(View.VISIBLE);
			layout.setVisibility(View.GONE);
			ts.setVisibility(View.VISIBLE);
			times.setText("00:00:00");
			break;
		case R.id.VoiceActivity_add:
			setMessage();
			break;

		default:
			break;
		}
	}

}
