/*
 * Shows one anonymous post, fetched by the id passed in the intent, with its likers and its
 * replies, and lets the user like, reply, share, report, copy and delete. onCreate calls initView,
 * which calls initHttp, which requests the post (tag 457). When that succeeds, the liker list
 * (456) and the replies (458) are requested. Every response comes back through getResult and is
 * dispatched by its tag. The post, the reply list, the reply target in toStr/toUserId and the last
 * long-pressed reply in ids/contetns are shared between handlers. Changes are mirrored into
 * TucaoFragment.intStatic at the list position received in the intent.
 */
package com.zendefen.heartspa;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.android.volley.attribute.RequestManager;
import com.easemob.easeui.utils.EaseSmileUtils;
import com.zendefen.heartspa.action.TucaoDetailAction;
import com.zendefen.heartspa.action.TucaoHfAction;
import com.zendefen.heartspa.action.TucaoHfYhAction;
import com.zendefen.heartspa.action.TucaoHfZtAction;
import com.zendefen.heartspa.action.TucaoJbAction;
import com.zendefen.heartspa.action.TucaoZanNoAction;
import com.zendefen.heartspa.action.TucaoZanOkAction;
import com.zendefen.heartspa.addimg.ImageHeadActivity;
import com.zendefen.heartspa.data.TucaoData;
import com.zendefen.heartspa.dialog.TucaoDetailDialog;
import com.zendefen.heartspa.experts.action.DeleteReplyAction;
import com.zendefen.heartspa.experts.action.DeleteTcAction;
import com.zendefen.heartspa.experts.action.ZambiaAction;
import com.zendefen.heartspa.experts.activity.RelatedToMeActivity;
import com.zendefen.heartspa.experts.adapter.ReplayAdapter;
import com.zendefen.heartspa.experts.data.RelatedToMeData;
import com.zendefen.heartspa.experts.data.ZambiaData;
import com.zendefen.heartspa.experts.response.DeleteReplyResponse;
import com.zendefen.heartspa.experts.response.DeleteTcResponse;
import com.zendefen.heartspa.experts.response.ZambiaResponse;
import com.zendefen.heartspa.fragment.TucaoFragment;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.Copy;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.TimeAdjustment;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.response.TucaoDetailResponse;
import com.zendefen.heartspa.response.TucaoHfResponse;
import com.zendefen.heartspa.response.TucaoHfYhResponse;
import com.zendefen.heartspa.response.TucaoHfZtResponse;
import com.zendefen.heartspa.response.TucaoJbResponse;
import com.zendefen.heartspa.response.TucaoZanOkResponse;
import com.zendefen.heartspa.sharesdk.Constants;
import com.zendefen.heartspa.sharesdk.ShareClass;
import com.zendefen.heartspa.util.ToastUtil;
import com.zendefen.heartspa.view.TuCLongOnclickPopWin;
import com.zendefen.heartspa.view.TucaoLinearLayout;
import com.zendefen.heartspa.view.ZanLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 吐槽详情
 * 
 */
@SuppressWarnings("deprecation")
public class TucaoDetailActivity extends ShouBaseOneActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, View.OnKeyListener,
		AdapterView.OnItemLongClickListener, View.OnTouchListener, View.OnLongClickListener {
	private ListView listView;
	/**
	 * moreImg opens the post dialog, and bqImg only hides the keyboard.
	 */
	private ImageView headImg, moreImg, bqImg;
	private TextView nameTx, timeTx, contentTx, zanTx, ksTx, plTx, fsTx,tv_number;
	private EditText edit;
	/**
	 * Thumb icons for the liked and not-liked states; their bounds are set once in initView so
	 * that setCompoundDrawables can draw them.
	 */
	private Drawable dOk, dNo;
	private TucaoLinearLayout tucaoLin;
	/**
	 * Post loaded by tag 457. It stays null until that succeeds, which is why the click and
	 * long-click handlers check it.
	 */
	private TucaoData data;
	private ReplayAdapter adapter;
	/**
	 * Replies from tag 458; this list is replaced wholesale on each reload and passed to
	 * ReplayAdapter.
	 */
	private List<RelatedToMeData> list = new ArrayList<RelatedToMeData>();
	/**
	 * Last touch point, recorded by onTouch and used to place the long-press popups.
	 */
	private int x, y;
	/**
	 * id is the post id from the intent. toStr is the gray reply prefix while replying to a user
	 * and null for a direct reply. contetns holds the text of the last long-pressed reply.
	 */
	private String id, toStr,contetns;
	/**
	 * toUserId is the reply target. ids is the last long-pressed reply id, used by RemoveMessage
	 * and tag 465. position is the post's index in TucaoFragment's list. total_record is the
	 * server's reply total.
	 */
	private int toUserId=0,ids,position,total_record;
	/**
	 * Likers from tag 456; together with list it decides whether bottomLin is shown.
	 */
	private List<ZambiaData> datas=new ArrayList<ZambiaData>();
	private LinearLayout bottomLin;
	/**
	 * Points to the live instance between onCreate and onDestroy so other classes can reach it; it
	 * is null otherwise.
	 */
	public static TucaoDetailActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tucao_detail);
		activity = this;
		setTitles("匿名吐槽");
		// The id may be null if the extra is absent. The position defaults to 0 and is only used
		// to update the fragment's row.
		id = getIntent().getStringExtra("tc_id");
		position = getIntent().getIntExtra("position", 0);
		initView();
	}

	private void initView() {
		moreImg = (ImageView) findViewById(R.id.tucao_more_img);
		tv_number=(TextView) findViewById(R.id.tv_number);
		moreImg.setVisibility(View.VISIBLE);
		moreImg.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.tucao_detail_listview);
		tucaoLin = (TucaoLinearLayout) findViewById(R.id.tucao_lin);
		headImg = (ImageView) findViewById(R.id.tucao_img);
		nameTx = (TextView) findViewById(R.id.tucao_name);
		timeTx = (TextView) findViewById(R.id.tucao_time);
		contentTx = (TextView) findViewById(R.id.tucao_content);
		zanTx = (TextView) findViewById(R.id.zan_txt);
		ksTx = (TextView) findViewById(R.id.ks_txt);
		plTx = (TextView) findViewById(R.id.pl_txt);
		edit = (EditText) findViewById(R.id.tucao_detail_edit);
		bqImg = (ImageView) findViewById(R.id.tucao_detail_bq);
		fsTx = (TextView) findViewById(R.id.tucao_detail_fs);

		dOk = getResources().getDrawable(R.drawable.zan_ok_05);
		bottomLin = (LinearLayout) findViewById(R.id.bottom_lin);
		dOk.setBounds(0, 0, dOk.getMinimumWidth(), dOk.getMinimumHeight());
		dNo = getResources().getDrawable(R.drawable.zan_no_05);
		dNo.setBounds(0, 0, dNo.getMinimumWidth(), dNo.getMinimumHeight());

		// Taps, long taps, keys and touches all route to this activity's own listener methods.
		findViewById(R.id.ks_txt).setOnClickListener(this);
		headImg.setOnClickListener(this);
		zanTx.setOnClickListener(this);
		fsTx.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		edit.setOnClickListener(this);
		contentTx.setOnLongClickListener(this);
		edit.setOnKeyListener(this);
		bqImg.setOnClickListener(this);
		listView.setOnItemLongClickListener(this);
		// Touch listeners only record coordinates, so the popup opened by the following long press
		// appears at the finger.
		listView.setOnTouchListener(this);
		contentTx.setOnTouchListener(this);
		initHttp();
		manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	private InputMethodManager manager;

	private void initHttp() {
		TucaoDetailAction action = new TucaoDetailAction(id);
		TucaoDetailResponse response = new TucaoDetailResponse();
		// The number passed with each request comes back as tag in getResult and selects the
		// handler: 456 to 465.
		getHttpJsonF(action, response, 457);
	}
	/**
	 * Requests page 1, 20 likers, for the post; the result is handled under tag 456.
	 */
	private void initZanHttp() {
		ZambiaAction action=new ZambiaAction(id, 1, 20);
		ZambiaResponse response=new ZambiaResponse();
		this.getHttpJsonF(action,response,456);
	}

	private void initHfHttp() {
		TucaoHfAction action = new TucaoHfAction(id);
		TucaoHfResponse response = new TucaoHfResponse();
		getHttpJsonF(action, response, 458);
	}

	/**
	 * 吐槽点赞
	 */
	public void initZanOkHttp() {
		TucaoZanOkAction action = new TucaoZanOkAction(id);
		TucaoZanOkResponse response = new TucaoZanOkResponse();
		getHttpJsonF(action, response, 459);
	}

	/**
	 * 吐槽取消点赞
	 */
	public void initZanNoHttp() {
		TucaoZanNoAction action = new TucaoZanNoAction(id);
		TucaoZanOkResponse response = new TucaoZanOkResponse();
		getHttpJsonF(action, response, 460);
	}

	/**
	 * 吐槽回复直贴
	 */
	public void initHfZtHttp(String content) {
		TucaoHfZtAction action = new TucaoHfZtAction(id, content);
		TucaoHfZtResponse response = new TucaoHfZtResponse();
		getHttpJsonF(action, response, 461);
	}

	/**
	 * 吐槽回复用户
	 */
	public void initHfYhHttp(String content) {
		TucaoHfYhAction action = new TucaoHfYhAction(id, content, toUserId);
		TucaoHfYhResponse response = new TucaoHfYhResponse();
		getHttpJsonF(action, response, 462);
	}

	@Override
	public void getResult(int tag, HttpResponse result) {
		super.getResult(tag, result);
		switch (tag) {
		case 456:
			ZambiaResponse zambiaResponse=(ZambiaResponse) result;
			// The old likers are cleared even on failure, so a failed reload leaves an empty strip
			// instead of stale faces.
			datas.clear();
			if (zambiaResponse.code==0) {
				
				datas=zambiaResponse.datas;
			}
			((ZanLinearLayout) findViewById(R.id.zan_lin)).setImagePath(datas, id);
			// bottomLin is visible while there is at least one liker or reply. The same test runs
			// after tag 458, whichever response arrives last.
			if (datas.size()>0 || list.size() >0) {
				bottomLin.setVisibility(View.VISIBLE);
			}else {
				bottomLin.setVisibility(View.GONE);
			}
			break;
		case 457:
			TucaoDetailResponse detailResponse = (TucaoDetailResponse) result;
			if (detailResponse.code == 0) {
				data = detailResponse.data;
				// Likers and replies are requested only after the post arrives, because tag 458
				// needs data.user_id and data.is_anonymous for the adapter.
				initZanHttp();
				initHfHttp();

				// Anonymous posts show a fixed name and the default image path instead of the
				// author's.
				if (data.is_anonymous==1) {
					nameTx.setText("匿名用户");
					ImageLoader.getInsance().loadImage(
							Datas.ImageUrl+Datas.MImgUrl, headImg, true, true);
				}else {
					nameTx.setText(data.nickname);
					ImageLoader.getInsance().loadImage(
							Datas.ImageUrl + data.header_img, headImg, true,
							true);
				}
				
				timeTx.setText(TimeAdjustment.setTime(data.create_time));
				Spannable span = EaseSmileUtils.getSmiledText(this, data.content);
				contentTx.setText(span, TextView.BufferType.SPANNABLE);
				tucaoLin.setImagePath(data);

				// praise_count is a string, so it is set directly. reply_count gets + "" so that
				// setText takes it as text rather than as a resource id.
				zanTx.setText(data.praise_count);
				plTx.setText(data.reply_count + "");
				if (data.is_praise > 0) {
					zanTx.setCompoundDrawables(dOk, null, null, null);
				} else {
					zanTx.setCompoundDrawables(dNo, null, null, null);
				}
				// The list screen's row at position is synced with the fresh like count when that
				// fragment exists.
				if (TucaoFragment.intStatic != null) {
					TucaoFragment.intStatic.setTextZanStr(data.id,position,
							data.praise_count);
				}
			}
			break;
		case 458:
			TucaoHfResponse hfResponse = (TucaoHfResponse) result;
			list.clear();
			if (hfResponse.code == 0) {
				// total_record drives the "all comments" label. When the server reports 0 or less,
				// the label is hidden and total_record keeps its previous value.
				if (hfResponse.total_record>0) {
					total_record=hfResponse.total_record;
					tv_number.setVisibility(View.VISIBLE);
					tv_number.setText("全部评论"+hfResponse.total_record);
				}else {
					tv_number.setVisibility(View.GONE);
				}
				list = hfResponse.list;
				// The adapter is rebuilt on every reload with the post author's id and anonymity
				// flag.
				adapter = new ReplayAdapter(this, list,data.user_id,data.is_anonymous);
				listView.setAdapter(adapter);
				// The comment counter shows the number of replies loaded rather than total_record.
				plTx.setText(list.size() + "");
				if (TucaoFragment.intStatic != null) {
					TucaoFragment.intStatic.setTextPlStr(data.id,position,
							list.size(),list);
				}
			}else {
				tv_number.setVisibility(View.GONE);
			}
			if (datas.size()>0 || list.size() >0 ) {
				bottomLin.setVisibility(View.VISIBLE);
			}else {
				bottomLin.setVisibility(View.GONE);
			}
			break;
		case 459:
			TucaoZanOkResponse zanOkResponse = (TucaoZanOkResponse) result;
			// On success the liker strip is re-fetched and the count is bumped locally: "5" is
			// parsed, 6 is stored back as "6" and displayed.
			if (zanOkResponse.code == 0) {
				initZanHttp();
				data.is_praise = 1;
				zanTx.setCompoundDrawables(dOk, null, null, null);
				int praise_count = Integer.parseInt(data.praise_count) + 1;
				data.praise_count = praise_count + "";
				zanTx.setText(data.praise_count);
				if (TucaoFragment.intStatic != null) {
					// true tells the list row to show the liked state.
					TucaoFragment.intStatic.setTextDrawableStr(position, true);
				}
			}
			ToastUtil.showShortToast(this, zanOkResponse.msg);
			break;
		case 460:
			TucaoZanOkResponse zanNoResponse = (TucaoZanOkResponse) result;
			if (zanNoResponse.code == 0) {
				initZanHttp();
				data.is_praise = 0;
				zanTx.setCompoundDrawables(dNo, null, null, null);
				// Mirror of tag 459: "6" becomes "5", and the fragment row is switched to
				// not-liked.
				int praise_count = Integer.parseInt(data.praise_count) - 1;
				data.praise_count = praise_count + "";
				zanTx.setText(data.praise_count);
				if (TucaoFragment.intStatic != null) {
					TucaoFragment.intStatic.setTextDrawableStr(position, false);
				}
			}
			ToastUtil.showShortToast(this, zanNoResponse.msg);
			break;
		case 461:
			TucaoHfZtResponse hfZtResponse = (TucaoHfZtResponse) result;
			ToastUtil.showShortToast(this, hfZtResponse.msg);
			// After a direct reply the box is cleared, replies are reloaded and the keyboard is
			// hidden.
			if (hfZtResponse.code == 0) {
				edit.setText("");
				initHfHttp();
				hideKeyboard();
				// The list scrolls to the bottom when the reloaded replies arrive.
				listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL); //让系统自带的滑到底部
			}
			break;
		case 462:
			TucaoHfYhResponse hfYhResponse = (TucaoHfYhResponse) result;
			ToastUtil.showShortToast(this, hfYhResponse.msg);
			if (hfYhResponse.code == 0) {
				edit.setText("");
				// Clearing toStr returns the box to direct-reply mode, so the next send goes
				// through initHfZtHttp.
				toStr=null;
				initHfHttp();
				hideKeyboard();
			}
			break;
		case 463:
			// A report only shows the server's message; nothing on screen changes.
			TucaoJbResponse jbResponse = (TucaoJbResponse) result;
			ToastUtil.showShortToast(this, jbResponse.msg);
			break;

		case 464:
			DeleteTcResponse response=(DeleteTcResponse) result;
			if (response.code==0) {
				// After a successful delete, the post is removed from the list screen by matching
				// its id, and at most the first match is removed.
				if (TucaoFragment.intStatic!=null) {
					List<TucaoData> listd=TucaoFragment.intStatic.list;
					for (int i = 0; i < listd.size(); i++) {
						if (listd.get(i).id.equals(id)) {
							TucaoFragment.intStatic.list.remove(i);
							break;
						}
					}
					TucaoFragment.intStatic.adapter.notifyDataSetChanged();
				}
				// Flags the related-to-me screen so it can react to the deletion.
				if (RelatedToMeActivity.activity!=null) {
					RelatedToMeActivity.activity.isRemove=true;
				}
				finish();
				ToastUtil.showShortToast(this, "删除成功");
			}
			break;
		case 465:
			DeleteReplyResponse replyResponse=(DeleteReplyResponse) result;
			if (replyResponse.code==0) {
				// Finds the reply whose id was stored by the last long press. It removes that
				// reply, lowers total_record by one and hides the label once it reaches 0. It then
				// syncs the fragment, the counter and the adapter.
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).id==ids) {
						total_record--;
						if (total_record>0) {
							tv_number.setVisibility(View.VISIBLE);
							tv_number.setText("全部评论"+total_record);
						}else {
							tv_number.setVisibility(View.GONE);
						}
						list.remove(i);
						if (TucaoFragment.intStatic != null) {
							TucaoFragment.intStatic.setTextPlStr(data.id,position,list.size(),list);
						}
						plTx.setText(list.size() + "");
						adapter.notifyDataSetChanged();
						break;
					}
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The header tap opens the image viewer with the same path rule as the header (default
		// image for anonymous posts).
		case R.id.tucao_img:
			if (data != null) {
				Intent intent = new Intent(this, ImageHeadActivity.class);
				if (data.is_anonymous==1) {
					intent.putExtra("path", Datas.ImageUrl+Datas.MImgUrl);
				}else {
					intent.putExtra("path", Datas.ImageUrl + data.header_img);
				}
				startActivity(intent);
			}
			break;
		case R.id.ks_txt:
			shareMessage();
			break;
		// Toggles the like: a liked post sends an unlike (460) and any other sends a like (459).
		// Signed-out users are sent to sign-in instead.
		case R.id.zan_txt:
			if (Datas.IsSignIn) {
				if (data != null) {
					if (data.is_praise > 0) {
						initZanNoHttp();
					} else {
						initZanOkHttp();
					}
				}

			}else {
				setIntent(SignInActivity.class);
			}
			break;
		case R.id.tucao_detail_fs:
			if (Datas.IsSignIn) {
				String str = edit.getText().toString();
				if (str.equals("")) {
					ToastUtil.showShortToast(this, "请输入吐槽的内容!");
				} else {
					// In reply-to-user mode the gray prefix is removed before sending. For
					// example, "回复楼主：hi" with toStr "回复楼主：" sends "hi". If the text no longer
					// starts with the prefix, nothing is sent and no message is shown.
					if (toStr != null) {
						if (str.startsWith(toStr)) {
							str = str.substring(toStr.length(), str.length());
							if (str.length() == 0) {
								ToastUtil.showShortToast(this, "请输入回复的内容!");
							}else {
								initHfYhHttp(str);
							}
						}
					} else {
						initHfZtHttp(str);
					}
				}
			}else {
				setIntent(SignInActivity.class);
			}
			break;
		case R.id.tucao_detail_bq:
			// 隐藏软keyboard
			hideKeyboard();
			break;
		case R.id.tucao_detail_edit:
			// Keeps the caret out of the reply prefix: a tap inside the prefix moves the caret to
			// the end of the text.
			if (toStr != null) {
				int editSele = edit.getText().toString().length();
				if (edit.getSelectionStart()< toStr.length()) {
					edit.setSelection(editSele);
				}
			}
			break;
		case R.id.tucao_more_img:
			boolean isOwner=false;
			// Signed-out users go to sign-in. For signed-in users the dialog opens only once the
			// post has loaded.
			if (Datas.IsSignIn) {
				// isOwner is true only when the signed-in user owns the post; the dialog gets it as its
				// last argument.
				if (Datas.IsSignIn&&data!=null&&data.user_id.equals(Account.getId())) {
					isOwner=true;
				}
				if (data != null) {
					TucaoDetailDialog dailog =new TucaoDetailDialog(this, id,data.pics,data.content,isOwner);
					dailog.show();
				}
			}else {
				setIntent(SignInActivity.class);
			}
			break;
		default:
			break;
		}
	}


	public void shareMessage(){
		// Shares the text, the first picture and the id. pics holds semicolon-separated names:
		// "a.jpg;b.jpg" yields "a.jpg", and "" or the text "null" yields "".
		if (data == null) {
			return;
		}
		String tc_pics;
		if (!data.pics.equals("")&&!data.pics.equals("null")) {
			if (data.pics.contains(";")) {
				tc_pics=data.pics.split(";")[0];
			}else {
				tc_pics=data.pics;
			}
		}else {
			tc_pics="";
		}
		Constants.ShareDraw(data.content,tc_pics,id);
		ShareClass shareClass =new ShareClass(TucaoDetailActivity.this);
		shareClass.share();
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String nicknameT;
		// Builds the reply prefix "回复" + name + "：". The name is "楼主" when the tapped reply is by
		// the post author, otherwise the reply's nickname. The reply's author id is remembered as
		// the target.
		if (data.user_id.equals(String.valueOf(list.get(position).user_id))) {
			nicknameT = "楼主";
		} else {
			nicknameT=list.get(position).nickname;
		}
		toStr = "回复" + nicknameT + "：";
		toUserId=list.get(position).user_id;
		SpannableStringBuilder StrBd = new SpannableStringBuilder(toStr);
		// The prefix is drawn gray over its full length, marking it apart from the typed reply.
		StrBd.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.AGrayWritten)), 0, toStr.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		// Focus is forced onto the box, the prefixed text is put in with the caret after it, and
		// the keyboard is raised so the user can type at once.
		edit.setFocusable(true);
		edit.setFocusableInTouchMode(true);
		edit.requestFocus();
		edit.requestFocusFromTouch();
		edit.setText(StrBd);
		edit.setSelection(toStr.length()); 
		openKeyboard();
	}

	/**
	 * 弹出软件盘
	 */
	private void openKeyboard() {
	    // 弹出软件盘
	    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	    // SHOW_FORCED raises the keyboard even though focus was set in code rather than by a tap.
	    imm.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
	}
	
	/**
	 * 隐藏软件盘
	 */
	private void hideKeyboard() {
	    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	    // The keyboard is dismissed only while an input method is active. It uses the edit box's
	    // window token, so it works from any handler.
	    if (imm.isActive()) {
	        imm.hideSoftInputFromWindow(edit.getApplicationWindowToken(), 0);
	    }
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// 判断是否是backspace(回删键)
		    if (keyCode == KeyEvent.KEYCODE_DEL&& event.getAction() == KeyEvent.ACTION_DOWN) {
		    	if (toStr!=null) {
					if (edit.getText().toString().equals(toStr) || edit.getSelectionStart()==toStr.length()) {
						edit.getText().delete(0, toStr.length());
						toStr=null;
					}
				}
		    }
		// Returning false lets the EditText still handle the key normally.
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hides the keyboard when the screen is paused.
		hideKeyboard();
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		TuCLongOnclickPopWin cLongOnclickPopWin=new TuCLongOnclickPopWin(this);
		// Remembers the pressed reply's text and id for copys and RemoveMessage. The popup mode is
		// 3 for the signed-in user's own reply, otherwise 4.
		contetns=list.get(arg2).content;
		ids=list.get(arg2).id;
		if (String.valueOf(list.get(arg2).user_id).equals(Account.getId())&&Datas.IsSignIn) {
			cLongOnclickPopWin.showPop(arg0, x, y, 3);
		}else {
			cLongOnclickPopWin.showPop(arg0, x, y, 4);
		}
		// Returning true consumes the long press, so onItemClick does not also fire.
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		x = (int) event.getX();
		y = (int) event.getY();
		// Only records the coordinates. Returning false lets the list and text view handle the
		// touch as usual.
		return false;
	}

	@Override
	public boolean onLongClick(View arg0) {
		if (data == null) {
			return false;
		}
		TuCLongOnclickPopWin cLongOnclickPopWin=new TuCLongOnclickPopWin(this);
		// A long press on the post body opens popup mode 1 for the owner and mode 2 for anyone
		// else.
		if (data.user_id.equals(Account.getId())&&Datas.IsSignIn) {
			cLongOnclickPopWin.showPop(arg0, x, y, 1);
		}else {
			cLongOnclickPopWin.showPop(arg0, x, y, 2);
		}
		return true;
	}
	
	//删除吐槽
	public void removeTc(){
		// The result arrives under tag 464. The progress text is shown through the inherited
		// barDiaLog.
		DeleteTcAction action=new DeleteTcAction(data.id);
		DeleteTcResponse response=new DeleteTcResponse();
		getHttpJsonF(action, response, 464);
		barDiaLog.setShow("正在删除...");
	}
	
	//删除回复
	public void RemoveMessage(){
		// Deletes the reply chosen by the last long press; the result arrives under tag 465.
		DeleteReplyAction action=new DeleteReplyAction(ids);
		DeleteReplyResponse response=new DeleteReplyResponse();
		getHttpJsonF(action, response, 465);
	}
	
	//举报
	public void Report(){
		// Reports the post with an empty reason. The request goes straight to RequestManager with
		// 463 as its tag, so getResult shows the reply.
		TucaoJbAction action = new TucaoJbAction(data.id, "");
		TucaoJbResponse response = new TucaoJbResponse();
		RequestManager.json(action.getUrl(), action.objectJson, this, response, false, 463, 463);
	}
	
	//复制评论
	public void copys(){
		// Copies the text of the last long-pressed reply.
		Copy.copy(contetns, this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference so it does not outlive the screen.
		activity = null;
	}
	
}
