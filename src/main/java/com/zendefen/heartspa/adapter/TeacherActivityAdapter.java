/*
 * Binds rows for an AllBaseAdapter: getContentView supplies the item layout, and onInitView fills
 * one inflated row from a TeacherData. Every row shows the same name 匿名用户 and the same head image
 * built from Datas.MImgUrl, plus the time, description, counts, type and reward taken from the
 * data.
 */
package com.zendefen.heartspa.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.refreshlistview.adapter.AllBaseAdapter;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.TeacherData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.TimeAdjustment;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

public class TeacherActivityAdapter extends AllBaseAdapter<TeacherData>{

	public TeacherActivityAdapter(Context context, List<TeacherData> list) {
		super(context, list);
		this.context = context;
	}

	@Override
	public int getContentView() {
		return R.layout.teacher_activity_adapter_itmes;
	}
	
	@Override
	public void onInitView(View arg1, int position, TeacherData data) {
		ViewHodler hodler = new ViewHodler();
		hodler.head = (ImageView) arg1.findViewById(R.id.TeacherActivityAdapter_head);
		hodler.name = (TextView) arg1.findViewById(R.id.TeacherActivityAdapter_name);
		hodler.why = (TextView) arg1.findViewById(R.id.TeacherActivityAdapter_why);
		hodler.shoucang = (TextView) arg1.findViewById(R.id.TeacherActivityAdapter_shoucang);
		hodler.xiaoxi = (TextView) arg1.findViewById(R.id.TeacherActivityAdapter_xiaoxi);
		hodler.leixin = (TextView) arg1.findViewById(R.id.TeacherActivityAdapter_leixin);
		hodler.money = (TextView) arg1.findViewById(R.id.TeacherActivityAdapter_MONE);
		hodler.time = (TextView) arg1.findViewById(R.id.TeacherActivityAdapter_time);
		
		hodler.name.setText("匿名用户");
		hodler.time.setText(TimeAdjustment.setTime(data.create_time));
		hodler.why.setText(data.description);
		// Appending "" hands setText a string; an int passed alone would be taken as a resource
		// id.
		hodler.shoucang.setText(data.attention_count+"");
		hodler.xiaoxi.setText(data.chat_count+"");
		ImageLoader.getInsance().loadImage(Datas.ImageUrl+Datas.MImgUrl, hodler.head, true, true);
		hodler.leixin.setText(data.type_name);
		
		// A reward of "0" or an empty one hides the amount; any other text is shown as given.
		// Visibility is set both ways because rows may be reused.
		if (data.reward.equals("0")||data.reward.equals("")) {
			hodler.money.setVisibility(View.GONE);
		}else {
			hodler.money.setVisibility(View.VISIBLE);
			hodler.money.setText(data.reward);
		}
		
	}

	
	private class ViewHodler{
		public ImageView head;
		public TextView shoucang,name,why,xiaoxi,leixin,money,time;
	}
}
