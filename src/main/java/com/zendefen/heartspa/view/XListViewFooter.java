/*
 * The load-more row for XListView: a content view holding a spinner and hint text, whose bottom
 * margin sets how far the row is stretched. setState picks the hint and spinner for normal, ready
 * and loading. hide sets the content height to 0 and show sets it back to wrap content; neither
 * changes the margin.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的“加载更多”，子控件在代码里创建。底边距越大，露出的部分越高
 */
public class XListViewFooter extends LinearLayout {

	/**
	 * The values setState reads; any other value falls back to the normal text.
	 */
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;

	private LinearLayout mContentView;
	private ProgressBar mProgressBar;
	private TextView mHintView;

	public XListViewFooter(Context context) {
		this(context, null);
	}

	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContentView = new LinearLayout(context);
		mContentView.setGravity(Gravity.CENTER);
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		mContentView.setPadding(pad, pad, pad, pad);
		mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mProgressBar.setVisibility(View.GONE);
		mHintView = new TextView(context);
		mHintView.setPadding(pad, 0, 0, 0);
		mHintView.setText("查看更多");
		mContentView.addView(mProgressBar);
		mContentView.addView(mHintView);
		// These LinearLayout params are the ones the margin, hide and show methods cast and
		// change.
		addView(mContentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** 0 查看更多，1 松开载入更多，2 正在加载 */
	public void setState(int state) {
		mProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		if (state == STATE_READY) {
			mHintView.setText("松开载入更多");
		} else if (state == STATE_LOADING) {
			mHintView.setText("正在加载...");
		} else {
			mHintView.setText("查看更多");
		}
	}

	public void setBottomMargin(int height) {
		// Negative values are dropped, so the margin never goes below 0 and keeps its previous
		// value.
		if (height < 0) {
			return;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
		lp.bottomMargin = height;
		mContentView.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		// 0 until a drag or an animation sets it.
		return ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).bottomMargin;
	}

	public void hide() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
		lp.height = 0;
		mContentView.setLayoutParams(lp);
	}

	public void show() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		mContentView.setLayoutParams(lp);
	}
}
