/*
 * Keeps names in step with the tags shown: each added tag is appended before its view is added,
 * and a tap removes the tag from names and its view from the list. When the view has no children,
 * names is emptied first, so it restarts with the new tag.
 */
package com.zendefen.heartspa.tagview.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 已添加的标签，按添加顺序记在 names 里；点击标签将其移除
 */
public class TagTagListView extends TagListView {

	public List<Tag> names = new ArrayList<Tag>();

	public TagTagListView(Context context) {
		super(context);
	}

	public TagTagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void addTag(Tag tag) {
		if (getChildCount() == 0) {
			names.clear();
		}
		names.add(tag);
		super.addTag(tag);
	}

	@Override
	protected void onTagClicked(TagView tagView, Tag tag) {
		names.remove(tag);
		removeView(tagView);
	}
}
