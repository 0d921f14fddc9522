/*
 * Lists applications fetched in pages of ten and lets the user accept or ignore each one.
 * onCreateView stores this instance in the static fragment field, which onDestroy clears, so other
 * classes can call setMessage, setAccept and setIgnore on the live fragment. Each request carries
 * a numeric tag that getResult switches on: 350 fills the list, 352 and 353 update one row after
 * an accept or ignore, and 344 follows an accept by looking up an IM account and sending it a
 * command message. setAccept stores apply_type, which getExpertIm later sends, so it must run
 * before its reply.
 */
package com.zendefen.heartspa.my.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.zendefen.heartspa.BaseFragment;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.GetExpertIMAction;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.action.GetApplyFragmentAction;
import com.zendefen.heartspa.my.action.SetAcceptAction;
import com.zendefen.heartspa.my.activity.CallApllyActivity;
import com.zendefen.heartspa.my.adapter.GetApplyFragmentAdapter;
import com.zendefen.heartspa.my.response.GetApplyFragmentResponse;
import com.zendefen.heartspa.my.response.SetAcceptResponse;
import com.zendefen.heartspa.response.GetExpertIMResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 领取申请
 **/
public class GetApplyFragment extends BaseFragment{
	private Activity activity;
	private View view;
	private GetApplyFragmentAdapter adapter;
	private List<GetApplyFragmentResponse.SetPhoneApply> datas;
	/**
	 * Null before onCreateView runs and again after onDestroy.
	 */
	public static GetApplyFragment fragment;
	private TextView sl;
	/**
	 * Filter sent with every list request; null until setMessage is first called.
	 */
	private String status;
	/**
	 * Saved by setAccept and setIgnore; getExpertIm passes it as the id of the account to look up.
	 */
	private String apply_type;
	@Override
    public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
    }
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.get_apply_fragment, null);
		fragment = this;
		InitView();
		return view;
    }
	public void InitView(){
		setRefresh(view);
		sl = (TextView) view.findViewById(R.id.GetApplyFragment_sl);
		datas = new ArrayList<GetApplyFragmentResponse.SetPhoneApply>();
		adapter = new GetApplyFragmentAdapter(activity, datas);
		listview.setAdapter(adapter);
		getMessage();
	}
	/**
	 * Changes the filter and restarts from the first page, so the reply replaces the list rather
	 * than extending it.
	 */
	public void setMessage(String status){
		Refresh = 1;
		Refresh1 = 10;
		this.status = status;
		getMessage();
	}
	public void getMessage(){
		GetApplyFragmentAction action = new GetApplyFragmentAction(Refresh, Refresh1, status);
		GetApplyFragmentResponse response = new GetApplyFragmentResponse();
		getHttpJsonF(action, response, 350);
	}
	/** 列表中被处理的申请位置 **/
	public int x;
	public void setAccept(String id, int x, String apply_type){
		this.apply_type = apply_type;
		// The service name picks the server-side accept method and the reply is tagged 352. The
		// row updated on success is read from the field x, so a caller must set x before the reply
		// arrives.
		SetAcceptAction action = new SetAcceptAction(id, "com.xlspa.service.mc.ListenerService$acceptTalking");
		SetAcceptResponse response = new SetAcceptResponse();
		getHttpJsonF(action, response, 352);
	}
	public void setIgnore(String id, String apply_type){
		this.apply_type = apply_type;
		// Same request as setAccept with the refuse method name, tagged 353.
		SetAcceptAction action = new SetAcceptAction(id, "com.xlspa.service.mc.ListenerService$refuseTalking");
		SetAcceptResponse response = new SetAcceptResponse();
		getHttpJsonF(action, response, 353);
	}

	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 350:
			GetApplyFragmentResponse response = (GetApplyFragmentResponse)r;
			if (response.code == 0) {
				if (Refresh == 1) {
					datas.clear();
					// A missing total_record shows 0; the count is only rewritten when a first
					// page arrives.
					if (response.total_record == null) {
						sl.setText("0");
					}else {
						sl.setText(response.total_record + "");
					}
				}
				refreshLayout.setIs_end(response.is_end);
				if (response.code == 0) {
					datas.addAll(response.datas);
					// With 1 and 10 the next request is sent with 11 and 20.
					Refresh += 10;
					Refresh1 += 10;
				}
			}else if (Refresh == 1) {
				// A nonzero code on the first page empties the list.
				datas.clear();
			}
			adapter.notifyDataSetChanged();
			break;
		case 344:
			GetExpertIMResponse response5 = (GetExpertIMResponse)r;
			// Only after a successful account lookup: a CMD message with action "myapply" is
			// addressed to the returned username; a send failure is only printed.
			if (response5.code == 0) {
			EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
			cmdMsg.setChatType(EMMessage.ChatType.Chat);
			// 设置消息body
			String action = "myapply";
			CmdMessageBody cmdBody = new CmdMessageBody(action);
			String toUsername = response5.username;// 发送给某个人
			cmdMsg.setReceipt(toUsername);
			cmdMsg.addBody(cmdBody);
			try {
				EMChatManager.getInstance().sendMessage(cmdMsg);
			} catch (EaseMobException e) {
				e.printStackTrace();
			}
			}
			break;
		case 352:
			SetAcceptResponse response2 = (SetAcceptResponse)r;
			if (response2.code == 0) {
				// Accepting chains a second request: getExpertIm looks up the IM account for the
				// saved apply_type, and its reply (344) sends the command message.
				getExpertIm();
				// Datas.mssg_num is a static counter; each handled application lowers it by one,
				// and CallApllyActivity.instart must be non-null at this point.
				Datas.mssg_num--;
				CallApllyActivity.instart.mssgIsVisible();
				// Status 1 marks the row accepted; the ignore branch below uses 3.
				datas.get(x).status = 1;
				adapter.notifyDataSetChanged();
				String name = sl.getText().toString();
				sl.setText(name);
			}else {
				// On failure the server's msg is shown and the row is left unchanged.
				ToastUtil.showShortToast(activity, response2.msg);
			}
			break;
		case 353:
			SetAcceptResponse response3 = (SetAcceptResponse)r;
			if (response3.code == 0) {
				Datas.mssg_num--;
				CallApllyActivity.instart.mssgIsVisible();
				datas.get(x).status = 3;
				adapter.notifyDataSetChanged();
				String name = sl.getText().toString();
				sl.setText(name);
			}else {
				ToastUtil.showShortToast(activity, response3.msg);
			}
			break;
		default:
			break;
		}
	}
	public void getExpertIm(){
		GetExpertIMAction action = new GetExpertIMAction(apply_type, "com.xlspa.service.mc.UserService$getUserImAccount");
		GetExpertIMResponse response = new GetExpertIMResponse();
		getHttpJsonF(action, response, 344);
	}
	@Override
	public void onRefresh() {
		// Resets paging to the first page while keeping the current status filter.
		Refresh = 1;
		Refresh1 = 10;
		getMessage();
	}

	@Override
	public void onLoadMore() {
		getMessage();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		fragment = null;
	}
}
