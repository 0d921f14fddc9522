/*
 * Shows and edits the signed-in user's profile in a ListView whose header holds the avatar image.
 * Rows start from the cached Datas.lis and are later replaced by the server's profile response.
 * Tapping a row opens an edit dialog, a date picker or another screen, and edits end in setModify;
 * it posts the change as request 0x117, and on success getResult fetches the profile again with
 * 0x115 to refresh the rows and avatar. An avatar change runs through a tip dialog, a
 * picture-source dialog, the camera or gallery, and a crop activity. The cropped bitmap is saved
 * to external storage and uploaded as 0x127, and the returned file id is saved through setModify
 * with field 0. The static activity field exposes the live instance to other screens; onDestroy
 * clears it and, if anything was modified, asks MyActivity and possibly NewProblemActivity to
 * reload.
 */
package com.zendefen.heartspa.my.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.android.volley.attribute.RequestManager;
import com.easemob.chatuidemo.DemoHelper;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.MyActivity;
import com.zendefen.heartspa.NewProblemActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.IndividualAction;
import com.zendefen.heartspa.action.ModifyAction;
import com.zendefen.heartspa.action.UploadAction;
import com.zendefen.heartspa.adapter.IndividualActivityAdapter;
import com.zendefen.heartspa.dialog.FeelingsModifyDiaLog;
import com.zendefen.heartspa.dialog.ModifyDiaLog;
import com.zendefen.heartspa.dialog.NationDiaLog;
import com.zendefen.heartspa.dialog.SelectPictureDiaLog;
import com.zendefen.heartspa.dialog.WhereDaLog;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.net.ImageLoader;
import com.zendefen.heartspa.response.IndividualResponse;
import com.zendefen.heartspa.response.ModifyResponse;
import com.zendefen.heartspa.response.UploadResponse;
import com.zendefen.heartspa.util.ToastUtil;
import com.zendefen.heartspa.view.DatePickerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IndividualActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * Set in onCreate and cleared in onDestroy; InterestActivity calls setModify through it, so it
	 * is only usable while this screen is alive.
	 */
	public static IndividualActivity activity;
	/**
	 * Becomes true only after a successful modify response; onDestroy uses it to decide whether
	 * the calling screens must reload their data.
	 */
	private boolean modified = false;
	public ListView listView;
	private TextView textView;
	private View view;
	private ImageView head;
	private String headUrl;			// 头像Url
	public IndividualActivityAdapter adapter;
	/**
	 * onItemClick indexes this list with the same position it receives, so list positions and
	 * indices must line up. Index 0 holds the avatar id, which is appended to Datas.ImageUrl.
	 */
	private List<String> datas;
	/**
	 * Built as "" plus the extra, so a missing extra becomes the string "null" rather than null,
	 * and the equals call in onDestroy cannot throw.
	 */
	private String fromName;
	/**
	 * Request codes for startActivityForResult; onActivityResult routes on them in the order
	 * camera or gallery, then crop.
	 */
	public static final int PHOTO_GRAPH = 11;		// 拍照
	public static final int PHOTO_LOCAL = 22;		// 从图库选择
	public static final int PHOTO_RESULT = 33; 	// 结果
	private static final String IMAGE_UNSPECIFIED = "image/*";
	
	// 头像的照片
	public File uploadHeadFile = null;
	public static final String CORNER_PICTURE_NAME = "corner";
	
	/**
	 * Created in showTipDialog and dismissed in IntentImageGrid, so IntentImageGrid depends on the
	 * tip dialog having run first.
	 */
	private SelectPictureDiaLog diaLog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.individual_activity);
		activity = this;
		fromName = "" + getIntent().getStringExtra("fromName");
		setTitles(getString(R.string.MyActivity2));
		initView();
	}

	public void initView() {
		listView = (ListView) findViewById(R.id.IndividualActivity_listview);
		textView = (TextView) findViewById(R.id.IndividualActivity_textView);
		
		datas = new ArrayList<String>();
		{
			// Copies the cached rows into a separate list, so later clear or set calls on datas do
			// not touch Datas.lis.
			if(Datas.lis.size() > 0) datas.addAll(Datas.lis);
		}
		adapter = new IndividualActivityAdapter(this, datas);
		
		// The header is added before setAdapter, which older Android versions require; it also
		// occupies list position 0, which onItemClick treats as the avatar row.
		listView.addHeaderView(getView());
		listView.setAdapter(adapter);
		
		getIntent().getStringExtra("yes");
		
		textView.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		
		// Shows the cached avatar at once, before any server response arrives.
		if(datas.size() > 0 && datas.get(0) != null) {
			ImageLoader.getInsance().loadImage(Datas.ImageUrl + datas.get(0), head, true, true);
			headUrl = Datas.ImageUrl + datas.get(0);
		}
	}
	
	// 个人资料
	public void getIndividual() {
		IndividualAction action = new IndividualAction(Datas.username);
		IndividualResponse response = new IndividualResponse();
		// The code 0x115 is what getResult switches on to recognise the profile response.
		getHttpJsonF(action, response, 0x115);
	}
	
	@SuppressLint("InflateParams")
	public View getView() {
		view = LayoutInflater.from(this).inflate(R.layout.individual_titles, null);
		head = (ImageView) view.findViewById(R.id.IndividualActivity_Viewshead);
		return view;
	}
	
	@Override
	public void getResult(int type, HttpResponse result) {
		super.getResult(type, result);
		switch (type) {
		case 0x115:
			IndividualResponse response = (IndividualResponse) result;
			if(response.code == 0) {
				datas.clear();
				// datas now refers to the server's list, so later get and set calls in this class
				// work on the fresh data.
				datas = response.list;
				adapter.getListenerservice(response.listener_service);
				adapter.getList(datas);
				IndividualResponse.IndividualData data = response.data;
				{
					headUrl = data.getHeadUrl();
					ImageLoader.getInsance().loadImage(headUrl, head, true, true);
					// MyActivity may already be gone, so its header avatar is updated only when
					// its static reference is set.
					if(MyActivity.activity != null) {
						MyActivity.activity.getHead(headUrl);
					}
				}
			}
			break;
		case 0x117:
			ModifyResponse modifyResponse = (ModifyResponse) result;
			if(modifyResponse.code == 0) {
				modified = true;
				ToastUtil.showShortToast(this, "修改成功");
				// Fetches the profile again so the rows show the values the server stored.
				getIndividual();
			} else {
				ToastUtil.showShortToast(this, modifyResponse.msg);
			}
			break;
		case 0x127:
			UploadResponse uploadResponse = (UploadResponse) result;
			if(uploadResponse.code == 0) {
				{
					// The new file id replaces index 0 only when rows exist; it is then saved as
					// field 0, which goes through the 0x117 path.
					if(datas.size() > 0) {
						datas.set(0, uploadResponse.file_id);
						setModify(uploadResponse.file_id, 0);
					}
				}
			} else {
				ToastUtil.showShortToast(this, uploadResponse.msg);
			}
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.IndividualActivity_textView:
			setIntent(ModifyActivity.class);
			break;
		default:
			break;
		}
	}
	
	private ModifyDiaLog log;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Stops any voice playback in the adapter before a dialog opens or another screen starts.
		if(adapter.player != null) {
			if(adapter.player.getIsPlay()) {
				adapter.player.setStop();
			}
		}
		// Positions not listed, such as 2, do nothing. Position 0 is the header, so it starts the
		// avatar flow.
		switch (position) {
		case 0:
			showTipDialog();
			break;
		case 1:
			// The placeholder text means no nickname is set yet, so the dialog opens with an empty
			// value instead of showing the placeholder.
			if(datas.get(position).equals("设置昵称")) {
				log = new ModifyDiaLog(this, "设置昵称", 1, "", "", null);
				log.show();
			} else {
				log = new ModifyDiaLog(this, "设置昵称", 1, datas.get(position), "", null);
				log.show();
			}
			break;
		case 3:
			log = new ModifyDiaLog(this, "性别", 3, datas.get(position), "", null);
			log.show();
			break;
		case 4:
			DatePickerView pickerView = new DatePickerView(this, "", null);
			pickerView.Show();
			break;
		case 5:
			NationDiaLog nationDiaLog = new NationDiaLog(this, "", null);
			nationDiaLog.show();
			break;
		case 6:
			log = new ModifyDiaLog(this, "职业", 6, datas.get(position), "", null);
			log.show();
			break;
		case 7:
			FeelingsModifyDiaLog diaLog = new FeelingsModifyDiaLog(this);
			diaLog.show();
			break;
		case 8:
			WhereDaLog daLog = new WhereDaLog(this, "IndividualActivity", 0);
			daLog.show();
			break;
		case 9:
			setIntent(PersonalityActivity.class);
			break;
		case 10:
			setIntent(AlbumActivity.class);
			break;
		case 11:
			Intent intent = new Intent(IndividualActivity.this, VoiceActivity.class);
			// Row 11 carries the voice URL that VoiceActivity plays.
			intent.putExtra("url", datas.get(11));
			startActivity(intent);
			break;
		case 12:
			setIntent(InterestActivity.class);
			break;
		default:
			break;
		}
	}
	
	/**
	 * where selects the profile field: 0 is the avatar, 1 the nickname, 11 the interests. Every
	 * call also stores name in Datas.area, whichever field it is.
	 */
	public void setModify(final String name, final int where) {
		Datas.area = name;
		ModifyAction action = new ModifyAction(name, where);
		ModifyResponse response = new ModifyResponse();
		getHttpJsonF(action, response, 0x117);
		{
			// Only a nickname change is also pushed to the chat account. That call runs on a
			// worker thread and skips the UI posts once the activity is finishing.
			if(where == 1) {
				// 同步更新聊天账号的昵称
				new Thread(new Runnable() {
					public void run() {
						boolean updatenick = DemoHelper.getInstance().getUserProfileManager()
								.updateCurrentUserNickName(name);
						if (IndividualActivity.this.isFinishing()) {
							return;
						}
						if (!updatenick) {
							IndividualActivity.this.runOnUiThread(new Runnable() {

								@Override
								public void run() {
								}
							});
						} else {
							IndividualActivity.this.runOnUiThread(new Runnable() {

								@Override
								public void run() {
								}
							});
						}
					}
				}).start();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity = null;
		// Playback is stopped so it does not go on after the screen is gone.
		if(adapter.player != null) {
			if(adapter.player.getIsPlay()) {
				adapter.player.setStop();
			}
		}
		// Dependent screens reload only when a modify request succeeded during this visit.
		if(modified) {
			if(MyActivity.activity != null) {
				MyActivity.activity.getMessage();
			}
			if(fromName.equals("NewProblemActivity")) {
				NewProblemActivity.activity.getSexAge();
			}
		}
	}
	
	/**
	 * A source of 1 opens the camera, and any other value opens the gallery. The camera writes to
	 * temp.jpg in the external storage root, the same path the PHOTO_GRAPH branch reads back.
	 */
	public void IntentImageGrid(int source) {
		diaLog.dismiss();
		if(source == 1) {
			// 照相获取图片
			Intent intentPicCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// 用户点击了从照相机获取
			intentPicCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
			startActivityForResult(intentPicCamera, PHOTO_GRAPH);
		} else {
			// 从相册中去获取
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
			startActivityForResult(intent, PHOTO_LOCAL);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case PHOTO_GRAPH:
			// If the camera is cancelled, no image file was written, so cropping is skipped.
			if (resultCode != RESULT_OK) {
				break;
			}
			File picture = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
			startPhotoZoom(Uri.fromFile(picture));
			break;
		case PHOTO_LOCAL:
			// The gallery returns the chosen image's Uri in data; a null data means the user
			// backed out.
			if (data != null) {
				startPhotoZoom(data.getData());
			}
			break;
		case PHOTO_RESULT:
			// Because the crop request sets return-data, the cropped bitmap comes back in the
			// "data" extra rather than as a file.
			if (data != null) {
				// 获取从startPhotoZoom中内存中取出来的值，uploadHeadFile记录图片的信息
				Bundle extras = data.getExtras();
				if (extras != null) {
					// 保存图片的bitmap
					Bitmap photo = extras.getParcelable("data");
					
					// 进行存储
					uploadHeadFile = new File(Environment.getExternalStorageDirectory() + "/" + CORNER_PICTURE_NAME + ".jpg");
					try {
						uploadHeadFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
					FileOutputStream fOut = null;
					
					try {
						fOut = new FileOutputStream(uploadHeadFile);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						// Without a stream there is nothing to write, so the switch ends and no
						// upload is started.
						break;
					}
					// 按照图片格式格式进行压缩
					photo.compress(Bitmap.CompressFormat.PNG, 100, fOut);
					try {
						fOut.flush();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						fOut.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// The upload starts only after the stream is flushed and closed, so the file
					// is complete on disk.
					initImgHttp();
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 上传照片
	 */
	public void initImgHttp() {
		// The progress text stays up until the upload result comes back through getResult as
		// 0x127.
		barDiaLog.setShow("正在上传头像请稍候...");
        UploadAction action = new UploadAction("jpg");
        UploadResponse response = new UploadResponse();
        RequestManager.upfile(uploadHeadFile.getPath(), action, response, this, 0x127);
	}
	
	/**
	 * 裁剪选中的图片
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
		
		// 下面这个属性是进行截图
		intent.putExtra("crop", "true");
		
		// The ratio is 8:5, and the output size matches it: 360 / 8 = 45 and 45 × 5 = 225.
		intent.putExtra("aspectX", 8);		// 这两属性保证在拍照后截图的比例为8：5
		intent.putExtra("aspectY", 5);
		
		intent.putExtra("outputX", 360);	// 裁剪区的宽高度，这两属性保证在拍照后截图出来的图片大小
		intent.putExtra("outputY", 225);
		
		// Returns the bitmap in the result intent, which the PHOTO_RESULT branch reads.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_RESULT);
	}
	
	/**
	 * Starts the avatar flow: a tip, then on confirm the picture-source dialog, whose instance
	 * IntentImageGrid later dismisses.
	 */
	private void showTipDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("请选择一张清晰的图片，在裁剪的时候，将裁剪框尽量调到最大！")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						{
							diaLog = new SelectPictureDiaLog(IndividualActivity.this, 2);
							diaLog.show();
						}
					}
				}).create();
		alertDialog.show();
	}
}
