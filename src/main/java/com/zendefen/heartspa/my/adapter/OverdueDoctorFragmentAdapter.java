/*
 * Binds MyPrvivateDoctorData entries to private-doctor rows and wires their clicks to other
 * screens. getView caches child views in a Viewhodler tag, rebuilds the speciality tag list, and
 * sets the state text and evaluation button from service_status and comment_status. Click
 * listeners are created again on every bind and capture the entry being bound, so a recycled row
 * opens screens for the entry it now shows. The head opens ExpertsCaseActivity, the evaluation
 * button opens EvaluationProblemActivity or HasEvaluatedActivity, and the row body opens
 * OverduePrvivateDoctorActivity with the entry's fields passed as extras.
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
import com.zendefen.heartspa.data.MyPrvivateDoctorData;
import com.zendefen.heartspa.experts.activity.EvaluationProblemActivity;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.experts.activity.HasEvaluatedActivity;
import com.zendefen.heartspa.my.activity.OverduePrvivateDoctorActivity;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.tagview.widget.ChatListView;
import com.zendefen.heartspa.tagview.widget.Tag;

import java.util.List;

public class OverdueDoctorFragmentAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	/**
	 * Kept for building Intents and starting activities from the click listeners.
	 */
	private Context context;
	private List<MyPrvivateDoctorData>  datas;
	
	public OverdueDoctorFragmentAdapter(Context context,List<MyPrvivateDoctorData> datas) {
		this.context=context;
		this.datas=datas;
		inflater=LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Viewhodler viewhodler=null;
		if(convertView==null){
			viewhodler=new Viewhodler();
			convertView=inflater.inflate(R.layout.my_doctor_activity_adapter, null);
			viewhodler.expertise=(ChatListView) convertView.findViewById(R.id.MyDoctorActivityAdapter_taglist);
			viewhodler.head=(ImageView) convertView.findViewById(R.id.MyDoctorActivityAdapter_head);
			viewhodler.name=(TextView) convertView.findViewById(R.id.MyDoctorActivityAdapter_name);
			viewhodler.time=(TextView) convertView.findViewById(R.id.MyDoctorActivityAdapter_time);
			viewhodler.Id=(TextView) convertView.findViewById(R.id.MyDoctorActivityAdapter_Id);
			viewhodler.State=(TextView) convertView.findViewById(R.id.MyDoctorActivityAdapter_State);
			viewhodler.Evaluation=(TextView) convertView.findViewById(R.id.MyDoctorActivityAdapter_Evaluation);
			viewhodler.active_name=(TextView) convertView.findViewById(R.id.MyDoctorActivityAdapter_active_name);
			viewhodler.layout=(LinearLayout) convertView.findViewById(R.id.MyDoctorActivityAdapter_lin);
			convertView.setTag(viewhodler);
		}else{
			viewhodler=(Viewhodler) convertView.getTag();
		}
		
		final MyPrvivateDoctorData data=datas.get(position);
		viewhodler.name.setText(data.real_name);// 姓名
		// Clears the tags from the previous binding; without this a recycled row would add this
		// entry's tags after another entry's.
		viewhodler.expertise.removeAllViews();
		// Splits on ';' and gives each tag its index as id, e.g. "a;b" yields tags with ids 0 and
		// 1; an empty or "null" speciality leaves the list empty, and a null one throws.
		if (!data.speciality.equals("")&&!data.speciality.equals("null")) {
			String[] tsgs=data.speciality.split(";");
			for (int x=0;x<tsgs.length;x++) {
				Tag listTag1=new Tag();
				listTag1.setId(x);
				listTag1.setTitle(tsgs[x]);
				viewhodler.expertise.addTag(listTag1);
			}
		}
		viewhodler.Id.setText("预约号："+data.flow_num);// 流水号
		// The view is hidden only for an empty name; the text is set in either case.
		if (data.active_name.equals("")) {
			viewhodler.active_name.setVisibility(View.GONE);
		}else {
			viewhodler.active_name.setVisibility(View.VISIBLE);
		}
		viewhodler.active_name.setText(data.active_name);// 促销
		viewhodler.time.setText("购买期限 ："+data.create_time+"   "+data.expireDate);

		// service_status 2 is the only value that shows an evaluation button; every other value
		// shows the in-progress text and hides the button.
		switch (data.service_status) {
		case 2:
			// 已到期
			viewhodler.State.setText("已到期");
			// comment_status 1 shows the evaluate action; any other value is treated as already
			// evaluated.
			if (data.comment_status==1) {
				viewhodler.Evaluation.setVisibility(View.VISIBLE);
				viewhodler.Evaluation.setText("去评价");
				viewhodler.Evaluation.setBackgroundResource(R.drawable.login_submit_bg);
				// The listener is replaced on each bind, so it always uses this row's data and
				// position.
				viewhodler.Evaluation.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// 已到期命没有评价时进行评价
						Intent intent=new Intent(context, EvaluationProblemActivity.class);
						intent.putExtra("Where", "MyDoctorActivity");
						intent.putExtra("expertId", data.id);
						// The receiving screen must read the key spelled exactly "postion".
						intent.putExtra("postion", position);
						context.startActivity(intent);
					}
				});
			}else {
				viewhodler.Evaluation.setVisibility(View.VISIBLE);
				viewhodler.Evaluation.setText("已评价");
				viewhodler.Evaluation.setBackgroundResource(R.drawable.gray_bg);
				viewhodler.Evaluation.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// 已评价
						Intent intent=new Intent(context, HasEvaluatedActivity.class);
						intent.putExtra("evaluationId", data.evaluation_id);
						context.startActivity(intent);
					}
				});
			}
			break;
		default:
			// 预约中时
			viewhodler.State.setText("预约中");
			// The old listener stays attached, but a GONE view cannot be clicked.
			viewhodler.Evaluation.setVisibility(View.GONE);
			break;
		}
		
		ImageLoader.getInsance().loadImage(data.getHeadUrl(), viewhodler.head, true, true);
		// Opens the expert's case page, identified by username.
		viewhodler.head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,ExpertsCaseActivity.class);
				intent.putExtra("where", "Details");
				intent.putExtra("username", data.username);
				context.startActivity(intent);
			}
		});
		viewhodler.layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Looks the entry up again by position at click time, shadowing the captured data.
				MyPrvivateDoctorData data=datas.get(position);
				Intent intent=new Intent(context,OverduePrvivateDoctorActivity.class);
				intent.putExtra("headurl", data.getHeadUrl());
				intent.putExtra("name", data.real_name);
				intent.putExtra("speciality", data.speciality);
				// service_status, comment_status and evaluation_id are sent as Strings, so the
				// receiving screen must read them with getStringExtra.
				intent.putExtra("service_status",""+data.service_status);
				intent.putExtra("buy_count", data.buy_count);
				intent.putExtra("id",data.expert_mental_service_id);
				intent.putExtra("praise_rate", data.praise_rate);
				intent.putExtra("ids",data.id);
				intent.putExtra("tags", data.certificate_name);
				intent.putExtra("comment_status", data.comment_status+"");
				intent.putExtra("evaluation_id", data.evaluation_id+"");
				intent.putExtra("expert_id", data.expert_id);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	/**
	 * Caches one row's views; expertise is the tag container that is cleared and refilled on every
	 * bind.
	 */
	private class Viewhodler{
		TextView name,time,Id,Evaluation,State,active_name;
		ImageView head;
		public ChatListView expertise;
		public LinearLayout layout;
	}

}
