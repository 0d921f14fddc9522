/*
 * Shows a web test page for the type in the typeId extra, then lets the page drive the app through
 * the "wst" JavaScript bridge. startFunction parses each JSON message and branches on functionType
 * to show a StartDialog, open other screens or start a share. A message posted through fangfa
 * reaches the handler on the main thread. arg1 0 there loads the test page through MyThread, and
 * any other value closes the screen. Once that page is loaded, isnew is true and both the Back key
 * and the back button show a StartDialog in mode 1 instead of leaving.
 */
package com.zendefen.heartspa;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zendefen.heartspa.dialog.StartDialog;
import com.zendefen.heartspa.evaluation.EvaluationMessageActivity;
import com.zendefen.heartspa.evaluation.WebTestItemActivity;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.sharesdk.Constants;
import com.zendefen.heartspa.sharesdk.ShareClass;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测评加载界面
 */
public class WebMessageActivity extends BaseActivity{
	//webview
	private WebView webView;
	
	/**
	 * Set true by MyThread when the test page loads and reset to false by a functionType 5
	 * message; while true, leaving is routed through a StartDialog.
	 */
	private boolean isnew=false;

	/**
	 * Holds the most recently created instance so other classes can reach it; onDestroy sets it
	 * back to null.
	 */
	public static WebMessageActivity activity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_message);
		activity=this;
		webView = (WebView) findViewById(R.id.webView);
		// Appending "" turns a missing title extra into the text "null" rather than passing null.
		setTitles(getIntent().getStringExtra("title")+"");
		webView.getSettings().setJavaScriptEnabled(true);
		// The typeId extra is appended unencoded, so a missing extra yields typeId=null in the
		// URL.
		webView.loadUrl(Datas.ImageUrl + "admin/cp/goto_testmain?typeId="+getIntent().getStringExtra("typeId"));
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links on the same scheme, host and port stay in this WebView. Others go to
				// whichever app handles ACTION_VIEW, and if none exists the exception is printed
				// and the link is dropped.
				if (isServerUrl(url)) {
					view.loadUrl(url);// 使用当前WebView处理跳转
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				// Returning true in both branches means the WebView never follows a link by
				// itself.
				return true;// true表示此事件在此处被处理，不需要再广播
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// The page's own title replaces the one passed in the intent.
				setTitles(title+"");
			}

			// 当WebView中执行弹出框的时候
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});

		// Exposes this activity's @JavascriptInterface methods to page scripts as window.wst.
		webView.addJavascriptInterface(this, "wst");
		
	}

	private boolean isServerUrl(String url) {
		if (url == null) {
			return false;
		}
		Uri base = Uri.parse(Datas.ImageUrl + "");
		Uri target = Uri.parse(url);
		return base.getHost() != null
				&& base.getHost().equalsIgnoreCase(target.getHost())
				&& base.getScheme() != null
				&& base.getScheme().equalsIgnoreCase(target.getScheme())
				&& base.getPort() == target.getPort();
	}

	/**
	 * Filled from functionType 1 and 5 messages and read later by MyThread to build the test URL;
	 * isChild keeps an earlier value if a later message lacks it.
	 */
	String typeId=null;
	String isChild=null;

	/**
	 * Page scripts call this on the WebView's JavaBridge thread, not the main thread. Bad JSON or
	 * a missing key is caught and printed, ending the method with whatever the branch had already
	 * set.
	 */
	@JavascriptInterface
	public void startFunction(String data) {
		System.out.println("data====="+data);
		try {
			JSONObject jsonObject = new JSONObject(data);
			int functionType = jsonObject.getInt("functionType");
			// Stores the test parameters before the dialog appears, so MyThread can use them once
			// loading is requested.
			if (functionType == 1) {
				typeId = jsonObject.getString("typeId");
				if(jsonObject.has("isChild")){
					isChild = jsonObject.getString("isChild");
				}
				StartDialog startDialog = new StartDialog(WebMessageActivity.this,0);
				startDialog.show();
			}
			// Opens the test item screen with the message's fields as extras and closes this one.
			if (functionType == 5) {
				isnew = false;
				String typeTitle = jsonObject.getString("typeTitle");
				typeId = jsonObject.getString("typeId");
				String id = jsonObject.getString("id");
				String testType = jsonObject.getString("testType");
				startActivity(new Intent(this, WebTestItemActivity.class)
						.putExtra("testType", testType).putExtra("typeId", typeId).putExtra("id", id).putExtra("name", typeTitle));
				finish();
			}
			if (functionType == 2) {
				JSONObject json = new JSONObject(data);
				String username = json.getString("username");
				Intent intent = new Intent(WebMessageActivity.this, ExpertsCaseActivity.class);
				intent.putExtra("where", "Details");
				intent.putExtra("username", username);
				startActivity(intent);
			}
			if (functionType == 4) {
				// The share flag is set before Constants.setMessage and the share call, which run
				// in that order.
				Datas.isLuck = 1;//测评分享
				Constants.setMessage();
				ShareClass shareClass = new ShareClass(this);
				shareClass.share();
			}
			if (functionType == 3) {
				// This local int shadows the typeId field, so the field is left unchanged and the
				// extra is passed as an int, not a String.
				int typeId = jsonObject.getInt("typeId");
				startActivity(new Intent(this, EvaluationMessageActivity.class)
						.putExtra("typeId", typeId));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity=null;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the key keeps the activity open while the dialog decides.
		if (keyCode == KeyEvent.KEYCODE_BACK&&isnew) {
			StartDialog PostDialog = new StartDialog(this,1);
			PostDialog.show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void back(View view) {
		if(isnew){
			StartDialog PostDialog = new StartDialog(this,1);
			PostDialog.show();
		}else{
			super.back(view);
		}
	}
	/**
	 * Created on the main thread with the activity, so handleMessage runs there.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if(msg.arg1 == 0){
				// The WebView takes calls only on the main thread, so the page is loaded there.
				MyThread thread = new MyThread();
				runOnUiThread(thread);
			}else{
				finish();
			}
		};
	};
	/**
	 * Wraps naw in arg1 and queues it for the handler: 0 loads the test page, anything else
	 * finishes.
	 */
	public void fangfa( int naw){
		Message msg = new Message();
		msg.arg1 = naw;
		handler.sendMessage(msg);
	}
	// 加载测评页面 (on the main thread, through runOnUiThread)
	class MyThread extends Thread {
		@Override
		public void run() {
			isnew=true;
			// Builds one of four URLs. isChild adds &isChild, and testType 1 (default 0) leaves
			// out orgId and testItemId. For example, testType 1 with isChild "1" gives
			// goto_cptest?typeId=T&userId=U&testType=1&isChild=1.
			if(isChild!=null){
				if(getIntent().getIntExtra("testType", 0)==1){
					webView.loadUrl(Datas.ImageUrl + "admin/cp/goto_cptest?typeId="
							+ typeId +"&userId="+Account.getId()+"&testType="+getIntent().getIntExtra("testType", 0)+"&isChild="+isChild);
				}else{
					webView.loadUrl(Datas.ImageUrl + "admin/cp/goto_cptest?typeId="
							+ typeId +"&userId="+Account.getId()+"&orgId="+getIntent().getStringExtra("orgId")+"&testItemId="+getIntent().getStringExtra("testItemId")+"&testType="+getIntent().getIntExtra("testType", 0)+"&isChild="+isChild);
				}
			}else{
				if(getIntent().getIntExtra("testType", 0)==1){
					webView.loadUrl(Datas.ImageUrl + "admin/cp/goto_cptest?typeId="
							+ typeId +"&userId="+Account.getId()+"&testType="+getIntent().getIntExtra("testType", 0));
				}else{
					webView.loadUrl(Datas.ImageUrl + "admin/cp/goto_cptest?typeId="
							+ typeId +"&userId="+Account.getId()+"&orgId="+getIntent().getStringExtra("orgId")+"&testItemId="+getIntent().getStringExtra("testItemId")+"&testType="+getIntent().getIntExtra("testType", 0));
				}
			}
		}

	}
}
