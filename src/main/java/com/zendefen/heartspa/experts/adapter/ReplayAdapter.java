/*
 * Renders the replies under a post, each as a floor-numbered header, a time and the reply text. id
 * is the post author's user id: the author is shown under the original-poster label, and if the
 * post was anonymous their avatar falls back to the default image. The header is a
 * SpannableStringBuilder whose name parts are colored before emoji conversion, so the span offsets
 * must match the exact text that was built.
 */
package com.zendefen.heartspa.experts.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.easeui.utils.EaseSmileUtils;
import com.toolutils.listview.adapter.BaseAdapterTool;
import com.toolutils.listview.adapter.ViewHodlerTool;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.experts.data.RelatedToMeData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.TimeAdjustment;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

/**
 * 帖子内容的回复页面的adapter
 */
public class ReplayAdapter extends BaseAdapterTool<RelatedToMeData> {
	private Resources resources;
	private Context context;
	private String id;
	/**
	 * 1 marks an anonymous post; any other value shows real avatars.
	 */
	private int is_anonymous;

	public ReplayAdapter(Context mContext, List<RelatedToMeData> list,
			String user_id, int is_anonymous) {
		super(mContext, list);
		resources = mContext.getResources();
		context = mContext;
		this.id = user_id;
		this.is_anonymous = is_anonymous;
	}

	@Override
	public int getContentView() {
		return R.layout.itme_replay_adapter;
	}

	@Override
	public void buildView(ViewHodlerTool holders, int position,
			RelatedToMeData data) {
		String nickname = data.nickname;
		// user_id is concatenated with an empty string so that it compares as text whatever its
		// field type is.
		if (id.equals(data.user_id + "")) {
			nickname = "楼主";
			if (is_anonymous == 1) {
				ImageLoader.getInsance().loadImage(
						Datas.ImageUrl + Datas.MImgUrl,
						(ImageView) holders.getView(R.id.iv_head), true, true);
			} else {
				ImageLoader.getInsance().loadImage(
						Datas.ImageUrl + data.header_img,
						(ImageView) holders.getView(R.id.iv_head), true, true);
			}
		} else {
			ImageLoader.getInsance().loadImage(
					Datas.ImageUrl + data.header_img,
					(ImageView) holders.getView(R.id.iv_head), true, true);
		}
		SpannableStringBuilder style;
		// A to_nickname means the reply targets someone, so the header reads floor, sender, the
		// reply word, the target and a colon.
		if (data.to_nickname != null) {
			String to_nickname = data.to_nickname;
			if (id.equals(data.to_user_id + "")) {
				to_nickname = "楼主";
			} else {
				to_nickname = data.to_nickname;
			}
			String names = data.floor + "楼  " + nickname;
			style = new SpannableStringBuilder(names + "回复" + to_nickname
					+ "：");
			// Colors the floor and sender, from 0 up to names.length() exclusive.
			style.setSpan(
					new ForegroundColorSpan(resources
							.getColor(R.color.reply_blue)), 0, names.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// With names of length n, the text is names, two reply characters, the target and a
			// colon, so the range n+2 to n+3+len covers the target and the colon; with n=8 and a
			// 3-character target, the range is 10 to 14.
			style.setSpan(
					new ForegroundColorSpan(resources
							.getColor(R.color.reply_blue)),
					names.length() + 2,
					names.length() + 3 + to_nickname.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			String names = data.floor + "楼  " + nickname;
			style = new SpannableStringBuilder(names + "：");
			// Here the span runs to names.length()+1, so the trailing colon is colored as well.
			style.setSpan(
					new ForegroundColorSpan(resources
							.getColor(R.color.reply_blue)), 0,
					names.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		Spannable span = EaseSmileUtils.getSmiledText(context, style);
		((TextView) holders.getView(R.id.tv_name)).setText(span,
				TextView.BufferType.SPANNABLE);
		((TextView) holders.getView(R.id.tv_time)).setText(TimeAdjustment
				.setTime(data.create_time));
		((TextView) holders.getView(R.id.tv_content)).setText(data.content);
	}
}
