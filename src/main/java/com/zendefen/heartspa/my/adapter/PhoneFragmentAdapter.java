/*
 * Binds phone-consultation entries to rows showing the expert's name and gender icon, a creation
 * time, the remaining call time, a value derived from the expert's birthday, an expiry text and a
 * head image. getView caches child views in a ViewHodler tag on first use. The call button depends
 * on the static PhoneFragment.fragment: only when it is set does a click store the entry id on it
 * and open a CallPhoneDiaLog for that id.
 */
package com.zendefen.heartspa.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.dialog.CallPhoneDiaLog;
import com.zendefen.heartspa.model.YearModel;
import com.zendefen.heartspa.my.fragment.PhoneFragment;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.response.PhoneFragmentResponse;

import java.util.List;

public class PhoneFragmentAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	public List<PhoneFragmentResponse.OutpatientFragmentData> datas;
	/**
	 * Needed to build the CallPhoneDiaLog inside the click listener.
	 */
	private Context context;
	
	public PhoneFragmentAdapter(Context context,List<PhoneFragmentResponse.OutpatientFragmentData> datas) {
		inflater=LayoutInflater.from(context);
		this.datas=datas;
		this.context=context;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler  viewHodler=null;
		if(convertView==null){
			viewHodler=new ViewHodler();
		 	convertView=inflater.inflate(R.layout.phone_fragment_adapter, null);
			viewHodler.tv_time=(TextView) convertView.findViewById(R.id.tv_time);
			viewHodler.name=(TextView) convertView.findViewById(R.id.PhoneFragmentAdapter_name);
			viewHodler.head=(ImageView) convertView.findViewById(R.id.PhoneFragmentAdapter_head);
			viewHodler.time=(TextView) convertView.findViewById(R.id.PhoneFragmentAdapter_time);
			viewHodler.tv_limit=(TextView) convertView.findViewById(R.id.tv_limit);
			viewHodler.layout=(LinearLayout) convertView.findViewById(R.id.phone_fragment_adapter_lin);
			viewHodler.iv_callphone=(ImageView) convertView.findViewById(R.id.iv_callphone);
			viewHodler.iv_gender=(ImageView) convertView.findViewById(R.id.iv_gender);
			viewHodler.tv_gender=(TextView) convertView.findViewById(R.id.tv_gender);
			convertView.setTag(viewHodler);
		}else{
			viewHodler=(ViewHodler) convertView.getTag();
		}
		
		final PhoneFragmentResponse.OutpatientFragmentData data=datas.get(position);
		// Concatenating with "" turns the value into a String, so a null name shows the text null.
		viewHodler.name.setText(data.expert_real_name+"");
		viewHodler.tv_time.setText(data.create_time);
		viewHodler.tv_limit.setText("剩余通话时长: "+data.getLimitTime());
		// The same "" concatenation turns the getYear result into text for the gender/age label.
		viewHodler.tv_gender.setText(YearModel.getYear(data.expert_birthday)+"");
		// Only the string "1" selects the male icon; any other value, including an empty string,
		// selects the female icon, and a null expert_gender throws here.
		if (data.expert_gender.equals("1")) {
			// 男
			viewHodler.iv_gender.setBackgroundResource(R.drawable.xbnan);
		}else {
			// 女 
			viewHodler.iv_gender.setBackgroundResource(R.drawable.xbnv);
		}
		
		// The suffix is appended to whatever getAppointmentTimes() returns.
		viewHodler.time.setText(data.getAppointmentTimes()+"后失效");
		ImageLoader.getInsance().loadImage(data.getHeadUrl(), viewHodler.head, true, true);

		// The listener is replaced on each bind, so it captures the entry this row currently
		// shows.
		viewHodler.iv_callphone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no fragment set the click does nothing. The id is written to the fragment
				// before the dialog opens, so the fragment holds the id of the entry being called.
				if(PhoneFragment.fragment!=null){
					PhoneFragment.fragment.id=data.id;
				CallPhoneDiaLog diaLog=new CallPhoneDiaLog(context,"PhoneFragmentAdapter",data.id);
				diaLog.show();
				}
			}
		});
		
		return convertView;
	}
	
	private class ViewHodler{
		public TextView name,time,tv_time,tv_limit,tv_gender;
		public ImageView head,iv_callphone,iv_gender;
		public LinearLayout layout;
	}

}
