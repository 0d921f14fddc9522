/*
 * Stand-in for the Easemob chat SDK's voice recorder: records the microphone to an AMR file with
 * Android's MediaRecorder. stopRecoding answers the length in seconds, or -1011 when no sound was
 * captured (as when the microphone is not allowed).
 */
package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {

	private MediaRecorder recorder;
	private File file;
	private long startTime;

	/** The handler would get microphone levels; none are sent. */
	public VoiceRecorder(Handler handler) {
	}

	public String startRecording(String appKey, String userName, Context context) throws IOException {
		discardRecording();
		file = new File(PathUtil.getInstance().getVoicePath(), userName + System.currentTimeMillis() + ".amr");
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(file.getAbsolutePath());
		recorder.prepare();
		recorder.start();
		startTime = SystemClock.elapsedRealtime();
		return file.getAbsolutePath();
	}

	public void discardRecording() {
		if (recorder != null) {
			release();
			file.delete();
		}
	}

	public int stopRecoding() {
		if (recorder == null) {
			return 0;
		}
		boolean stopped = release();
		if (!stopped || !file.exists() || file.length() == 0) {
			return -1011;
		}
		return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
	}

	public String getVoiceFilePath() {
		return file == null ? null : file.getAbsolutePath();
	}

	private boolean release() {
		boolean stopped = true;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			stopped = false;
		}
		recorder.release();
		recorder = null;
		return stopped;
	}
}
