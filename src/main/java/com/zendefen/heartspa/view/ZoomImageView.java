/*
 * Shows one image through an image matrix. fitImage sets baseScale to the scale that fits the
 * whole image and centres it whenever the drawable or the view size changes. Pinch, double tap and
 * drag each post onto the matrix, then applyMatrix shifts it so the image stays centred or its
 * edges stay flush. Zoom stays between baseScale and 4 times that; a single tap calls the finish
 * listener and a long press opens the dialog for this view.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.zendefen.heartspa.dialog.SelectPictureDiaLog;

/**
 * 看大图：双指缩放、拖动、双击放大/还原；单击通知关闭，长按弹出保存图片
 */
public class ZoomImageView extends ImageView {

	public interface OnFinishListener {
		public void FinishListener();
	}

	private static final float MAX_ZOOM = 4f;

	private Matrix matrix;
	private float baseScale = 1f;
	private OnFinishListener listener;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public ZoomImageView(Context context) {
		this(context, null);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		matrix = new Matrix();
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				float now = getScale();
				// Clamps so the new scale stays in range: at base 0.5 and now 1.8, a pinch of 1.2
				// becomes 2 / 1.8 (about 1.11), ending at 2.
				factor = Math.max(baseScale / now, Math.min(factor, baseScale * MAX_ZOOM / now));
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (listener != null) {
					listener.FinishListener();
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// The 1 percent margin absorbs float drift; at base 0.5, a tap at 0.5 zooms to 1
				// about the tap point, and any larger scale goes back to 0.5.
				float target = getScale() > baseScale * 1.01f ? baseScale : baseScale * 2;
				float factor = target / getScale();
				matrix.postScale(factor, factor, e.getX(), e.getY());
				applyMatrix();
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX and distanceY are the last position minus the current one, so negating
				// them moves the image with the finger.
				matrix.postTranslate(-distanceX, -distanceY);
				applyMatrix();
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				new SelectPictureDiaLog(getContext(), ZoomImageView.this).show();
			}
		});
	}

	public void setOnFinishListener(OnFinishListener listener) {
		this.listener = listener;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/** 图片完整显示并居中 */
	private void fitImage() {
		Drawable d = getDrawable();
		// 父类构造时 matrix 还没创建
		if (matrix == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
			// Drawables with no size report an intrinsic width of -1 and are skipped as well.
			return;
		}
		// For a 1080 by 1920 view and a 2000 by 1000 image: baseScale is min(0.54, 1.92) = 0.54,
		// the image becomes 1080 by 540 and moves down 690.
		float dw = d.getIntrinsicWidth();
		float dh = d.getIntrinsicHeight();
		baseScale = Math.min(getWidth() / dw, getHeight() / dh);
		matrix.setScale(baseScale, baseScale);
		matrix.postTranslate((getWidth() - dw * baseScale) / 2, (getHeight() - dh * baseScale) / 2);
		setImageMatrix(matrix);
	}

	private float getScale() {
		float[] values = new float[9];
		matrix.getValues(values);
		// Only equal X and Y scales are ever applied, so X stands for both.
		return values[Matrix.MSCALE_X];
	}

	/** 比控件小的方向居中，比控件大的方向不露出空白 */
	private void applyMatrix() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(rect);
		float dx = 0, dy = 0;
		// An image 2160 wide in a 1080 view with its left at 100 moves 100 left; one 800 wide is
		// centred with its left at 140.
		if (rect.width() <= getWidth()) {
			dx = (getWidth() - rect.width()) / 2 - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < getWidth()) {
			dx = getWidth() - rect.right;
		}
		if (rect.height() <= getHeight()) {
			dy = (getHeight() - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < getHeight()) {
			dy = getHeight() - rect.bottom;
		}
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 放大后由自己处理拖动，不让外层 ViewPager 翻页
		if (getParent() != null) {
			// Checked again on each event, so back at base scale with one finger the parent can
			// take over again.
			getParent().requestDisallowInterceptTouchEvent(getScale() > baseScale * 1.01f || event.getPointerCount() > 1);
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Returning true keeps the rest of each gesture coming here.
		return true;
	}
}
