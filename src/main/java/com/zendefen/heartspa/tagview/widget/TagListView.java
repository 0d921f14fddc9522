/*
 * Lays out its children left to right and wraps to a new row when the next one would pass the
 * available width, with a gap of 8 dp between tags and between rows. onMeasure and onLayout apply
 * the same wrap rule, so the rows placed match the measured height. Clicks go through the
 * overridable onTagClicked, which updates the tag, its view and titles together before telling the
 * listener.
 */
package com.zendefen.heartspa.tagview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zendefen.heartspa.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行排列的标签。点击标签选中/取消，最多选 Number 个，选中的标题在 titles 里。
 * where 为 "InterestActivity" 时点击不改变选中，只通知监听器。
 */
public class TagListView extends ViewGroup {

	public interface OnTagClickListener {
		public void onTagClick(TagView tagView, Tag tag);
	}

	/** 最多可选个数 */
	public int Number = Integer.MAX_VALUE;
	/** 所在页面 */
	public String where = "";
	/** 已选中的标签标题，按选中顺序 */
	public List<String> titles = new ArrayList<String>();

	private OnTagClickListener mOnTagClickListener;
	private final int spacing;

	public TagListView(Context context) {
		this(context, null);
	}

	public TagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The spacing is truncated to whole pixels. For example, density 2.75 gives 22 px.
		spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
	}

	public void setOnTagClickListener(OnTagClickListener l) {
		mOnTagClickListener = l;
	}

	public void setTags(List<? extends Tag> tags) {
		// Both the views and titles are cleared, so the selection is rebuilt only from the checked
		// flags of the new tags.
		removeAllViews();
		titles.clear();
		for (Tag tag : tags) {
			addTag(tag);
		}
	}

	public void addTag(final Tag tag) {
		final TagView tagView = new TagView(getContext());
		tagView.setText(tag.getTitle());
		// The view, the tag and titles all start out agreeing on the checked state.
		tagView.setChecked(tag.isChecked());
		if (tag.isChecked()) {
			titles.add(tag.getTitle());
		}
		tagView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through onTagClicked so that a subclass can replace what a click does.
				onTagClicked(tagView, tag);
			}
		});
		addView(tagView);
	}

	protected void onTagClicked(TagView tagView, Tag tag) {
		if (!"InterestActivity".equals(where)) {
			if (tag.isChecked()) {
				tag.setChecked(false);
				titles.remove(tag.getTitle());
			} else if (titles.size() >= Number) {
				ToastUtil.showShortToast(getContext(), "最多只能选择" + Number + "个");
				return;
			} else {
				tag.setChecked(true);
				titles.add(tag.getTitle());
			}
			// The view is synced from the tag after the tag changes, so the two keep the same
			// state.
			tagView.setChecked(tag.isChecked());
		}
		if (mOnTagClickListener != null) {
			mOnTagClickListener.onTagClick(tagView, tag);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		// With no width limit every tag goes on one row.
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			maxWidth = Integer.MAX_VALUE;
		}
		int x = 0, y = 0, lineHeight = 0, usedWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// Each child may be as wide as a row, and its height is unconstrained.
			child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// The x > 0 test keeps a tag wider than the row on its own row instead of leaving an
			// empty row before it.
			if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
				x = 0;
				y += lineHeight + spacing;
				lineHeight = 0;
			}
			// x carries a trailing gap, which usedWidth removes. For example, in a row of width
			// 300 with a gap of 16 and three tags 120 px wide: x becomes 136, then 272; 392 would
			// exceed 300, so the third tag wraps and used width ends at 256.
			x += child.getMeasuredWidth() + spacing;
			usedWidth = Math.max(usedWidth, x - spacing);
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		// resolveSize fits the wanted size to the parent's spec, so an exact width or height from
		// the parent wins.
		int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int height = resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The wrap test is repeated with the width actually assigned, which is the width measured
		// in onMeasure unless the parent gave a different size.
		int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0, y = 0, lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
				x = 0;
				y += lineHeight + spacing;
				lineHeight = 0;
			}
			// Positions are offset by the left and top padding, and each child keeps its measured
			// size.
			child.layout(getPaddingLeft() + x, getPaddingTop() + y,
					getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + spacing;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
	}
}
