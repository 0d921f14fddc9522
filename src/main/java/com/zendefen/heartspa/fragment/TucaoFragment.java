package com.zendefen.heartspa.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseFragment;
import com.zendefen.heartspa.MainActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.SignInActivity;
import com.zendefen.heartspa.TeacherActivity;
import com.zendefen.heartspa.TucaoDetailActivity;
import com.zendefen.heartspa.action.TucaoAction;
import com.zendefen.heartspa.action.TucaoHfAction;
import com.zendefen.heartspa.action.TucaoHfYhAction;
import com.zendefen.heartspa.action.TucaoHfZtAction;
import com.zendefen.heartspa.action.TucaoZanNoAction;
import com.zendefen.heartspa.action.TucaoZanOkAction;
import com.zendefen.heartspa.adapter.TucaoAdapter;
import com.zendefen.heartspa.data.TucaoData;
import com.zendefen.heartspa.experts.activity.RelatedToMeActivity;
import com.zendefen.heartspa.experts.adapter.TucaoItemAdapter;
import com.zendefen.heartspa.experts.data.RelatedToMeData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.response.TucaoHfResponse;
import com.zendefen.heartspa.response.TucaoHfYhResponse;
import com.zendefen.heartspa.response.TucaoHfZtResponse;
import com.zendefen.heartspa.response.TucaoResponse;
import com.zendefen.heartspa.response.TucaoZanOkResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Post list with praise and inline replies. Praise and reply results update the row views captured
 * in onItemClick, zanListener or setTucaoItem, not a rebound adapter row.
 */
public class TucaoFragment extends BaseFragment implements
		RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener, TucaoAdapter.OnZanListener,
		View.OnClickListener, View.OnKeyListener {

	private View view;
	private RadioGroup radioGroup;
	public TucaoAdapter adapter;
	public List<TucaoData> list;
	private Resources res;
	private View v1, v2;
	private int isHot = 0;
	public TextView zanTx;
	private EditText edit;
	public TextView plTx;
	private TextView moreTx;
	public LinearLayout tLin;
	public TextView fsTx;
	/**
	 * -1 means no praise request is in flight. zanListener only sends while it is -1, and replies
	 * 459 and 460 reset it whatever their code.
	 */
	public int positions = -1;
	public String keyWord = "";
	/**
	 * Set on resume and cleared in onDestroy, so it can be null.
	 */
	public static TucaoFragment intStatic;
	private int toUserId = 0;
	private String toStr;
	private String id;
	private ListView itemListView;
	private int itemPosition = 0;
	public TextView tv_Number;
	private LinearLayout bItemLin;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.tucao_fragment, null);
		initView();
		return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		intStatic = this;
		setMessage();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		intStatic=null;
	}
	private void initView() {
		list = new ArrayList<TucaoData>();
		setRefresh(view);
		res = activity.getResources();
		radioGroup = (RadioGroup) view.findViewById(R.id.tucao_RadioGroup);
		tv_Number = (TextView) view.findViewById(R.id.tv_Number);
		edit = (EditText) view.findViewById(R.id.tucao_edit);
		fsTx = (TextView) view.findViewById(R.id.tucao_fs);
		tLin = (LinearLayout) view.findViewById(R.id.tucao_lin);
		fsTx.setOnClickListener(this);
		edit.setOnClickListener(this);
		edit.setOnKeyListener(this);
		radioGroup.setOnCheckedChangeListener(this);
		v1 = view.findViewById(R.id.view1);
		v2 = view.findViewById(R.id.view2);
		adapter = new TucaoAdapter(activity, list);
		adapter.setOnZanListener(this);
		tv_Number.setOnClickListener(this);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		initHttp();
	}
	/**
	 * A keyword search drops the current rows at once and restarts from the first page.
	 */
	public void initSoSoHttp(String keyWord){
		list.clear();
		adapter.notifyDataSetChanged();
		Refresh = 1;
		Refresh1 = 10;
		this.keyWord = keyWord;
		initHttp();
	}
	public void initHttp() {
		TucaoAction action = new TucaoAction(Refresh, Refresh1, isHot, 0,
				keyWord);
		TucaoResponse response = new TucaoResponse();
		getHttpJsonT(action, response, 456);
	}

	/** 赞ok */
	public void initZanOkHttp(String tcId) {
		TucaoZanOkAction action = new TucaoZanOkAction(tcId);
		TucaoZanOkResponse response = new TucaoZanOkResponse();
		getHttpJsonF(action, response, 459);
	}

	/** 赞no */
	public void initZanNoHttp(String tcId) {
		TucaoZanNoAction action = new TucaoZanNoAction(tcId);
		TucaoZanOkResponse response = new TucaoZanOkResponse();
		getHttpJsonF(action, response, 460);
	}
	/**回复吐槽*/
	public void initHfZtHttp(String content) {
		TucaoHfZtAction action = new TucaoHfZtAction(id, content);
		TucaoHfZtResponse response = new TucaoHfZtResponse();
		getHttpJsonF(action, response, 461);
	}
	/**回复用户*/
	public void initHfYhHttp(String content) {
		TucaoHfYhAction action = new TucaoHfYhAction(id, content, toUserId);
		TucaoHfYhResponse response = new TucaoHfYhResponse();
		getHttpJsonF(action, response, 462);
	}
	/**回复列表*/
	private void initHfHttp() {
		TucaoHfAction action = new TucaoHfAction(id);
		TucaoHfResponse response = new TucaoHfResponse();
		getHttpJsonF(action, response, 458);
	}
	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 456:
			TucaoResponse re1 = (TucaoResponse) result;
			if (re1.code == 0) {
				if (Refresh == 1)
					list.clear();
				refreshLayout.setIs_end(re1.is_end);
				list.addAll(re1.list);
				// Paging moves to the next block of 10, e.g. 1/10 becomes 11/20. A failure marks
				// the end, shows the server message and empties the list.
				Refresh = Refresh1 + 1;
				Refresh1 = Refresh1 + 10;
			} else {
				refreshLayout.setIs_end(true);
				ToastUtil.showShortToast(activity, re1.msg);
				list.clear();
			}
			adapter.notifyDataSetChanged();
			break;
		case 458:
			TucaoHfResponse re4 = (TucaoHfResponse) result;
			if (re4.code == 0) {
				// The reply list is written into the row chosen by setTucaoItem. This needs
				// itemListView, plTx, moreTx and bItemLin to be set beforehand. The inline list
				// shows at most the first three replies. The more label appears only above three,
				// and the block is hidden when there are none.
				list.get(itemPosition).list = re4.list;
				list.get(itemPosition).reply_count = re4.list.size() + "";
				int length = 0;
				if (re4.list.size() > 3) {
					length = 3;
				} else {
					length = re4.list.size();
				}
				itemListView.setAdapter(new TucaoItemAdapter(activity, re4.list
						.subList(0, length), list.get(itemPosition).user_id));

				plTx.setText(re4.list.size() + "");
				if (re4.list.size() > 3) {
					moreTx.setVisibility(View.VISIBLE);
				} else {
					moreTx.setVisibility(View.GONE);
				}
				if (re4.list.size() > 0) {
					bItemLin.setVisibility(View.VISIBLE);
				} else {
					bItemLin.setVisibility(View.GONE);
				}
			}
			break;
		case 459:
			TucaoZanOkResponse re2 = (TucaoZanOkResponse) result;
			if (re2.code == 0) {
				// positions is the index captured in zanListener, so it is still valid here.
				setTextDrawableStr(positions, true);
			}
			ToastUtil.showShortToast(activity, re2.msg);
			positions = -1;
			break;
		case 460:
			TucaoZanOkResponse re3 = (TucaoZanOkResponse) result;
			if (re3.code == 0) {
				setTextDrawableStr(positions, false);
			}
			ToastUtil.showShortToast(activity, re3.msg);
			positions = -1;
			break;
		case 461:
			TucaoHfZtResponse re5 = (TucaoHfZtResponse) result;
			ToastUtil.showShortToast(activity, re5.msg);
			if (re5.code == 0) {
				// After a successful reply the input is cleared, the reply list is reloaded and
				// the keyboard is hidden.
				edit.setText("");
				initHfHttp();
				hideKeyboard();
			}
			break;
		case 462:
			TucaoHfYhResponse re6 = (TucaoHfYhResponse) result;
			ToastUtil.showShortToast(activity, re6.msg);
			if (re6.code == 0) {
				edit.setText("");
				// Clearing toStr makes the next send a reply to the post again.
				toStr = null;
				initHfHttp();
				hideKeyboard();
			}
			break;
		}
	}

	/**
	 * praise_count is an integer held as a string. Text that is not an integer makes parseInt
	 * throw NumberFormatException.
	 */
	public void setTextDrawableStr(int position, boolean isZan) {
		TucaoData data = list.get(position);
		if (isZan) {
			data.praise_id = 1;
			data.praise_count = (Integer.parseInt(data.praise_count) + 1) + "";
		} else {
			data.praise_id = 0;
			data.praise_count = (Integer.parseInt(data.praise_count) - 1) + "";
		}
		zanTx.setText(data.praise_count);
		TucaoAdapter.setTextDrawble(isZan);
	}

	/** 设置文字内容 */
	public void setTextZanStr(String tc_id, int position, String count) {
		// Rows are matched by post id, and only the first match is updated. zanTx is null until a
		// row has been clicked or praised.
		for (int i = 0; i < list.size(); i++) {
			TucaoData data = list.get(i);
			if (data.id.equals(tc_id)) {
				data.praise_count = count;
				if (zanTx != null) {
					zanTx.setText(data.praise_count);
				}
				break;
			}
		}
	}

	/** 更新回复数与回复列表 */
	public void setTextPlStr(String tc_id, int position, int count,
			List<RelatedToMeData> itemList) {
		for (int i = 0; i < list.size(); i++) {
			TucaoData data = list.get(i);
			if (data.id.equals(tc_id)) {
				data.reply_count = String.valueOf(count);
				if (plTx != null) {
					plTx.setText(data.reply_count);
					if (count > 3) {
						moreTx.setVisibility(View.VISIBLE);
					} else {
						moreTx.setVisibility(View.GONE);
					}
				}
				if (itemListView != null) {
					int length = 0;
					if (itemList.size() > 3) {
						length = 3;
					} else {
						length = itemList.size();
					}
					itemListView.setAdapter(new TucaoItemAdapter(activity,
							itemList.subList(0, length),
							list.get(position).user_id));
					if (length > 0) {
						bItemLin.setVisibility(View.VISIBLE);
					} else {
						bItemLin.setVisibility(View.GONE);
					}
				}
				break;
			}
		}
	}

	@Override
	public void onRefresh() {
		Refresh = 1;
		Refresh1 = 10;
		// When hosted in TeacherActivity with its dialog present, a refresh also clears the
		// dialog's search text and the keyword.
		if (getActivity() instanceof TeacherActivity) {
			if (((TeacherActivity) getActivity()).dialog != null) {
				((TeacherActivity) getActivity()).dialog.edit.setText("");
				keyWord = "";
			}
		}
		initHttp();
	}

	@Override
	public void onLoadMore() {
		initHttp();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.tucao_RadioButton1:
			v1.setBackgroundColor(res.getColor(R.color.red));
			v2.setBackgroundColor(res.getColor(R.color.white));
			isHot = 0;
			break;
		case R.id.tucao_RadioButton2:
			v2.setBackgroundColor(res.getColor(R.color.red));
			v1.setBackgroundColor(res.getColor(R.color.white));
			isHot = 1;
			break;
		default:
			break;
		}
		// A tab switch drops any keyword and empties the list. The end flag is set before
		// reloading; the first reply then sets the real is_end.
		keyWord = "";
		list.clear();
		adapter.notifyDataSetChanged();
		refreshLayout.setIs_end(true);
		onRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked row's views are kept so results returned later can update that row directly.
		zanTx = (TextView) view.findViewById(R.id.zan_txt);
		plTx = (TextView) view.findViewById(R.id.pl_txt);
		itemListView = (ListView) view.findViewById(R.id.tucao_item_listview);
		moreTx = (TextView) view.findViewById(R.id.tv_more);
		bItemLin = (LinearLayout) view.findViewById(R.id.bottom_lin);
		Intent intent = new Intent(activity, TucaoDetailActivity.class);
		intent.putExtra("tc_id", list.get(position).id + "");
		intent.putExtra("position", position);
		startActivity(intent);
	}

	@Override
	public void zanListener(int position, TextView textView) {
		// Only one praise request at a time. praise_id > 0 means the user has already praised, so
		// the tap withdraws it.
		if (positions == -1) {
			positions = position;
			this.zanTx = textView;
			TucaoData data = list.get(position);
			if (data.praise_id > 0) {
				initZanNoHttp(data.id);
			} else {
				initZanOkHttp(data.id);
			}
		} else {
			ToastUtil.showShortToast(activity, "请再试一次！");
		}
	}
	public void setMessage(){
		// Handler() binds to the looper of the thread that built this fragment, and the badge
		// updates run there. The handler only shows counts above zero; it never hides them.
		handler.sendMessage(new Message());
	}
	private Handler handler =  new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (Datas.not_read_count > 0){
				tv_Number.setVisibility(View.VISIBLE);
				tv_Number.setText("您有"+Datas.not_read_count+"条新动态");
				if (TeacherActivity.activity!=null){
					TeacherActivity.activity.tv_message_number.setVisibility(View.VISIBLE);
					TeacherActivity.activity.tv_message_number.setText(Datas.not_read_count+"");
				}
				if (MainActivity.activity != null){
					MainActivity.activity.main_app_message_tc.setVisibility(View.VISIBLE);
					MainActivity.activity.main_app_message_tc.setText(Datas.not_read_count+"");
				}

			}
		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_Number:
				if (Datas.IsSignIn) {
					setIntent(RelatedToMeActivity.class);
				} else
					setIntent(SignInActivity.class);
				break;
		case R.id.tucao_edit:
			// The tap keeps the cursor out of the grey reply prefix. If the cursor lands inside
			// it, it moves to the end.
			TeacherActivity.activity.isA = true;
			tLin.setVisibility(View.VISIBLE);
			if (toStr != null) {
				int editSele = edit.getText().toString().length();
				if (edit.getSelectionStart() < toStr.length()) {
					edit.setSelection(editSele);
				}
			}
			break;
		case R.id.tucao_fs:
			if (Datas.IsSignIn) {
				String str = edit.getText().toString();
				if (str.equals("")) {
					ToastUtil.showShortToast(activity, "请输入吐槽的内容!");
				} else {
					// A user reply must still start with toStr. The prefix is stripped before
					// sending, and if the prefix was edited away nothing is sent.
					if (toStr != null) {
						if (str.startsWith(toStr)) {
							str = str.substring(toStr.length(), str.length());
							if (str.length() != 0)
								initHfYhHttp(str);
							else
								ToastUtil.showShortToast(activity, "请输入回复的内容!");
						}
					} else{
						initHfZtHttp(str);
					}
				}
			}else
				setIntent(SignInActivity.class);
			break;
		default:
			break;
		}
	}

	private void openKeyboard() {
		TeacherActivity.activity.isA = true;
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides only while isA is set, so repeated calls do nothing. It also clears the flag and
		// hides tLin.
		if (TeacherActivity.activity != null
				&& TeacherActivity.activity.isA) {
			TeacherActivity.activity.isA = false;
			imm.hideSoftInputFromWindow(edit.getApplicationWindowToken(), 0);
			tLin.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Deleting into the prefix removes the prefix and the reply target, which returns to
		// replying to the post. Returning false lets the EditText still handle the key.
		if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && toStr != null) {
			if (edit.getText().toString().equals(toStr) || edit.getSelectionStart() == toStr.length()) {
				edit.getText().delete(0, toStr.length());
				toStr = null;
			}
		}
		return false;
	}

	public void setTucaoItem(String tostr, final int toUser_id, String uid,
			int position, ListView itemlistView, TextView pltv, TextView moretv, LinearLayout bItemLin) {
		// A null tostr means a reply to the post (461). Otherwise it is a reply to toUser_id
		// (462), with tostr shown as a grey prefix and the cursor placed after it.
		this.toStr = tostr;
		this.toUserId = toUser_id;
		this.id = uid;
		this.itemPosition = position;
		this.itemListView = itemlistView;
		this.plTx = pltv;
		this.moreTx = moretv;
		this.bItemLin = bItemLin;
		edit.setFocusable(true);
		edit.setFocusableInTouchMode(true);
		edit.requestFocus();
		edit.requestFocusFromTouch();
		if (tostr != null) {
			SpannableStringBuilder StrBd = new SpannableStringBuilder(tostr);
			StrBd.setSpan(new ForegroundColorSpan(getResources().getColor(
							R.color.AGrayWritten)), 0, tostr.length(),
					SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			edit.setText(StrBd);
			edit.setSelection(tostr.length());
		} else
			edit.setText("");
		openKeyboard();
		tLin.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The keyboard and input bar are closed whenever the fragment pauses.
		hideKeyboard();
	}
}
