/*
 * Draws a radar chart: one axis per value, spaced evenly from straight up, five grid polygons, and
 * the values' polygon filled in translucent blue. onDraw builds every polygon through polygon,
 * which reuses the one path field, and x and y turn a radius and axis index into screen points.
 * Fewer than three values draw nothing.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 雷达图：每个值一条轴，满分 10，画 5 圈刻度网
 */
public class LifeWheelRadarGraph extends View {

	private static final float MAX = 10f;
	private static final int RINGS = 5;

	private float[] values = new float[0];
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	public LifeWheelRadarGraph(Context context) {
		this(context, null);
	}

	public LifeWheelRadarGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(Color.GRAY);
		linePaint.setStrokeWidth(2);
		areaPaint.setStyle(Paint.Style.FILL);
		areaPaint.setColor(0x883F9FE0);
	}

	/** 每个值 0 到 10，超出按 10 画 */
	public void setValues(float[] values) {
		this.values = values;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int n = values.length;
		if (n < 3) {
			return;
		}
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// For a 200 by 300 view: cx 100, cy 150, radius 90, leaving a 10 percent margin on the
		// shorter side.
		float radius = Math.min(cx, cy) * 0.9f;
		for (int r = 1; r <= RINGS; r++) {
			// Ring r has radius 90 * r / 5 when radius is 90: 18, 36, 54, 72, 90.
			canvas.drawPath(polygon(cx, cy, radius * r / RINGS, null), linePaint);
		}
		for (int i = 0; i < n; i++) {
			canvas.drawLine(cx, cy, x(cx, radius, i, n), y(cy, radius, i, n), linePaint);
		}
		// Drawn last, over the grid; each drawPath runs before the next polygon call resets the
		// shared path.
		canvas.drawPath(polygon(cx, cy, radius, values), areaPaint);
	}

	/** values 为 null 时画正多边形，否则每个顶点按值缩放 */
	private Path polygon(float cx, float cy, float radius, float[] scale) {
		// The vertex count always comes from values, so the grid and the chart have the same
		// number of corners, and scale needs at least that many entries.
		int n = values.length;
		path.reset();
		for (int i = 0; i < n; i++) {
			// Each value is clamped to 0..10 first: with radius 90, a value of 5 gives 45, 12
			// gives 90 and -3 gives 0.
			float r = scale == null ? radius : radius * Math.max(0, Math.min(scale[i], MAX)) / MAX;
			if (i == 0) {
				path.moveTo(x(cx, r, i, n), y(cy, r, i, n));
			} else {
				path.lineTo(x(cx, r, i, n), y(cy, r, i, n));
			}
		}
		path.close();
		return path;
	}

	/** 第 i 条轴从正上方顺时针排列 */
	private static float x(float cx, float r, int i, int n) {
		// With n 4 and radius r, i 0 lands at (cx, cy - r) and i 1 at (cx + r, cy), since screen y
		// grows downward.
		return cx + (float) (r * Math.sin(2 * Math.PI * i / n));
	}

	private static float y(float cy, float r, int i, int n) {
		return cy - (float) (r * Math.cos(2 * Math.PI * i / n));
	}
}
