/*
 * Builds a dialog from R.layout.screening_dialog around the shared TalkActivity.activity.IsPicture
 * flag. The constructor runs initview, which finds the container and four radio groups, sets the
 * container width, listens to all four groups, then checks a button in the fourth group to match
 * the flag. Only the fourth group has an effect, setting the flag from the checked button's ID; on
 * back press the flag picks whether TalkActivity's listView or gridView is shown.
 * TalkActivity.activity must be non-null before the dialog is built or closed with back.
 */
package com.zendefen.heartspa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ConvertUtils;
import com.zendefen.heartspa.talk.TalkActivity;

public class ScreeningDiaLog extends DiaLogFather implements
		RadioGroup.OnCheckedChangeListener {

	private LinearLayout lin;
	private Context context;
	private RadioGroup radioGroup, radioGroup2, radioGroup3, radioGroup4;

	public ScreeningDiaLog(Context context) {
		super(context, R.layout.screening_dialog);
		this.context = context;
		initview();
	}

	public void initview() {
		lin = (LinearLayout) findViewById(R.id.screening_dialog_lin);
		radioGroup = (RadioGroup) findViewById(R.id.ScreeningDiaLog_RadioGroup1);
		radioGroup2 = (RadioGroup) findViewById(R.id.ScreeningDiaLog_RadioGroup2);
		radioGroup3 = (RadioGroup) findViewById(R.id.ScreeningDiaLog_RadioGroup3);
		radioGroup4 = (RadioGroup) findViewById(R.id.ScreeningDiaLog_RadioGroup4);
		// Must run after lin is assigned above, since it reads lin's layout params.
		SetLayoutWhith();
		radioGroup.setOnCheckedChangeListener(this);
		radioGroup2.setOnCheckedChangeListener(this);
		radioGroup3.setOnCheckedChangeListener(this);
		radioGroup4.setOnCheckedChangeListener(this);

		// The listeners are already registered, so this setChecked call runs onCheckedChanged,
		// which rewrites IsPicture from the checked button's ID.
		if (TalkActivity.activity.IsPicture) {
			((RadioButton) radioGroup4.getChildAt(0)).setChecked(true);
		} else {
			((RadioButton) radioGroup4.getChildAt(1)).setChecked(true);
		}
	}

	public void SetLayoutWhith() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lin
				.getLayoutParams();
		params.width = Datas.width - ConvertUtils.px2dip(context, 40);
		lin.setLayoutParams(params);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (group.getId()) {
		case R.id.ScreeningDiaLog_RadioGroup1:
			break;
		case R.id.ScreeningDiaLog_RadioGroup2:
			break;
		case R.id.ScreeningDiaLog_RadioGroup3:
			break;
		case R.id.ScreeningDiaLog_RadioGroup4:
			switch (checkedId) {
			case R.id.ScreeningDiaLog_RadioButton9:
				TalkActivity.activity.IsPicture = true;
				break;
			case R.id.ScreeningDiaLog_RadioButton10:
				TalkActivity.activity.IsPicture = false;
				break;
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (TalkActivity.activity.IsPicture) {
			TalkActivity.activity.listView.setVisibility(View.VISIBLE);
			TalkActivity.activity.gridView.setVisibility(View.GONE);

		} else {
			TalkActivity.activity.gridView.setVisibility(View.VISIBLE);
			TalkActivity.activity.listView.setVisibility(View.GONE);
		}
	}
}
