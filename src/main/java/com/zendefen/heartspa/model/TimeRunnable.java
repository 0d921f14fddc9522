/*
 * Loops on whichever thread runs it. Each pass sleeps for time milliseconds and then, while
 * isonPause is true, posts an empty Message to the handler.
 */
package com.zendefen.heartspa.model;

import android.os.Handler;
import android.os.Message;

public class TimeRunnable implements Runnable {

	private Handler handler;

	private long time = 5000;

	public TimeRunnable(Handler handler, long time) {
		this.handler = handler;
		this.time = time;
	}

	/** 循环是否继续运行 **/
	private volatile boolean isOpen = true;

	public void setIsOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	/** 是否发送消息 **/
	private volatile boolean isonPause = true;

	public void setisonPause(boolean isonPause) {
		this.isonPause = isonPause;
	}

	@Override
	public void run() {
		// Both flags are volatile, so setter calls from other threads are seen here. Clearing
		// isOpen ends the loop only after the current sleep finishes, and an interrupt is only
		// logged before the loop continues.
		while (isOpen) {
			try {
				Thread.sleep(time);
				if (isonPause) {
					Message msg = new Message();
					handler.sendMessage(msg);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
