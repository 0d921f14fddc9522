/*
 * Queues image requests, then starts them all at once through the shared ImageLoader and sends
 * message 0 to the given Handler. doTask returns as soon as the loads are started: cache hits are
 * already shown, while misses finish later on ImageLoader's threads, after the message has been
 * sent.
 */
package com.zendefen.heartspa.net;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量加载图片：addTask 登记，doTask 全部读完后通知 Handler
 */
public class JellyCache {

	public static class LoadImage {

		private List<String> urls = new ArrayList<String>();
		private List<ImageView> views = new ArrayList<ImageView>();
		private List<Boolean> compresses = new ArrayList<Boolean>();

		public void addTask(String url, ImageView imageView, boolean compress) {
			urls.add(url);
			views.add(imageView);
			compresses.add(compress);
		}

		public void doTask(final Handler handler) {
			// The queues are copied and cleared before loading, so the next addTask begins a fresh
			// batch.
			final List<String> u = new ArrayList<String>(urls);
			final List<ImageView> v = new ArrayList<ImageView>(views);
			final List<Boolean> c = new ArrayList<Boolean>(compresses);
			urls.clear();
			views.clear();
			compresses.clear();
			for (int i = 0; i < u.size(); i++) {
				Bitmap bitmap = ImageLoader.getInsance().loadImage(u.get(i), v.get(i), true, c.get(i));
				if (bitmap != null) {
					// loadImage has already set a cached bitmap on the view, so this sets the same
					// bitmap again.
					v.get(i).setImageBitmap(bitmap);
				}
			}
			handler.sendEmptyMessage(0);
		}
	}
}
