/*
 * Shows the service purchase screen with two payment rows and decodes each row's thumbnail from a
 * drawable resource with readResourBitMap. Both bitmaps are kept in fields so that onDestroy can
 * pass them to bitmapRecycle once the activity is gone.
 */
package com.zendefen.heartspa.experts.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.addimg.model.BitmapRecycle;
import com.zendefen.heartspa.addimg.model.BitmapUtil;

/*
 * 此页面是购买服务选择
 */
public class PayServiceActivity extends BaseActivity implements
		View.OnClickListener {
	// 支付宝缩略图
	private ImageView img;
	// 余额缩略图
	private ImageView yue_img;
	private LinearLayout zhifu_lin;
	// 余额
	private LinearLayout yue_lin;
	/**
	 * Held for the whole activity lifetime because the two image views display them; they are
	 * released only in onDestroy.
	 */
	private Bitmap bitmap, yue_bit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_service);
		setTitles("购买服务");
		initview();

	}

	public void initview() {
		img = (ImageView) findViewById(R.id.activity_pay_service_img);
		yue_img = (ImageView) findViewById(R.id.pay_service_yue_img);
		zhifu_lin = (LinearLayout) findViewById(R.id.pay_service_zhifu_lin);
		yue_lin = (LinearLayout) findViewById(R.id.pay_service_yue_lin);
		// The Alipay row uses zhi_fu_bao_img and the balance row uses yu_e_img; each is decoded
		// once per creation of the activity.
		bitmap = BitmapUtil.readResourBitMap(PayServiceActivity.this,
				R.drawable.zhi_fu_bao_img);
		img.setImageBitmap(bitmap);
		yue_bit = BitmapUtil.readResourBitMap(PayServiceActivity.this,
				R.drawable.yu_e_img);
		yue_img.setImageBitmap(yue_bit);
		// 设置监听
		zhifu_lin.setOnClickListener(this);
		yue_lin.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Called after super.onDestroy, once the screen and its image views are being torn down.
		BitmapRecycle.bitmapRecycle(bitmap);
		BitmapRecycle.bitmapRecycle(yue_bit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_service_yue_lin:
			break;
		case R.id.pay_service_zhifu_lin:
			break;
		}
	}
}
