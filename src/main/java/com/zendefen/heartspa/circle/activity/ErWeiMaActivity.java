/*
 * Fetches an image path from the server with request type 492, shows that image and lets the user
 * share it. onCreate makes the share icon visible and clickable, then sends the request. getResult
 * stores the returned path in url and loads Datas.ImageUrl plus that path into ewmImg, or toasts
 * the server message on a nonzero code. Share taps do nothing until url has been set.
 */
package com.zendefen.heartspa.circle.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.circle.action.ErWeiMaAction;
import com.zendefen.heartspa.circle.response.ErWeiMaResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.sharesdk.Constants;
import com.zendefen.heartspa.sharesdk.ShareClass;
import com.zendefen.heartspa.util.ToastUtil;

public class ErWeiMaActivity extends BaseActivity implements
		OnClickListener {

	private ImageView fxImg;
	private ImageView ewmImg;
	/**
	 * Null until a successful 492 response arrives; onClick treats null as "nothing to share yet".
	 */
	private String url;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_erweima);
		setTitles("奖赏令");
		initView();
		initHttp();
	}

	private void initView() {
		fxImg = (ImageView) findViewById(R.id.iv_fenxiang);
		ewmImg = (ImageView) findViewById(R.id.erweima_img);
		fxImg.setVisibility(View.VISIBLE);
		fxImg.setOnClickListener(this);
	}

	private void initHttp() {
		ErWeiMaAction action = new ErWeiMaAction();
		ErWeiMaResponse response = new ErWeiMaResponse();

		// 492 is the tag getResult switches on to recognise this response.
		getHttpJsonT(action, response, 492);
	}

	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 492:
			ErWeiMaResponse re = (ErWeiMaResponse) result;
			if (re.code == 0) {
				url = re.url;
				// The full image address is the shared Datas.ImageUrl prefix followed by the
				// relative path from the response.
				ImageLoader.getInsance().loadImage(Datas.ImageUrl + re.url, ewmImg, true,false);
				
			} else {
				ToastUtil.showShortToast(this, re.msg);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_fenxiang:				//分享
			
			if (url == null) {
				break;
			}
			// Appending "" turns url into a String; the null check above guarantees it is set
			// here.
			Constants.ShareDistribution("奖赏令", url+"");
			ShareClass sc1 = new ShareClass(this);
			sc1.share();
			break;

		default:
			break;
		}

	}

}
