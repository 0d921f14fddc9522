/*
 * Shows a two-item context popup near a long-pressed point and sends the choice to
 * TucaoDetailActivity.activity. showPop stores a mode number who, relabels both items for it and
 * places the window. onClick reads the same who to decide which activity method runs, then closes
 * the window. The window built in the constructor is reused for every call.
 */
package com.zendefen.heartspa.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.TucaoDetailActivity;
import com.zendefen.heartspa.net.ConvertUtils;

/**
 * popupWindow 封装
 * 
 * 显示弹出的窗口
 */
public class TuCLongOnclickPopWin implements View.OnClickListener {

	private TextView textView1, textView2;
	private PopupWindow popupWindow;
	private Activity mContext;
	private int who;

	@SuppressWarnings("deprecation")
	public TuCLongOnclickPopWin(Activity context) {
		mContext = context;

		View popView = LayoutInflater.from(context).inflate(R.layout.tuc_longonclick_popwin, null);
		popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.popwindow_layoutbg));
		textView1 = (TextView) popView.findViewById(R.id.tv_TextView1);
		textView2 = (TextView) popView.findViewById(R.id.tv_TextView2);
		textView1.setOnClickListener(this);
		textView2.setOnClickListener(this);
	}

	@SuppressWarnings("deprecation")
	public void showPop(View parent, int x, int y, int who) {
		this.who = who;
		if (who == 1) {
			textView1.setText("分享");
			textView2.setText("删除");
		}
		else if (who == 2) {
			textView1.setText("分享");
			textView2.setText("举报");
		}
		else if (who == 3) {
			textView1.setText("复制");
			textView2.setText("删除");
		}
		else if (who == 4) {
			textView1.setText("复制");
			textView2.setText("取消");
		}
		// 设置PopupWindow可获得焦点
		popupWindow.setFocusable(true);
		// 设置PopupWindow是否能响应外部点击事件
		popupWindow.setOutsideTouchable(true);
		// 设置PopupWindow的背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置PopupWindow退出监听器
		popupWindow.setOnDismissListener(new poponDismissListener());

		/**
		 * 显示弹出界面的位置
		 */
		// 获取点击View的坐标
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		System.out.println(location[1]);
		View contentView = popupWindow.getContentView();
		// Measuring with UNSPECIFIED specs gives the content's natural size before it is shown,
		// which the offset below needs.
		contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// Places the window up and left of the touch: x becomes |x| minus the measured width minus
		// 45dp, and y becomes the parent's screen top plus |y| minus the measured height minus
		// 60dp; with |x| 500, width 200 and 45dp as 90px, the left edge lands at 210.
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, Math.abs(x)
				- contentView.getMeasuredWidth() - ConvertUtils.dip2px(mContext, 45), location[1]
				+ Math.abs(y) - contentView.getMeasuredHeight() - ConvertUtils.dip2px(mContext, 60));
	}

	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
		}

	}

	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Alpha runs from 0.0 for fully transparent to 1.0 for opaque and applies to the whole
		// activity window.
		WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		mContext.getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_TextView1:
			if (who == 1 || who == 2) {
				TucaoDetailActivity.activity.shareMessage();
			} else if (who == 3 || who == 4) {
				TucaoDetailActivity.activity.copys();
			}
			break;
		case R.id.tv_TextView2:
			// Mode 4 has no action here, so its second item only closes the popup.
			if (who == 1) {
				TucaoDetailActivity.activity.removeTc();
			} else if (who == 2) {
				TucaoDetailActivity.activity.Report();
			} else if (who == 3) {
				TucaoDetailActivity.activity.RemoveMessage();
			}
			break;
		default:
			break;
		}
		popupWindow.dismiss();
	}
}
