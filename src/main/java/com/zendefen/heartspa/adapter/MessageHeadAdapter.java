/*
 * Binds system message records of type XiTongResponse2.XiTongData2 to rows that show a title, a
 * formatted creation time and a fixed avatar image. getView reuses rows through a HoderView kept
 * in the view tag. It decides whether to show the check text from b_type, b_id, user_id, id and
 * the title.
 */
package com.zendefen.heartspa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.TimeAdjustment;
import com.zendefen.heartspa.model.YearModel;
import com.zendefen.heartspa.response.XiTongResponse2;
import com.zendefen.heartspa.view.CircularImage;

import java.util.List;

public class MessageHeadAdapter extends BaseAdapter {
	private List<XiTongResponse2.XiTongData2> list;
	private LayoutInflater inflater;
	private String nowYear;

	public MessageHeadAdapter(Context context,
			List<XiTongResponse2.XiTongData2> list) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
		this.nowYear = YearModel.getdatenum();
		nowYear = nowYear.replace(" ", "");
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
	public View getView(final int position, View view, ViewGroup arg2) {
		HoderView hoderView;
		if (view == null) {
			hoderView = new HoderView();
			view = inflater.inflate(R.layout.message_head_item2, null);
			hoderView.title = (TextView) view
					.findViewById(R.id.message_item_title);
			hoderView.time = (TextView) view
					.findViewById(R.id.message_item_time);
			hoderView.check = (TextView) view.findViewById(R.id.tv_chatcontent);
			hoderView.image = (CircularImage) view
					.findViewById(R.id.iv_userhead);
			view.setTag(hoderView);
		} else {
			hoderView = (HoderView) view.getTag();
		}
		XiTongResponse2.XiTongData2 data = list.get(position);
		hoderView.title.setText(data.title);
		// Because && binds tighter than ||, the check text shows when any one of five cases holds:
		// type 7 with a nonzero b_id, type 1 whose title lacks the quoted phrase, type 2, type 4,
		// or type 0 with user_id 0 and a nonzero id. For example, type 0 with user_id 5 hides it.
		if(data.b_type==7 && data.b_id !=0
				|| data.b_type==1 && !data.title.contains("您发起了免费提问")
				|| data.b_type==2
				|| data.b_type==4
				|| data.b_type==0 && data.user_id==0 && data.id != 0){
			hoderView.check.setVisibility(View.VISIBLE);
		}else{
			hoderView.check.setVisibility(View.GONE);
		}
		String times = TimeAdjustment.setTime(data.createTime);
		hoderView.time.setText(times);
		// Every row shows the same drawable, whatever the record holds.
		hoderView.image.setImageResource(R.drawable.all_pic_test);

		return view;
	}

	public class HoderView {
		TextView title;
		TextView time, check;
		CircularImage image;
	}

}
