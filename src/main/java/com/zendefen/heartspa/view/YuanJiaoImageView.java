/*
 * Inherits RoundImageView's 6dp rounded clip unchanged.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆角图片（照片墙缩略图）
 */
public class YuanJiaoImageView extends RoundImageView {

	public YuanJiaoImageView(Context context) {
		super(context);
	}

	public YuanJiaoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
