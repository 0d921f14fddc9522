/*
 * Hosts the listener list fragment under a title bar whose filter icon opens AllQinSuFilterDialog
 * just below that bar.
 */
package com.zendefen.heartspa;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zendefen.heartspa.fragment.ZeroFragment;
import com.zendefen.heartspa.model.SystemBarTintManager;
import com.zendefen.heartspa.view.AllQinSuFilterDialog;

/**
 * 找人聊：倾诉师列表（ZeroFragment），右上角筛选
 */
public class ZeroPointActivity extends ShouFragmentBaseActivity implements View.OnClickListener {
	private ImageView choose; // 右上角的筛选图标
	private LinearLayout layout; // 标题栏，筛选窗口显示在它下面
	private AllQinSuFilterDialog popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zero_point);
		setTitles("找人聊");
		layout = (LinearLayout) findViewById(R.id.AllAvtivity_title_lin);
		choose = (ImageView) findViewById(R.id.zero_point_choose);
		choose.setOnClickListener(this);
		popupWindow = new AllQinSuFilterDialog(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Guarded by the same version check as the base class because tintManager exists only
			// from 4.4; the title bar is padded down by the status bar height so it is not drawn
			// under the translucent bar.
			tintManager.setStatusBarTintResource(R.color.titles_bg);
			SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
			layout.setPadding(0, config.getStatusBarHeight(), 0, 0);
		}
		// After recreation the fragment manager restores the existing ZeroFragment, so adding one
		// only on first creation avoids a duplicate.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.zero_point_content, new ZeroFragment()).commit();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zero_point_choose:
			popupWindow.SetShow(layout);
			break;
		}
	}
}
