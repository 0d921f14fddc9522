/*
 * Shows the user's test list page in a WebView and starts a chosen test when the page calls
 * startFunction through the "wst" bridge. Signed-in users go to WebMessageActivity with testType
 * 1, others to the sign-in screen. The top-right image follows the same sign-in check before
 * opening EvaluationAndActivity. Back first steps through the WebView's history before leaving.
 */
package com.zendefen.heartspa;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zendefen.heartspa.evaluation.EvaluationAndActivity;
import com.zendefen.heartspa.model.Datas;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的测评界面
 */
public class WebMyEvaluationActivity extends BaseActivity implements View.OnClickListener{
	//webview
	private WebView webView;
	//新建按钮
	private ImageView right_img;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_evaluation);
		
		
		setTitles("个人测评");
		right_img = (ImageView) findViewById(R.id.individual_right_img);
		webView = (WebView) findViewById(R.id.webView);
		right_img.setOnClickListener(this);
		right_img.setVisibility(View.VISIBLE);
		webView.getSettings().setJavaScriptEnabled(true);//解析js
		webView.setWebChromeClient(new MyWebChromeClient());
		webView.loadUrl((Datas.ImageUrl +"admin/cp/goto_cptestlist"));
		// Makes startFunction callable from page scripts as window.wst.startFunction.
		webView.addJavascriptInterface(this, "wst");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.individual_right_img:
			// Signed-out users are sent to sign in instead of the new test screen.
			if(Datas.IsSignIn){
				Intent i = new Intent(WebMyEvaluationActivity.this, EvaluationAndActivity.class);
				startActivity(i);
			}else{
				setIntent(SignInActivity.class);
			}

			break;
		default:
			break;
		}
	}


	public void expertFunction(String data) {
	}
	
	final class MyWebChromeClient extends WebChromeClient {
		
		// 当WebView中执行弹出框的时候
		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			// Confirming at once and returning true suppresses the alert dialog and lets the
			// script continue.
			result.confirm();
			return true;
		}

	}
	@JavascriptInterface
	public void startFunction(String data) {
		System.out.println("data======"+data);
		// Stay null unless the message has functionType 0. If parsing fails, the method still goes
		// on and launches with null extras.
		String title = null;
		String typeId= null;
		
		try {
			JSONObject json = new JSONObject(data);
			int functionType = json.getInt("functionType");
			if (functionType == 0) {
				title = json.getString("typeTitle");
				typeId = json.getString("typeId");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(Datas.IsSignIn){
			startActivity(new Intent(this,WebMessageActivity.class)
			.putExtra("title", title)
			.putExtra("typeId", typeId)
			.putExtra("testType", 1));
		}else{
			setIntent(SignInActivity.class);
		}
	}
	//返回键处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes Back while the page has history; the activity closes only from the first page.
		if ((keyCode == KeyEvent.KEYCODE_BACK )&& webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
