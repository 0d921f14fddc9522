/*
 * Asks in a dialog whether to share to a WeChat chat or to Moments, then sends the page prepared
 * in Constants as a web-page message. The API object is created and registered with the app id in
 * the constructor, before share can send anything.
 */
package com.zendefen.heartspa.sharesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.util.ToastUtil;

/**
 * 分享：选微信好友或朋友圈，把 Constants 里准备好的网页发给微信，结果由 WXEntryActivity 接收
 */
public class ShareClass {
	private Activity activity;
	private IWXAPI api;

	public ShareClass(Activity activity) {
		this.activity = activity;
		api = WXAPIFactory.createWXAPI(activity, Datas.AppID);
		// The app is registered here, before any sendReq call in send.
		api.registerApp(Datas.AppID);
	}

	public void share() {
		new AlertDialog.Builder(activity).setTitle("分享到")
				.setItems(new String[] { "微信好友", "微信朋友圈" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Item 0 ("微信好友") maps to a chat and item 1 to Moments. This depends on
						// the order of the items array.
						send(which == 0 ? SendMessageToWX.Req.WXSceneSession
								: SendMessageToWX.Req.WXSceneTimeline);
					}
				}).show();
	}

	private void send(int scene) {
		WXWebpageObject webpage = new WXWebpageObject();
		// The static fields are read at send time, so one of Constants' set methods must have run
		// first. Otherwise the strings are empty.
		webpage.webpageUrl = Constants.url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = Constants.title;
		msg.description = Constants.text;
		// The thumbnail is always the same bundled drawable, whatever is being shared.
		msg.setThumbImage(BitmapFactory.decodeResource(activity.getResources(), R.drawable.all_pic_test));
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds is used as the request's transaction tag.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = scene;
		// A false return from sendReq shows a toast. A true return only means the request was
		// handed over.
		if (!api.sendReq(req)) {
			ToastUtil.showShortToast(activity, "分享失败，请确认已安装微信");
		}
	}
}
