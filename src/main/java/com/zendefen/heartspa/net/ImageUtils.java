/*
 * Downloads images over HTTP on AsyncTask background threads and hands each decoded Bitmap to the
 * UI thread, either straight into an ImageView or to a PicNotifiy callback together with a
 * caller-given index. The notifying loader also caches downloads on external storage, naming each
 * file by the URL's hashCode, and a later request for the same URL is then served from that file
 * with no network call. Both loaders deliver through publishProgress, so the bitmap reaches
 * onProgressUpdate while doInBackground itself returns null. A malformed URL, or an IOException
 * thrown before publishProgress, is only printed, and nothing is delivered.
 */
package com.zendefen.heartspa.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageUtils {

	/**
	 * Returns at once; pNoti.picCome later receives this index with the bitmap, so one callback
	 * can tell several requests apart.
	 */
	public static void getBitmap(String imgUrl, PicNotifiy pNoti, int index){
		NotiImgLoader loader = new NotiImgLoader(imgUrl, pNoti, index);
		loader.execute();
	}

	/**
	 * Returns at once; the ImageView is set later, from onProgressUpdate.
	 */
	public static void setImage(String imgUrl, ImageView imageView) {
		ImgLoader loader = new ImgLoader(imgUrl, imageView);
		loader.execute();
	}

	public static class ImgLoader extends AsyncTask<Void, Bitmap, Void> {

		private String url;
		private ImageView imgView;

		public ImgLoader(String url, ImageView imgView) {
			this.url = url;
			this.imgView = imgView;
		}

		@Override
		protected Void doInBackground(Void... params) {
			URL myFileUrl = null;
			try {
				myFileUrl = new URL(url);
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return null;
			}
			Bitmap bitmap;
			try {
				HttpURLConnection conn = (HttpURLConnection) myFileUrl
						.openConnection();
				conn.setDoInput(true);
				conn.connect();
				InputStream is = conn.getInputStream();
				bitmap = BitmapFactory.decodeStream(is);
				// Delivery runs through publishProgress while the stream is still open; a null
				// from decodeStream (undecodable data) is passed on unchanged.
				publishProgress(bitmap);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Bitmap... values) {
			super.onProgressUpdate(values);
			// Each task publishes exactly one bitmap, so values[0] is it.
			imgView.setImageBitmap(values[0]);
		}

	}
	
	public static class NotiImgLoader extends AsyncTask<Void, Bitmap, Void>{
		private PicNotifiy pNoti;
		private String url;
		private boolean ishavesd = false;
		private int index;
		private String myDirName;
		
		public  NotiImgLoader(String url, PicNotifiy pNoti,int index) {
			// Storage state is read once, at construction; when it is not mounted, this task
			// neither reads nor writes the cache.
			ishavesd = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
			if(ishavesd){
				File sdDir = Environment.getExternalStorageDirectory();
				this.myDirName = sdDir.getAbsolutePath()+"/jianyabao/";
				File myFileDir = new File(myDirName);
				// The result of mkdirs is not checked; if the folder cannot be made, the later
				// cache write goes to a path that does not exist.
				if(!myFileDir.exists()){
					myFileDir.mkdirs();
				}
			}
			
			this.url = url;
			this.pNoti = pNoti;
			this.index = index;
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			
			if(ishavesd){
				// The cache key is the decimal hashCode of the URL, so a negative hash gives a
				// name starting with "-", and two URLs with equal hashes share one file.
				String name ="" + url.toString().hashCode();
				File myFile = new File(myDirName+name);
				// A cache hit publishes the stored image and returns before any network access.
				if(myFile.exists()){
					Bitmap bitmap = BitmapFactory.decodeFile(myFile.getAbsolutePath());
					publishProgress(bitmap);
					return null;
				}
			}
			URL myFileUrl = null;
			try {
				myFileUrl = new URL(url);
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return null;
			}
			Bitmap bitmap;
			try {
				HttpURLConnection conn = (HttpURLConnection) myFileUrl
						.openConnection();
				conn.setDoInput(true);
				conn.connect();
				InputStream is = conn.getInputStream();
				bitmap = BitmapFactory.decodeStream(is);
				
				if(ishavesd){
					// Written under the same name that is read at the top of doInBackground
					// (myDirName plus url.hashCode()), so the next request for this URL hits the
					// cache.
					StringUtils.write2SDFromInput(myDirName+url.toString().hashCode(), bitmap);
				}
				if(is != null){
					is.close();
				}
				// Unlike ImgLoader, the bitmap is published only after the cache write and the
				// close have finished.
				publishProgress(bitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}

			return null;
		}
		
		@Override
		protected void onProgressUpdate(Bitmap... values) {
			super.onProgressUpdate(values);
			// Runs on the UI thread, so picCome may touch views directly.
			pNoti.picCome(index, values[0]);
		}
		
	}

	/**
	 * Implemented by callers of getBitmap; index is whatever number was passed to getBitmap.
	 */
	public interface PicNotifiy {
		void picCome(int index, Bitmap bitmap);
	}
}
