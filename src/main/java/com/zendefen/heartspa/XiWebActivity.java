/*
 * Loads one notification page from the server into an in-app WebView with JavaScript on, using the
 * notifyId extra as the query id.
 */
package com.zendefen.heartspa;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zendefen.heartspa.model.Datas;

/**
 * 系统通知详情：按通知 id（extra notifyId）打开服务器上的通知页面
 */
public class XiWebActivity extends BaseActivity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xi_web);
		setTitles("通知详情");
		webView = (WebView) findViewById(R.id.xi_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// 页面内的链接仍在本界面打开
		webView.setWebViewClient(new WebViewClient());
		// A missing notifyId falls back to 0, so the URL then ends in id=0.
		webView.loadUrl(Datas.ImageUrl + "admin/notify/goto_notifymsg?id="
				+ getIntent().getIntExtra("notifyId", 0));
	}
}
