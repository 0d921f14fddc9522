/*
 * Lists EvaluationMyData units in enterprise_item rows with a name, a count of ongoing test items,
 * a logo and a badge image. Child views are looked up only when a row is first inflated, and they
 * are kept in a ViewHoder tag. Each getView then rewrites all of them, clearing the logo and
 * setting the badge visibility in both branches so recycled rows start clean.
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

public class EnterpriseAdapter extends BaseAdapter {
	
	private List<EvaluationMyData> list;
	private LayoutInflater inflater;

	public EnterpriseAdapter(Context context,List<EvaluationMyData> list){
		inflater=LayoutInflater.from(context);
		this.list=list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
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
			convertView=inflater.inflate(R.layout.enterprise_item, null);
			hoder.img=(ImageView) convertView.findViewById(R.id.enterprise_item_img);
			hoder.name=(TextView) convertView.findViewById(R.id.enterprise_item_name);
			hoder.rz=(ImageView) convertView.findViewById(R.id.enterprise_item_rz);
			hoder.content=(TextView) convertView.findViewById(R.id.enterprise_item_content);
			convertView.setTag(hoder);
		}else{
			hoder=(ViewHoder) convertView.getTag();
		}
		EvaluationMyData data=list.get(position);
		hoder.name.setText(data.unit_name);
		// A going_size of 3 yields "进行中的测试项：3".
		hoder.content.setText("进行中的测试项："+data.going_size);
		// Clears the bitmap left over from the row this view showed before, ahead of loading the
		// new logo.
		hoder.img.setImageBitmap(null);
		// Logos take Datas.EvaluationImgUrl as their prefix, not the Datas.ImageUrl used by the
		// message and test adapters.
		ImageLoader.getInsance().loadImage(Datas.EvaluationImgUrl+data.unit_logo_url, hoder.img, true, false);
		// Only a state of 1 shows rz; any other value hides it.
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
	}

}
