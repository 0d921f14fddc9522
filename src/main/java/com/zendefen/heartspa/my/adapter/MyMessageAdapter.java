package com.zendefen.heartspa.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.toolutils.listview.adapter.BaseAdapterTool;
import com.toolutils.listview.adapter.ViewHodlerTool;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.experts.data.UserGetImSessionListData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.TimeAdjustment;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

/**
 * 用户端获取im聊天列表
 */
public class MyMessageAdapter extends BaseAdapterTool<UserGetImSessionListData> {

	public MyMessageAdapter(Context context, List<UserGetImSessionListData> datas) {
		super(context, datas);
	}

	@Override
	public int getContentView() {
		return R.layout.itme_mymessage;
	}

	@Override
	public void buildView(ViewHodlerTool holders, int position, UserGetImSessionListData data) {
		((TextView) holders.getView(R.id.tv_name)).setText(data.name);
		// Type "3" shows a voice placeholder and type "2" shows an image placeholder. All other
		// types show the message text.
		if (data.last_im_type.equals("3")) {
			((TextView) holders.getView(R.id.tv_content)).setText("[录音]");
		} else if (data.last_im_type.equals("2")) {
			((TextView) holders.getView(R.id.tv_content)).setText("[图片]");
		} else {
			((TextView) holders.getView(R.id.tv_content)).setText(data.last_im_content);
		}

		// The time is only formatted when the string is longer than 10 characters. Shorter values
		// leave the time view unchanged.
		if (data.last_im_time.length() > 10) {
			((TextView) holders.getView(R.id.tv_time)).setText(TimeAdjustment.setTime(data.last_im_time));
		}
		// The unread badge appears only for a count above zero. A count of zero or less hides it.
		if (data.number > 0) {
			((TextView) holders.getView(R.id.tv_number)).setVisibility(View.VISIBLE);
			((TextView) holders.getView(R.id.tv_number)).setText(data.number + "");
		} else {
			((TextView) holders.getView(R.id.tv_number)).setVisibility(View.GONE);
		}
		// A b_type of 5 is labelled as a circle. Any other value is labelled as online
		// consultation.
		if (data.b_type == 5) {
			((TextView) holders.getView(R.id.tv_state)).setText("[圈子]");
		} else {
			((TextView) holders.getView(R.id.tv_state)).setText("[在线咨询]");
		}
		// bg_img is a path that gets appended to Datas.ImageUrl to form the full URL.
		ImageLoader.getInsance().loadImage(Datas.ImageUrl + data.bg_img, (ImageView) holders.getView(R.id.iv_head), true,
				true);

	}

}
