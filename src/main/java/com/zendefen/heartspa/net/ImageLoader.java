/*
 * Loads bitmaps into ImageViews from a URL or a local path. Decoded bitmaps are cached under a key
 * made of the address plus the target width and height, so different sizes of one image are
 * separate entries. A cache hit is set on the view at once and returned. A miss returns null while
 * one of three worker threads reads the image, caches it and posts it to the main thread. The
 * wanted map holds the last address asked for per view, so a late result for a view that has since
 * been given another address is dropped.
 */
package com.zendefen.heartspa.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.zendefen.heartspa.data.TucaoData;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载：先查内存缓存，没有则在后台线程从网络或本地文件读取，读完后在主线程显示
 */
public class ImageLoader {

	private static ImageLoader instance;
	/**
	 * The capacity is one eighth of the heap limit in bytes, and sizeOf counts each bitmap's
	 * bytes, so eviction is by memory. For example, a 64 MB limit gives an 8 MB cache.
	 */
	private LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private ExecutorService pool = Executors.newFixedThreadPool(3);
	private Handler handler = new Handler(Looper.getMainLooper());
	/** 每个 ImageView 最后要显示的地址；视图自己的 tag 留给调用方 */
	private Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();

	public static synchronized ImageLoader getInsance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/**
	 * @param url 网络地址或本地路径
	 * @param isNet true 为网络图片，false 为本地文件
	 * @param compress 是否压缩为小图
	 * @return 缓存中已有的图片，没有时返回 null 并在读完后显示
	 */
	public Bitmap loadImage(String url, ImageView imageView, boolean isNet, boolean compress) {
		// Passing true means width 200 and height 0, which scales the image to 200 px wide while
		// keeping its aspect ratio.
		return load(url, imageView, isNet, compress ? 200 : 0, 0);
	}

	/** 按给定宽高加载吐槽图片 */
	public Bitmap loadImages(String url, ImageView imageView, int width, int height, TucaoData data) {
		// Always reads from the network, scaled to the given width and height.
		return load(url, imageView, true, width, height);
	}

	public void removeBitmapFromCache(String url, boolean isNet) {
		// Iterates over a snapshot so that removing entries cannot disturb the loop. Every cached
		// size of this address goes, because all of its keys start with url + "\n".
		for (String key : cache.snapshot().keySet()) {
			if (key.startsWith(url + "\n")) {
				cache.remove(key);
			}
		}
	}

	private static String key(String url, int width, int height) {
		// For example, "a.png" at width 200 and height 0 becomes "a.png\n200x0". The newline keeps
		// the address "a" from matching keys for "ab" in removeBitmapFromCache.
		return url + "\n" + width + "x" + height;
	}

	private Bitmap load(final String url, final ImageView imageView, final boolean isNet,
			final int width, final int height) {
		// A null url skips the cache and returns null without touching the view or the wanted map.
		Bitmap bitmap = url == null ? null : cache.get(key(url, width, height));
		if (bitmap != null) {
			// The address is recorded even on a hit, so a slower pending load for an older address
			// will not overwrite this bitmap.
			wanted.put(imageView, url);
			imageView.setImageBitmap(bitmap);
			return bitmap;
		}
		if (url == null) {
			return null;
		}
		wanted.put(imageView, url);
		pool.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bm = read(url, isNet, width, height);
				// A failed read caches nothing and leaves the view as it was.
				if (bm == null) {
					return;
				}
				cache.put(key(url, width, height), bm);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Only the latest address recorded for this view is set. For example, if a
						// recycled row asked for A and then B, the late A result is skipped.
						if (url.equals(wanted.get(imageView))) {
							imageView.setImageBitmap(bm);
						}
					}
				});
			}
		});
		return null;
	}

	private Bitmap read(String url, boolean isNet, int width, int height) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// For a local file with a width, the first pass decodes only the bounds and sample
			// picks a power-of-two reduction. A height of 0 uses the width in its place.
			if (!isNet) {
				if (width > 0) {
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(url, options);
					options.inSampleSize = sample(options, width, height > 0 ? height : width);
					options.inJustDecodeBounds = false;
				}
				return BitmapFactory.decodeFile(url, options);
			}
			// A network image is downloaded in full and then scaled down only if it is wider than
			// width.
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			InputStream is = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			if (bitmap != null && width > 0 && bitmap.getWidth() > width) {
				// A height of 0 keeps the aspect ratio: 800x600 with width 200 gives h =
				// 600*200/800 = 150. Math.max stops very wide images from reaching 0, as in
				// 2000x1, where 200/2000 truncates to 0 and becomes 1.
				int h = height > 0 ? height : bitmap.getHeight() * width / bitmap.getWidth();
				bitmap = Bitmap.createScaledBitmap(bitmap, width, Math.max(1, h), true);
			}
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Doubles the sample size while the image halved again still covers the target in both
	 * dimensions. For example, for 1600x1200 and a 200x200 target: 800x600 gives 2, 400x300 gives
	 * 4, and 200x150 fails on height, so the result is 4 and the decoded image is 400x300.
	 */
	private static int sample(BitmapFactory.Options options, int width, int height) {
		int size = 1;
		while (options.outWidth / (size * 2) >= width && options.outHeight / (size * 2) >= height) {
			size *= 2;
		}
		return size;
	}
}
