/*
 * Shows a "已赞" label followed by circular avatars of the users in a ZambiaData list. When every
 * avatar fits on one row the layout stays horizontal; otherwise it turns vertical and builds rows
 * of lNum slots, and at index 15 a more icon replaces the rest. Tapping the layout or the more
 * icon opens ZambiaActivity with the id and count from the last setImagePath call.
 */
package com.zendefen.heartspa.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.experts.activity.ZambiaActivity;
import com.zendefen.heartspa.experts.data.ZambiaData;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ConvertUtils;
import com.zendefen.heartspa.net.ImageLoader;

import java.util.List;

public class ZanLinearLayout extends LinearLayout {
/**
 * Avatar side is 30 dp and the gap before each avatar 5 dp, both in pixels.
 */
private int iWidth = 0;
private int size = 0;
private int vWidth = 0;
private String id;
private List<ZambiaData> list;
private Context context;
	@SuppressLint("NewApi")
	public ZanLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		iWidth = ConvertUtils.dip2px(context, 30);
		vWidth = ConvertUtils.dip2px(context, 5);
		this.context = context;
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads id and size at click time, so it uses the last setImagePath values; before
				// any call id is null and size 0.
				Intent intent = new Intent(context,ZambiaActivity.class);
				intent.putExtra("tcId", id);
				intent.putExtra("size", size);
				context.startActivity(intent);
			}
		});
	}
	public ZanLinearLayout(Context context) {
		this(context, null, 0);
	}
	public ZanLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public void setImagePath(List<ZambiaData> list,final String id) {
		synchronized (ZanLinearLayout.class) {
			removeAllViews();
			setPadding(0, 0, 0, ConvertUtils.dip2px(context, 5));
		size = list.size();
		this.list = list;
		this.id = id;
		TextView textView = new TextView(context);
		textView.setText("已赞");
		textView.setTextSize(10);
		textView.setTextColor(context.getResources().getColor(R.color.reply_blue));
		textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// Label width plus 10 px, used as the space the label takes on the first row.
		int zW = textView.getMeasuredWidth() + 10;
		// lNum is how many avatar-plus-gap slots fit on one row. The width left after two 20 dp
		// margins and the label is divided by the slot width. Example at 3 px per dp: (1080 - 120
		// - zW) / (90 + 15).
		int lNum = (Datas.width - ConvertUtils.dip2px(context, 20) * 2 - zW)/(iWidth + vWidth);
		if(size<=lNum){
			// Orientation 0 is horizontal and 1 vertical.
			setOrientation(0);
			setGravity(Gravity.CENTER_VERTICAL);
			addView(textView);
			// Each avatar is preceded by a spacer, so the label and first avatar are also 5 dp
			// apart.
			for(int x = 0 ; x < size ; x++){
				View view = new View(context);
				LayoutParams vP = new LayoutParams(vWidth, 0);
				view.setLayoutParams(vP);
				addView(view);
				addView(newImageView(iWidth, iWidth, x));
			}
		}else {
			setOrientation(1);
			// Example: size 12 and lNum 5 give 3 rows holding indices 0 to 4, 5 to 9 and 10 to 11.
			int hNum = size/lNum + 1;
			for(int x = 0 ; x < hNum ; x ++){
				LinearLayout lin = new LinearLayout(context);
				lin.setPadding(0, ConvertUtils.dip2px(context, 5), 0, 0);
				lin.setOrientation(0);
				lin.setGravity(Gravity.CENTER_VERTICAL);
				if(x == 0){
					lin.addView(textView);
				}
				for(int i = x*lNum ; i < (x+1)*lNum && i < size ; i++){
					// The first slot of each later row gets no spacer, so those rows start flush;
					// row 0 keeps it to separate the label.
					if(i==x*lNum&&i!=0);
					else{
						View view = new View(context);
					LayoutParams vP = new LayoutParams(vWidth, 0);
					view.setLayoutParams(vP);
					lin.addView(view);
					}
					// Only the multi-row layout has this cap: the sixteenth slot shows the more
					// icon and the build stops, while the single-row layout shows every avatar.
					if(i >= 15){
						ImageView mImg = new ImageView(context);
						LayoutParams iP = new LayoutParams(iWidth,iWidth);
						mImg.setLayoutParams(iP);
						mImg.setScaleType(ImageView.ScaleType.CENTER);
						mImg.setImageResource(R.drawable.langengduo_03);
						lin.addView(mImg);
						mImg.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(ZanLinearLayout.this.context,ZambiaActivity.class);
								intent.putExtra("tcId", id);
								intent.putExtra("size", size);
								ZanLinearLayout.this.context.startActivity(intent);
							}
						});
						// Added here because the return skips the addView after the loop.
						addView(lin);
						return;
					}else {
						lin.addView(newImageView(iWidth,iWidth,i));
					}
				}
				addView(lin);
			}
		}
		}
	}
	/**
	 * Loads Datas.ImageUrl plus the header_img of list[position], so list must be set first.
	 */
	private ImageView newImageView(int w , int h,int position) {
		CircularImage cImg = new CircularImage(context);
		LayoutParams iP = new LayoutParams(w,h);
		ImageLoader.getInsance().loadImage(Datas.ImageUrl+list.get(position).header_img, cImg, true, true);
		cImg.setLayoutParams(iP);
		return cImg;
	}
}
