/*
 * Asks the user about a new version and, on 下载, hands the APK URL to the system DownloadManager.
 * With must set to 1 the dialog has no 以后再说 button and cannot be dismissed with back or an outside
 * touch, leaving download as the only way out. The short constructor passes 0, so its dialog can
 * be skipped.
 */
package com.zendefen.heartspa.model;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

import com.zendefen.heartspa.util.ToastUtil;

/**
 * 版本更新：提示有新版本，确认后交给系统下载管理器下载安装包，下载完成后点通知安装
 */
public class UpdateManager {

	private Context mContext;
	/** 安装包地址 */
	private String apkUrl;
	/** 1 为强制更新，不能取消 */
	private int must;
	private String version;
	private String description;

	public UpdateManager(Context context, String apkUrl) {
		this(context, apkUrl, 0, "", "");
	}

	public UpdateManager(Context context, String apkUrl, int must, String version, String description) {
		this.mContext = context;
		this.apkUrl = apkUrl;
		this.must = must;
		this.version = version;
		this.description = description;
	}

	public void showNoticeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("发现新版本" + (version == null ? "" : version));
		// A missing, empty or literal "null" description falls back to the standard prompt.
		builder.setMessage(description == null || description.length() == 0 || description.equals("null")
				? "有新版本的软件包，是否下载？" : description);
		builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				downloadApk();
			}
		});
		if (must != 1) {
			builder.setNegativeButton("以后再说", null);
		}
		builder.setCancelable(must != 1);
		builder.create().show();
	}

	private void downloadApk() {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
		request.setTitle("新版本安装包");
		request.setMimeType("application/vnd.android.package-archive");
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// The file goes to the app's external files Downloads folder as update.apk, and a
		// notification stays after completion so the user can tap it.
		request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, "update.apk");
		DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
		manager.enqueue(request);
		ToastUtil.showShortToast(mContext, "正在后台下载新版本");
	}
}
