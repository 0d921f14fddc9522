/*
 * Builds the text for each reply row as one coloured line: the sender name, then optionally "回复"
 * and the recipient name, then a full-width colon and the content. The id given to the constructor
 * is compared with each entry's user ids, so the post owner's entries show the label "楼主" instead
 * of a nickname. The coloured builder is passed through EaseSmileUtils.getSmiledText, and the
 * result is set on the row's tv_content.
 */
package com.zendefen.heartspa.experts.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.easemob.easeui.utils.EaseSmileUtils;
import com.toolutils.listview.adapter.BaseAdapterTool;
import com.toolutils.listview.adapter.ViewHodlerTool;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.experts.data.RelatedToMeData;

import java.util.List;

/**
 * 
 * @ClassName TucaoItemAdapter 
 * @Description 回复适配器 
 */
public class TucaoItemAdapter extends BaseAdapterTool<RelatedToMeData> {

	/**
	 * Post owner's user id as text. It is matched against the int ids turned into strings with +
	 * "", so it must be in plain decimal form: "42" matches user_id 42.
	 */
	private String id;
	private Resources resources;
	private Context context;

	public TucaoItemAdapter(Context mContext, List<RelatedToMeData> list, String id) {
		super(mContext, list);
		resources = mContext.getResources();
		context = mContext;
		this.id = id;
	}

	@Override
	public int getContentView() {
		return R.layout.tucao_item_item;
	}

	@Override
	public void buildView(ViewHodlerTool holders, int position, RelatedToMeData data) {

		String from_name = "";
		if (id.equals(data.user_id + "")) {
			from_name = "楼主";
		} else {
			from_name = data.nickname;
		}

		SpannableStringBuilder stringBuilder = null;
		
		// Whether the row is a reply to someone depends only on to_nickname being non-null;
		// to_user_id is used only to choose the label.
		if (data.to_nickname != null) {

			String to_name = "";
			if (id.equals(data.to_user_id + "")) {
				to_name = "楼主";
			} else {
				to_name = data.to_nickname;
			}

			stringBuilder = new SpannableStringBuilder(from_name + "回复" + to_name + "：" + data.content);
			stringBuilder.setSpan(new ForegroundColorSpan(resources.getColor(R.color.reply_blue)), 0, from_name.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Colours from from_name.length()+2 to from_name.length()+3+to_name.length(). With
			// "楼主" replying to "Amy" the text is "楼主回复Amy：…", so the span covers 4 to 8. That is
			// "Amy" plus the colon, and it skips the two characters of "回复".
			stringBuilder.setSpan(new ForegroundColorSpan(resources.getColor(R.color.reply_blue)), from_name.length() + 2,
					from_name.length() + 3 + to_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		} else {
			stringBuilder = new SpannableStringBuilder(from_name + "：" + data.content);
			// The span reaches one character past the name so the colon is coloured too: for
			// "Bob：hi" it covers 0 to 4.
			stringBuilder.setSpan(new ForegroundColorSpan(resources.getColor(R.color.reply_blue)), 0, from_name.length() + 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		}

		TextView tv_content = (TextView) holders.getView(R.id.tv_content);
		
		// The Spannable returned here is what gets shown, not stringBuilder itself.
		Spannable span = EaseSmileUtils.getSmiledText(context, stringBuilder);
		
		// 设置内容
		tv_content.setText(span, TextView.BufferType.SPANNABLE);

	}

}
