/*
 * Shows a promotional web page in a WebView and lets the user share it. The page address comes
 * from request 451: getResult strips backslashes, then loads the address with client and user id
 * parameters appended, and reUrl reloads that same address. Sharing, whether from the share icon
 * or from page script calling share.clickOnShare, sets Datas.isLuck to 2, runs Constants.LuckDraw
 * and opens ShareClass; onDestroy resets isLuck to 0.
 */
package com.zendefen.heartspa.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.action.WebUrlAction;
import com.zendefen.heartspa.my.response.WebUrlResponse;
import com.zendefen.heartspa.sharesdk.Constants;
import com.zendefen.heartspa.sharesdk.ShareClass;
import com.zendefen.heartspa.util.ToastUtil;

/**
 * 全民参与心理体检 好礼转不停(分享网页)
 */
@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
@SuppressWarnings("deprecation")
public class WebActivity extends BaseActivity implements View.OnClickListener{
	public WebView webView;
	private Handler mHandler = new Handler();  
	private ImageView iv_share;
	// Holds the cleaned server URL so reUrl can rebuild the same address.
	private String Url = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		activity = this;
		webView = (WebView) findViewById(R.id.webView1);
		Account.preferences = getSharedPreferences("Account",Context.MODE_PRIVATE);
		setTitles("全民参与心理体检 好礼转不停");
		final WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        
        webView.setWebChromeClient(new MyWebChromeClient());  
        webView.setWebViewClient(new webViewClient());  
        webView.addJavascriptInterface(	new JavaScriptInterface(),"share");  
		//分享点击事件
		iv_share = (ImageView) findViewById(R.id.iv_share);
		iv_share.setOnClickListener(this);
		iv_share.setVisibility(View.VISIBLE);
		getUrl();
	}

	public void getUrl() {
		WebUrlAction action = new WebUrlAction();
		WebUrlResponse response = new WebUrlResponse();
		getHttpJsonF(action, response, 451);
	}
	@Override
	public void getResult(int what, HttpResponse response) {
		super.getResult(what, response);
        switch (what) {
        case 451:
        	WebUrlResponse res = (WebUrlResponse) response;
        	if (res.code == 0) {
        		Account.getAuth_id();
        		Url = res.url;//用来刷新页面
        		// Removes every backslash, so an escaped value such as a\/b becomes a/b.
        		Url = Url.replace("\\", "");
        		// The parameters are appended with no separator, so the server URL must already
        		// end in ? or & for them to form a query.
        		webView.loadUrl(Url+"client=android&userId="+Account.getId());
			}
			break;
		default:
			break;
		}
	}
	// Static handle that lets other code call reUrl while this screen exists; cleared in
	// onDestroy.
	public static WebActivity activity;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Datas.isLuck= 0;
		activity = null;
	}
	public void reUrl() {
		//用来刷新页面
		webView.loadUrl(Url+"client=android&userId="+Account.getId());
	}
	// Only iv_share registers this listener, so any click here starts a share.
	@Override
	public void onClick(View v) {
		Datas.isLuck = 2;
		Constants.LuckDraw();
		final ShareClass shareClass =new ShareClass(this);
		shareClass.share();
	}
	 final class MyWebChromeClient extends WebChromeClient{
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				ToastUtil.showLongToast(WebActivity.this, message);
				result.confirm();
			 return true;  
			}
	        
	    }
	 final class JavaScriptInterface {
		  public void clickOnShare(){
			  // Page script calls this on a WebView background thread, so the share work is posted
			  // to mHandler, which was created with the activity on the main thread.
			  mHandler.post(new Runnable() {  
			            @Override  
			            public void run() {  
			            	Datas.isLuck = 2;
			        		Constants.LuckDraw();
			        		final ShareClass shareClass =new ShareClass(WebActivity.this);
			        		shareClass.share();
			            }  
			        });  
		  }
	 }
	 class webViewClient extends WebViewClient{ 
	        @Override  
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {  
	            // Every link loads in this same WebView instead of being handed to another app.
	            view.loadUrl(url);  
	            return true;  
	        } 
	    }
	 @Override
	 //设置返回键为网页的返回值，而不是直接退出Activity
	    public boolean onKeyDown(int keyCode, KeyEvent event) {  
	        // Back first steps through page history and leaves the activity only when there is
	        // none.
	        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) { 
	            webView.goBack(); 
	            return true;  
	        }  
	        return super.onKeyDown(keyCode, event);  
	    }  
}
