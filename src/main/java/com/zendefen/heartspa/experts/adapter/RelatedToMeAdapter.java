/*
 * Fills each row of a list of activity on the user's posts, and related_type picks the row form:
 * type 1 is a like, and types 2 to 4 show the reply text. getContentView names the row layout, and
 * buildView fills one row from its data. Tapping reply writes the post id and the sender into the
 * public fields of the static RelatedToMeActivity.activity and reveals its reply bar, so that
 * screen must exist for the tap to do anything. For anonymous posts, the quoted content is
 * credited to an anonymous label and the author may appear with a fixed default avatar.
 */
package com.zendefen.heartspa.experts.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.easeui.utils.EaseSmileUtils;
import com.toolutils.listview.adapter.BaseAdapterTool;
import com.toolutils.listview.adapter.ViewHodlerTool;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.experts.activity.RelatedToMeActivity;
import com.zendefen.heartspa.experts.data.RelatedToMeDetailes;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.TimeAdjustment;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

/**
 * 与我相关（区分评论我的和赞我的）
 */
public class RelatedToMeAdapter extends BaseAdapterTool<RelatedToMeDetailes> implements
		AdapterView.OnItemClickListener {
	private Context mContext;

	public RelatedToMeAdapter(Context context,
			List<RelatedToMeDetailes> list) {
		super(context, list);
		this.mContext = context;
	}

	@Override
	public int getContentView() {
		return R.layout.itme_related_to_me_adapter;
	}

	@Override
	public void buildView(ViewHodlerTool holders, int position,
			final RelatedToMeDetailes data) {
		((TextView) holders.getView(R.id.tv_reply))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The null check covers the case where that screen no longer exists;
						// otherwise the tapped row's post and sender become the reply target
						// stored on it.
						if (RelatedToMeActivity.activity != null) {
							RelatedToMeActivity.activity.ll_huifu
									.setVisibility(View.VISIBLE);
							RelatedToMeActivity.activity.tcId = data.tc_id;
							RelatedToMeActivity.activity.toUserId = data.from_user_id;
						}
					}
				});

		// Both an empty string and the literal text "null" mean the post has no picture.
		if (!data.tc_pics.equals("") && !data.tc_pics.equals("null")) {
			((ImageView) holders.getView(R.id.im_content_img))
					.setVisibility(View.VISIBLE);
			// Several pictures are joined by semicolons and only the first is shown; for
			// "a.jpg;b.jpg", a.jpg is loaded after the ImageUrl prefix.
			if (data.tc_pics.contains(";")) {
					ImageLoader.getInsance().loadImage(
							Datas.ImageUrl + data.tc_pics.split(";")[0],
							(ImageView) holders.getView(R.id.im_content_img),
							true, true);
			} else {
					ImageLoader.getInsance().loadImage(
							Datas.ImageUrl + data.tc_pics,
							(ImageView) holders.getView(R.id.im_content_img),
							true, true);
			}
		} else {
			((ImageView) holders.getView(R.id.im_content_img))
					.setVisibility(View.GONE);
		}

		Spannable span;
		// Anonymous post: the quoted content is credited to an anonymous label instead of
		// tc_nickname.
		if (data.is_anonymous.equals("1")) {
			// Html colors the name part and the body, and the result goes through EaseSmileUtils
			// for emoji conversion.
			span = EaseSmileUtils.getSmiledText(
					mContext,
					Html.fromHtml("<font color=\"#5679a8\">匿名用户 ："
							+ "</font><font color=\"#575757\">"
							+ data.tc_content + "</font>"));
			// When the sender is the post's author, the row shows the original-poster label and
			// the default avatar from Datas.MImgUrl instead of that user's own name and picture.
			if (data.from_user_id.equals(data.tc_user_id)) {
				((TextView) holders.getView(R.id.tv_name))
						.setText("楼主");
				ImageLoader.getInsance().loadImage(
						Datas.ImageUrl + Datas.MImgUrl,
						(ImageView) holders.getView(R.id.iv_head),
						true, true);
			} else {
				((TextView) holders.getView(R.id.tv_name))
						.setText(data.from_nickname);
				ImageLoader.getInsance().loadImage(
						Datas.ImageUrl + data.from_header_img,
						(ImageView) holders.getView(R.id.iv_head),
						true, true);
			}
		} else {
			// Named post: the content is prefixed with the author's nickname in blue, while the
			// sender's own avatar and name are shown.
			span = EaseSmileUtils.getSmiledText(mContext, Html.fromHtml("<font color=\"#5679a8\">"
					+ data.tc_nickname + "</font><font color=\"#575757\">"
					+ data.tc_content + "</font>"));
			ImageLoader.getInsance().loadImage(
					Datas.ImageUrl + data.from_header_img,
					(ImageView) holders.getView(R.id.iv_head),
					true, true);
			((TextView) holders.getView(R.id.tv_name))
					.setText(data.from_nickname);
		}
		((TextView) holders.getView(R.id.tv_content)).setText(span,
				TextView.BufferType.SPANNABLE);
		// Type 1 is a like: the like line names the post author, or the anonymous label, and the
		// reply text is hidden. Types 2, 3 and 4 render the same way: they clear the like line and
		// show the sender's content with emoji.
		if (data.related_type.equals("1")) {
			((TextView) holders.getView(R.id.tv_zan))
					.setVisibility(View.VISIBLE);
			if (data.is_anonymous.equals("1")) {
				((TextView) holders.getView(R.id.tv_zan))
						.setText("赞了匿名用户");
			} else {
				((TextView) holders.getView(R.id.tv_zan))
						.setText("赞了" + data.tc_nickname);
			}
			((TextView) holders.getView(R.id.tv_time)).setText(TimeAdjustment.setTime(data.create_time));
			((TextView) holders.getView(R.id.tv_reply_content))
					.setVisibility(View.GONE);
		} else if (data.related_type.equals("2")) {
			((TextView) holders.getView(R.id.tv_reply_content))
					.setVisibility(View.VISIBLE);
			((TextView) holders.getView(R.id.tv_zan)).setText("");
			((TextView) holders.getView(R.id.tv_time)).setText(TimeAdjustment
					.setTime(data.create_time));
			Spannable span1 = EaseSmileUtils.getSmiledText(mContext,
					data.content);
			((TextView) holders.getView(R.id.tv_reply_content)).setText(span1,
					TextView.BufferType.SPANNABLE);
		} else if (data.related_type.equals("3")) {
			((TextView) holders.getView(R.id.tv_reply_content))
					.setVisibility(View.VISIBLE);
			((TextView) holders.getView(R.id.tv_zan)).setText("");
			((TextView) holders.getView(R.id.tv_time)).setText(TimeAdjustment
					.setTime(data.create_time));
			Spannable span1 = EaseSmileUtils.getSmiledText(mContext,
					data.content);
			((TextView) holders.getView(R.id.tv_reply_content)).setText(span1,
					TextView.BufferType.SPANNABLE);
		} else if (data.related_type.equals("4")) {
			((TextView) holders.getView(R.id.tv_reply_content))
					.setVisibility(View.VISIBLE);
			((TextView) holders.getView(R.id.tv_zan)).setText("");
			((TextView) holders.getView(R.id.tv_time)).setText(TimeAdjustment
					.setTime(data.create_time));
			Spannable span1 = EaseSmileUtils.getSmiledText(mContext,
					data.content);
			((TextView) holders.getView(R.id.tv_reply_content)).setText(span1,
					TextView.BufferType.SPANNABLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
