/*
 * Scans the external media store once per refresh. Thumbnails are first mapped by image id; images
 * are then read newest added first and grouped into ImageBucket objects keyed by bucket id. The
 * process-wide instance keeps the last result, and callers must call init before asking for the
 * list.
 */
package com.zendefen.heartspa.addimg.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 从系统媒体库读出所有图片，按所在文件夹分组
 */
public class AlbumHelper {

	private static AlbumHelper instance;
	private ContentResolver cr;
	private final LinkedHashMap<String, ImageBucket> bucketList = new LinkedHashMap<String, ImageBucket>();
	private boolean hasBuildImagesBucketList = false;

	private AlbumHelper() {
	}

	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		cr = context.getContentResolver();
	}

	/** refresh 为 true 或尚未读过时重新读取媒体库 */
	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (refresh || !hasBuildImagesBucketList) {
			buildImagesBucketList();
		}
		// Returns a fresh list over the same ImageBucket objects: callers can reorder it without
		// touching the cached map, but changes to a bucket are shared.
		return new ArrayList<ImageBucket>(bucketList.values());
	}

	private void buildImagesBucketList() {
		bucketList.clear();
		HashMap<String, String> thumbnails = new HashMap<String, String>();
		Cursor thumb = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA },
				null, null, null);
		if (thumb != null) {
			while (thumb.moveToNext()) {
				// Column 0 is IMAGE_ID and column 1 is DATA, as in the projection; a second
				// thumbnail for the same image overwrites the first.
				thumbnails.put(thumb.getString(0), thumb.getString(1));
			}
			thumb.close();
		}
		Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cur != null) {
			while (cur.moveToNext()) {
				String bucketId = cur.getString(2);
				// Buckets are created only here, with an item added right after, so no bucket is
				// ever empty; the LinkedHashMap keeps them in order of each folder's newest image.
				ImageBucket bucket = bucketList.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = cur.getString(3);
					bucket.imageList = new ArrayList<ImageItem>();
					bucketList.put(bucketId, bucket);
				}
				ImageItem item = new ImageItem();
				item.imageId = cur.getString(0);
				item.imagePath = cur.getString(1);
				// Images without a thumbnail get a null thumbnailPath.
				item.thumbnailPath = thumbnails.get(item.imageId);
				bucket.imageList.add(item);
				bucket.count++;
			}
			cur.close();
		}
		hasBuildImagesBucketList = true;
	}
}
