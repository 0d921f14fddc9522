/*
 * Shows one listener's profile, picked by the "userId" intent extra, and lets the signed-in user
 * follow them, play their voice note, browse their photo wall and ask for a call. Each server
 * request goes through the inherited getHttpJsonF with an integer tag, and getResult switches on
 * that tag to handle the reply. Loading starts with the profile request (277). Its handler fills
 * the views and then sends the follow-state (363), call-state (361) and check (509) requests. The
 * call-state reply sets status, applyTo and call_id, which later decide whether the IM-account
 * reply (344) sends an "apply" command or starts a call (382).
 */
package com.zendefen.heartspa;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.ui.VoiceCallActivity;
import com.easemob.exceptions.EaseMobException;
import com.zendefen.heartspa.action.AttentionUserAction;
import com.zendefen.heartspa.action.Call400Action;
import com.zendefen.heartspa.action.CancelAttentionUserAction;
import com.zendefen.heartspa.action.ChatIndividualAction;
import com.zendefen.heartspa.action.ChatPopOutAction;
import com.zendefen.heartspa.action.CheckAction;
import com.zendefen.heartspa.action.GetExpertIMAction;
import com.zendefen.heartspa.action.IsAttentionUserAction;
import com.zendefen.heartspa.action.PhoneApplyAction;
import com.zendefen.heartspa.action.StartCallAction;
import com.zendefen.heartspa.action.StartIMCallingAction;
import com.zendefen.heartspa.addimg.ImageBigActivity;
import com.zendefen.heartspa.circle.action.InvitationXqAction;
import com.zendefen.heartspa.data.HeIndividualData;
import com.zendefen.heartspa.dialog.ApplyDialog;
import com.zendefen.heartspa.dialog.CallDialog;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.MyMediaPlayer;
import com.zendefen.heartspa.model.YearModel;
import com.zendefen.heartspa.my.action.SetAcceptAction;
import com.zendefen.heartspa.my.activity.MyCallApllyActivity;
import com.zendefen.heartspa.my.response.SetAcceptResponse;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.net.ImageLoader2;
import com.zendefen.heartspa.response.AttentionUserResponse;
import com.zendefen.heartspa.response.Call400Response;
import com.zendefen.heartspa.response.CancelAttentionUserResponse;
import com.zendefen.heartspa.response.ChatIndividualResponse;
import com.zendefen.heartspa.response.ChatPopOutResponse;
import com.zendefen.heartspa.response.CreateMoneyResponse;
import com.zendefen.heartspa.response.GetExpertIMResponse;
import com.zendefen.heartspa.response.HeIndividualResponse;
import com.zendefen.heartspa.response.IsAttentionUserResponse;
import com.zendefen.heartspa.response.PhoneApplyResponse;
import com.zendefen.heartspa.response.StartCallResponse;
import com.zendefen.heartspa.response.StartIMCallingResponse;
import com.zendefen.heartspa.tagview.widget.ChatListView;
import com.zendefen.heartspa.tagview.widget.Tag;
import com.zendefen.heartspa.util.ToastUtil;
import com.zendefen.heartspa.view.YuanJiaoImageView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 聊天弹窗界面
 */
public class ChatPopActivity extends BaseActivity implements View.OnClickListener {
	private TextView zhiyeTv, gexingTv, huatiTv, timeTv;
	private ChatListView tagListView;
	/**
	 * Profile strings copied from the profile reply in getIntentString; id keys the follow,
	 * call-state and apply requests, listener_id keys the check and calling requests, and username
	 * is filled only by the IM-account reply.
	 */
	private String id, header_img, photo_wall, gender, nickname, voice_note,
			username, usernamesString, listener_id;
	private ImageView img, attentionIv;
	private LinearLayout hlin, horizontalScrollView;
	private LayoutInflater inflater;
	private TextView name, money, statext, bo;
	/**
	 * Per-minute price from the profile; zero or less is shown as free.
	 */
	private float price;
	private LinearLayout attention;
	private ForegroundColorSpan redSpan;
	private ForegroundColorSpan whiteSpan;
	private ApplyDialog dialog;
	/**
	 * Set in onCreate and cleared in onDestroy; being static, it holds whichever instance was
	 * created last.
	 */
	public static ChatPopActivity activity = null;
	// 音频相关
	private int userId;
	/**
	 * Created only when the profile has a voice note; it stays null otherwise, which the play
	 * click and onDestroy both check.
	 */
	private MyMediaPlayer player;
	private String fen = "/分钟";
	/**
	 * Made on each play click that starts playback; any earlier timer is canceled first, and
	 * onDestroy cancels the last one.
	 */
	private Timer mTimer;
	private TimerTask mTimerTask;
	// 状态
	private int status = 0;
	// 邀请Id
	private String applyTo = "";
	// 通话记录id
	private int call_id;
	/**
	 * Photo-wall paths split on ";", read by the thumbnail click handler and IntentBigImg;
	 * pathstrLength mirrors its length.
	 */
	private String[] pathstr;
	/**
	 * Whether the signed-in user follows this listener; set by the 363 query, flipped by a
	 * successful follow (362) or unfollow (364), and used to pick which request the icon sends.
	 */
	private boolean isatt;
	private int pathstrLength = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_pop2);
		activity = this;
		inflater = LayoutInflater.from(this);
		// initview binds every view before its last step, getMessage, so the profile reply has all
		// views ready to fill.
		initview();
		setTitles("倾诉师详情页");
	}

	public void initview() {
		// -1 when the extra is absent; it is passed unchanged to the profile request.
		this.userId = this.getIntent().getIntExtra("userId", -1);
		redSpan = new ForegroundColorSpan(0xffff0000);
		whiteSpan = new ForegroundColorSpan(0xffffffff);
		listview = (ListView) findViewById(R.id.chat_pop_listview);
		tagListView = (ChatListView) findViewById(R.id.chat_pop_taglistview);
		img = (ImageView) findViewById(R.id.chat_pop_handerimg);
		name = (TextView) findViewById(R.id.chat_pop_name);
		money = (TextView) findViewById(R.id.chat_pop_money);
		statext = (TextView) findViewById(R.id.chat_pop_status);
		bo = (TextView) findViewById(R.id.chat_pop_bo);
		attentionIv = (ImageView) findViewById(R.id.iv_chat_pop_attention);
		hlin = (LinearLayout) findViewById(R.id.chat_pop_horizontallin);
		horizontalScrollView = (LinearLayout) findViewById(R.id.horizontalScrollView1);
		gexingTv = (TextView) findViewById(R.id.talk_data_listview_item_gexing);
		huatiTv = (TextView) findViewById(R.id.talk_data_listview_item_huati);
		timeTv = (TextView) findViewById(R.id.talk_data_listview_item_time);
		zhiyeTv = (TextView) findViewById(R.id.talk_data_listview_item_zhiye);
		// Only these three views use this activity as click listener; onClick switches on their
		// ids.
		attentionIv.setOnClickListener(this);
		statext.setOnClickListener(this);
		findViewById(R.id.chat_pop_linvido).setOnClickListener(this);
		getMessage();
	}

	/**
	 * Sets or clears only the translucent-status bit, leaving the other window flags as they are,
	 * then writes the attributes back so the change takes effect.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	// 请求网络数据
	public void getMessage() {
		InvitationXqAction action = new InvitationXqAction(userId);
		HeIndividualResponse response = new HeIndividualResponse();
		// Tagged 277; a reply with code 0 is handed to getIntentString.
		getHttpJsonF(action, response, 277);
	}

	public void check() {
		CheckAction action = new CheckAction(listener_id);
		CreateMoneyResponse co = new CreateMoneyResponse();
		// Keyed by listener_id, so it can only be sent after the profile reply has set that field.
		getHttpJsonF(action, co, 509);
	}

	// 请求后解析
	public void getIntentString(HeIndividualData data) {
		id = data.id;
		String birthday = data.birthday;
		header_img = data.headerImg;
		price = (float) data.price;
		gender = data.gender;
		listener_id = data.listener_id;
		usernamesString = data.username;
		// Hides the call button when the profile belongs to the signed-in user, so a user cannot
		// apply to call themselves.
		if (usernamesString.equals(Datas.username)) {
			findViewById(R.id.chat_pop_status).setVisibility(View.GONE);
		}
		ImageLoader2.getInsance().loadImage(
				Datas.ImageUrl + header_img, img, true, false);
		// The header keeps a 320:200 ratio to the screen width; for example, a width of 1080 gives
		// 1080 * 200 / 320 = 675 px.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Datas.width,
				Datas.width * 200 / 320);
		img.setLayoutParams(layoutParams);
		nickname = data.nickname;
		name.setText(nickname);
		if (price > 0) {
			// Price is a float, so 2.5 shows as "2.5元/分钟" and 3 as "3.0元/分钟".
			String moneyString = price + "元/" + "分钟";
			money.setText(moneyString);
		} else {
			money.setText("免费");
		}
		String birth = "";
		// Both the text "null" and an empty string count as no birthday; birth stays empty, and
		// the gender line then ends in a space.
		if (!birthday.equals("null") && !birthday.equals("")) {
			birth = YearModel.getYear(birthday);
		}

		// Appending "" turns a null field into the text "null", which is why this and the later
		// checks compare against "null" as well as "".
		String signature = data.signature + "";
		// 照片墙
		photo_wall = data.photoWall + "";
		// 音频文件
		voice_note = data.voiceNote + "";
		// 总时长
		String conversation_time = data.conversationTime + "";
		if (!conversation_time.equals("") && !conversation_time.equals("null")) {
			// Minutes become two-digit hours and minutes: 135 gives h=2, m=15 and "02时15分", while
			// 7 gives "00时07分"; hours above 99 keep all their digits. Text that parseInt cannot
			// read throws NumberFormatException.
			int time = Integer.parseInt(conversation_time);
			if (time >= 60) {
				int h = time / 60;
				int m = time % 60;
				String hs = h + "";
				String ms = m + "";
				if (h < 10) {
					hs = "0" + h;
				}
				if (m < 10) {
					ms = "0" + m;
				}
				conversation_time = hs + "时" + ms + "分";
			} else {
				String ts = time + "";
				if (time < 10) {
					ts = "0" + time;
				}
				conversation_time = "00" + "时" + ts + "分";
			}

		} else {
			conversation_time = "00" + "时" + "00" + "分";
		}

		String tag = data.tag + "";
		String occupation = data.occupation + "";
		gexingTv.setText(signature);
		timeTv.setText(conversation_time);
		zhiyeTv.setText(occupation);
		bo.setText(gender + " " + data.marryed + " " + birth);
		// Sent only now because the follow query needs id, which was set above.
		setIsAttention();
		if (!voice_note.equals("") && !voice_note.equals("null")) {
			initViedoHttp();
		}
		if (!tag.equals("") && !tag.equals("null")) {
			// String.split drops trailing empty pieces, so "a;b;" yields two tags with ids 0 and
			// 1; an empty or "null" field gets one placeholder tag instead.
			String[] tages = tag.split(";");
			for (int x = 0; x < tages.length; x++) {
				Tag tag1 = new Tag();
				tag1.setId(x);
				tag1.setTitle(tages[x]);
				tagListView.addTag(tag1);
			}
		} else {
			Tag tag1 = new Tag();
			tag1.setId(0);
			tag1.setTitle("暂无标签");
			tagListView.addTag(tag1);
		}
		// initHttp is what supplies status, applyTo and call_id to the later call actions.
		getPath();
		initHttp();
		check();
	}

	/**
	 * 音频
	 */
	public void initViedoHttp() {
		// The voice-note path is relative to Datas.ImageUrl, like the images.
		player = new MyMediaPlayer(Datas.ImageUrl + voice_note, vohandler);
	}

	/**
	 * 音频起播handler
	 */
	private Handler vohandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	private void getPath() {
		// With no photo wall it returns before the strip is made visible, and no thumbnails are
		// added.
		if (photo_wall.equals("")
				|| photo_wall.equals("null")) {
			return;
		}
		horizontalScrollView.setVisibility(View.VISIBLE);
		pathstr = photo_wall.split(";");
		pathstrLength = pathstr.length;
		for (int x = 0; x < pathstrLength; x++) {
			// addImgView adds each thumbnail to the row before the loader fills it, so they appear
			// in photo-wall order.
			ImageLoader.getInsance().loadImage(Datas.ImageUrl + pathstr[x],
					addImgView(x), true, true);
		}
	}

	public ImageView addImgView(int x) {
		final YuanJiaoImageView view = new YuanJiaoImageView(this);
		// Square thumbnails one fifth of the screen width, with a 5 px right gap; for example, a
		// width of 1080 gives 216 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Datas.width / 5,
				Datas.width / 5);
		params.rightMargin = 5;
		view.setLayoutParams(params);
		// The full URL in the tag is how the click handler finds this thumbnail's index; if a path
		// appears twice, each match starts the viewer.
		view.setTag(Datas.ImageUrl + pathstr[x]);
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				for (int x = 0; x < pathstrLength; x++) {
					if (view.getTag().toString()
							.equals(Datas.ImageUrl + pathstr[x])) {
						IntentBigImg(x);
					}
				}
			}
		});

		hlin.addView(view);
		return view;
	}

	public void IntentBigImg(int position) {
		Intent intent = new Intent(this, ImageBigActivity.class);
		// Passes the relative paths, not full URLs, together with the clicked index.
		intent.putExtra("contentArray", pathstr);
		intent.putExtra("position", position);
		startActivity(intent);
	}

	/**
	 * 点击忽略
	 */
	public void setIgnore() {
		// Refuses the pending apply named by applyTo from the 361 reply; on success the 353
		// handler resets the button text.
		SetAcceptAction action = new SetAcceptAction(applyTo,
				"com.xlspa.service.mc.ListenerService$refuseTalking");
		SetAcceptResponse response = new SetAcceptResponse();
		getHttpJsonF(action, response, 353);
	}

	public void initouthttp() {
		// Tagged 368; a successful reply sets the button text back to the apply label.
		ChatPopOutAction action = new ChatPopOutAction("1", applyTo);
		ChatPopOutResponse response = new ChatPopOutResponse();
		getHttpJsonF(action, response, 368);
	}

	public void initHttp() {
		// Tagged 361; the reply sets status, applyTo and call_id.
		ChatIndividualAction action = new ChatIndividualAction("1", id);
		ChatIndividualResponse response = new ChatIndividualResponse();
		getHttpJsonF(action, response, 361);
	}

	public void setPhoneApply(String applyTalkingMessage) {
		// Tagged 360; on success the handler fetches the IM account and opens the apply list.
		PhoneApplyAction act = new PhoneApplyAction(id, applyTalkingMessage);
		PhoneApplyResponse r = new PhoneApplyResponse();
		getHttpJsonF(act, r, 360);
	}

	public void setAttention() {
		AttentionUserAction attentionUserAction = new AttentionUserAction(id);
		AttentionUserResponse attentionUserResponse = new AttentionUserResponse();
		getHttpJsonF(attentionUserAction, attentionUserResponse,
				362);
	}
	
	public void setIsAttention() {
		IsAttentionUserAction isAttentionUserAction = new IsAttentionUserAction(id);
		IsAttentionUserResponse isAttentionUserResponse = new IsAttentionUserResponse();
		getHttpJsonF(isAttentionUserAction, isAttentionUserResponse,
				363);
	}

	public void setCancelAttention() {
		CancelAttentionUserAction attentionUserAction = new CancelAttentionUserAction(
				id);
		CancelAttentionUserResponse attentionUserResponse = new CancelAttentionUserResponse();
		getHttpJsonF(attentionUserAction, attentionUserResponse,
				364);
	}

	/**
	 * Tagged 344; its handler acts on status as it stands when the reply arrives, so the 361 reply
	 * should already be in for status to be current.
	 */
	public void getExpertIm() {
		GetExpertIMAction action = new GetExpertIMAction(id,
				"com.xlspa.service.mc.UserService$getUserImAccount");
		GetExpertIMResponse response = new GetExpertIMResponse();
		getHttpJsonF(action, response, 344);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.chat_pop_linvido:
			// The click does nothing until a voice note has created the player.
			if (player != null) {
				// The old timer is canceled before any new one, so at most one runs at a time.
				if (mTimer != null) {
					mTimer.cancel();
					mTimer = null;
				}
				if (player.getIsPlay()) {
					player.setStop();
				} else {
					player.setStart();
					mTimer = new Timer();
					mTimerTask = new TimerTask() {
						@Override
						public void run() {
							if (player == null) {
								return;
							}
						}
					};
					// Runs the task at once, then every 10 ms, on the timer's own thread.
					mTimer.schedule(mTimerTask, 0, 10);
				}
			}

			break;
		case R.id.chat_pop_status:
			// Signed-out users are sent to sign in instead of seeing the call dialog.
			if (Datas.IsSignIn) {

				// The dialog is built from the profile fields and not kept in a field here.
				new CallDialog(this, header_img, gender, nickname, listener_id);

			} else {
				Intent intent = new Intent(this, SignInActivity.class);
				startActivity(intent);
			}

			break;
		case R.id.iv_chat_pop_attention:
			if (Datas.IsSignIn) {
				// isatt picks unfollow or follow; the icon changes only when the server reply
				// succeeds.
				if (isatt) {
					setCancelAttention();
				} else {
					setAttention();
				}

			} else {
				Intent intent = new Intent(this, SignInActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void getResult(int type, HttpResponse r) {
		// The base handling runs first, for every tag, before the switch.
		super.getResult(type, r);
		switch (type) {
		case 344: {
			GetExpertIMResponse response5 = (GetExpertIMResponse) r;
			if (response5.code == 0) {
				System.out.println("response5.username==="
						+ response5.username);
				username = response5.username;

				// With status 0, a CMD message with action "apply" goes to the listener's IM
				// account; any other status starts the call recorded as call_id through request
				// 382.
				if (status == 0) {
					final EMMessage cmdMsg = EMMessage
							.createSendMessage(EMMessage.Type.CMD);
					cmdMsg.setChatType(EMMessage.ChatType.Chat);
					String action = "apply"; // action可以自定义，在广播接收时可以收到
					CmdMessageBody cmdBody = new CmdMessageBody(action);
					cmdMsg.setReceipt(username); // 发送给某个人
					cmdMsg.addBody(cmdBody);
					try {
						// A failed send is logged and reported to the user by toast.
						EMChatManager.getInstance().sendMessage(cmdMsg);
					} catch (EaseMobException e) {
						e.printStackTrace();
						ToastUtil.showShortToast(this, "申请发送失败，请重试");
					}
				} else {
					StartCallAction callAction = new StartCallAction(1, call_id);
					StartCallResponse callresponse = new StartCallResponse();
					getHttpJsonF(callAction, callresponse,
							382);
				}
			} else {
				ToastUtil.showShortToast(this, response5.msg);
			}
		}
			break;
		case 277: {
			HeIndividualResponse response6 = (HeIndividualResponse) r;
			// A nonzero code leaves the profile views unfilled and shows no message.
			if (response6.code == 0) {
				getIntentString(response6.data);
			}
		}
			break;

		case 368: {
			ChatPopOutResponse reOutResponse = (ChatPopOutResponse) r;
			if (reOutResponse.code == 0) {
				statext.setText("申请通话");
			}
			ToastUtil.showShortToast(this, reOutResponse.msg);
		}
			break;
		case 361:// 获取专家私有数据
			ChatIndividualResponse re = (ChatIndividualResponse) r;
			if (re.code == 0) {
				status = re.status;
				// Concatenation keeps applyTo as text even when the reply field is null.
				applyTo = re.applyTo + "";
				call_id = re.id;
			}
			break;
		case 382: // 发起通话
			StartCallResponse ress = (StartCallResponse) r;
			if (ress.code == 0) {
				// Opens the outgoing voice call with the IM username from the 344 reply and the
				// call id from this reply.
				Intent intent = new Intent(this, VoiceCallActivity.class);
				intent.putExtra("username", username);
				intent.putExtra("isComingCall", false);
				intent.putExtra("applyTalkingId", ress.id);
				intent.putExtra("header_img", Datas.ImageUrl + header_img);
				intent.putExtra("nickname", nickname);

				startActivity(intent);
			} else {
				ToastUtil.showShortToast(this, ress.msg);
			}
			break;
		case 360:
			PhoneApplyResponse response = (PhoneApplyResponse) r;
			// Any open apply dialog is dismissed whether the apply succeeded or not.
			if (dialog != null) {
				dialog.dismiss();
			}
			if (response.code == 0) {
				// A successful apply leads to the 344 reply, which sends the "apply" command or
				// starts the call, depending on status.
				getExpertIm();
				Intent ien = new Intent(this, MyCallApllyActivity.class);
				startActivity(ien);
			}
			ToastUtil.showShortToast(this, response.msg);
			break;
		case 362:
			AttentionUserResponse response2 = (AttentionUserResponse) r;
			if (response2.code == 0) {
				isatt = true;
				attentionIv.setImageResource(R.drawable.ygz);
			} else {
				ToastUtil.showShortToast(this, response2.msg);
			}
			break;
		case 364:
			CancelAttentionUserResponse response4 = (CancelAttentionUserResponse) r;
			if (response4.code == 0) {
				isatt = false;
				attentionIv.setImageResource(R.drawable.gz);
			} else {
				ToastUtil.showShortToast(this, response4.msg);
			}
			break;
		case 363:
			IsAttentionUserResponse response3 = (IsAttentionUserResponse) r;
			if (response3.code == 0) {
				// The queried state also sets the icon: ygz when followed, gz when not.
				isatt = response3.is_attention;
				if (isatt) {
					attentionIv.setImageResource(R.drawable.ygz);
				} else {
					attentionIv.setImageResource(R.drawable.gz);
				}
				
			} else {
				ToastUtil.showShortToast(this, response3.msg);
			}
			break;
		case 353: {
			SetAcceptResponse responses = (SetAcceptResponse) r;
			if (responses.code == 0) {
				statext.setText("申请通话");
			}
			ToastUtil.showShortToast(this, responses.msg);
		}
			break;
		case 506: // 电话请求
			Call400Response call400Response = (Call400Response) r;
			// Here code is compared as text with "0", not as a number.
			if ("0".equals(call400Response.code)) {
				ToastUtil.showShortToast(this, "正在连接，请注意接听4000-000-000的电话");
			} else {
				ToastUtil.showShortToast(this, call400Response.msg);
			}
			break;

		case 495: // 发起IM通话
			StartIMCallingResponse response7 = (StartIMCallingResponse) r;
			if (response7.code == 0) {
				Intent intent = new Intent(this, VoiceCallActivity.class);
				intent.putExtra("username", response7.imAccount);
				intent.putExtra("isComingCall", false);
				// Integer.valueOf throws NumberFormatException if id is not numeric text; after
				// launching the call, getExpertIm runs again, and its reply acts on the current
				// status.
				intent.putExtra("applyTalkingId", Integer.valueOf(response7.id));
				intent.putExtra("header_img", Datas.ImageUrl + header_img);
				intent.putExtra("nickname", nickname);

				startActivity(intent);
				getExpertIm();
			} else {
				ToastUtil.showShortToast(this, response7.msg);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static reference is cleared so it no longer points at the destroyed instance.
		activity = null;
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
		// Stops playback only if it is playing, then releases the player and sets it to null, so
		// later checks skip it.
		if (player != null) {
			if (player.getIsPlay()) {
				player.setStop();
			}
			player.setRelease();
			player = null;
		}
	}

	void callPhone() {
		StartIMCallingAction callAction = new StartIMCallingAction(listener_id);
		StartIMCallingResponse callresponse = new StartIMCallingResponse();
		getHttpJsonF(callAction, callresponse, 495);
		// barDiaLog is the inherited progress dialog, shown after the request is sent; call400
		// shows it the same way for its 506 request.
		barDiaLog.setShow("正在发送请求...");
	}

	public void call400() {
		Call400Action action = new Call400Action(listener_id);
		Call400Response response = new Call400Response();
		getHttpJsonF(action, response, 506);
		barDiaLog.setShow("正在发送请求...");
	}
}
