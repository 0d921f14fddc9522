/*
 * Collects a complaint text plus up to nine images and posts it, uploading the images one at a
 * time first. Picked image paths live in the shared Datas.mSelectImg list, and Datas.tianjia_num
 * holds their count. Camera shots are written into a working directory under external storage,
 * while gallery picks are handled by ListImageLoaderActivity. Publishing chains the calls: onClick
 * starts UploadImg for the first image, each upload reply in getResult appends the returned file
 * id and starts the next upload, and after the last one setMessage sends the text with the joined
 * ids. onDestroy resets the shared list and count.
 */
package com.zendefen.heartspa.experts.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.android.volley.attribute.RequestManager;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.UploadAction;
import com.zendefen.heartspa.addimg.ListImageLoaderActivity;
import com.zendefen.heartspa.addimg.model.BitmapRecycle;
import com.zendefen.heartspa.addimg.model.BitmapUtil;
import com.zendefen.heartspa.dialog.SelectPictureDiaLog;
import com.zendefen.heartspa.experts.action.MakeComplaintsAction;
import com.zendefen.heartspa.experts.adapter.MakeComplaintsAdapter;
import com.zendefen.heartspa.experts.response.MakeComplaintsResponse;
import com.zendefen.heartspa.fragment.TucaoFragment;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.SystemBarTintManager;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.response.UploadResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class MakeComplaintsActivity extends BaseActivity implements
		View.OnClickListener, SelectPictureDiaLog.OnIntentListener, RadioGroup.OnCheckedChangeListener {

	/** 相册requestCode **/
	private final int THEE_HELP_IMAGE_GRID = 1229;
	/** 相机requestCode **/
	private final int CAMERA = 1339;

	/** 相册控件 **/
	private GridView gridView;
	/** 选择相册照相dialog **/
	private SelectPictureDiaLog dialog;
	/** 照相时的URI **/
	private Uri imgUri;
	/** 根目录 **/
	private File file;
	/** 适配器 **/
	private MakeComplaintsAdapter adapter;
	private TextView tv_fabu, tv_quxiao;
	private EditText et_content;
	private InputMethodManager manager;

	private RadioGroup radioGroup;

	/** 正在上传第几张图片 **/
	public static int index = 0;

	public static boolean isUp = false;

	/**
	 * Accumulates uploaded file ids as "id;" pieces; the trailing separator is cut off before the
	 * post is sent.
	 */
	private String pathName = "";

	private String content = "";

	/**
	 * Sent as the anonymity flag; the default "1" is the same value rb_radiobutton1 selects, and
	 * rb_radiobutton2 sets "0".
	 */
	private String is_anonymous = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_make_complaints);
		setTitles("匿名吐槽");
		// The static upload state is reset here because static fields outlive any single instance
		// of the activity.
		index = 0;
		isUp = false;
		file = new File(Environment.getExternalStorageDirectory() + "/HeartSpa/minimage/");
		if (!file.exists()) {
			file.mkdirs();
		}
		initView();
	}

	void initView() {
		dialog = new SelectPictureDiaLog(this, 10);
		dialog.setOnIntentListener(this);

		gridView = (GridView) findViewById(R.id.album_gridview);

		findViewById(R.id.iv_pict).setOnClickListener(this);
		findViewById(R.id.iv_biaoqing).setOnClickListener(this);
		tv_fabu = (TextView) findViewById(R.id.tv_fabu);
		tv_fabu.setOnClickListener(this);
		radioGroup = (RadioGroup) findViewById(R.id.rg_radiogroup);
		radioGroup.setOnCheckedChangeListener(this);

		tv_quxiao = (TextView) findViewById(R.id.tv_quxiao);
		tv_quxiao.setOnClickListener(this);
		// On KitKat and later both title-bar buttons get a top padding equal to the status bar
		// height, taken from the tint manager config.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
			tv_fabu.setPadding(0, config.getStatusBarHeight(), 0, 0);
			tv_quxiao.setPadding(0, config.getStatusBarHeight(), 0, 0);
		}
		findViewById(R.id.AllAvtivity_imageView1).setVisibility(View.GONE);

		et_content = (EditText) findViewById(R.id.et_content);
		manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		adapter = new MakeComplaintsAdapter(this);
		gridView.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_fabu:
			content = et_content.getText().toString().trim();
			// Publishing needs either non-empty trimmed text or at least one picked image;
			// whitespace-only text with no images only shows the toast.
			if (content.length() > 0 || Datas.mSelectImg.size() > 0) {
				barDiaLog.setShow("正在提交...");

				if (Datas.mSelectImg.size() > 0) {
					isUp = true;
					index = 0;
					pathName = "";
					adapter.notifyDataSetChanged();
					// Only the first upload starts here; getResult starts each following one, so
					// the images are sent strictly one after another.
					UploadImg(Datas.mSelectImg.get(0));
				} else {
					setMessage(content, "");
				}
			} else {
				ToastUtil.showShortToast(this, "吐槽内容不能为空");
			}

			break;
		case R.id.tv_quxiao:
			finish();
			break;
		case R.id.iv_pict:
			// The picker dialog opens only while fewer than nine images are counted.
			if (Datas.tianjia_num < 9) {
				dialog.show();
			} else {
				ToastUtil.showShortToast(this, "最多上传9张图片！");
			}

			break;
		case R.id.iv_biaoqing:

			hideKeyboard();
			break;
		default:
			break;
		}
	}

	private void hideKeyboard() {
		// Hides the keyboard only when the window's soft-input mode is not already the hidden
		// state and some view has focus, because the window token comes from the focused view.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
		                InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case CAMERA:
				// The camera was told to write to imgUri through EXTRA_OUTPUT in IntentImageGrid;
				// its path is recorded and counted before the file is checked.
				ToastUtil.showShortToast(this, imgUri.getPath());
				Datas.mSelectImg.add(imgUri.getPath());
				Datas.tianjia_num++;
				File imageFile = new File(imgUri.getPath());
				// If nothing was saved at that path, the "data" bitmap extra is written there as a
				// JPEG instead, but only when the result intent is present.
				if (!imageFile.exists()) {
					if (data != null) {
						Bundle bundle = data.getExtras();
						try {
							FileOutputStream fileOutputStream = new FileOutputStream(imgUri.getPath());// 指定照片保存路径
							Bitmap bitmap = (Bitmap) bundle.get("data");
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
									fileOutputStream);
							fileOutputStream.close();
							BitmapRecycle.bitmapRecycle(bitmap);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				try {
					// The file is then read back through revitionImageSize and overwritten with
					// the result at JPEG quality 100.
					Bitmap bm = BitmapUtil.revitionImageSize(imgUri.getPath(), 1);
					try {
						FileOutputStream fileOutputStream = new FileOutputStream(imgUri.getPath());// 指定照片保存路径
						bm.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
						fileOutputStream.close();
						BitmapRecycle.bitmapRecycle(bm);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				break;
			default:
				break;
			}
		}
		// Runs for every result, including cancelled and gallery returns, so the grid always
		// matches the current Datas.mSelectImg.
		adapter.notifyDataSetChanged();
	}

	public void UploadImg(String picturePath) {

		// The upload copy is named from the current time with the pattern yyyyMMdd_hhmmss plus
		// ".jpg" and placed in the working directory; the source image is only read.
		String name = DateFormat.format("yyyyMMdd_hhmmss",
				Calendar.getInstance(Locale.CHINA))
				+ ".jpg";
		String newPath = file + "/" + name;
		FileOutputStream fos = null;
		boolean written = false;
		try {
			try {
				fos = new FileOutputStream(newPath);
				// Decoded through revitionImageSize, passed to getSmallBitmap with 200, then
				// compressed into the new file.
				Bitmap bitmap = BitmapUtil.revitionImageSize(picturePath, 1);
				bitmap = BitmapUtil.getSmallBitmap(bitmap, 200);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				written = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} finally {
			try {
				if (fos != null) {
					fos.flush();
					fos.close();
				}
				// The upload is sent only when compression was reached; otherwise the progress
				// dialog is dismissed and a failure toast is shown, which ends the publish. The
				// request code is index + 295, so the third image uses 297, and getResult treats
				// every code other than 457 as an upload reply.
				if (written) {
					UploadAction action = new UploadAction("jpg");
					UploadResponse response = new UploadResponse();
					RequestManager.upfile(newPath, action, response, this, index
							+ 295);
				} else {
					barDiaLog.myDismiss();
					ToastUtil.showShortToast(this, "图片处理失败");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/** 选择图片跳转到相册或者相机 **/
	public void IntentImageGrid(int who) {
		Intent intent;
		// A value of 1 opens the camera and any other value opens the gallery list. The camera
		// starts only when external storage is mounted, and the temp file is named from the
		// current count, e.g. temp2.jpg when two images are counted.
		if (who == 1) {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String imageFileName = "temp" + Datas.tianjia_num;
				imgUri = Uri.fromFile(new File(file,
						imageFileName + ".jpg"));
				intent = new Intent("android.media.action.IMAGE_CAPTURE");
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
				startActivityForResult(intent, CAMERA);
			}
		} else {
			intent = new Intent(this, ListImageLoaderActivity.class);
			intent.putExtra("fromeActivity", "MakeComplaintsActivity");
			startActivityForResult(intent, THEE_HELP_IMAGE_GRID);

		}
	}

	void setMessage(String content, String images) {
		MakeComplaintsAction action = new MakeComplaintsAction(content,
				images, is_anonymous);
		MakeComplaintsResponse response = new MakeComplaintsResponse();
		// 457 is the request code that getResult matches to the complaint reply.
		getHttpJsonF(action, response, 457);
	}

	@Override
	public void getResult(int requestCode, HttpResponse response) {
		super.getResult(requestCode, response);
		switch (requestCode) {
		case 457:

			MakeComplaintsResponse res = (MakeComplaintsResponse) response;

			// On code 0 the screen closes and initSoSoHttp is called on TucaoFragment's static
			// instance; the server message is shown in every case.
			if (res.code == 0) {
				finish();
				TucaoFragment.intStatic.initSoSoHttp("");
			}
			ToastUtil.showShortToast(this, res.msg);
			break;
		default:
			UploadResponse result = (UploadResponse) response;
			// Worked example with three images: ids a, b and c build pathName "a;b;c;", index
			// reaches 3, and the last character is cut so "a;b;c" is sent. A failed upload shows
			// its message and starts neither further uploads nor the final post.
			if (result.code == 0) {
				pathName += result.file_id + ";";
				index++;
				adapter.notifyDataSetChanged();
				if (index < Datas.mSelectImg.size()) {
					UploadImg(Datas.mSelectImg.get(index));
				} else {
					index = 0;
					pathName = pathName.substring(0, pathName.length() - 1);
					setMessage(content, pathName);
				}
			} else {
				ToastUtil.showShortToast(this, result.msg);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each selected path is removed from the image loader cache before the shared list and
		// count are cleared, so the next screen starts with no selections.
		for (int x = 0; x < Datas.mSelectImg.size(); x++) {
			ImageLoader.getInsance().removeBitmapFromCache(
					Datas.mSelectImg.get(x), true);
		}
		Datas.tianjia_num = 0;
		Datas.mSelectImg.clear();
		BitmapUtil.RecursionDeleteFile(file);
	}

	@Override
	public void intentActivity(int which) {
		IntentImageGrid(which);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {
		case R.id.rb_radiobutton1:
			is_anonymous = "1";
			break;

		case R.id.rb_radiobutton2:
			is_anonymous = "0";
			break;
		}

	}

}
