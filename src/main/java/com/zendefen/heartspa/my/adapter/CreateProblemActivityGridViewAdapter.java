/*
 * Shows the images listed in the shared Datas.mSelectImg in a grid, plus one trailing cell that
 * acts as an add button. An image cell shows a delete icon; tapping it removes that entry,
 * decrements Datas.tianjia_num and refreshes. Tapping the image itself calls
 * CreateProblemActivity.instart.IntentBigImg, while tapping the add cell opens a
 * SelectPictureDiaLog. Each notifyDataSetChanged also recomputes the grid's height for four cells
 * per row, measuring the first cell once and caching that height.
 */
package com.zendefen.heartspa.my.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.zendefen.heartspa.R;
import com.zendefen.heartspa.dialog.SelectPictureDiaLog;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.CreateProblemActivity;
import com.zendefen.heartspa.net.ImageLoader;

/**
 * 创建问题（GirdView适配器）
 */
public class CreateProblemActivityGridViewAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater layoutInflater;
	private GridView parentView;
	
	private SelectPictureDiaLog dialog;
	/**
	 * Cached cell height in pixels plus 4; it stays 0 until refreshHeight first measures a cell.
	 */
	private int height = 0;
	public Bitmap bitmap;//选中的图片的显示位图
	private int listsize;

	public CreateProblemActivityGridViewAdapter(Context context,  GridView gridview) {
		layoutInflater = LayoutInflater.from(context);
		this.context = context;
		this.parentView = gridview;
	}
	
	@Override
	public int getCount() {
		// One more than the image count, for the add cell; an empty list gives a single add cell.
		listsize=Datas.mSelectImg.size();
		return listsize+1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		final HoderView hoderview;
		if (convertView == null) {
			hoderview = new HoderView();
			convertView = layoutInflater.inflate(R.layout.thee_help_gridview_item, null);
			hoderview.add = (ImageView) convertView.findViewById(R.id.thee_help_gridview_add_img);
			hoderview.dele = (ImageView) convertView.findViewById(R.id.thee_help_gridview_dele);	
			SetLayoutParams(hoderview.add);
			
			convertView.setTag(hoderview);
		}else{
			hoderview = (HoderView) convertView.getTag();
		}
		// With two images, positions 0 and 1 show images and position 2, equal to the size, is the
		// add cell.
		if(position < Datas.mSelectImg.size()){
			 
			hoderview.add.setScaleType(ImageView.ScaleType.CENTER_CROP);   
			ImageLoader.getInsance().loadImage(Datas.mSelectImg.get(position),hoderview.add, false,true);
			hoderview.dele.setVisibility(View.VISIBLE);
			
		} else {
			hoderview.add.setScaleType(ImageView.ScaleType.FIT_XY);  
			hoderview.add.setImageResource(R.drawable.add_pic_btn_bg);
			hoderview.dele.setVisibility(View.GONE);
		}
		
		// Deleting at position 1 of [a, b, c] leaves [a, c]; notifyDataSetChanged then rebinds the
		// cells and resizes the grid.
		hoderview.dele.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Datas.tianjia_num--;
				Datas.mSelectImg.remove(position);
				notifyDataSetChanged();				
			}
		});
		hoderview.add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    // Tells the add cell from an image cell by the delete icon's visibility, which
			    // getView set for this position.
			    if(hoderview.dele.getVisibility() ==View.GONE){
			   		
			    	dialog = new SelectPictureDiaLog(context,1);
					dialog.show();
			    }else{
			    	CreateProblemActivity.instart.IntentBigImg(position);
			    }
				
			}
		});
		return convertView;
	}
	
	/**
	 * Makes the cell a square a quarter of Datas.width wide, so 1080 gives 270. The cast requires
	 * the ImageView's layout params to be RelativeLayout.LayoutParams, or it throws
	 * ClassCastException.
	 */
	public void SetLayoutParams(ImageView im){
		int width=Datas.width/4;
		RelativeLayout.LayoutParams linearParam_img = (RelativeLayout.LayoutParams) im.getLayoutParams();
		linearParam_img.width = width;
		linearParam_img.height = width;
		im.setLayoutParams(linearParam_img);
	}
	public class HoderView {
		ImageView add;
		ImageView dele;
	}
	
	
	
	
	
	/**
	 * 根据item的数量（每行4个）重新计算gridview的高度，使之全部展示出来
	 */
	public void refreshHeight() {
		// Five images give j = 6 cells; 6 / 4 = 1, and the remainder 2 adds a row, for 2 rows.
		int j = Datas.mSelectImg.size()+1;
		int row = j / 4;
		if (j % 4 != 0) { // 余数不为零加一行
			row = row + 1;
		}
		// 重新设置gridview的高度，使之全部展示出来
		if (height == 0) {
			// Builds cell 0 through the grid's own adapter and measures it with unspecified specs,
			// so its size comes from the layout's content. This runs only while height is still 0.
			ListAdapter Adapter = parentView.getAdapter(); // 得到gridview的adapter
			View gridItem = Adapter.getView(0, null, parentView); // 得到gridview中的第一个item项
			gridItem.measure(0, 0); // 计算第一项的高度和宽度
			height = gridItem.getMeasuredHeight() + 4; // 得到item的高度
		}
		// The cast requires the grid to sit in a LinearLayout; the new height is row count times
		// the cached cell height.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) parentView
				.getLayoutParams();
		lp.height = height * row; // 重新设置高度
	}

	/**
	 * Overridden so that every data change, including a delete click, also resizes the grid.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		refreshHeight();
	}

}
