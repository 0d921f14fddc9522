/*
 * Lays out the pictures of a TucaoData as thumbnails inside this layout. setImagePath splits the
 * pics string on semicolons and builds either one large image or rows of up to three square images
 * separated by 6-pixel spacers. newImageView creates each ImageView, asks ImageLoader to fill it
 * and opens ImageBigActivity when it is tapped. Each call to setImagePath removes the previous
 * children first, so the view can be rebound to new data.
 */
package com.zendefen.heartspa.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zendefen.heartspa.addimg.ImageBigActivity;
import com.zendefen.heartspa.data.TucaoData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ConvertUtils;
import com.zendefen.heartspa.net.ImageLoader;

public class TucaoLinearLayout extends LinearLayout {
	/** 图片路径 */
	private String[] picStr;
	private Context context;
	private int size = 0;
	private TucaoData data;

	public TucaoLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public TucaoLinearLayout(Context context) {
		this(context, null);
	}

	public void setImagePath(TucaoData data) {
		this.removeAllViews();
		this.data = data;
		// Null, empty or the literal "null" means no pictures; the layout stays empty, and picStr
		// and size keep their last values.
		if (data.pics == null || data.pics.equals("")
				|| data.pics.equals("null")) {
			return;
		}
		// 获取图片的路径，分割字符串
		picStr = data.pics.split(";");
		size = picStr.length;

		if (size >= 2) {
			// 多张图片按每行三张排列
			this.setOrientation(LinearLayout.VERTICAL);

			// One row per three images, rounded up: 4 images give 2 rows, and 3 images give 1.
			int vH = (size + 2) / 3;
			// Thumbnail side: if Datas.width is 1080 and dip2px gives 20 for 10dp, (1080 - 40) / 4
			// - 4 = 256 pixels.
			int width = (Datas.width - ConvertUtils.dip2px(context, 10) * 2) / 4 - 4;
			for (int x = 0; x < vH; x++) {
				LinearLayout lin = new LinearLayout(context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				lin.setLayoutParams(params);
				lin.setOrientation(LinearLayout.HORIZONTAL);
				lin.setTag("H" + x);
				for (int i = x * 3; i < (x + 1) * 3 && i < size; i++) {
					// A 6-pixel-wide spacer goes before every image except the first in a row, and
					// a 6-pixel-high spacer before every row except the first.
					if (i != x * 3) {
						View v1 = new View(context);
						LinearLayout.LayoutParams vPm = new LinearLayout.LayoutParams(
								6, 0);
						v1.setLayoutParams(vPm);
						lin.addView(v1);
					}
					lin.addView(newImageView(width, width, i));
				}
				if (x != 0) {
					View v2 = new View(context);
					LinearLayout.LayoutParams vPm = new LinearLayout.LayoutParams(
							0, 6);
					v2.setLayoutParams(vPm);
					this.addView(v2);
				}
				this.addView(lin);
			}
		} else if (size == 1) {
			this.setOrientation(LinearLayout.HORIZONTAL);
			// A single picture gets a third of Datas.width and Datas.height as its load size;
			// newImageView may size the view from the data instead.
			this.addView(newImageView(Datas.width / 3, Datas.height / 3, 0));
		}
	}

	private ImageView newImageView(int width, int height, final int position) {
		ImageView img = new ImageView(context);
		LayoutParams imgParam;

		if (size != 1) {
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imgParam = new LayoutParams(width, height);
		} else {
			// Uses the stored picture size only when both dimensions are non-zero; otherwise the
			// view wraps its content.
			if (data.width != 0 && data.height != 0) {
				imgParam = new LayoutParams(data.width, data.height);
			} else {
				imgParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
			}
		}
		img.setLayoutParams(imgParam);

		ImageLoader.getInsance().loadImages(
				Datas.ImageUrl + picStr[position], img, width, height, data);

		// 点击查看大图
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						ImageBigActivity.class);
				// The listener reads the field picStr when tapped, so it sees the array from the
				// latest setImagePath call, not the one present when the view was created.
				intent.putExtra("contentArray", picStr);
				intent.putExtra("position", position);
				context.startActivity(intent);
			}
		});
		return img;
	}
}
