/*
 * A TagListView for display only. Each added tag is made non-clickable, clicks do nothing, and an
 * optional background resource is applied to tags added after it is set.
 */
package com.zendefen.heartspa.tagview.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 只用来展示的标签（擅长领域、简介等），点击无反应
 */
public class ChatListView extends TagListView {

	/** 之后添加的标签使用的背景，0 为默认背景 */
	private int tagBackgroundRes = 0;

	public ChatListView(Context context) {
		super(context);
	}

	public ChatListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTagViewBackgroundRes(int res) {
		tagBackgroundRes = res;
	}

	@Override
	public void addTag(Tag tag) {
		super.addTag(tag);
		// The tag that super.addTag just created is the last child. setClickable(false) has to
		// come after that call, because its setOnClickListener makes the view clickable.
		TagView tagView = (TagView) getChildAt(getChildCount() - 1);
		tagView.setClickable(false);
		// A value of 0 keeps TagView's own background. Setting a resource later does not restyle
		// tags that already exist.
		if (tagBackgroundRes != 0) {
			tagView.setBackgroundResource(tagBackgroundRes);
		}
	}

	@Override
	protected void onTagClicked(TagView tagView, Tag tag) {
	}
}
