/*
 * Shows the messages of one question in a refreshable list and lets the user follow or unfollow
 * the question or open ChatActivity with the expert. onCreate reads the question and party details
 * from the launching Intent and uses the where extra to pick which message request to send. It
 * then wires the adapter and an optional question header. Each request goes through getHttpJsonF
 * with an integer code, and getResult switches on that same code to apply the reply. Paging lives
 * in Refresh and Refresh1, and onDestroy writes any follow change back to the opening screen
 * before releasing audio players.
 */
package com.zendefen.heartspa.experts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.easemob.chatuidemo.ui.ChatActivity;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.HomePageActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.SignInActivity;
import com.zendefen.heartspa.action.GetExpertIMAction;
import com.zendefen.heartspa.action.IsProblemAction;
import com.zendefen.heartspa.action.NoProblemAction;
import com.zendefen.heartspa.action.YesProblemAction;
import com.zendefen.heartspa.data.ChatsActivityResponseData;
import com.zendefen.heartspa.experts.action.ChatsActivityAction;
import com.zendefen.heartspa.experts.adapter.ChatsActivityAdapter;
import com.zendefen.heartspa.experts.response.ChatsActivityResponse;
import com.zendefen.heartspa.fragment.OverFXFragment;
import com.zendefen.heartspa.fragment.TeacherFragment;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.MyMediaPlayer;
import com.zendefen.heartspa.model.TimeAdjustment;
import com.zendefen.heartspa.my.action.UserDeleteMessageByIdAction;
import com.zendefen.heartspa.my.action.UserGetMessagesAction;
import com.zendefen.heartspa.my.fragment.ProblemFragment;
import com.zendefen.heartspa.my.response.UserDeleteMessageByIdResponse;
import com.zendefen.heartspa.my.response.UserGetMessagesResponse;
import com.zendefen.heartspa.response.GetExpertIMResponse;
import com.zendefen.heartspa.response.IsProblemResponse;
import com.zendefen.heartspa.response.NoProblemResponse;
import com.zendefen.heartspa.response.YesProblemResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 专家给用户回答留言的界面
 */
public class ChatsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener {
	private ChatsActivityAdapter adapter;
	/**
	 * Backs the adapter. A reply for a page starting at 1 clears it first; later pages append.
	 */
	private List<ChatsActivityResponseData> list; // 数据源
	private String questionId ="";
	private String ItUrl = "";
	/**
	 * Row index that a successful delete reply (402) removes from list, so it must hold the
	 * deleted message's row before remove is called.
	 */
	public int postions = 0;
	/**
	 * Set only by user-message replies (401); expert replies (345) pass their end flag to
	 * refreshLayout instead.
	 */
	public boolean is_end = false;
	/**
	 * Decides whether the attention button sends the unfollow (294) or follow (292) request.
	 */
	private boolean isAttention = false;
	private String HXID = "";
	private TextView qus_text;
	private String question;
	private String description;
	private String docName = "";
	public String exId = "";
	private String user_url;
	/**
	 * Row of this question in the opening screen's list. onCreate replaces the -1 with the Intent
	 * value, which is 0 when the extra is missing.
	 */
	private int postion = -1;
	/**
	 * Stays 1 until a follow or unfollow succeeds, then becomes 2 or 0, so the last successful
	 * toggle decides what onDestroy does. Example: follow then unfollow leaves 0, and the opener's
	 * count drops by one unless it is already 0.
	 */
	private int attentionState = 1;
	private TextView attentionButton;
	private TextView chatButton;

	public String expert_username;
	private String where = "";
	/**
	 * Gives other classes the live instance; set in onCreate and cleared at the end of onDestroy.
	 */
	public static ChatsActivity activity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chats_activity);
		setTitles("咨询记录");
		activity = this;
		setRefresh();

		attentionButton = (TextView) findViewById(R.id.ChatsActivity_gz);
		chatButton = (TextView) findViewById(R.id.ChatsActivity_im);
		attentionButton.setOnClickListener(this);
		attentionButton.setVisibility(View.VISIBLE);
		questionId = getIntent().getStringExtra("questionId");
		ItUrl = getIntent().getStringExtra("ItUrl");
		HXID = getIntent().getStringExtra("HXID");
		docName = getIntent().getStringExtra("docName");
		exId = getIntent().getStringExtra("exId");
		user_url = getIntent().getStringExtra("user_url");
		question = getIntent().getStringExtra("question");
		expert_username = getIntent().getStringExtra("expert_username");
		postion = getIntent().getIntExtra("postion", 0);
		where = getIntent().getStringExtra("where");
		description = getIntent().getStringExtra("description");
		// With no where extra, no initial message request is sent and the IM button keeps its
		// layout visibility.
		if (where != null) {
			// ConsultantFragment uses the user-side request (401); the other sources use the
			// expert-side request (345). Only sources other than these two keep the attention
			// button and ask for the follow state (293).
			if (where.equals("ConsultantFragment")) {
				getMesage();
				attentionButton.setVisibility(View.GONE);
				setTitles("历史留言");
			} else if (where.equals("RewardProblemFragment")) {
				getMessage();
				attentionButton.setVisibility(View.GONE);
			} else {
				getMessage();
				getIsProblem();
			}
			if (getIntent().getStringExtra("Communication") != null) {
				chatButton.setVisibility(View.VISIBLE);
			}
		}
		list = new ArrayList<ChatsActivityResponseData>();
		adapter = new ChatsActivityAdapter(this, list, ItUrl, user_url);
		// Concatenation passes a null where as the text "null" rather than null.
		adapter.getWhere(where + "");
		// The header is added only for a non-empty description, and before setAdapter, which
		// ListView requires on older Android versions.
		if (description != null && !description.equals("")) {
			View view = LayoutInflater.from(this).inflate(R.layout.chat_head_view, null);
			qus_text = (TextView) view.findViewById(R.id.title_pis);
			final ImageView titleimg = (ImageView) view.findViewById(R.id.title_img);

			qus_text.setText(description);

			TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
			tv_time.setText(TimeAdjustment.setTime(getIntent().getStringExtra("time")));
			titleimg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Posting runs the check after layout, so getLineCount reflects the current
					// max lines. Example: with 5 lines shown, a click collapses to 3 and scrolls
					// to the top; with 3 shown, it expands to 100. Text shorter than 3 lines never
					// changes.
					qus_text.post(new Runnable() {
						@Override
						public void run() {
							if (qus_text.getLineCount() > 3) {
								qus_text.setMaxLines(3);
								titleimg.setBackgroundResource(R.drawable.im_arrow);
								listview.setSelection(0);
							} else if (qus_text.getLineCount() == 3) {
								titleimg.setBackgroundResource(R.drawable.im_arrow1);
								qus_text.setMaxLines(100);
							}
						}
					});
				}
			});
			listview.addHeaderView(view);
		}
		listview.setAdapter(adapter);
		listview.setOnItemLongClickListener(this);
		chatButton.setOnClickListener(this);
	}

	/* 用户获取留言 */
	public void getMesage() {
		// Refresh and Refresh1 are the first and last index of the page wanted; getResult moves
		// both by ten after each successful page.
		UserGetMessagesAction action = new UserGetMessagesAction(Account.getId(), questionId, Refresh, Refresh1);
		UserGetMessagesResponse response = new UserGetMessagesResponse();
		getHttpJsonF(action, response, 401);
	}

	/* 是否是关注患者 */
	public void getIsProblem() {
		IsProblemAction action1 = new IsProblemAction(questionId);
		IsProblemResponse response1 = new IsProblemResponse();
		getHttpJsonF(action1, response1, 293);
	}

	/* 用户设置关注 */
	public void setAttention() {
		YesProblemAction action5 = new YesProblemAction(questionId);
		YesProblemResponse response5 = new YesProblemResponse();
		getHttpJsonF(action5, response5, 292);
	}

	/* 用户设置取消关注 */
	public void setNoAttention() {
		NoProblemAction action2 = new NoProblemAction(questionId);
		NoProblemResponse response2 = new NoProblemResponse();
		getHttpJsonF(action2, response2, 294);
	}

	/* 专家获取留言 */
	public void getMessage() {
		ChatsActivityAction action = new ChatsActivityAction(questionId, Refresh, Refresh1);
		ChatsActivityResponse response = new ChatsActivityResponse();
		getHttpJsonF(action, response, 345);
	}

	/**
	 * Restarts paging at items 1 to 10 and always uses the expert request, whatever where is.
	 */
	public void getMessages() {
		Refresh = 1;
		Refresh1 = 10;
		getMessage();
	}

	@Override
	public void getResult(int state, HttpResponse response) {
		super.getResult(state, response);
		switch (state) {
		case 345:
			ChatsActivityResponse r = (ChatsActivityResponse) response;
			// A page starting at 1 replaces the list; later pages append. On success the window
			// moves by ten, so 1–10 becomes 11–20 for the next load. On failure it stays put, and
			// a retry asks for the same page.
			if (r.code == 0) {
				refreshLayout.setIs_end(r.is_end);
				if (Refresh == 1) {
					list.clear();
				}
				list.addAll(r.list);
				adapter.notifyDataSetChanged();

				for (int i = 0; i < list.size(); i++) {
					ChatsActivityResponseData data = list.get(i);
				}
				Refresh = Refresh + 10;
				Refresh1 = Refresh1 + 10;
			} else
				ToastUtil.showShortToast(this, r.msg);
			break;
		case 293:
			IsProblemResponse r2 = (IsProblemResponse) response;
			// Any non-zero is_attention counts as followed.
			if (r2.is_attention == 0) {
				isAttention = false;
				attentionButton.setText("关注");
			} else {
				isAttention = true;
				attentionButton.setText("取消关注");

			}
			break;
		case 292:
			YesProblemResponse r3 = (YesProblemResponse) response;
			// Success flips the button and records state 2 for onDestroy; failure only shows the
			// server message.
			if (r3.code == 0) {
				isAttention = true;
				attentionState = 2;
				attentionButton.setText("取消关注");
			} else {
				ToastUtil.showShortToast(this, r3.msg);
			}
			break;
		case 294:
			NoProblemResponse r4 = (NoProblemResponse) response;
			// Success records state 0, which makes onDestroy lower the opener's count.
			if (r4.code == 0) {
				isAttention = false;
				attentionState = 0;
				attentionButton.setText("关注");
			} else {
				ToastUtil.showShortToast(this, r4.msg);
			}
			break;
		case 401:
			UserGetMessagesResponse r5 = (UserGetMessagesResponse) response;
			if (r5.code == 0) {
				is_end = r5.is_end;
				if (Refresh == 1) {
					list.clear();
				}
				list.addAll(r5.list);
				adapter.notifyDataSetChanged();

				for (int i = 0; i < list.size(); i++) {
					ChatsActivityResponseData data = list.get(i);
				}
				Refresh = Refresh + 10;
				Refresh1 = Refresh1 + 10;
			} else
				ToastUtil.showShortToast(this, r5.msg);
			break;
		case 402:
			UserDeleteMessageByIdResponse r6 = (UserDeleteMessageByIdResponse) response;
			if (r6.code == 0) {
				// Only a successful delete removes the row at postions; a failed one leaves the
				// list as it is and shows no toast.
				list.remove(postions);
				adapter.notifyDataSetChanged();
			}
			break;
		case 344:
			GetExpertIMResponse responses  =(GetExpertIMResponse) response;
			// The username from the reply goes to ChatActivity as userId, alongside the question
			// details taken from this screen's Intent.
			if(responses.code==0) {
				Intent intent = new Intent(this, ChatActivity.class);
				intent.putExtra("docName", docName);
				intent.putExtra("MyUrl", Datas.MyUrl);
				intent.putExtra("ItUrl", ItUrl);
				intent.putExtra("status", "2");
				intent.putExtra("userId", responses.username);
				intent.putExtra("questionId", questionId);
				intent.putExtra("where", "1");
				intent.putExtra("Refresh", "ChatsActivity");
				intent.putExtra("question", question);
				// Appending an empty string turns a null expert_username into the text "null".
				intent.putExtra("expertId", expert_username + "");
				intent.putExtra("question_type", getIntent().getStringExtra("question_type"));
				startActivity(intent);
			}else
				ToastUtil.showShortToast(this, responses.msg);
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Both refresh and load-more send the user request (401) when opened from
		// ConsultantFragment, and the expert request (345) otherwise.
		Refresh = 1;
		// Resetting to 1 and 10 makes the reply clear the list before adding the first page.
		Refresh1 = 10;
		if ("ConsultantFragment".equals(where)) {
			getMesage();
		} else {
			getMessage();
		}
	}

	@Override
	public void onLoadMore() {
		// Unlike onRefresh, the window stays where the last successful page left it, so the reply
		// is appended.
		if ("ConsultantFragment".equals(where)) {
			getMesage();
		} else {
			getMessage();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Updates the attention count in the opening screen's list at postion, so that screen
		// shows the change without reloading. Each branch checks that screen's static instance for
		// null, and a decrement never takes a count below zero.
		if (postion >= 0 && where != null) {
			if (where.equals("TeacherActivity")) {
				if (attentionState == 2) {
					if (TeacherFragment.instart != null)
						TeacherFragment.instart.list.get(postion).attention_count++;
				} else if (attentionState == 0) {
					if (TeacherFragment.instart != null) {
						if (TeacherFragment.instart.list.get(postion).attention_count != 0) {
							TeacherFragment.instart.list.get(postion).attention_count--;
						}
					}
				}
				if (TeacherFragment.instart != null) {
					TeacherFragment.instart.adapter.notifyDataSetChanged();
				}
			} else if (where.equals("OverFXFragment")) {
				if (attentionState == 2) {
					if (OverFXFragment.fragment != null) {
						OverFXFragment.fragment.datas.get(postion).attention_count++;
					}
				} else if (attentionState == 0) {
					if (OverFXFragment.fragment != null) {
						if (OverFXFragment.fragment.datas.get(postion).attention_count != 0) {
							OverFXFragment.fragment.datas.get(postion).attention_count--;
						}
					}
				}
				if (OverFXFragment.fragment != null) {
					if(OverFXFragment.fragment.adapter!=null){
						OverFXFragment.fragment.adapter.notifyDataSetChanged();
					}
				}
			} else if (where.equals("HomePageActivity")) { // 首页关注
				if (attentionState == 2) {
					if (HomePageActivity.instart != null) {
						HomePageActivity.instart.list.get(postion).attention_count++;
					}
				} else if (attentionState == 0) {
					if (HomePageActivity.instart != null) {
						if (HomePageActivity.instart.list.get(postion).attention_count != 0) {
							HomePageActivity.instart.list.get(postion).attention_count--;
						}
					}
				}
				if (HomePageActivity.instart != null) {
					HomePageActivity.instart.listadapter.notifyDataSetChanged();
				}
			} else if (where.equals("ProblemFragment")) { // 关注
				if (attentionState == 2) {
					if (ProblemFragment.fragment != null) {
						ProblemFragment.fragment.list.get(postion).attention_count++;
					}
				} else if (attentionState == 0) {
					if (ProblemFragment.fragment != null) {
						if (ProblemFragment.fragment.list.get(postion).attention_count != 0)
							ProblemFragment.fragment.list.get(postion).attention_count--;
					}
				}
				if (ProblemFragment.fragment != null) {
					ProblemFragment.fragment.adapter.notifyDataSetChanged();
				}
			}
		}
		postion = 0;
		/* 释放完成后设置为null */
		if (adapter.player != null) {
			if (adapter.player.player != null) {
				if (adapter.player.getIsPlay())
					adapter.player.setStop();
				adapter.player.setRelease();
				adapter.player.player = null;
				adapter.player = null;
			}
		}

		// Every cached player in the adapter's map is released and the map cleared, so none
		// outlive the activity.
		Iterator<Map.Entry<String, MyMediaPlayer>> iter = adapter.mymap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, MyMediaPlayer> entry = iter.next();
			MyMediaPlayer p = entry.getValue();
			if (p.player != null) {
				p.player.release();
				p.player = null;
			}
		}
		adapter.mymap.clear();
		// Cleared last, so outside code sees no instance once teardown is done.
		activity = null;
	}

	// 获取环信信息
	private void getExpertIm() {
		// The service action name is passed in here; the reply is handled under 344, which opens
		// the chat screen.
		GetExpertIMAction action = new GetExpertIMAction(exId, "com.xlspa.service.mc.UserService$getExpertImAccount");
		GetExpertIMResponse response = new GetExpertIMResponse();
		getHttpJsonF(action, response, 344);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ChatsActivity_im:
			getExpertIm();
			
			break;
		case R.id.ChatsActivity_gz:
			// A user who is not signed in is sent to SignInActivity. A signed-in user toggles
			// according to the current isAttention.
			if (Datas.IsSignIn) {
				if (isAttention) {
					setNoAttention();
				} else {
					setAttention();
				}
			} else {
				setIntent(SignInActivity.class);
			}
			break;
		}
	}

	public void remove(String Id) {
		// The reply is handled under 402, which removes the row at postions rather than searching
		// the list for Id.
		barDiaLog.setShow("正在删除!");
		UserDeleteMessageByIdAction action = new UserDeleteMessageByIdAction(Id);
		UserDeleteMessageByIdResponse response = new UserDeleteMessageByIdResponse();
		getHttpJsonF(action, response, 402);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long arg3) {
		// Returning false leaves the long press unconsumed, so nothing happens here.
		return false;
	}

}
