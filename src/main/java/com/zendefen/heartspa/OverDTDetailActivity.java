/*
 * Shows one article by id. The body renders in a WebView loaded from the article URL, while
 * separate requests fetch the article's metadata and whether the user has already praised it. Each
 * request passes a numeric tag (359, 369 to 373) to getHttpJsonF, and getResult dispatches on that
 * tag to update the shared fields path, titiles, sta_num, is_praise and OpenEdit. The praise,
 * share and comment-box clicks need Datas.IsSignIn and otherwise open SignInActivity. Praise count
 * changes are pushed to OverDTFragment.instart when it exists.
 */
package com.zendefen.heartspa;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.action.DTAction;
import com.zendefen.heartspa.action.DTOneAction;
import com.zendefen.heartspa.action.DTThreeAction;
import com.zendefen.heartspa.action.DTTwoAction;
import com.zendefen.heartspa.action.DTTwoNoAction;
import com.zendefen.heartspa.action.OverDTDeailAction;
import com.zendefen.heartspa.data.OverDTData;
import com.zendefen.heartspa.fragment.OverDTFragment;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.Phone;
import com.zendefen.heartspa.my.response.OverDTDetailResponse;
import com.zendefen.heartspa.response.DTOneResponse;
import com.zendefen.heartspa.response.DTResponse;
import com.zendefen.heartspa.response.DTThreeResponse;
import com.zendefen.heartspa.response.DTTwoNoResponse;
import com.zendefen.heartspa.response.DTTwoResponse;
import com.zendefen.heartspa.sharesdk.Constants;
import com.zendefen.heartspa.sharesdk.ShareClass;
import com.zendefen.heartspa.util.ToastUtil;

public class OverDTDetailActivity extends ShouBaseOneActivity implements
		View.OnClickListener {

	private WebView webView;
	private RelativeLayout rela1, rela2, rela3;// 赞 分享 评论
	private EditText edit;
	private TextView tj, t1;
	/**
	 * Picture URL from the detail response, used in the share content. It stays empty until tag
	 * 359 succeeds.
	 */
	private String path = "";
	private int id;
	private boolean is_praise = false;// 是否已经点赞
	private boolean OpenEdit = false;// 是否打开输入框
	/**
	 * Praise count. It is -1 until the detail response supplies praise_count, and is then moved by
	 * one locally on each successful praise or unpraise.
	 */
	private int sta_num = -1;

	private LinearLayout editlin;
	/**
	 * Article title from the detail response, used only when sharing.
	 */
	private String titiles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_over_dt_detail);
		setTitles("文章详情");
		// A missing extra yields id 0, which is still used in every request and in the page URL.
		id = getIntent().getIntExtra("id", 0);
		initview();
	}

	public void initview() {
		rela1 = (RelativeLayout) findViewById(R.id.over_dt_re1);
		rela2 = (RelativeLayout) findViewById(R.id.over_dt_re2);
		rela3 = (RelativeLayout) findViewById(R.id.over_dt_re3);
		edit = (EditText) findViewById(R.id.over_dt_edit);
		tj = (TextView) findViewById(R.id.over_dt_tjtext);
		t1 = (TextView) findViewById(R.id.text_one);
		editlin = (LinearLayout) findViewById(R.id.over_dt_detail_editlin);
		rela1.setOnClickListener(this);
		rela2.setOnClickListener(this);
		rela3.setOnClickListener(this);
		tj.setOnClickListener(this);
		// Both requests start before the WebView is set up. Their results arrive later through
		// getResult, so nothing below depends on them.
		inithttp();
		initOneHttp();
		/*
		 * 添加webview
		 */
		webView = (WebView) findViewById(R.id.webView);
		// 设置支持javascript脚本
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);// 启用或禁用WebView的缩放功能
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);// 设置页面的文字默认显示的大小，默认值为NORMAL
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// The page URL is Datas.ImageUrl plus the article path. For example, id 42 gives ImageUrl
		// + "app_article/view.action?id=42".
		webView.loadUrl(Datas.ImageUrl + "app_article/view.action?id=" + id);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {// 获得页面的当前title
				super.onReceivedTitle(view, title);
			}

			@Override
			public boolean onJsAlert(WebView view, String url,
					String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});
		// 页面内的链接继续在WebView中打开
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				// Returning true tells the WebView this load was handled here, so the link is not
				// handed to another app.
				return true;
			}
		});
	}

	/**
	 * 获取文章详情
	 */
	public void inithttp() {
		OverDTDeailAction action = new OverDTDeailAction(id);
		OverDTDetailResponse response = new OverDTDetailResponse();
		getHttpJsonF(action, response, 359);
	}

	/**
	 * 判断文章是否被点赞
	 */
	public void initOneHttp() {
		DTOneAction action = new DTOneAction(id);
		DTOneResponse response = new DTOneResponse();
		getHttpJsonF(action, response, 369);
	}

	/**
	 * 点赞
	 */
	public void initTwoHttp() {
		DTTwoAction action = new DTTwoAction(id);
		DTTwoResponse response = new DTTwoResponse();
		getHttpJsonF(action, response, 370);
	}

	/**
	 * 取消点赞
	 */
	public void initTwoNoHttp() {
		DTTwoNoAction action = new DTTwoNoAction(id);
		DTTwoNoResponse response = new DTTwoNoResponse();
		getHttpJsonF(action, response, 371);
	}

	/**
	 * 评论
	 */
	public void initThreeHttp(String plString) {
		DTThreeAction action = new DTThreeAction(id, plString);
		DTThreeResponse response = new DTThreeResponse();
		getHttpJsonF(action, response, 372);
	}

	/**
	 * 刷新数据
	 */
	public void initDTHttp() {
		DTAction action = new DTAction(Refresh, Refresh1, id);
		DTResponse response = new DTResponse();
		getHttpJsonF(action, response, 373);

	}

	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 359:
			OverDTDetailResponse response = (OverDTDetailResponse) result;
			if (response.code == 0) {
				OverDTData data = response.data;
				// These values feed the share button and the praise counter. If code is nonzero
				// they keep their defaults: "", null and -1.
				path = data.pic_url;
				titiles = data.title;
				sta_num = data.praise_count;
			}
			break;
		case 369:
			DTOneResponse oneResponse = (DTOneResponse) result;
			if (oneResponse.code == 0) {
				// Only the already-praised case changes the label; otherwise the label from the
				// layout stays.
				is_praise = oneResponse.is_praise;
				if (is_praise) {// 已经赞了改变样式
					t1.setText("取消赞");
				}
			}
			break;
		case 370:// 点赞
			DTTwoResponse twoResponse = (DTTwoResponse) result;
			if (twoResponse.code == 0) {
				// The counter moves from the server-sent count. For example, 5 becomes 6 here,
				// then goes back to 5 on a later unpraise. Each new value is pushed to the list
				// fragment.
				sta_num++;
				if (OverDTFragment.instart != null) {
					OverDTFragment.instart.initNoti(sta_num);
				}
				is_praise = true;
				t1.setText("取消赞");
			} else {
				ToastUtil.showShortToast(this, twoResponse.msg);
			}
			break;
		case 371:// 取消点赞
			DTTwoNoResponse twoNoResponse = (DTTwoNoResponse) result;
			if (twoNoResponse.code == 0) {
				sta_num--;
				is_praise = false;
				t1.setText("赞一个");
				if (OverDTFragment.instart != null) {
					OverDTFragment.instart.initNoti(sta_num);
				}
			} else {
				ToastUtil.showShortToast(this, twoNoResponse.msg);
			}
			break;
		case 372:// 发表评论
			DTThreeResponse threeResponse = (DTThreeResponse) result;
			if (threeResponse.code == 0) {
				edit.setText("");
				// Refresh and Refresh1 are reset to 1 and 20 before initDTHttp sends them in a
				// DTAction. onRefresh uses 1 and 10 instead.
				Refresh = 1;
				Refresh1 = 20;
				initDTHttp();
				editlin.setVisibility(View.GONE);
				OpenEdit = false;
				Phone.closeBoard(this);
			} else {
				ToastUtil.showShortToast(this, threeResponse.msg);
			}
			break;
		case 373:
			DTResponse dtResponse = (DTResponse) result;
			int code = dtResponse.code;
			break;

		default:
			break;
		}
	}

	// 点击事件
	@Override
	public void onClick(View v) { 
		switch (v.getId()) {
		case R.id.over_dt_re1:// 点赞或者取消点赞
			if (Datas.IsSignIn) {
				// is_praise chooses the request: true sends the unpraise (371), false sends the
				// praise (370). The flag flips only when the response reports code 0.
				if (is_praise) {
					initTwoNoHttp();
				} else {
					initTwoHttp();
				}
			} else {
				setIntent(SignInActivity.class);
			}
			break;
		case R.id.over_dt_re2:// 分享
			if(Datas.IsSignIn){
				// The share content uses path and titiles from the detail response. If sharing
				// happens before tag 359 returns, the path is empty and the title is null.
				Constants.setDetailsMessage(id, path,titiles);
				ShareClass shareClass = new ShareClass(OverDTDetailActivity.this);
				shareClass.share();
			}else{
				setIntent(SignInActivity.class);
			}
			break;
		case R.id.over_dt_re3:// 显示或者隐藏输入框
			if (Datas.IsSignIn) {
				// OpenEdit mirrors editlin's visibility. onBackPressed and a successful comment
				// also reset it, so all three places must change together.
				if (OpenEdit) {
					OpenEdit = false;
					editlin.setVisibility(View.GONE);
					Phone.closeBoard(this);
				} else {
					OpenEdit = true;
					editlin.requestFocus();
					editlin.setVisibility(View.VISIBLE);
					Phone.closeBoard(this);
				}
			} else {
				setIntent(SignInActivity.class);
			}
			break;
		case R.id.over_dt_tjtext:// 发表评论
			String plString = edit.getText().toString();
			// Only an exactly empty string is rejected here.
			if (!plString.equals("")) {
				initThreeHttp(plString);
			} else {
				ToastUtil.showShortToast(this, "请输入评论！");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {// 刷新
		// Pull-to-refresh sends 1 and 10, unlike the 1 and 20 set after posting a comment.
		Refresh = 1;
		Refresh1 = 10;
		initDTHttp();
	}

	@Override
	public void onLoadMore() {// 加载更多
		// This method itself does not change Refresh or Refresh1 before sending them.
		initDTHttp();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// While the comment box is open, back only hides it and keeps the activity open.
		if(OpenEdit){
			OpenEdit = false;
			editlin.setVisibility(View.GONE);
		}else{
			finish();
		}
	}
	
	/*	-------------------------webview返回键---------------*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history. Only when there is no history does the key reach
		// the default handling, which leads to onBackPressed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	} 
	
	@Override
	public void back(View view) {
		// The title-bar back button follows the same order: WebView history first, then the base
		// class's back behaviour.
		if (webView.canGoBack()) {
			webView.goBack();
		}else{
			super.back(view);
		}
	}
}
