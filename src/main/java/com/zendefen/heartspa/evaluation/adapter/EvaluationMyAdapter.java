/*
 * Adapter for the units the user joined. Each row shows the unit name, the count of the user's
 * test items, the latest test item name, the unit logo from Datas.EvaluationImgUrl, and a badge
 * shown only when state is 1. Rows are recycled through a holder in the view tag, over the list
 * given to the constructor.
 */
package com.zendefen.heartspa.evaluation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.evaluation.data.EvaluationMyData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

/**
 * 我的校测/企测：我加入的单位，显示我的测试项数和最近的测试项
 */
public class EvaluationMyAdapter extends BaseAdapter {
	
	private List<EvaluationMyData> list;
	private LayoutInflater inflater;

	public EvaluationMyAdapter(Context context,List<EvaluationMyData> list){
		inflater=LayoutInflater.from(context);
		this.list=list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoder hoder=null;
		if(convertView==null){
			hoder=new ViewHoder();
			convertView=inflater.inflate(R.layout.evaluation_my_item, null);
			hoder.img=(ImageView) convertView.findViewById(R.id.evaluation_my_item_img);
			hoder.name=(TextView) convertView.findViewById(R.id.evaluation_my_item_name);
			hoder.rz=(ImageView) convertView.findViewById(R.id.evaluation_my_item_rz);
			hoder.content=(TextView) convertView.findViewById(R.id.evaluation_my_item_content);
			hoder.last=(TextView) convertView.findViewById(R.id.evaluation_my_item_last);
			convertView.setTag(hoder);
		}else{
			hoder=(ViewHoder) convertView.getTag();
		}
		EvaluationMyData data=list.get(position);
		hoder.name.setText(data.unit_name);
		// my_test_item_size 服务器没给时为 null
		hoder.content.setText("我的测试项："+(data.my_test_item_size==null?"0":data.my_test_item_size));
		hoder.last.setText("最近测试项："+data.last_test_item_name);
		// Cleared first so a recycled row does not keep another unit's logo while the new one
		// loads.
		hoder.img.setImageBitmap(null);
		ImageLoader.getInsance().loadImage(Datas.EvaluationImgUrl+data.unit_logo_url, hoder.img, true, false);
		// Visibility is set in both branches because a recycled row may still carry the previous
		// row's setting.
		if(data.state==1){
			hoder.rz.setVisibility(View.VISIBLE);
		}else{
			hoder.rz.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	class ViewHoder{
		ImageView img;
		TextView name;
		ImageView rz;
		TextView content;
		TextView last;
	}

}
