/*
 * Binds MyRewardProblemData items into rows of the reward_problem_fragment_adapter_itmes layout.
 * Each item's state, question_type, reward, complaint_id and evaluation_id pick the status label,
 * the money display and the complaint and evaluation buttons. getView first hides the complaint
 * button and divider, then only the branches that need them turn them on again, so a recycled row
 * does not keep another item's buttons. Clicks start complaint, complaint-detail, evaluation or
 * evaluation-viewing screens with the item's ids and row position.
 */
package com.zendefen.heartspa.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.experts.activity.EvaluationProblemActivity;
import com.zendefen.heartspa.experts.activity.HasEvaluatedActivity;
import com.zendefen.heartspa.model.TimeAdjustment;
import com.zendefen.heartspa.my.activity.ConsultationComplaintActivity;
import com.zendefen.heartspa.my.activity.ConsultationDelitActivity;
import com.zendefen.heartspa.response.MyRewardProblemResponse;

import java.util.List;

public class RewardProblemFragmentAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<MyRewardProblemResponse.MyRewardProblemData> list;
	private Context context;

	public RewardProblemFragmentAdapter(Context context,
			List<MyRewardProblemResponse.MyRewardProblemData> list) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		final ViewHodler hodler;
		if (view == null) {
			hodler = new ViewHodler();
			view = inflater.inflate(
					R.layout.reward_problem_fragment_adapter_itmes, null);
			hodler.content = (TextView) view
					.findViewById(R.id.RewardProblemFragmentAdapter_content);
			hodler.evaluation = (TextView) view
					.findViewById(R.id.RewardProblemFragmentAdapter_evaluation);
			hodler.tous = (TextView) view
					.findViewById(R.id.RewardProblemFragmentAdapter_Complaint);
			hodler.time = (TextView) view
					.findViewById(R.id.RewardProblemFragmentAdapter_time);
			hodler.money = (TextView) view
					.findViewById(R.id.RewardProblemFragmentAdapter_money);
			hodler.state = (TextView) view
					.findViewById(R.id.RewardProblemFragmentAdapter_state);
			hodler.service = (TextView) view
					.findViewById(R.id.RewardProblemFragmentAdapter_service);
			hodler.moneys = (ImageView) view.findViewById(R.id.RewardProblemFragmentAdapter_moneys);
			hodler.xian = view.findViewById(R.id.RewardProblemFragmentAdapter_xian);
			view.setTag(hodler);
		} else {
			hodler = (ViewHodler) view.getTag();
		}
		// Reset first: only state 1 with complaint_id "0" and state -5 make the complaint button
		// visible again below.
		final MyRewardProblemResponse.MyRewardProblemData data = list.get(position);
		hodler.tous.setVisibility(View.GONE);
		hodler.xian.setVisibility(View.GONE);
		// State 0 gets the created label, 1 the ended label and -5 the complained label; 2 and any
		// other value choose between the in-progress and waiting labels.
		if (data.state == 0) {
			hodler.state.setText("[创建成功]");
		} else if(data.state == 1){
			// Only a complaint_id of "0" shows the button and sets up a new complaint for this
			// question id and position. The -5 branch instead opens the existing complaint by
			// complaint_id.
			if(data.complaint_id.equals("0")){
				hodler.tous.setVisibility(View.VISIBLE);
				hodler.tous.setText("投诉");
				hodler.tous.setBackgroundResource(R.drawable.tousu1);
			hodler.tous.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context,
							ConsultationComplaintActivity.class).putExtra(
							"bId", data.id).putExtra("postion", position));
				}
			});
			}
			hodler.state.setText("[已结束]");
		}else if (data.state == 2) {
			// For state 2, an empty last_im_time gives the waiting label and any other text gives
			// the in-progress label.
			if (!data.last_im_time.equals("")) {
				hodler.state.setText("[沟通中]");
			} else {
				hodler.state.setText("[等待回复]");
			}
		}else if(data.state == -5){
			hodler.tous.setVisibility(View.VISIBLE);
			hodler.state.setText("[问题被投诉]");
			hodler.tous.setText("已投诉");
			hodler.tous.setBackgroundResource(R.drawable.tousu1);
			hodler.tous.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context,ConsultationDelitActivity.class).putExtra("complaint_id", data.complaint_id));
					
				}
			});
		} else {
			// Unlisted states test im_start_time against the literal text "null" instead of an
			// empty string.
			if (!data.im_start_time.equals("null")) {
				hodler.state.setText("[沟通中]");
			} else {
				hodler.state.setText("[等待回复]");
			}
		}
		// A question_type of "1" never shows the divider or the money icon; for other types both
		// show only when reward parses above zero, e.g. "12.5" shows "12.5元" with the icon, while
		// "0" shows empty text. Double.valueOf throws NumberFormatException for non-numeric reward
		// text.
		if (data.question_type.equals("1")) {
			hodler.service.setText("免费提问");
			if(Double.valueOf(data.reward) > 0){
				hodler.money.setText(data.reward+"元");
			}else{
				hodler.money.setText("");
			}
			hodler.xian.setVisibility(View.GONE);
			hodler.moneys.setVisibility(View.GONE);
		} else {
			hodler.service.setText("在线咨询");
			if(Double.valueOf(data.reward) > 0){
				hodler.money.setText(data.reward+"元");
				hodler.xian.setVisibility(View.VISIBLE);
				hodler.moneys.setVisibility(View.VISIBLE);
			}else{
				hodler.money.setText("");
				hodler.xian.setVisibility(View.GONE);
				hodler.moneys.setVisibility(View.GONE);
			}
		}
		hodler.time.setText(TimeAdjustment.setTime(data.create_time));
		hodler.content.setText(data.description);
		// The evaluation button exists only for state 1; every other state hides it below.
		if (data.state == 1) {
			// An evaluation_id of "0" shows the evaluate action, which passes the item's own id
			// under the key expertId along with the row position.
			if (data.evaluation_id.equals("0")) {
				hodler.evaluation.setVisibility(View.VISIBLE);
				hodler.evaluation.setText("评价");
				hodler.evaluation.setTextColor(context.getResources().getColor(R.color.white));
				hodler.evaluation.setBackgroundResource(R.drawable.yitousu2);
				// 去评论
				hodler.evaluation.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								EvaluationProblemActivity.class);
						intent.putExtra("Where", "RewardProblemFragmentAdapter");
						intent.putExtra("expertId", data.id);
						intent
								.putExtra("postion",
										position);
						context.startActivity(intent);
					}
				});
			} else {
				
				// Of the two setTextColor calls in this branch, the later one using textcolor3 is
				// the color that stays.
				hodler.evaluation.setVisibility(View.VISIBLE);
				hodler.evaluation.setBackgroundResource(R.drawable.tousu1);
				hodler.evaluation.setTextColor(context.getResources().getColor(R.color.textcolor2));
				// 查看评论
				hodler.evaluation.setText("已评价");
				hodler.evaluation.setTextColor(context.getResources().getColor(R.color.textcolor3));
				// Opens HasEvaluatedActivity with the item's evaluation_id.
				hodler.evaluation.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								HasEvaluatedActivity.class);
						intent.putExtra("evaluationId", data.evaluation_id);
						context.startActivity(intent);
					}
				});
			}
		} else {
			// Hidden explicitly, so a recycled row that last showed a state-1 item drops its
			// button.
			hodler.evaluation.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * Caches the row's child views so getView can rebind a recycled row without repeating
	 * findViewById.
	 */
	private class ViewHodler {
		TextView content;
		TextView evaluation;
		TextView tous;
		TextView time;
		TextView money;
		TextView state;
		TextView service;
		public ImageView moneys ;
		public View xian ;
	}
}
