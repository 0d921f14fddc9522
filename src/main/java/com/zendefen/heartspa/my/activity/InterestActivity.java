/*
 * Lets the user choose interests. Eight preset titles appear in one tag view, and tapping one adds
 * it to a second view of chosen tags; free text can also be added as a tag. Existing interests
 * come from Datas.lis index 12, split on ';'. Complete joins the chosen titles with ';', sends
 * them through IndividualActivity.activity.setModify as field 11 and finishes, so it relies on
 * IndividualActivity still being alive.
 */
package com.zendefen.heartspa.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.tagview.widget.Tag;
import com.zendefen.heartspa.tagview.widget.TagListView;
import com.zendefen.heartspa.tagview.widget.TagTagListView;
import com.zendefen.heartspa.tagview.widget.TagView;
import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣  任意3个  可增加
 */
public class InterestActivity extends BaseActivity implements TagListView.OnTagClickListener, View.OnClickListener {

	/**
	 * Named like its type; in expressions such as TagListView.Number the name resolves to this
	 * field, not to the class.
	 */
	private TagListView TagListView;
	private TagTagListView TagListViewRemove;
	private TextView complete, add;
	private EditText content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interest_activity);
		setTitles("兴趣");
		TagListViewRemove = (TagTagListView) findViewById(R.id.InterestActivity_tagview);
		TagListView = (TagListView) findViewById(R.id.InterestActivity_tag);
		complete = (TextView) findViewById(R.id.InterestActivity_Complete);
		add = (TextView) findViewById(R.id.InterestActivity_add);
		content = (EditText) findViewById(R.id.InterestActivity_content);

		complete.setVisibility(View.VISIBLE);

		TagListView.setOnTagClickListener(this);
		complete.setOnClickListener(this);
		add.setOnClickListener(this);

		TagListView.Number = 3;
		TagListView.where = "InterestActivity";

		// Each preset tag gets its array index as id.
		for (int i = 0; i < titles.length; i++) {
			Tag tag = new Tag();
			tag.setId(i);
			tag.setTitle(titles[i]);
			mTags.add(tag);
		}
		TagListView.setTags(mTags);

		// Splitting "" gives one empty element, so the check keeps an empty stored value from
		// becoming a blank tag. For example, "音乐;电影" yields two tags.
		String[] tag = Datas.lis.get(12).split(";");
		if (!tag[0].equals("")) {
			for (int i = 0; i < tag.length; i++) {
				Tag tag1 = new Tag();
				tag1.setTitle(tag[i]);
				TagListViewRemove.addTag(tag1);
			}
		}

	}

	/**
	 * Field initializers run before onCreate, so these are ready even though they are declared
	 * after it.
	 */
	private final String[] titles = { "音乐", "孤独症患者", "深夜话题", "电影", "声音控", "交换秘密", "美食控", "游戏" };

	private final List<Tag> mTags = new ArrayList<Tag>();

	@Override
	public void onTagClick(TagView view, Tag alltag) {
		TagListViewRemove.addTag(alltag);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.InterestActivity_add:
			// Whitespace-only input is rejected, but the tag keeps the text as typed, untrimmed.
			if(content.getText().toString().trim().length() > 0) {
				Tag tag = new Tag();
				tag.setTitle(content.getText().toString());
				TagListViewRemove.addTag(tag);
				content.setText("");
			} else {
				ToastUtil.showShortToast(this, "标签不能为空");
			}
			break;
		case R.id.InterestActivity_Complete:
			// Builds the same format that onCreate reads back, for example two tags 音乐 and 电影
			// become "音乐;电影".
			String tags = "";
			if(TagListViewRemove.names.size() > 0) {
				for (int i = 0; i < TagListViewRemove.names.size(); i++) {
					if(i == 0) {
						tags = TagListViewRemove.names.get(i).getTitle();
					} else {
						tags += ";" + TagListViewRemove.names.get(i).getTitle();
					}
				}
				// Field 11 is the interests field; the result reaches IndividualActivity's
				// getResult, which then reloads the profile.
				IndividualActivity.activity.setModify(tags, 11);
				finish();
			} else {
				ToastUtil.showShortToast(this, "信息不完整");
			}
			break;
		default:
			break;
		}
	}


}
