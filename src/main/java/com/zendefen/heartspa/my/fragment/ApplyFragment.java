/*
 * Shows one list built from two paged request feeds: a users' feed (request 388, sent by
 * getMessageUser) and an experts' feed (request 349, sent by getMessage). Both are answered in
 * getResult. By default both feeds are requested together and their rows and totals are merged.
 * getMessages switches to a single feed and sets choose, and after that refresh and load-more
 * request only that feed. Paging uses the base class window Refresh to Refresh1, and item clicks
 * lead to the expert page, a chat or the application screen.
 */
package com.zendefen.heartspa.my.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseFragment;
import com.zendefen.heartspa.ChatPopActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.adapter.ApplyFragmentAdapter;
import com.zendefen.heartspa.data.SetPhoneApply;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.my.action.ApplyFragmentAction;
import com.zendefen.heartspa.my.activity.IssueApplicationActivity;
import com.zendefen.heartspa.my.response.ApplyFragmentExResponse;
import com.zendefen.heartspa.my.response.ApplyFragmentResponse;
import com.zendefen.heartspa.view.ScreeningWindow;

import java.util.ArrayList;
import java.util.List;

public class ApplyFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	private TextView sl, Screening;
	private View view;
	private Activity activity;
	/**
	 * Points at the live instance from onCreateView until onDestroy sets it back to null.
	 */
	public static ApplyFragment fragment;
	public ApplyFragmentAdapter adapter;
	public List<SetPhoneApply> datas;
	/**
	 * False until the first successful page-1 answer after a reset. That answer clears the list
	 * and sets the total, and later page-1 answers add their total to it.
	 */
	private boolean isEliminate = false;
	/**
	 * False while both feeds load together. It becomes true once getMessages picks a single feed
	 * and is never set back to false here.
	 */
	private boolean choose = false;
	/**
	 * The end flag of each feed, the users' (388) and the experts' (349). While both feeds load,
	 * load-more stops only when both have ended.
	 */
	private boolean userEnd, expertEnd;
	/**
	 * The feed picked in single-feed mode: 1 for users, any other value for experts.
	 */
	private int listenerType = 1;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.apply_fragment, null);
		fragment = this;
		initView();
		return view;
	}

	public void initView() {
		setRefresh(view);
		sl = (TextView) view.findViewById(R.id.ApplyFragment_sl);
		Screening = (TextView) view.findViewById(R.id.ApplyFragment_Screening);
		Screening.setOnClickListener(this);
		datas = new ArrayList<SetPhoneApply>();
		adapter = new ApplyFragmentAdapter(activity, datas);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
		getMessageUser(1);
		getMessage(2);

	}

	public void getMessageUser(int xx) {
		ApplyFragmentAction action = new ApplyFragmentAction(Refresh,
				Refresh1, xx, "4");
		ApplyFragmentResponse response = new ApplyFragmentResponse();
		getHttpJsonF(action, response, 388);
	}

	public void getMessage(int xx) {
		ApplyFragmentAction action = new ApplyFragmentAction(Refresh,
				Refresh1, xx, "4");
		ApplyFragmentExResponse response = new ApplyFragmentExResponse();
		getHttpJsonF(action, response, 349);
	}

	/**
	 * Resets paging to the first window, 1 to 10, and clears isEliminate so the next answer
	 * replaces the list. It then requests only the feed that xx names.
	 */
	public void getMessages(int xx) {
		listenerType = xx;
		choose = true;
		isEliminate = false;
		Refresh1 = 10;
		Refresh = 1;
		if (xx == 1) {
			getMessageUser(xx);
		} else {
			getMessage(xx);
		}
	}

	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 388:
			ApplyFragmentResponse response = (ApplyFragmentResponse) result;
			if (response.code == 0) {
				if (Refresh == 1) {
					if (!isEliminate) {
						datas.clear();
						isEliminate = true;
						if (response.total_record.equals("0")) {
							sl.setText("0");
						} else {
							sl.setText(response.total_record + "");
						}

					} else {
						// In combined mode the second feed's total is added to the shown count.
						// For example, if users report 5 and experts report 3, the label reads 5
						// and then 8. Both total_record and the label text must parse as integers.
						int number = Integer.valueOf(sl.getText().toString()
								.trim());
						sl.setText(Integer.valueOf(response.total_record)
								.intValue()
								+ number + "");
					}
				}
				userEnd = response.is_end;
				// In single-feed mode, this feed's end flag alone stops load-more.
				refreshLayout.setIs_end(userEnd && (choose || expertEnd));
				if (response.code == 0) {
					datas.addAll(response.datas);
				}
			} else {
				// Failure clears the list only on the first page in single-feed mode. In combined
				// mode the other feed's items stay.
				if (choose && Refresh == 1) {
					datas.clear();
				}
			}
			adapter.notifyDataSetChanged();

			break;
		case 349:
			ApplyFragmentExResponse response21 = (ApplyFragmentExResponse) result;
			if (response21.code == 0) {

				if (Refresh == 1) {
					if (!isEliminate) {
						datas.clear();
						isEliminate = true;
						if (response21.total_record.equals("0")) {
							sl.setText("0");
						} else {
							sl.setText(response21.total_record + "");
						}
					} else {
						int number = Integer.valueOf(sl.getText().toString()
								.trim());
						sl.setText(Integer.valueOf(response21.total_record)
								.intValue()
								+ number + "");
					}
				}

				expertEnd = response21.is_end;
				refreshLayout.setIs_end(expertEnd && (choose || userEnd));
				if (response21.code == 0) {
					datas.addAll(response21.datas);
				}

			} else {
				if (choose && Refresh == 1) {
					datas.clear();
				}
			}
			adapter.notifyDataSetChanged();

			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh restarts at window 1 to 10 and reloads both feeds, or only the picked
		// feed once choose is set.
		Refresh = 1;
		isEliminate = false;
		Refresh1 = 10;
		if (!choose) {
			getMessageUser(1);
			getMessage(2);
		} else {
			if (listenerType == 1) {
				getMessageUser(1);
			} else {
				getMessage(2);
			}
		}

	}

	@Override
	public void onLoadMore() {
		// The window advances before the request is sent, from 1-10 to 11-20 and so on, whether or
		// not the earlier page loaded.
		Refresh = Refresh + 10;
		Refresh1 = Refresh1 + 10;
		if (!choose) {
			getMessageUser(1);
			getMessage(2);
		} else {
			if (listenerType == 1) {
				getMessageUser(1);
			} else {
				getMessage(2);
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SetPhoneApply data = datas.get(position);
		// Statuses "1" and "3" route the same way. With an expert_id the user goes to the expert
		// page by username; otherwise a chat opens with apply_to, the user the request went to.
		// Any other status opens the application screen with the item and its position.
		if (data.status.equals("1")) {

			if (data.expert_id.length() > 0) {
				Intent intent = new Intent(activity, ExpertsCaseActivity.class);
				intent.putExtra("where", "IssueApplicationActivity");
                intent.putExtra("username",data.username);
				startActivity(intent);
			} else {
				Intent intent = new Intent(activity, ChatPopActivity.class);
				// apply_to must hold an integer string, since Integer.valueOf throws otherwise.
				intent.putExtra("userId", Integer.valueOf(data.apply_to));
				startActivity(intent);
			}

		}

		else if (data.status.equals("3")) {

			if (data.expert_id.length() > 0) {
				Intent intent = new Intent(activity, ExpertsCaseActivity.class);
				intent.putExtra("where", "IssueApplicationActivity");
                intent.putExtra("username",data.username);
				startActivity(intent);
			} else {
				Intent intent = new Intent(activity, ChatPopActivity.class);
				intent.putExtra("userId", Integer.valueOf(data.apply_to));
				startActivity(intent);
			}
		} else {
			// The receiving screen gets the item under "data" and its list position under
			// "postion".
			Intent intent = new Intent(activity, IssueApplicationActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", data);
			bundle.putInt("postion", position);
			intent.putExtras(bundle);
			startActivity(intent);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ApplyFragment_Screening:
			// A new ScreeningWindow is built on each tap and shown anchored to the tapped view.
			ScreeningWindow screeningWindow = new ScreeningWindow(activity);
			screeningWindow.SetShow(v);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		fragment = null;
	}
}
