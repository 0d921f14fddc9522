/*
 * Lists the user's purchased private-doctor services from a list of MyPrvivateDoctorData: name,
 * speciality chips, booking number, optional activity name, purchase period, state label and head
 * image. Rows reuse views through a holder kept on the view's tag, so every bind resets
 * visibility, text, background and click listeners to match the current record. The evaluation
 * button, the head image and the row body each start a different activity, with extras taken from
 * the record captured for that row.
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
import com.zendefen.heartspa.my.activity.MyPrvivateDoctorActivity;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.tagview.widget.ChatListView;
import com.zendefen.heartspa.tagview.widget.Tag;

import java.util.List;

public class MyDoctorActivityAdapter extends BaseAdapter{
	private List<MyPrvivateDoctorData> datas;
	private LayoutInflater inflater;
	private Context context;

	public MyDoctorActivityAdapter(Context context,List<MyPrvivateDoctorData> datas) {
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
		// getItem returns null and getItemId returns 0 for every position. The row data is read
		// straight from datas by index in getView.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Viewhodler viewhodler;
		if (convertView==null) {
			viewhodler=new Viewhodler();
			convertView=inflater.inflate(R.layout.my_doctor_activity_adapter, null);
			viewhodler.expertise=(ChatListView)convertView.findViewById(R.id.MyDoctorActivityAdapter_taglist);
			viewhodler.head=(ImageView)convertView.findViewById(R.id.MyDoctorActivityAdapter_head);
			viewhodler.name=(TextView)convertView.findViewById(R.id.MyDoctorActivityAdapter_name);
			viewhodler.time=(TextView)convertView.findViewById(R.id.MyDoctorActivityAdapter_time);
			viewhodler.Id=(TextView)convertView.findViewById(R.id.MyDoctorActivityAdapter_Id);
			viewhodler.State=(TextView)convertView.findViewById(R.id.MyDoctorActivityAdapter_State);
			viewhodler.Evaluation=(TextView)convertView.findViewById(R.id.MyDoctorActivityAdapter_Evaluation);
			viewhodler.active_name=(TextView)convertView.findViewById(R.id.MyDoctorActivityAdapter_active_name);
			viewhodler.layout=(LinearLayout)convertView.findViewById(R.id.MyDoctorActivityAdapter_lin);
			convertView.setTag(viewhodler);
		}else {
			viewhodler=(Viewhodler)convertView.getTag();
		}
		final MyPrvivateDoctorData data=datas.get(position);
		
		viewhodler.name.setText(data.real_name);

		// 清空标签
		viewhodler.expertise.removeAllViews();

		// 特长
		if (!data.speciality.equals("")
				&& !data.speciality.equals("null")) {
			String[] tsgs = data.speciality.split(";");

			for (int x = 0; x < tsgs.length; x++) {
				Tag tag = new Tag();
				tag.setId(x);
				tag.setTitle(tsgs[x]);
				viewhodler.expertise.addTag(tag);
			}
		}
		viewhodler.Id.setText("预约号："+data.flow_num);
		// Only an exactly empty active_name hides the field. The text is still set afterwards, so
		// a hidden view holds the empty string.
		if(data.active_name.equals("")){
			viewhodler.active_name.setVisibility(View.GONE);
		}else{
			viewhodler.active_name.setVisibility(View.VISIBLE);
		}
		viewhodler.active_name.setText(data.active_name);
	    // The period text is the label followed by create_time, three spaces, then expireDate.
	    viewhodler.time.setText("购买期限 ："+data.create_time+"   "+data.expireDate);
	    // service_status 2 marks the service as expired and shows the evaluation button; any other
	    // value shows the in-progress label and hides the button. Within the expired case,
	    // comment_status 1 makes the button an active evaluate action, and any other value makes
	    // it a grey evaluated button that opens the existing evaluation.
	    if(data.service_status==2){
	    	viewhodler.State.setText("已到期");
	    	if(data.comment_status==1){
	    		viewhodler.Evaluation.setVisibility(View.VISIBLE);
	    		viewhodler.Evaluation.setText("去评价");
		    	viewhodler.Evaluation.setBackgroundResource(R.drawable.login_submit_bg);
		    	// The listener captures this row's data and position. Because a recycled view gets
		    	// a new listener on each bind where the button is visible, a click uses the record
		    	// currently shown.
		    	viewhodler.Evaluation.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, EvaluationProblemActivity.class);
						intent.putExtra("Where", "MyDoctorActivity");
						intent.putExtra("expertId", data.id);
						// Extras are looked up by exact key, so "Where", "expertId" and "postion"
						// must match what the receiving activity reads.
						intent.putExtra("postion", position);
						context.startActivity(intent);
					}
				});
	    	}else{
	    		viewhodler.Evaluation.setVisibility(View.VISIBLE);
	    		viewhodler.Evaluation.setText("已评价");
		    	viewhodler.Evaluation.setBackgroundResource(R.drawable.gray_bg);
		    	viewhodler.Evaluation.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, HasEvaluatedActivity.class);
						intent.putExtra("evaluationId", data.evaluation_id);
						context.startActivity(intent);
					}
				});
	    	}
	    }else{
	    	viewhodler.State.setText("预约中");
	    	viewhodler.Evaluation.setVisibility(View.GONE);
	    	
	    }
	    
	    ImageLoader.getInsance().loadImage(data.getHeadUrl(), viewhodler.head, true, true);
	    // A head image click opens the expert's page, passing the "Details" marker and the
	    // expert's username.
	    viewhodler.head.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ExpertsCaseActivity.class);
				intent.putExtra("where", "Details");
				intent.putExtra("username", data.username);
				context.startActivity(intent);
			}
		});
	    viewhodler.layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MyPrvivateDoctorActivity.class);
				intent.putExtra("headurl", data.getHeadUrl());
				intent.putExtra("name", data.real_name);
				intent.putExtra("speciality", data.speciality);
				// service_status and expire_time are sent as strings by concatenating them with
				// "", so the receiver must read them with getStringExtra.
				intent.putExtra("service_status", data.service_status+"");
				intent.putExtra("buy_count", data.buy_count);
				// The "id" extra carries expert_mental_service_id, while "ids" carries the
				// record's own id.
				intent.putExtra("id", data.expert_mental_service_id);
				intent.putExtra("praise_rate", data.praise_rate);
				intent.putExtra("expert_id", data.expert_id);
				intent.putExtra("tags", data.certificate_name);
				intent.putExtra("original_price", data.original_price);
				intent.putExtra("expire_time", data.expire_time+"");
				intent.putExtra("ids", data.id);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	private class Viewhodler{
		TextView name,time,Id,State,Evaluation,active_name;
		public ChatListView expertise;
		ImageView head;
		public LinearLayout layout;
	}

}
