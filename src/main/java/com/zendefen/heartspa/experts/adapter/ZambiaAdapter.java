/*
 * Binds each like record to a row of itme_zambia_adapter. It shows the avatar, the nickname, and
 * create_time formatted by TimeAdjustment.setTime.
 */
package com.zendefen.heartspa.experts.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.toolutils.listview.adapter.BaseAdapterTool;
import com.toolutils.listview.adapter.ViewHodlerTool;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.experts.data.ZambiaData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.TimeAdjustment;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

public class ZambiaAdapter extends BaseAdapterTool<ZambiaData> {

	public ZambiaAdapter(Context mContext, List<ZambiaData> list) {
		super(mContext, list);
	}

	@Override
	public int getContentView() {
		return R.layout.itme_zambia_adapter;
	}
	
	@Override
	public void buildView(ViewHodlerTool holders, int position, ZambiaData data) {
		// The avatar URL is the Datas.ImageUrl prefix joined with the relative header_img. Both
		// boolean flags go to ImageLoader as true.
		ImageLoader.getInsance().loadImage(Datas.ImageUrl + data.header_img, (ImageView) holders.getView(R.id.iv_head), true,
				true);
		((TextView) holders.getView(R.id.tv_name)).setText(data.nickname);
		((TextView) holders.getView(R.id.tv_time)).setText(TimeAdjustment.setTime(data.create_time));
	}

}
