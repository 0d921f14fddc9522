/*
 * Binds OutpatientFragmentData items into rows of the phone_fragment_adapter_two layout, showing
 * close_time and adding evaluate and complaint actions to the shared row fields. Rows are recycled
 * through a ViewHodler kept in the view's tag, and each item's is_more flag keeps its evaluation
 * text expanded or collapsed across rebinds. The evaluate button opens EvaluationProblemActivity,
 * and the complaint button opens ComplaintActivity; each button's visibility depends on the item's
 * evaluation_id, stateStr and close_time. Every listener is reassigned on each bind, so clicks act
 * on the item currently shown in that row.
 */
package com.zendefen.heartspa.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.experts.activity.EvaluationProblemActivity;
import com.zendefen.heartspa.model.YearModel;
import com.zendefen.heartspa.my.activity.ComplaintActivity;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.response.PhoneFragmentResponse;

import java.util.List;

public class PhoneFragmentTwoAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Held by reference, so the caller's later edits to this list are what getCount and getView
	 * see.
	 */
	public List<PhoneFragmentResponse.OutpatientFragmentData> datas;
	private Context context;
	
	public PhoneFragmentTwoAdapter(Context context, List<PhoneFragmentResponse.OutpatientFragmentData> datas){
		inflater = LayoutInflater.from(context);
		this.datas = datas;
		this.context = context;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		final ViewHodler hodler;
		// Inflate and cache the children only when no view is recycled; otherwise reuse the
		// ViewHodler saved in the tag.
		if(view == null){
			hodler = new ViewHodler();
			view = inflater.inflate(R.layout.phone_fragment_adapter_two,
					null);

			hodler.name = (TextView) view
					.findViewById(R.id.PhoneFragmentAdapter_name);
			hodler.head = (ImageView) view
					.findViewById(R.id.PhoneFragmentAdapter_head);
			hodler.time = (TextView) view
					.findViewById(R.id.PhoneFragmentAdapter_time);
			hodler.layout = (LinearLayout) view
					.findViewById(R.id.phone_fragment_adapter_lin);
			hodler.tv_evaluate = (TextView) view.findViewById(R.id.tv_evaluate);//评价
			hodler.tv_complaint = (TextView) view.findViewById(R.id.tv_complaint);//投诉
			hodler.iv_gender = (ImageView) view.findViewById(R.id.iv_gender);//性别图片
			hodler.tv_gender = (TextView) view.findViewById(R.id.tv_gender);//年份
			hodler.tv_money = (TextView) view.findViewById(R.id.tv_money);//金额
			hodler.tv_evaluatetime= (TextView) view.findViewById(R.id.tv_evaluatetime);//评价时间
			hodler.tv_evaluatecontent= (TextView) view.findViewById(R.id.tv_evaluatecontent);//评价内容
			hodler.iv_more = (ImageView) view.findViewById(R.id.iv_more);//收起展开
			hodler.ll_ev = (LinearLayout) view.findViewById(R.id.ll_ev);//评价区域
			view.setTag(hodler);
		}
		else{
			hodler = (ViewHodler) view.getTag();
		}
		final PhoneFragmentResponse.OutpatientFragmentData data = datas.get(position);
		hodler.name.setText("" + data.expert_real_name);
		hodler.tv_gender.setText(""+YearModel.getYear(data.expert_birthday));
		if(data.expert_gender.equals("1")){
			hodler.iv_gender.setBackgroundResource(R.drawable.xbnan);
		}else{
			hodler.iv_gender.setBackgroundResource(R.drawable.xbnv);
		}
		hodler.tv_money.setText("金额:"+data.amount+"元");
		// This row shows close_time, the same value YearModel.getTimesB tests below to decide
		// whether the complaint button appears.
		hodler.time.setText(""+data.close_time);
		// Hide the evaluation area when evaluation_create_time is the text "null" or empty; set
		// both states because recycled rows keep their old visibility.
		if(data.evaluation_create_time.equals("null") || data.evaluation_create_time.equals("")){
			hodler.ll_ev.setVisibility(View.GONE);
		}else{
			hodler.ll_ev.setVisibility(View.VISIBLE);
		}
		hodler.tv_evaluatetime.setText(""+data.evaluation_create_time);
		hodler.tv_evaluatecontent.setText(""+data.evaluation_content);
		// Restore the expanded or collapsed state from the item, since the recycled view may hold
		// another item's line limit.
		hodler.tv_evaluatecontent.setMaxLines(data.is_more ? Integer.MAX_VALUE : 1);
				ImageLoader.getInsance().loadImage(data.getHeadUrl(),
						hodler.head, true, true);
				// Any evaluation_id other than "0" hides the evaluate button; only "0" shows it.
				if(!data.evaluation_id.equals("0")){
					hodler.tv_evaluate.setVisibility(View.GONE);
				}else{
					hodler.tv_evaluate.setVisibility(View.VISIBLE);
				}
				
				// The click passes Where as "PhoneDetailsActivity", expertId as the item's
				// expert_id and the row position under the key "postion", using the final data and
				// position captured at bind time.
				hodler.tv_evaluate.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						context.startActivity(new Intent(context,EvaluationProblemActivity.class)
								.putExtra("Where", "PhoneDetailsActivity")
								.putExtra("expertId", data.expert_id)
								.putExtra("postion",position));
					}
					
				});
				// The complaint button hides when stateStr equals that fixed complaint-pending
				// text or getTimesB(close_time) returns true; otherwise it shows.
				if(data.stateStr.equals("已投诉，等待客服处理")||YearModel.getTimesB(data.close_time)){
					hodler.tv_complaint.setVisibility(View.GONE);
				}else{
					hodler.tv_complaint.setVisibility(View.VISIBLE);
				}
				
				// Starts ComplaintActivity with where set to this adapter's name, the row
				// position, bId as the item id and bType fixed to "2".
				hodler.tv_complaint.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						context.startActivity(new Intent(context,ComplaintActivity.class)
								.putExtra("where","PhoneFragmentTwoAdapter")
								.putExtra("postion", position)
								.putExtra("bId", data.id)
								.putExtra("bType", "2")
								);
						
					}
					
				});
				
				// Rereads the item at this position, flips between one line and unlimited lines,
				// and saves the new is_more on the item so the next bind restores it.
				hodler.iv_more.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						PhoneFragmentResponse.OutpatientFragmentData data = datas.get(position);
						if(data.is_more){
							hodler.tv_evaluatecontent.setMaxLines(1);
							data.is_more = false;
						}else{
							hodler.tv_evaluatecontent.setMaxLines(Integer.MAX_VALUE);
							data.is_more = true;
						}
					}
				});
		

		return view;
	}

	private class ViewHodler {
		public LinearLayout layout;
		public LinearLayout ll_ev;
		public ImageView head;
		public ImageView iv_gender;
		public TextView name;
		public TextView tv_evaluate;
		public TextView tv_complaint;
		public TextView time;
		public TextView tv_gender;
		public TextView tv_money;
		public TextView tv_evaluatetime;
		public TextView tv_evaluatecontent;
		public ImageView iv_more ;
	}
}
