/*
 * Shows an article passed in through the launching Intent. The title, creation time and HTML body
 * come from string extras, and the body is rendered in a WebView. A share button stores the item's
 * id, url and title in Constants and then opens ShareClass. onCreate sets the static instart
 * reference, and onDestroy clears it only while it still points at this instance.
 */
package com.zendefen.heartspa;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zendefen.heartspa.sharesdk.Constants;
import com.zendefen.heartspa.sharesdk.ShareClass;

/**
 * 用于显示传递过来的网页内容，并支持分享
 */
public class ClinicActivity extends BaseActivity implements View.OnClickListener {
	public static ClinicActivity instart;
	private TextView share;
	private WebView webView ;
	private TextView title;
	private TextView time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clinic_activity);
		instart = this ;
		//可以显示标题， 同时也可以获取传递过来的数据
		setTitles(getIntent().getStringExtra("detail_title")+"");
		initview();
	}

	@Override
	protected void onDestroy() {
		// Comparing with this keeps a newer instance's reference from being cleared when an older
		// instance is destroyed.
		if (instart == this) {
			instart = null;
		}
		super.onDestroy();
	}

	public void initview() {
		share = (TextView) findViewById(R.id.ChatsActivity_gz);
		webView = (WebView) findViewById(R.id.clinic_activity_webview);
		title = (TextView) findViewById(R.id.clinic_activity_title);
		time = (TextView) findViewById(R.id.clinic_activity_time);
		// Appending "" turns a missing extra into the text "null" instead of passing null to
		// setText.
		time.setText(getIntent().getStringExtra("create_time")+"");
		title.setText(getIntent().getStringExtra("titles") + "");
		// 获取webSetting对象，用来对webSite屏幕可控性进行设置。
		WebSettings webSettings = webView.getSettings();
		// 设定支持javascript
		webSettings.setJavaScriptEnabled(true);
		// 设定缩放控制
		webSettings.setBuiltInZoomControls(false);
		// 设定支持缩放
		webSettings.setSupportZoom(false);
		// 设定缩放模式为单列模式
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// The body is loaded as an HTML string with about:blank as its base URL, so no network
		// page is fetched here.
		webView.loadDataWithBaseURL("about:blank", getIntent().getStringExtra("content")+"", "text/html", "utf-8", null);
		share.setOnClickListener(this);
		share.setVisibility(View.VISIBLE);
		share.setText("分享");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ChatsActivity_gz:
			// The share data is stored in Constants first; ShareClass is then created and shared,
			// and the BannerShare analytics event is recorded once per tap.
			Constants.setShouYeMessage(getIntent().getStringExtra("id")+"", getIntent().getStringExtra("url")+"", getIntent().getStringExtra("detail_title")+"");
			ShareClass shareClass = new ShareClass(this);
			shareClass.share();
			MobclickAgent.onEvent(this, "BannerShare");
			break;
		}
	}
}
