/*
 * Draws a line chart on a white background: axes with arrowheads, a dashed grid with Y labels 0 to
 * 90, X labels P, E, N and L, a dot per data value and lines between the middle points. On every
 * draw, onDraw recomputes the origin and grid spacing from the current view size through init,
 * then draws the axes, the grid and the data in that order. Data is indexed together with Xlabel,
 * so it needs at least six entries.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.view.View;

public class PanelLnChart extends View {

	/**
	 * Margin sets the origin offset from the view edges, the label text size (Margin / 2) and the
	 * arrowhead size (Margin / 3).
	 */
	private int Margin = 40; /* Margin. The length of pixel/margin. */
	private int Xscale = 20, Yscale = 20;
	private int Xpoint, /* 坐标原点X */
	Ypoint; /* 坐标原点Y */
	private String[] Xlabel = { "", "P", "E", "N", "L", "" };

	private String[] Ylabel = { "0", "10", "20", "30", "40", "50", "60", "70",
			"80", "90", "", };
	private String Title;

	/**
	 * The zero values at both ends pair with the empty first and last X labels.
	 */
	private float[] Data = { 0, 50, 60, 40, 45, 0 }; // 这个是和数轴对应的数据点

	public PanelLnChart(Context context) {
		super(context);

	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            : 指定画布的context
	 * @param data
	 *            : 与Xlabel一一对应的数据点
	 */
	public PanelLnChart(Context context, float[] data) {
		super(context);
		Data = data;
	}

	/**
	 * For example, a 500×400 view with Margin 40 gives Xpoint 40, Ypoint 360, Xscale 420 / 5 = 84
	 * and Yscale 320 / 10 = 32, since Ylabel has 11 entries. Integer division drops any remainder.
	 */
	public void init() {
		Xpoint = Margin; // x原点的坐标，原点的xy坐标是统一的都由margin 确定
		Ypoint = getHeight() - Margin; // y原点的坐标，原点的xy坐标是统一的都由margin 确定
		/*
		 * 坐标间刻度的距离，由画布的长度和margin决定
		 */
		Xscale = (getWidth() - Margin * 2) / (Xlabel.length - 1);
		Yscale = (getHeight() - Margin * 2) / (Ylabel.length - 1);
	}

	public int getMargin() {
		return Margin;
	}

	/**
	 * A new margin takes effect only at the next draw, when init reads it.
	 */
	public void setMargin(int margin) {
		Margin = margin;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		canvas.drawColor(Color.WHITE);

		Paint p1 = new Paint(); // 面板对象
		p1.setStyle(Paint.Style.STROKE); // 空心矩形
		p1.setAntiAlias(true); // 设置消除锯齿效果
		p1.setColor(Color.BLACK);
		p1.setStrokeWidth(2.0f);

		// init has to run inside onDraw because getWidth and getHeight are only meaningful after
		// layout, and every draw helper uses the origin and scales it sets.
		init();

		drawXLine(canvas, p1);

		drawYLine(canvas, p1);

		drawTable(canvas);

		drawData(canvas);
	}

	/*
	 * 绘制纵向和横向虚线网格，并标注纵坐标刻度
	 */
	private void drawTable(Canvas canvas) {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);

		paint.setColor(Color.BLACK);

		Path path = new Path();

		// The dashes are 5 px on and 5 px off, with a phase of 1.
		PathEffect effects = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);// 虚线
		paint.setPathEffect(effects);

		int startX, startY, stopX, stopY;

		// With six Xlabel entries, this stops at i = 5 at the latest.
		for (int i = 1; i < Xlabel.length && Xscale * i <= getWidth() - Margin; i++) {
			// Each vertical line rises from the X axis to the top grid row, (Ylabel.length − 1) ×
			// Yscale above the origin. path is never reset, so each drawPath call also redraws the
			// segments added earlier.
			startX = Xpoint + Xscale * i;
			startY = Ypoint;
			stopX = startX;
			stopY = Ypoint - (Ylabel.length - 1) * Yscale;

			path.moveTo(startX, startY);
			path.lineTo(stopX, stopY);
			canvas.drawPath(path, paint);
		}

		// With the example sizes, i runs to 10, where startY = 40 still meets the Margin bound.
		// Each label is drawn at x = Margin / 4 and nudged Margin / 4 below its line.
		for (int i = 1; i < Ylabel.length && Ypoint - Yscale * i >= Margin; i++) {
			startX = Xpoint;
			startY = Ypoint - Yscale * i;
			stopX = Xpoint + (Xlabel.length - 1) * Xscale;
			stopY = startY;

			path.moveTo(startX, startY);
			path.lineTo(stopX, stopY);
			paint.setColor(Color.BLACK);

			canvas.drawPath(path, paint);

			paint.setColor(Color.BLACK);
			paint.setTextSize(Margin / 2);
			canvas.drawText(Ylabel[i], Margin / 4, startY + Margin / 4, paint);
		}

	}

	private void drawXLine(Canvas canvas, Paint p) {
		// Despite the method name, this draws the vertical axis. The arrowhead's horizontal spread
		// Xpoint / 3 equals Margin / 3 because init sets Xpoint to Margin.
		canvas.drawLine(Xpoint, Ypoint, Margin, Margin, p); // Y轴

		canvas.drawLine(Xpoint, Margin, Xpoint - Xpoint / 3, Margin + Margin
				/ 3, p);
		canvas.drawLine(Xpoint, Margin, Xpoint + Xpoint / 3, Margin + Margin
				/ 3, p);
	}

	private void drawYLine(Canvas canvas, Paint p) {
		// Draws the horizontal axis up to Margin from the right edge, with two short strokes
		// forming the arrowhead.
		canvas.drawLine(Xpoint, Ypoint, getWidth() - Margin, Ypoint, p); // X轴

		canvas.drawLine(getWidth() - Margin, Ypoint, getWidth() - Margin
				- Margin / 3, Ypoint - Margin / 3, p);
		canvas.drawLine(getWidth() - Margin, Ypoint, getWidth() - Margin
				- Margin / 3, Ypoint + Margin / 3, p);
	}

	private void drawData(Canvas canvas) {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(Color.BLACK);
		p.setTextSize(Margin / 2);

		int startX;

		for (int i = 1; i < Xlabel.length && Xscale * i <= getWidth() - Margin; i++) {
			startX = Xpoint + Xscale * i;

			// X labels sit Margin / 4 above the bottom edge and are shifted left by Margin / 4 to
			// centre them roughly on the tick.
			canvas.drawText(Xlabel[i], startX - Margin / 4, getHeight()
					- Margin / 4, p); // "Xlabel[i]每个点的刻度"

			// Dots have a fixed 8 px radius, whatever the margin.
			canvas.drawCircle(startX, calY(Data[i]), 8, p); // 绘数据点
			// 第一个点和最后一个点不与前一点连线
			if (i != 1 && i != 5) {
				// The literal 5 is fixed, so with six labels the lines join points 1–2, 2–3 and
				// 3–4, and point 5 is drawn as a dot only.
				canvas.drawLine(Xpoint + (i - 1) * Xscale,
						calY(Data[i - 1]), startX, calY(Data[i]), p);

			}
		}
	}

	/**
	 * Uses the first two Y labels as the unit step. With 0 and 10, value 50, Ypoint 360 and Yscale
	 * 32 give 360 − 32 × 50 / 10 = 200. If either label fails to parse, the method returns 0, the
	 * top of the view.
	 */
	private float calY(float y) {
		float result = 0;
		try {
			int min = Integer.parseInt(Ylabel[0]);
			int max = Integer.parseInt(Ylabel[1]);
			result = Ypoint - Yscale * (y - min) / (max - min);
		} catch (Exception e) {
			return 0;
		}

		return result;
	}
}
