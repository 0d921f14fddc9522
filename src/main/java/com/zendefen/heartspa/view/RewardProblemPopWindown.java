/*
 * Drop-down menu of four question filters that asks RewardProblemFragment to reload with a
 * matching service method name. Each getpop call inflates a fresh window, colours the entry stored
 * in where red, and shows the window beside the anchor's parent. A click updates where, calls the
 * static fragment instance and dismisses. Because where lives in this object, the same instance
 * reopened highlights the last choice.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.fragment.RewardProblemFragment;

public class RewardProblemPopWindown implements View.OnClickListener {
	private PopupWindow popupWindow;
	private Context context;
	private TextView all, wait, communicate, end;
	/**
	 * 0 to 3 match all, wait, communicate and end. It starts at 0, so "all" is highlighted the
	 * first time.
	 */
	private int where = 0;

	public RewardProblemPopWindown(Context context) {
		this.context = context;
	}

	public void getpop(View view) {
		View window = LayoutInflater.from(context).inflate(R.layout.reward_problem_popwindown, null);
		all = (TextView) window.findViewById(R.id.RewardProblemPopWindown_all);
		wait = (TextView) window.findViewById(R.id.RewardProblemPopWindown_wait);
		communicate = (TextView) window.findViewById(R.id.RewardProblemPopWindown_communicate);
		end = (TextView) window.findViewById(R.id.RewardProblemPopWindown_end);
		all.setOnClickListener(this);
		wait.setOnClickListener(this);
		communicate.setOnClickListener(this);
		end.setOnClickListener(this);
		// Only the selected entry is recoloured; the others keep the layout's colour because the
		// view is inflated fresh each time.
		if (where == 0) {
			all.setTextColor(context.getResources().getColor(R.color.red));
		} else if (where == 1) {
			wait.setTextColor(context.getResources().getColor(R.color.red));
		} else if (where == 2) {
			communicate.setTextColor(context.getResources().getColor(R.color.red));
		} else if (where == 3) {
			end.setTextColor(context.getResources().getColor(R.color.red));
		}
		// One third of Datas.width wide and as tall as its content. It is focusable, so a tap
		// outside closes it.
		popupWindow = new PopupWindow(window, Datas.width / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		// Returning false lets every touch reach the popup's normal handling.
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.popwindow_layoutbg));
		// Anchored below the anchor's parent and shifted right by that parent's full width, so the
		// menu starts at the parent's right edge.
		popupWindow.showAsDropDown((View) view.getParent(), ((View) view.getParent()).getWidth(), 0);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.RewardProblemPopWindown_all:
			where = 0;
			// Each entry passes a different service method name to the same getMessages call.
			RewardProblemFragment.fragment.getMessages("com.xlspa.service.mc.QuestionService$getMyAllQuestionList");
			break;
		case R.id.RewardProblemPopWindown_wait:
			where = 1;
			RewardProblemFragment.fragment.getMessages("com.xlspa.service.mc.QuestionService$getMyWaitToReplyQuestionList");
			break;
		case R.id.RewardProblemPopWindown_communicate:
			where = 2;
			RewardProblemFragment.fragment.getMessages("com.xlspa.service.mc.QuestionService$getMyCommunicationQuestionList");
			break;
		case R.id.RewardProblemPopWindown_end:
			where = 3;
			RewardProblemFragment.fragment.getMessages("com.xlspa.service.mc.QuestionService$getMyIsEndQuestionList");
			break;
		default:
			break;
		}
		popupWindow.dismiss();
	}
}
