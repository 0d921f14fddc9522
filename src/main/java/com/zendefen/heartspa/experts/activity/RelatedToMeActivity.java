/*
 * Shows the list of posts and replies related to the signed-in user and lets the user answer a
 * reply from an inline bar. Every request goes through the inherited getHttpJsonF with a numeric
 * tag, and the response comes back to getResult, which branches on that tag. The first page loads
 * from initView. Pull-to-refresh, the refresh icon and, when isRemove is set, onResume reload from
 * the first window. Load-more reuses the paging window advanced by the last successful page. A
 * static reference to the live instance is kept from onCreate to onDestroy.
 */
package com.zendefen.heartspa.experts.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.MainActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.ShouBaseOneActivity;
import com.zendefen.heartspa.TeacherActivity;
import com.zendefen.heartspa.TucaoDetailActivity;
import com.zendefen.heartspa.action.TucaoDetailAction;
import com.zendefen.heartspa.experts.action.RelatedToMeAction;
import com.zendefen.heartspa.experts.action.ReplyTcAction;
import com.zendefen.heartspa.experts.action.ReplyTcToUserAction;
import com.zendefen.heartspa.experts.adapter.RelatedToMeAdapter;
import com.zendefen.heartspa.experts.data.RelatedToMeDetailes;
import com.zendefen.heartspa.experts.response.RelatedToMeResponse;
import com.zendefen.heartspa.experts.response.ReplyTcResponse;
import com.zendefen.heartspa.experts.response.ReplyTcToUserResponse;
import com.zendefen.heartspa.fragment.TucaoFragment;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.response.TucaoDetailResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 与我相关界面
 */
public class RelatedToMeActivity extends ShouBaseOneActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener, AbsListView.OnScrollListener {
	/**
	 * Backing list for the adapter built in initView; the 459 handler only clears and appends to
	 * this same list and never reassigns it.
	 */
	private List<RelatedToMeDetailes> datas;
	private RelatedToMeAdapter adapter;
	private ImageView iv_refs, iv_biaoqing;
	private TextView tv_song;
	private EditText et_content;
	private int position;
	private InputMethodManager manager;
	/**
	 * replyTcToUser sends whatever these two fields hold at the moment the send button is tapped;
	 * replyTc also reads toUserId.
	 */
	public String toUserId;
	public String tcId;
	/**
	 * Inline reply bar; it is collapsed after a successful reply and on every scroll-state change
	 * of the list.
	 */
	public LinearLayout ll_huifu;
	/**
	 * Read only in onResume; while true, every return to this screen reloads the first page.
	 */
	public boolean isRemove = false;
	/**
	 * Null whenever no instance is between onCreate and onDestroy, so callers must check it before
	 * use.
	 */
	public static RelatedToMeActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_related_to_me);
		activity = this;
		setTitles("与我相关");
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isRemove) {
			// The spinner is posted to the layout's queue instead of being set inline, so it is
			// switched on after the current pass.
			refreshLayout.post(new Runnable() {
				public void run() {
					refreshLayout.setRefreshing(true);
				}
			});
			Refresh = 1;
			getMessage();
		}
	}

	/**
	 * 初始化视图
	 */
	void initView() {
		setRefresh();
		tv_song = (TextView) findViewById(R.id.tv_song);
		et_content = (EditText) findViewById(R.id.et_content);
		ll_huifu = (LinearLayout) findViewById(R.id.ll_huifu);
		iv_biaoqing = (ImageView) findViewById(R.id.iv_biaoqing);
		iv_refs = (ImageView) findViewById(R.id.iv_refs);
		iv_refs.setOnClickListener(this);
		iv_refs.setVisibility(View.VISIBLE);
		manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		et_content.setOnClickListener(this);
		iv_biaoqing.setOnClickListener(this);
		tv_song.setOnClickListener(this);
		datas = new ArrayList<RelatedToMeDetailes>();
		adapter = new RelatedToMeAdapter(this, datas);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		listview.setOnScrollListener(this);
		// The first page is requested with the paging values the base class starts with.
		getMessage();
	}

	/**
	 * 请求与我相关列表数据
	 */
	void getMessage() {
		RelatedToMeAction action = new RelatedToMeAction(Refresh, Refresh1);
		RelatedToMeResponse response = new RelatedToMeResponse();
		getHttpJsonF(action, response, 459);
	}

	@Override
	public void getResult(int type, HttpResponse response) {
		super.getResult(type, response);
		switch (type) {

		// A failed reply keeps the typed text and the open bar so the user can retry after reading
		// the server message.
		case 454:
			ReplyTcToUserResponse to_user = (ReplyTcToUserResponse) response;
			if (to_user.code == 0) {
				et_content.setText("");
				hideKeyboard();
				ll_huifu.setVisibility(View.GONE);
				ToastUtil.showShortToast(this, "回复成功");
			} else {
				ToastUtil.showShortToast(this, to_user.msg);
			}
			break;
		case 455:
			// A reply sent through replyTc reports only failures; success is silent.
			ReplyTcResponse rTcResponse = (ReplyTcResponse) response;
			if (rTcResponse.code != 0) {
				ToastUtil.showShortToast(this, rTcResponse.msg);
			}
			break;
		case 459:
			RelatedToMeResponse messageResponse = (RelatedToMeResponse) response;
			// The unread badges on the other screens are cleared before the code check, so they
			// are cleared even when the request failed.
			Datas.not_read_count = 0;
			if (TucaoFragment.intStatic != null) {
				TucaoFragment.intStatic.tv_Number.setVisibility(View.GONE);
			}
			if(MainActivity.activity != null){
				MainActivity.activity.main_app_message_tc.setVisibility(View.GONE);
			}
			if (TeacherActivity.activity != null) {
				TeacherActivity.activity.tv_message_number
						.setVisibility(View.GONE);
				// After the count is reset, the badge is hidden and also set to "0".
				TeacherActivity.activity.tv_message_number.setText(Datas.not_read_count
						+ "");
			}
			if (messageResponse.code == 0) {
				refreshLayout.setIs_end(messageResponse.is_end);
				// A first-window load replaces the list; any later window is appended after the
				// items already shown.
				if (Refresh == 1) {
					datas.clear();
				}
				datas.addAll(messageResponse.datas);
				// Paging advances only on success. After a refresh (Refresh 1, Refresh1 10), the
				// next request goes out with Refresh 11 and Refresh1 20.
				Refresh = Refresh1 + 1;
				Refresh1 += 10;
			}
			// The list is redrawn on failure too, which leaves the existing items as they were.
			adapter.notifyDataSetChanged();
			break;
		case 457:
			TucaoDetailResponse detailsResponse = (TucaoDetailResponse) response;
			int code = detailsResponse.code;
			break;
		}
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		// Resets to the first window, items 1 to 10.
		Refresh = 1;
		Refresh1 = 10;
		getMessage();
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
		// If the previous page failed, the counters did not move, so the same window is requested
		// again.
		getMessage();
	}

	/**
	 * 回复评论
	 */
	public void replyTcToUser() {
		// The text is trimmed, so input made only of spaces counts as empty and is rejected with a
		// toast.
		String content = et_content.getText().toString().trim();
		if (content.length() > 0) {
			ReplyTcToUserAction action = new ReplyTcToUserAction(content, tcId,
					toUserId);
			ReplyTcToUserResponse response = new ReplyTcToUserResponse();
			getHttpJsonF(action, response, 454);
		} else {
			ToastUtil.showShortToast(this, "回复类容不能为空");
		}
	}

	/**
	 * 回复帖子
	 * @param content 要回复的内容
	 * @param tcId 帖子ID
	 */
	public void replyTc(String content, String tcId) {
		ReplyTcAction action = new ReplyTcAction(content, tcId, toUserId);
		ReplyTcResponse response = new ReplyTcResponse();
		getHttpJsonF(action, response, 455);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		this.position = position;
		Intent i = new Intent(this, TucaoDetailActivity.class);
		i.putExtra("position", position);
		// The id is concatenated with "" so it is passed as a String extra whatever its field
		// type.
		i.putExtra("tc_id", datas.get(position).tc_id + "");
		startActivity(i);
	}

	private void hideKeyboard() {
		// The window token comes from the focused view, so nothing is hidden when no view has
		// focus.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null) {
				manager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_biaoqing:
			hideKeyboard();
			break;
		case R.id.tv_song:
			replyTcToUser();
			break;
		case R.id.iv_refs:
			Refresh = 1;
			getMessage();
			refreshLayout.post(new Runnable() {
				public void run() {
					refreshLayout.setRefreshing(true);
				}
			});
			break;
		}
	}

	private void initHttp(String tcId) {
		TucaoDetailAction action = new TucaoDetailAction(tcId);
		TucaoDetailResponse response = new TucaoDetailResponse();
		getHttpJsonT(action, response, 457);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity = null;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any scroll-state change, including the start of a drag, collapses the reply bar.
		ll_huifu.setVisibility(View.GONE);
	}
}
