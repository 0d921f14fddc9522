/*
 * Shows one light-test article with its comments, lets a signed-in user post a comment, and shares
 * the article. initView sends two requests: the comment page tagged 408 and the article detail
 * tagged 496. getResult handles each by its tag. The detail reply overwrites the fields seeded
 * from the intent and draws the header and WebView. A posted comment, tagged 407, resets paging
 * and reloads the comments. isVisibility, IsComment and isNext carry state between the click
 * handlers and the response branches.
 */
package com.zendefen.heartspa.evaluation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.ShouBaseOneActivity;
import com.zendefen.heartspa.SignInActivity;
import com.zendefen.heartspa.action.GetCpArticleDetailAction;
import com.zendefen.heartspa.evaluation.action.EnterMessgeOneAction;
import com.zendefen.heartspa.evaluation.action.EnterMessgeTwoAction;
import com.zendefen.heartspa.evaluation.adapter.EnterMessgeAdapter;
import com.zendefen.heartspa.evaluation.data.EnterMessgeTwoData;
import com.zendefen.heartspa.evaluation.response.EnterMessgeOneResponse;
import com.zendefen.heartspa.evaluation.response.EnterMessgeTwoResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.Phone;
import com.zendefen.heartspa.response.GetCpArticleDetailRespon;
import com.zendefen.heartspa.sharesdk.Constants;
import com.zendefen.heartspa.sharesdk.ShareClass;
import com.zendefen.heartspa.util.ToastUtil;
import com.zendefen.heartspa.view.MyWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轻松测试试用（单条详情）
 * 
 */
public class EnterMessgeActivity extends ShouBaseOneActivity implements View.OnClickListener{

	private TextView tj;
	private EditText edit;
	private RelativeLayout fx, pl, rela;
	private ListView listView;
	private TextView reply, text_title, text_br, browse, more;// 评论数、标题、日期、浏览数、更多评论
	private ProgressBar progressBar;
	private EnterMessgeAdapter adapter;
	private List<EnterMessgeTwoData> list;

	private MyWebView webView;
	private LinearLayout lin;
	/**
	 * Defaults to 0 when no extra is sent; this id keys the detail, comment, posting and sharing
	 * calls.
	 */
	private int id;
	private boolean isVisibility = false;// 表示提交评论框是否显示
	private boolean IsComment = false;// 表示是否是提交评论状态
	private int reply_count, view_count;// 评论数、浏览数
	private String title, create_time, content, pic_url;
	/**
	 * Set true once a comment page arrives; the more-comments row only starts a fetch while this
	 * is true.
	 */
	private boolean isNext = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = new ArrayList<EnterMessgeTwoData>();
		setContentView(R.layout.activity_enter_messge);
		setTitles("轻松测一测");
		// The extras seed these fields, but the 496 handler overwrites each of them, and the
		// header is drawn only from that handler.
		id = getIntent().getIntExtra("id", 0);
		reply_count = getIntent().getIntExtra("reply_count", 0);
		view_count = getIntent().getIntExtra("view_count", 0);
		title = getIntent().getStringExtra("title");
		create_time = getIntent().getStringExtra("create_time");
		content = getIntent().getStringExtra("content");
		pic_url = getIntent().getStringExtra("pic_url");
		initView();
	}
	/**
	 * 初始控件
	 */
	public void initView(){
		listView = (ListView) findViewById(R.id.enter_listview);
		pl = (RelativeLayout) findViewById(R.id.enter_re1);
		fx = (RelativeLayout) findViewById(R.id.enter_re2);
		
		lin = (LinearLayout) findViewById(R.id.enter_editlin);
		tj = (TextView) findViewById(R.id.enter_tjtext);
		edit = (EditText) findViewById(R.id.enter_edit);
		// 标题
		text_title = (TextView) findViewById(R.id.enter_messge_title);
		// 日期
		text_br = (TextView) findViewById(R.id.enter_messge_br);
		// 网页
		webView = (MyWebView) findViewById(R.id.enter_webview);
		// 浏览数
		browse = (TextView) findViewById(R.id.enter_messge_browse);
		// 评论数
		reply = (TextView) findViewById(R.id.enter_messge_reply);
		// 更多评论
		rela = (RelativeLayout) findViewById(R.id.enter_messge_rela);
		more = (TextView) findViewById(R.id.messge_enter_more);
		progressBar = (ProgressBar) findViewById(R.id.messge_pro);
		
		rela.setOnClickListener(this);
		pl.setOnClickListener(this);
		fx.setOnClickListener(this);
		tj.setOnClickListener(this);
		adapter = new EnterMessgeAdapter(this, list);
		listView.setAdapter(adapter);
		initTwoHttp();
		// The detail request goes out right after the comment request; getResult handles each
		// reply separately by its tag.
		getMessage(id+"");
	}
	/**
	 * 获取详情数据
	 */
	private void getMessage(String aid){
		GetCpArticleDetailAction articleDetailAction = new GetCpArticleDetailAction(aid);
		GetCpArticleDetailRespon articleDetailRespon = new GetCpArticleDetailRespon();
		getHttpJsonF(articleDetailAction, articleDetailRespon, 496);
	}
	
	/**
	 * 提交评论
	 */
	private void initOneHttp(String string) {
		EnterMessgeOneAction oneAction = new EnterMessgeOneAction(id, string);
		EnterMessgeOneResponse oneResponse = new EnterMessgeOneResponse();
		getHttpJsonF(oneAction, oneResponse, 407);
	}
	/**
	 * 获取评论数据
	 */
	private void initTwoHttp(){
		EnterMessgeTwoAction twoAction = new EnterMessgeTwoAction(Refresh, Refresh1, id);
		EnterMessgeTwoResponse twoResponse = new EnterMessgeTwoResponse();
		getHttpJsonF(twoAction, twoResponse, 408);
		
	}
	@Override
	public void getResult(int what, HttpResponse response) {
		super.getResult(what, response);
		switch (what) {
		case 407:
			EnterMessgeOneResponse oneResponse = (EnterMessgeOneResponse) response;
			if (oneResponse.code==0) {
				// 刷新评论
				lin.setVisibility(View.GONE);
				isVisibility = false;
				Refresh = 1;
				Refresh1 = 10;
				initTwoHttp();
				Phone.closeBoard(EnterMessgeActivity.this);
				IsComment = true;
				// The count is raised locally rather than refetched, so 5 becomes 6. The
				// evaluation list screen is told the new count too, if its static activity is set.
				reply_count++;
				reply.setText(reply_count + "");
				if (EvaluationActivity.activity != null) {
					EvaluationActivity.initNoti(reply_count);
				}
			}
			// The server message is toasted whether or not the post succeeded.
			ToastUtil.showShortToast(EnterMessgeActivity.this, oneResponse.msg);
			break;
		case 408:
			EnterMessgeTwoResponse twoResponse = (EnterMessgeTwoResponse) response;
			if (twoResponse.code == 0) {
				if (Refresh == 1) {
					list.clear();
				}
				isNext = true;
				// is_end hides the more-comments row; otherwise the row stays visible for another
				// page.
				if (twoResponse.is_end) {
					rela.setVisibility(View.GONE);
				} else {
					rela.setVisibility(View.VISIBLE);
				}
				list.addAll(twoResponse.list);
				adapter.notifyDataSetChanged();
				// Paging advances by 10 per successful page, from 1 and 10 to 11 and 20.
				Refresh += 10;
				Refresh1 += 10;
				// The list jumps when comments are loaded right after posting.
				// It scrolls to row 2, offset by half the screen height.
				if (IsComment) {
					IsComment = false;
					listView.setSelectionFromTop(2, Datas.height/2);
				}
			}
			// onLoad runs even when the code is not 0, so any 408 reply replaces the spinner with
			// the more label.
			onLoad();
			break;
		case 496:
			GetCpArticleDetailRespon detail = (GetCpArticleDetailRespon) response;
			if (detail.code == 0) {
				reply_count = detail.reply_count;
				view_count = detail.view_count;
				title = detail.title;
				create_time = detail.create_time;
				content = detail.content;
				pic_url = detail.pic_url;
				// The header and body are rendered only here, after the detail request succeeds.
				getIntentString();
			}
			break;
		}
	}
	
	@SuppressLint("NewApi")
	private void getIntentString(){
		text_title.setText(title);
		// create_time needs at least ten characters, since only its first ten are shown as the
		// date.
		text_br.setText(create_time.substring(0, 10));
		// view_count+1 is added as integers before the string concatenation, so a count of 41
		// displays as 42.
		browse.setText(view_count+1 + "");
		reply.setText(reply_count + "");
		
		WebSettings settings = webView.getSettings();
		// JavaScript is enabled and zoom turned off before the HTML is loaded.
		settings.setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);// 关闭缩放控件
    	webView.getSettings().setSupportZoom(false);// 不支持缩放
    	webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// content is loaded as HTML text rather than a URL, and relative references resolve
		// against about:blank.
		webView.loadDataWithBaseURL("about:blank", content, "text/html",
				"utf-8", null);
	}
	
	/**
	 * 刷新完成
	 */
	private void onLoad() {
		progressBar.setVisibility(View.GONE);
		more.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.enter_re1:
			// 判断登陆状态
			if (Datas.IsSignIn) {
				// For signed-in users this toggles the comment box; isVisibility tracks the box so
				// onBackPressed can close it.
				if (!isVisibility) {
					lin.setVisibility(View.VISIBLE);
					isVisibility = true;
				} else {
					lin.setVisibility(View.GONE);
					isVisibility = false;
				}
			} else {
				setIntent(SignInActivity.class);
			}
			break;
		case R.id.enter_re2:
			// The share content is stored through Constants before ShareClass.share is called.
			Constants.setInterestMessage(id, pic_url, title);
			ShareClass shareClass = new ShareClass(EnterMessgeActivity.this);
			shareClass.share();
			break;
		case R.id.enter_messge_rela:
			// When isNext is true, a tap swaps the label for the spinner, clears isNext and loads
			// the next page. When it is false, a tap only restores the label and sets isNext
			// again, so the following tap can load.
			if (isNext) {
				more.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				isNext = false;
				initTwoHttp();
			} else {
				progressBar.setVisibility(View.GONE);
				more.setVisibility(View.VISIBLE);
				isNext = true;
			}
			
			break;
		case R.id.enter_tjtext:
			String string = edit.getText().toString();
			// Empty input gets a toast and sends nothing. Non-empty text is sent, and the box is
			// cleared at once, before the reply arrives.
			if (!string.equals("")) {
				initOneHttp(string);
				edit.setText("");
			} else {
				ToastUtil.showShortToast(EnterMessgeActivity.this, "请输入您评论！");
			}
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back first closes an open comment box; only a press with the box closed finishes the
		// screen.
		if (isVisibility) {
			isVisibility = false;
			lin.setVisibility(View.GONE);
		} else {
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
