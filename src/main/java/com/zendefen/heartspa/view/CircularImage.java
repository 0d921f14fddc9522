/*
 * Clips the drawn image to the largest circle centred in the view, so a 200 by 100 view gets a
 * circle of radius 50 at (100, 50). The clip is pushed with save and undone with restore around
 * the ImageView drawing.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（头像）
 */
public class CircularImage extends ImageView {

	private final Path path = new Path();

	public CircularImage(Context context) {
		super(context);
		// Only a code-created instance gets CENTER_CROP; one inflated from XML keeps the scale
		// type its attributes give.
		setScaleType(ScaleType.CENTER_CROP);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		path.reset();
		path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restore();
	}
}
