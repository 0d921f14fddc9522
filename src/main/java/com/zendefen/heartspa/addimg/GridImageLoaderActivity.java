/*
 * Shows the .jpg, .jpeg and .png files of the folder passed as the "dir" extra in a grid and lets
 * the user pick them into the shared Datas.mSelectImg list. The pick limit is 9 when started by
 * "MakeComplaintsActivity" and 10 otherwise. Confirming ends through ExitApplication. Going back
 * removes picks made here. Cached bitmaps for the folder's files are evicted in onDestroy.
 */
package com.zendefen.heartspa.addimg;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.addimg.adapter.ImageLoaderAdapter;
import com.zendefen.heartspa.addimg.model.ExitApplication;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.util.ToastUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.List;

/**
 * 展示所有的图片
 */
public class GridImageLoaderActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * 存储图片的文件夹
	 */
	private File mCurrentDir;
	private TextView upload;
	private ImageView back;
	private int numx=0;            //最多可上传多少张图片
	/**
	 * 图片名字列表
	 */
	private List<String> mImgs;
	/**
	 * GridView用于显示图片
	 */
	private GridView gridView;
	private ImageLoaderAdapter adapter;
	/**
	 * Copy of Datas.tianjia_num taken on entry in complaint mode; back uses it to trim picks added
	 * on this screen.
	 */
	private int tianjiaNum;   //添加的图片数量
	private String fromeActivity ,dir;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid_image_loader);
		// String.valueOf turns a missing extra into the string "null", so the equals checks below
		// never meet a null reference.
		fromeActivity=String.valueOf(getIntent().getStringExtra("fromeActivity")); //判断是哪个Activity
		/**初始化组件*/
		gridView = (GridView) findViewById(R.id.gridview);
		/**调整GridView的滑动速度*/
		gridView.setFriction(ViewConfiguration.getScrollFriction() * 5);
		upload=(TextView) findViewById(R.id.upload);
		back=(ImageView)findViewById(R.id.AllAvtivity_imageView1);
		back.setOnClickListener(this);
		upload.setOnClickListener(this);
		if (fromeActivity.equals("MakeComplaintsActivity")) {    //投诉界面
			tianjiaNum=Datas.tianjia_num; //投诉默认图片数量
			upload.setText("添加");
			numx=9; //投诉最多上传9张
		}else{
			numx=10;   //私信默认可选10张
		}
		dir=getIntent().getStringExtra("dir");
		// The title is the last path segment, for example "/sdcard/DCIM/Camera" gives "Camera". A
		// dir without '/' gives index 0 and the whole string.
		int lastIndexOf = dir.lastIndexOf("/")+1;
		setTitles(dir.substring(lastIndexOf));
		initView();
	}

	/**
	 * 初始化展示文件夹的图片
	 * */
	private void initView() {
		// Registers this screen with ExitApplication so that the exit() call on upload covers it.
		ExitApplication.getInstance().addActivity(this);
		/**获得要取得那个文件下的所有图片*/
		mCurrentDir = new File(dir);
		/**记录文件夹中所有的图片名字*/
		mImgs = Arrays.asList(mCurrentDir.list(new FilenameFilter() {
			/**
			 * 取得文件下的图片文件
			 */
			public boolean accept(File dir, String filename) {
				// Extension matching is case-sensitive, so only lower-case endings pass.
				if (filename.endsWith(".jpg") || filename.endsWith(".jpeg")
						|| filename.endsWith(".png")) {
					return true;
				} else {
					return false;
				}
			}
		}));
		/**初始化GridView的适配器*/
		adapter = new ImageLoaderAdapter(this, mImgs,
				mCurrentDir.getAbsolutePath(),upload,numx);
		gridView.setAdapter(adapter);
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.upload:
			// Proceeds only when something is picked and the shared count is within numx. An empty
			// selection and a count over numx get separate toasts.
			if (Datas.tianjia_num<=numx&&Datas.mSelectImg.size()>0) {
				ExitApplication.getInstance().exit();
			}else if (Datas.mSelectImg.size()==0) {
				ToastUtil.showShortToast(GridImageLoaderActivity.this, "请选择上传的图片");
			}else{
				ToastUtil.showShortToast(GridImageLoaderActivity.this,"最多可上传"+numx+"张图片");
			}
			break;
			case R.id.AllAvtivity_imageView1:
				if (fromeActivity.equals("MakeComplaintsActivity")) {    //投诉界面
					// 从后往前删除，避免删除后下标前移而漏删
					for (int x = Datas.mSelectImg.size()-1; x >= tianjiaNum; x--) {
						if (x>=0) {
							Datas.mSelectImg.remove(x);
						}
					}
				}else{
					// Outside complaint mode, all current selections are taken off the shared
					// count and the list is emptied.
					Datas.tianjia_num=Datas.tianjia_num-Datas.mSelectImg.size();
					Datas.mSelectImg.clear();
					}
				finish();
				
				break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Keys are rebuilt as absolute folder path + "/" + name, matching how the adapter was
		// given the folder path.
		for (int x = 0; x < mImgs.size(); x++) {    //全部清理
			ImageLoader.getInsance().removeBitmapFromCache(mCurrentDir.getAbsolutePath() + "/" + mImgs.get(x),false);
		}
		
	}
	
		
	 
}
