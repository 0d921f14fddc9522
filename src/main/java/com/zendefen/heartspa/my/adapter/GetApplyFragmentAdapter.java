/*
 * Binds one row per incoming apply record: nickname, birthday text, tag chips, message, gender
 * icon, head image, relative time and marital text, then either the accept and ignore buttons or
 * the handled result, chosen by status. Accept and ignore clicks go to the fragment's static
 * instance, GetApplyFragment.fragment, first writing the row index into its x field and then
 * calling setAccept or setIgnore. That instance must therefore exist whenever rows can be clicked.
 */
package com.zendefen.heartspa.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.demo.refreshlistview.adapter.AllBaseAdapter;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.TimeAdjustment;
import com.zendefen.heartspa.model.YearModel;
import com.zendefen.heartspa.my.fragment.GetApplyFragment;
import com.zendefen.heartspa.my.response.GetApplyFragmentResponse;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.tagview.widget.ChatListView;
import com.zendefen.heartspa.tagview.widget.Tag;

import java.util.List;

public class GetApplyFragmentAdapter extends AllBaseAdapter<GetApplyFragmentResponse.SetPhoneApply> {
	private String nowYear = YearModel.getdatenum();
	
	public GetApplyFragmentAdapter(Context context, List<GetApplyFragmentResponse.SetPhoneApply> datas) {
		super(context, datas);
		nowYear = nowYear.replace(" ", "");
	}
	
	@Override
	public int getContentView() {
		return R.layout.get_apply_fragment_adapter;
	}
	
	@Override
	public void onInitView(View convertView, final int position, final GetApplyFragmentResponse.SetPhoneApply data) {
		ViewHodler hodler = new ViewHodler();
		hodler.age = (TextView) convertView.findViewById(R.id.GetApplyFragmentAdapter_age);
		hodler.name = (TextView) convertView.findViewById(R.id.GetApplyFragmentAdapter_name);
		hodler.content = (ChatListView) convertView.findViewById(R.id.GetApplyFragmentAdapter_content);
		hodler.sex = (ImageView) convertView.findViewById(R.id.GetApplyFragmentAdapter_sex);
		hodler.yes = (TextView) convertView.findViewById(R.id.GetApplyFragmentAdapter_yes);
		hodler.no = (TextView) convertView.findViewById(R.id.GetApplyFragmentAdapter_no);
		hodler.head = (ImageView) convertView.findViewById(R.id.GetApplyFragmentAdapter_head);
		hodler.contents = (TextView) convertView.findViewById(R.id.GetApplyFragmentAdapter_contents);
		hodler.ganqing = (TextView) convertView.findViewById(R.id.GetApplyFragmentAdapter_ganqing);
		hodler.times = (TextView) convertView.findViewById(R.id.GetApplyFragmentAdapter_times);
		hodler.layout = (LinearLayout) convertView.findViewById(R.id.GetApplyFragmentAdapter_lin2);
		hodler.layout2 = (LinearLayout) convertView.findViewById(R.id.GetApplyFragmentAdapter_lin3);
		hodler.states = (TextView) convertView.findViewById(R.id.GetApplyFragmentAdapter_states);
		hodler.layout3 = (LinearLayout) convertView.findViewById(R.id.get_apply_fragment_adapter_lin);
		// Names longer than five characters are cut to their first four characters plus "...". A
		// six-character name shows four characters and the ellipsis, while a five-character name
		// is shown whole.
		if (data.nickname.length() > 5) {
			hodler.name.setText(data.nickname.substring(0, 4) + "...");
		} else {
			hodler.name.setText(data.nickname);
		}

		hodler.age.setText(data.getBirthday());

		// The chips are cleared before new ones are added, so tags from an earlier bind of this
		// view are not kept.
		hodler.content.removeAllViews();
		// An empty tag string or the literal text "null" yields no chips. Otherwise each
		// ';'-separated piece becomes a chip with its index as id, so "a;b;c" gives ids 0, 1 and
		// 2. A trailing ';' adds nothing, because String.split drops trailing empty pieces.
		if (!data.tag.equals("") && !data.tag.equals("null")) {
			String[] tsgs = data.tag.split(";");
			for (int x = 0; x < tsgs.length; x++) {
				Tag tag1 = new Tag();
				tag1.setId(x);
				tag1.setTitle(tsgs[x]);
				hodler.content.addTag(tag1);
			}
		}
		// An empty message falls back to a fixed notice text.
		if (data.apply_talking_message.length() > 0) {
			hodler.contents.setText(data.apply_talking_message);
		} else {
			hodler.contents.setText("暂无留言");
		}
		hodler.yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row index is written to x before the call is made.
				GetApplyFragment.fragment.x = position;
				GetApplyFragment.fragment.setAccept(data.id, position,data.apply_from);
			}
		});
		hodler.no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setIgnore gets no position argument, so this field is its only route to the row
				// index.
				GetApplyFragment.fragment.x = position;
				GetApplyFragment.fragment.setIgnore(data.id,data.apply_from);
			}
		});

		// Only gender "0" gets the girl drawable; any other value, including unexpected ones, gets
		// the man drawable.
		if (data.gender.equals("0")) {
			hodler.sex.setBackgroundResource(R.drawable.gril);
		} else {
			hodler.sex.setBackgroundResource(R.drawable.man);
		}
		ImageLoader.getInsance().loadImage(data.getheaderimg(), hodler.head, true, true);

		// The raw create_time is turned into display text by TimeAdjustment.setTime.
		hodler.times.setText(TimeAdjustment.setTime(data.create_time));
		hodler.ganqing.setText(data.marryed);
		// Status 0 shows the action buttons and hides the result. Any other status does the
		// opposite, but only 1 and 3 give result text; any other status clears it.
		if (data.status == 0) {
			hodler.layout.setVisibility(View.VISIBLE);
			hodler.layout2.setVisibility(View.GONE);
		} else {
			if (data.status == 1) {
				hodler.states.setText("处理结果：已同意");
			} else if (data.status == 3) {
				hodler.states.setText("处理结果：已忽略");
			} else {
				hodler.states.setText("");
			}
			hodler.layout.setVisibility(View.GONE);
			hodler.layout2.setVisibility(View.VISIBLE);
		}
		// swallows clicks on this area
		hodler.layout3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}
	private class ViewHodler {
		public TextView age;
		public TextView name;
		public ChatListView content;
		public ImageView sex;
		public TextView yes;
		public TextView no;
		public ImageView head;
		public TextView contents;
		public TextView ganqing;
		public TextView times;
		public LinearLayout layout;
		public LinearLayout layout2;
		public TextView states;
		public LinearLayout layout3;
		
	}
}
