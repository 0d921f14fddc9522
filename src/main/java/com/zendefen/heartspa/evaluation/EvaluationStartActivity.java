/*
 * Shows the instruction page for one evaluation type, passed in as the serializable "data" extra,
 * with its picture and its HTML instruction text. The two buttons set isChild to "0" or "1". For
 * type id 2 they open BasicActivity, and for other types they show a StartDialog. enterTest
 * forwards the same extras, plus is_complete, to EvaluationDataActivity and closes this page. The
 * static instart field exposes the running instance from onCreate until onDestroy.
 */
package com.zendefen.heartspa.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.dialog.StartDialog;
import com.zendefen.heartspa.evaluation.data.EvaluationStartData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ConvertUtils;
import com.zendefen.heartspa.net.ImageLoader;

/**
 * 评测说明页面
 */
public class EvaluationStartActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView content;
	private TextView ok;
	private TextView youngVersion;
	private EvaluationStartData data;
	private ImageView img;
	private StartDialog dialog;
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is alive.
	 */
	public static EvaluationStartActivity instart;
	private String orgId;
	private String isChild;
	private String id;
	private String where;
	private int is_can_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instart = this;
		setContentView(R.layout.activity_evaluation_start);
		// The "data" extra is required, because its title is dereferenced on the next line.
		data = (EvaluationStartData) getIntent().getSerializableExtra("data");
		setTitles(data.title);
		id = getIntent().getStringExtra("id");
		orgId = getIntent().getStringExtra("orgId");
		where = getIntent().getStringExtra("where");
		// Defaults to 0 when the caller passes no value, and is forwarded unchanged to the next
		// screen.
		is_can_view = getIntent().getIntExtra("is_can_view", 0);
		dialog = new StartDialog(this,0);
		initView();
	}

	private void initView() {
		img = (ImageView) findViewById(R.id.evaluation_start_img);
		content = (TextView) findViewById(R.id.evaluation_start_content);
		ok = (TextView) findViewById(R.id.start_oktext);
		youngVersion=(TextView)findViewById(R.id.young_version);
		// The height is half of the screen width after a 12 dp margin on each side. For example,
		// with a width of 1080 and dip2px returning 36, the height is (1080 - 72) / 2 = 504.
		img.getLayoutParams().height = (Datas.width - ConvertUtils.dip2px(this,
				12.0F) * 2) / 2;
		ok.setOnClickListener(this);
		youngVersion.setOnClickListener(this);
		content.setText(Html.fromHtml(data.instruction));
		// Only type 2 reveals the child-version button and relabels the main button as the adult
		// version.
		if (data.id == 2) {
			youngVersion.setVisibility(View.VISIBLE);
			ok.setText("成人版(≥16岁)");
		}
		ImageLoader.getInsance().loadImage(
				Datas.ImageUrl + data.picUrl, img, true, false);

	}

	/**
	 * 进入测试页面
	 */
	public void enterTest() {
		Intent intent = new Intent(
				EvaluationStartActivity.this,
				EvaluationDataActivity.class);
		intent.putExtra("is_complete", data.is_complete);
		intent.putExtra("typeId", data.id + "");
		// String concatenation sends the text "null" when an extra was absent, rather than a null
		// value.
		intent.putExtra("testItemId", id + "");
		intent.putExtra("orgId", orgId + "");
		// isChild is only assigned in onClick, so it stays null if enterTest runs before either
		// button has been pressed.
		intent.putExtra("isChild", isChild);
		intent.putExtra("title", data.title);
		intent.putExtra("where", where);
		intent.putExtra("is_can_view", is_can_view);
		startActivity(intent);
		// Finishing removes the instruction page from the back stack once the test starts.
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_oktext:// 开始测试
			isChild = "0";
			if (data.id == 2) {
				initIntent();
			} else {
				dialog.show();
			}

			break;
		case R.id.young_version:// 幼儿版
			isChild = "1";
			if (data.id == 2) {
				initIntent();
			} else {
				dialog.show();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Unlike enterTest, this leaves the instruction page open underneath and omits is_complete.
	 */
	private void initIntent() {
		// 进入成人量表基础信息
		Intent intent = new Intent(EvaluationStartActivity.this,
				BasicActivity.class);
		intent.putExtra("typeId", data.id + "");
		intent.putExtra("testItemId", id + "");
		intent.putExtra("orgId", orgId + "");
		intent.putExtra("isChild", isChild);
		intent.putExtra("title", data.title);
		intent.putExtra("where", where);
		intent.putExtra("is_can_view", is_can_view);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instart = null;
		// The dialog is dismissed here so that it does not outlive the activity window.
		dialog.dismiss();
	}
}
