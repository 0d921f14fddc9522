/*
 * Confirmation dialog that, when accepted, opens WebViewActivity on a given url and then notifies
 * an OnFinishListener. Callers must set the listener and call setShow before the yes button can
 * work, because onClick uses the activity, url and listener without checks. setShow stores the
 * launching activity and url, then shows the dialog.
 */
package com.zendefen.heartspa.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.WebViewActivity;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ConvertUtils;

public class MipcaDialog extends DiaLogFather implements View.OnClickListener {
	private Activity activity;
	private String url;
	private OnFinishListener listener;
	private TextView title;

	public MipcaDialog(Context context) {
		super(context, R.layout.mipca_dialog);
		findViewById(R.id.yes).setOnClickListener(this);
		findViewById(R.id.no).setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		SetLayoutWhith(context);
	}

	public void setShow(Activity activity, String url) {
		this.url = url;
		this.activity = activity;
		show();
	}

	public void SetLayoutWhith(Context context) {
		android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) title
				.getLayoutParams();
		// The title width is Datas.width minus the value ConvertUtils.px2dip returns for 100.
		params.width = Datas.width - ConvertUtils.px2dip(context, 100);
		title.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yes:
			// Dismisses first, then passes the url under the extra key "url", and fires the
			// listener only after the new screen has been started.
			this.dismiss();
			Intent intent = new Intent(activity, WebViewActivity.class);
			intent.putExtra("url", url);
			activity.startActivity(intent);
			listener.FinishListener();
			break;
		case R.id.no:
			this.dismiss();
			break;
		}
	}

	public interface OnFinishListener {
		public void FinishListener();
	}

	public void setOnFinishListener(OnFinishListener listener) {
		this.listener = listener;
	}
}
