/*
 * Shows a circle's detail page, from which the user can share the circle, invite people, change
 * message settings, join or leave. Startup sends the expert-list request from initView and the
 * detail request from onCreate. Each reply comes back through getResult, keyed by its request
 * code, and some replies start the next request: the expert reply starts the member request, and
 * the detail reply starts the owner-expert lookup. The avatar row is built by initAddView, with
 * experts first and then members in the slots left over, up to maxIndex slots computed from the
 * width. A missing "where" extra means member mode (leave); a present one means visitor mode
 * (join).
 */
package com.zendefen.heartspa.circle.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.ui.ChatActivity;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.SignInActivity;
import com.zendefen.heartspa.circle.action.CircleExpleAction;
import com.zendefen.heartspa.circle.action.GetXqAction;
import com.zendefen.heartspa.circle.action.OverCircleThreeAction;
import com.zendefen.heartspa.circle.action.OverCircleTwoAction;
import com.zendefen.heartspa.circle.action.OverCircleUserAction;
import com.zendefen.heartspa.circle.action.UserSignoutGroupAction;
import com.zendefen.heartspa.circle.action.XxSzDialogAction;
import com.zendefen.heartspa.circle.adapter.CircleExplainAdapter;
import com.zendefen.heartspa.circle.data.CircleExplainData;
import com.zendefen.heartspa.circle.response.CircleExpleResponse;
import com.zendefen.heartspa.circle.response.GetXqResponse;
import com.zendefen.heartspa.circle.response.OverCircleThreeResponse;
import com.zendefen.heartspa.circle.response.OverCircleTwoResponse;
import com.zendefen.heartspa.circle.response.OverCircleUserResponse;
import com.zendefen.heartspa.circle.response.UserSignoutGroupResponse;
import com.zendefen.heartspa.circle.response.XxSzDialogResponse;
import com.zendefen.heartspa.data.ConsultantData;
import com.zendefen.heartspa.dialog.ExitGropDiaLog;
import com.zendefen.heartspa.dialog.XxSzDialog;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ConvertUtils;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.sharesdk.Constants;
import com.zendefen.heartspa.sharesdk.ShareClass;
import com.zendefen.heartspa.util.ToastUtil;
import com.zendefen.heartspa.view.CircularImage;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 圈子说明
 */
public class CircleExplainActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		XxSzDialog.OnXxSzClickListener {

	/**
	 * Static handle to the live page: set in onCreate and reset to null in onDestroy.
	 */
	public static CircleExplainActivity activity;
	private ListView mListView;
	private CircleExplainAdapter adapter;
	private TextView nameTx, idTx, desTx, zhuNameTx, addtx, numTx;
	private LinearLayout addLin;
	/**
	 * Owner-expert profile, set only by the 484 reply and read when the owner name is tapped.
	 */
	private ConsultantData data;
	/**
	 * Message-settings dialog with this activity as its listener. List row 3 shows it, and the 471
	 * reply dismisses it.
	 */
	private XxSzDialog dialog;

	/**
	 * 圈友
	 */
	private List<CircleExplainData> userList;
	/**
	 * 专家
	 */
	private List<CircleExplainData> teacherList;

	/**
	 * 头像显示最大个数
	 */
	private int maxIndex = 0;
	/**
	 * 每个头像的宽
	 */
	private int imgWidth = 0;
	/**
	 * 每个头像的间隔（右）
	 */
	private int imgMargin = 0;
	/**
	 * 头像父布局 左右外间距
	 */
	private int linPadding = 0;
	/**
	 * 圈主是否开启邀约圈友权限
	 */
	private int iua_flag = 0;
	// 圈主是否开启邀约专家权限
	private int iea_flag = 0;

	// 圈子 ID
	private int id;
	
	// im 圈子 ID
	private String im_group_id;
	// 圈子头像和背景的 ImageView
	private ImageView headImg, imgBg;
	// 圈子 名字， 头像
	private String GName, GHead;
	private Resources res;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_explain);
		activity = this;
		setTitles(getIntent().getStringExtra("title") + "群");
		// Defaults to 0 when the extra is missing; every request below sends this value as the
		// circle id.
		id = getIntent().getIntExtra("id", 0);
		// The "userId" extra holds the IM group id, which is used to block or unblock group
		// messages and to open the group chat after joining.
		im_group_id = getIntent().getStringExtra("userId");
		imgWidth = ConvertUtils.dip2px(this, 40);
		imgMargin = ConvertUtils.dip2px(this, 5);
		linPadding = ConvertUtils.dip2px(this, 10) * 2;
		// Number of avatar slots that fit in one row: each slot is 40dp plus a 5dp right margin,
		// after 10dp of padding on each side. At density 2 with Datas.width 1080 this is (1080 -
		// 40) / (80 + 10) = 1040 / 90 = 11, after integer division.
		maxIndex = (Datas.width - linPadding) / (imgMargin + imgWidth);
		res = getResources();
		// initView sends the expert-list request (468) before initXqHttp sends the detail request
		// (482).
		initView();
		initXqHttp();
	}

	private void initView() {
		userList = new ArrayList<CircleExplainData>();
		teacherList = new ArrayList<CircleExplainData>();
		imgBg = (ImageView) findViewById(R.id.img_bg);
		addtx = (TextView) findViewById(R.id.circle_expain_addtx);
		addtx.setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.circle_explain_listview);
		addLin = (LinearLayout) findViewById(R.id.circle_explain_addlin);
		headImg = (ImageView) findViewById(R.id.ciecle_img);
		nameTx = (TextView) findViewById(R.id.group_nametext);
		idTx = (TextView) findViewById(R.id.group_idtext);
		desTx = (TextView) findViewById(R.id.group_destext);
		zhuNameTx = (TextView) findViewById(R.id.group_zhunametext);
		zhuNameTx.setOnClickListener(this);
		numTx = (TextView) findViewById(R.id.circle_num_text);
		// Darkens the background by multiplying it with a light gray. The placeholder is replaced
		// by bg_img from the 482 reply, and the height is half of Datas.width.
		imgBg.setColorFilter(Color.parseColor("#dedede"), PorterDuff.Mode.MULTIPLY);
		imgBg.setImageResource(R.drawable.icon_explain_bg);
		imgBg.getLayoutParams().height = Datas.width / 2;
		mListView.setOnItemClickListener(this);
		// No "where" extra means the user is already a member, so the button offers to leave.
		// onClick and the adapter flag in getResult use the same test.
		if (getIntent().getStringExtra("where") == null) {
			addtx.setText("退出圈子");
		}
		// Experts load first, and their reply starts the member request, so the member pass in
		// initAddView sees the final expert count.
		initTwoHttp();

		dialog = new XxSzDialog(this);
		dialog.setOnXxSzClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity = null;
	}

	/**
	 * Appends avatars to addLin. It runs with false after the expert list arrives and with true
	 * after the member list arrives, so experts take the leftmost slots. When the combined count
	 * is larger than the row, the slot at index maxIndex - 1 gets a 全部 tile instead of an avatar.
	 */
	@SuppressLint("NewApi")
	public void initAddView(boolean isUser) {
		if (isUser) {
			int uSize = userList.size();
			int tSize = teacherList.size();
			// The loop does nothing when the experts already fill maxIndex or more slots. With
			// maxIndex 11 and 3 experts: 20 members give users at x = 0..6 and the 全部 tile at x =
			// 7, 11 tiles in all; 8 members fill the row exactly, so no tile is added; 5 members
			// never reach x = 7.
			for (int x = 0; x < uSize && tSize < maxIndex; x++) {
				// 如果是 最大循环的 最后一个（算上专家头像）， 就去加载 全部 View
				if (x == maxIndex - 1 - tSize && uSize + tSize != maxIndex) {
					initAddMaxView();
					break;
				}
				final CircleExplainData data = userList.get(x);
				final CircularImage img = new CircularImage(this);
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
						imgWidth, imgWidth);
				p.rightMargin = imgMargin;
				img.setLayoutParams(p);
				ImageLoader.getInsance().loadImage(
						Datas.ImageUrl + data.header_img, img, true, true);
				// The view id stores the list index, and the click handler reads userList at that
				// index when tapped.
				img.setId(x);
				img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(CircleExplainActivity.this,
								InvitationXqActivity.class).putExtra(
								"user_id", userList.get(img.getId()).user_id));
					}
				});
				addLin.addView(img);
			}
		} else {
			int tSize = teacherList.size();
			for (int x = 0; x < tSize; x++) {
				// 如果是 最大循环的 最后一个， 就去加载 全部 View
				if (x == maxIndex - 1 && tSize != maxIndex) {
					initAddMaxView();
					break;
				}
				final CircleExplainData data = teacherList.get(x);
				// Each expert tile is a RelativeLayout holding the avatar at full size and a badge
				// icon pinned to its bottom-right corner.
				final RelativeLayout rela = new RelativeLayout(this);
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
						imgWidth, imgWidth);
				p.rightMargin = imgMargin;
				rela.setLayoutParams(p);
				final CircularImage img = new CircularImage(this);
				img.setId(x);
				RelativeLayout.LayoutParams rP = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				img.setLayoutParams(rP);
				ImageLoader.getInsance().loadImage(
						Datas.ImageUrl + data.header_img, img, true, true);
				rela.addView(img);
				img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int nowX = img.getId();
						Intent intent = new Intent(CircleExplainActivity.this,
								ExpertsCaseActivity.class);
						intent.putExtra("where", "Details");
						intent.putExtra("username",
								teacherList.get(nowX).expert_username);
						startActivity(intent);
					}
				});
				ImageView sImg = new ImageView(this);
				RelativeLayout.LayoutParams sP = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				sP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				sP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				sImg.setLayoutParams(sP);
				sImg.setImageResource(R.drawable.ico_shi);
				rela.addView(sImg);
				addLin.addView(rela);
			}
		}
		// The count includes both lists. After the expert pass it counts experts only, and the
		// member pass then sets the total.
		int num = userList.size() + teacherList.size();
		numTx.setText("全部圈友（" + num + "人）");
	}

	/**
	 * Adds a 全部 tile the size of an avatar; tapping it opens OverCircleYouActivity with the circle
	 * id as groupId.
	 */
	private void initAddMaxView() {
		TextView t = new TextView(this);
		LinearLayout.LayoutParams tP = new LinearLayout.LayoutParams(imgWidth,
				imgWidth);
		t.setText("全部");
		t.setGravity(Gravity.CENTER);
		t.setBackgroundResource(R.drawable.ciecle_yuan);
		t.setLayoutParams(tP);
		t.setTextColor(res.getColor(R.color.AGrayWritten));
		t.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(CircleExplainActivity.this,
						OverCircleYouActivity.class).putExtra("groupId", id));
			}
		});
		addLin.addView(t);
	}

	// -------------Http--------------

	/**
	 * @Description 圈子说明
	 */
	private void initXqHttp() {
		CircleExpleAction action = new CircleExpleAction(id);
		final CircleExpleResponse response = new CircleExpleResponse();
		// The third argument is the request code that getResult switches on to find this reply.
		getHttpJsonT(action, response, 482);
	}

	/**
	 * @Description 圈友
	 */
	private void initHttp() {
		OverCircleUserAction action = new OverCircleUserAction(id);
		final OverCircleUserResponse response = new OverCircleUserResponse();
		getHttpJsonT(action, response, 469);
	}

	/**
	 * @Description 圈子专家
	 */
	private void initTwoHttp() {
		OverCircleTwoAction action = new OverCircleTwoAction(id);
		final OverCircleTwoResponse response = new OverCircleTwoResponse();
		getHttpJsonT(action, response, 468);
	}

	/**
	 * @Description 加入
	 */
	private void initThreeHttp() {
		OverCircleThreeAction action = new OverCircleThreeAction(id);
		final OverCircleThreeResponse response = new OverCircleThreeResponse();
		getHttpJsonT(action, response, 467);
	}
	
	/**
	 * @Description 消息设置
	 */
	public void initXxHttp(int msgType) {
		// Sends the chosen message type with the circle id; the 471 reply updates the adapter's
		// setting row.
		XxSzDialogAction action = new XxSzDialogAction(id,msgType);
		final XxSzDialogResponse response = new XxSzDialogResponse();
		getHttpJsonT(action, response, 471);
	}

	/**
	 * @Description 专家详情
	 */
	private void initGetXqHttp(int expertId) {
		GetXqAction action = new GetXqAction(expertId);
		final GetXqResponse response = new GetXqResponse();
		getHttpJsonT(action, response, 484);
	}

	// ------------------------------

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 专家
		case R.id.group_zhunametext:
			Intent intent = new Intent(this, ExpertsCaseActivity.class);
			// 将某个数据集加入到DATAS
			Datas.datas.clear();
			Datas.datas.add(data);
			startActivity(intent);
			break;
		case R.id.circle_expain_addtx:
			// A signed-out user is sent to SignInActivity instead of joining or leaving.
			if (Datas.IsSignIn) {
				if (getIntent().getStringExtra("where") == null) {
					// Members see only a confirmation dialog here; the leave request itself is
					// sent from exitGrop.
					ExitGropDiaLog diaLog = new ExitGropDiaLog(this, "确定退出"
							+ getIntent().getStringExtra("title") + "?");
					diaLog.show();
				}else {
					initThreeHttp();
				}
			} else {
				setIntent(SignInActivity.class);
			}
			break;
		}
	}
	
	/**
	 * 点击Dialog 退出群组
	 */
	public void exitGrop() {
		// Shows the progress text, then sends the leave request; a successful 478 reply closes
		// this page.
		barDiaLog.setShow("正在退出...");
		UserSignoutGroupAction action = new UserSignoutGroupAction(id);
		final UserSignoutGroupResponse response = new UserSignoutGroupResponse();
		getHttpJsonF(action, response, 478);
	}

	@Override
	public void getResult(int type, HttpResponse r) {
		// The base class sees the reply first. Each case casts r to the response type sent with
		// that request code, so codes and types must stay paired.
		super.getResult(type, r);
		switch (type) {
		case 482:
			final CircleExpleResponse circleRes = (CircleExpleResponse) r;
			if (circleRes.code == 0) {
				ImageLoader.getInsance()
						.loadImage(Datas.ImageUrl + circleRes.data.header_img,
								headImg, true, true);
				ImageLoader.getInsance().loadImage(
						Datas.ImageUrl + circleRes.data.bg_img, imgBg, true,
						false);
				setTitles(circleRes.mental_type_name + "群");
				nameTx.setText(circleRes.data.group_name);
				idTx.setText("（群号：" + circleRes.data.group_num + "）");
				iua_flag = circleRes.data.iua_flag;
				iea_flag = circleRes.data.iea_flag;
				desTx.setText(circleRes.data.des);
				GName = circleRes.data.group_name;
				GHead = circleRes.data.header_img;
				// The adapter's last argument is true only in member mode (no "where" extra),
				// matching the join/leave choice made in initView.
				if (getIntent().getStringExtra("where") != null) {
					adapter = new CircleExplainAdapter(this,
							circleRes.data.create_time,
							circleRes.data.msg_type, false);
				} else {
					adapter = new CircleExplainAdapter(this,
							circleRes.data.create_time,
							circleRes.data.msg_type, true);
				}
				mListView.setAdapter(adapter);
				// The owner's expert_id starts the 484 lookup, so the owner name appears only
				// after that reply.
				initGetXqHttp(circleRes.data.expert_id);
			}
			break;
		case 469:
			OverCircleUserResponse userRes = (OverCircleUserResponse) r;
			if (userRes.code == 0) {
				// The member list replaces the empty list from initView, and initAddView(true)
				// then fills the slots the experts left.
				userList = userRes.list;
				initAddView(true);
			}
			break;
		case 468:
			OverCircleTwoResponse twoRes = (OverCircleTwoResponse) r;
			if (twoRes.code == 0) {
				teacherList = twoRes.list;
				initAddView(false);
			}
			// The member request is sent whether or not the expert request succeeded, which keeps
			// experts ahead of members in the row.
			initHttp();
			break;
		case 467:
			final OverCircleThreeResponse threeRes = (OverCircleThreeResponse) r;
			if (threeRes.code == 0) {
				// A live OverCircleActivity fragment, if there is one, is told to refresh.
				if (OverCircleActivity.nowFragment != null) {
					OverCircleActivity.nowFragment.listener.AddRefreshListener();
				}
				// Opens the group chat with chatType 2, the IM group id and the circle id, then
				// closes this page.
				startActivity(new Intent(this, ChatActivity.class)
				.putExtra("chatType", 2)
				.putExtra("userId", im_group_id)
				.putExtra("title", getIntent().getStringExtra("title"))
				.putExtra("id", id)
				.putExtra("imName", getIntent().getStringExtra("title")));
				ToastUtil.showShortToast(this, "您已成功加入"
						+ getIntent().getStringExtra("title"));
				finish();
			} else {
				ToastUtil.showShortToast(this, threeRes.msg);
			}
			break;
		case 484:
			final GetXqResponse xqRes = (GetXqResponse) r;
			if (xqRes.code == 0) {
				data = xqRes.data;
				zhuNameTx.setText(data.real_name + "（" + data.profession_auth
						+ "）");
			}
			break;
		case 478:
			UserSignoutGroupResponse response=(UserSignoutGroupResponse) r;
			if (response.code == 0) {
				//群组退出成功后需要关闭聊天页面
				setResult(RESULT_OK);
				// The result is set before any refresh. A live OverCircleActivity fragment is told
				// to refresh, and an open chat page is finished.
				if (OverCircleActivity.nowFragment != null) {
					OverCircleActivity.nowFragment.listener.AddRefreshListener();
				}
				if (ChatActivity.activityInstance != null) {
					ChatActivity.activityInstance.finish();
				}
				ToastUtil.showShortToast(this, "成功退出群组");
				finish();
			}else {
				ToastUtil.showShortToast(this, response.msg);
			}
			break;
		case 471:
			XxSzDialogResponse dialogRes = (XxSzDialogResponse) r;
			// The dialog is closed whether or not the request succeeded.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// On success, only this exact reply text selects type 0; any other text selects type 3.
			if (dialogRes.code != 0) {
				ToastUtil.showShortToast(this, dialogRes.msg);
			} else if (dialogRes.msg.equals("设置接收群消息成功")) {
				adapter.setMsgType(0);
				ToastUtil.showShortToast(this, "设置成功");
			}else {
				adapter.setMsgType(3);
				ToastUtil.showShortToast(this, "设置成功");
			}
			// Redraws the list so the settings row shows the new type, or the unchanged one after
			// a failure.
			adapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long rowId) {
		// All four rows require sign-in; a signed-out user is sent to SignInActivity instead.
		if (Datas.IsSignIn) {
			if (position == 0) {
				// Row 0 loads the circle name, head image and id into the share constants, then
				// opens the share UI.
				Constants.ShareQz(GName, GHead, id + "");
				ShareClass shareClass = new ShareClass(this);
				shareClass.share();
			}
			if (position == 1) {
				// Row 1 opens only when iea_flag is 1; row 2 only when iua_flag is 1.
				if (iea_flag == 1) {
					// The row position is passed as formWhere, which CircleInvitationActivity
					// reads to pick consultant (1) or user (2) invitations.
					startActivity(new Intent(this,
							CircleInvitationActivity.class).putExtra(
							"formWhere", position).putExtra("groupIds",
							String.valueOf(id)));
				} else {
					ToastUtil.showShortToast(this, "圈主未开通此权限！");
				}
			}
			if (position == 2) {
				if (iua_flag == 1) {
					startActivity(new Intent(this, CircleInvitationActivity.class)
							.putExtra("formWhere", position).putExtra("groupIds",
									String.valueOf(id)));
				} else {
					ToastUtil.showShortToast(this, "圈主未开通此权限！");
				}
			}
			if (position == 3) {
				dialog.show();
			}
		} else {
			setIntent(SignInActivity.class);
		}
	}
	
	/**
	 * Last choice made in the settings dialog; it is written here but never read within this
	 * class.
	 */
	public int msgType;
	
	@Override
	public void XxSzClickListener(int msgType) {
		this.msgType = msgType;
		// For 1 (unblock) and 3 (block) the local IM block state changes first, on a background
		// thread, and the server setting is sent only if that succeeds; other values go straight
		// to the server.
		if (msgType != 1 && msgType != 3) {
			initXxHttp(msgType);
		}
		/**
		 * 设置群屏蔽和群解禁
		 */
		if (msgType == 1) {
			// The IM call runs on a new thread. The follow-up request and the failure toast are
			// posted back to the UI thread with runOnUiThread.
			new Thread(new Runnable() {
				public void run() {
					try {
						EMGroupManager.getInstance().unblockGroupMessage(im_group_id);
						runOnUiThread(new Runnable() {
							public void run() {
								initXxHttp(1);
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
						runOnUiThread(new Runnable() {
							public void run() {
								ToastUtil.showShortToast(CircleExplainActivity.this, "设置失败");
								
							}
						});
					}
				}
			}).start();
		}
		if (msgType == 3) {
			// Same pattern as the unblock case, but it blocks group messages and then sends type
			// 3.
			new Thread(new Runnable() {
				public void run() {
					try {
						EMGroupManager.getInstance().blockGroupMessage(im_group_id);
						runOnUiThread(new Runnable() {
							public void run() {
								initXxHttp(3);
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
						runOnUiThread(new Runnable() {
							public void run() {
								ToastUtil.showShortToast(CircleExplainActivity.this, "设置失败");
							}
						});
					}
				}
			}).start();
		}
	}

}
