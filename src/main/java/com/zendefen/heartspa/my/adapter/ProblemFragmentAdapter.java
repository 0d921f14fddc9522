/*
 * Binds TeacherData items into rows of the problem_fragment_adapter_itmes layout, caching child
 * views in a ViewHodler tag so recycled rows skip lookups. Each row shows a fixed anonymous label,
 * the description, a time formatted by TimeAdjustment.setTime, the attention and chat counts, and
 * the type name. The head image comes from Datas.ImageUrl plus Datas.MImgUrl, so it is the same
 * for every row. Tapping the money view calls setNoAttention on the static
 * ProblemFragment.fragment with the item's id and position, so a click relies on that static field
 * being set.
 */
package com.zendefen.heartspa.my.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.data.TeacherData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.TimeAdjustment;
import com.zendefen.heartspa.my.fragment.ProblemFragment;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

public class ProblemFragmentAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Held by reference from the constructor; the row count follows this list's current size.
	 */
	private List<TeacherData> list;
	private Resources resources;

	public ProblemFragmentAdapter(Context context, List<TeacherData> list) {
		inflater = LayoutInflater.from(context);
		resources = context.getResources();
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

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		final ViewHodler hodler;
		// Inflate and look up children only for a fresh row; a recycled row gets its holder back
		// from the tag.
		if (view == null) {
			hodler = new ViewHodler();
			view = inflater.inflate( R.layout.problem_fragment_adapter_itmes, null);
			hodler.head = (ImageView) view.findViewById(R.id.problem_fragment_adapter_itmes_head);
			hodler.name = (TextView) view.findViewById(R.id.problem_fragment_adapter_itmes_name);
			hodler.why = (TextView) view.findViewById(R.id.problem_fragment_adapter_itmes_why);
			hodler.shoucang = (TextView)
					view.findViewById(R.id.problem_fragment_adapter_itmes_shoucang);
			hodler.xiaoxi = (TextView)
					view.findViewById(R.id.problem_fragment_adapter_itmes_xiaoxi);
			hodler.leixin = (TextView)
					 view.findViewById(R.id.problem_fragment_adapter_itmes_leixin);
			hodler.money = (TextView)
					 view.findViewById(R.id.problem_fragment_adapter_itmes_MONE);
			hodler.time = (TextView)
					 view.findViewById(R.id.problem_fragment_adapter_itmes_time);
			view.setTag(hodler);
		}
		else {
			hodler = (ViewHodler) view.getTag();
		}
		final TeacherData data = list.get(position);
		// Every row shows the same fixed label; no name is taken from the item.
		hodler.name.setText("匿名用户");
		hodler.why.setText(data.description);
		hodler.time.setText(TimeAdjustment.setTime(data.create_time));
		// Concatenating with "" passes a String, so a numeric count is never taken as a resource
		// id by setText(int).
		hodler.shoucang.setText(""+data.attention_count);
		hodler.xiaoxi.setText(""+data.chat_count);
		// The URL does not depend on the item, so each row loads the same image.
		ImageLoader.getInsance().loadImage(Datas.ImageUrl+Datas.MImgUrl,
				hodler.head, true, true);
		hodler.leixin.setText(data.type_name);
		// The listener is set on every bind so the captured data.id and position match the item
		// now shown in this row.
		hodler.money.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ProblemFragment.fragment.setNoAttention(data.id,position);
			}
		});
		return view;
	}

	private class ViewHodler {
		public TextView money;
		public TextView leixin;
		public TextView gz;
		
		public ImageView head;
		public TextView name;
		public TextView time;
		public TextView why;
		public TextView xiaoxi;
		public TextView shoucang;
	}
}
