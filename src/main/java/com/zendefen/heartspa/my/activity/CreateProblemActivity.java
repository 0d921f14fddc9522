/*
 * Collects a question or service request (age, description, sex, an optional amount or place, and
 * attached photos), uploads the photos one at a time, then submits the form to one of four server
 * actions picked by the launching page's "ID" extra. Tapping submit checks the fields, then either
 * starts the upload chain or submits at once. Each upload reply in getResult removes the head of
 * the shared Datas.mSelectImg list, adds its file ID to pathname and starts the next upload, and
 * the last reply triggers the submission. Replies are routed by integer request codes: 282, 326,
 * 327 and 330 for submissions, 276 for the follow-up profile fetch, and any other code counts as
 * an upload reply.
 */
package com.zendefen.heartspa.my.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.attribute.HttpResponse;
import com.android.volley.attribute.RequestManager;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.IndividualAction;
import com.zendefen.heartspa.action.RewardProblemAction;
import com.zendefen.heartspa.action.RewardProblemsAction;
import com.zendefen.heartspa.action.UploadAction;
import com.zendefen.heartspa.addimg.ImageBigActivity;
import com.zendefen.heartspa.addimg.ListImageLoaderActivity;
import com.zendefen.heartspa.addimg.model.BitmapRecycle;
import com.zendefen.heartspa.dialog.TopChooseDiaLog;
import com.zendefen.heartspa.experts.action.DoorPayAction;
import com.zendefen.heartspa.experts.action.DoorPayOneAction;
import com.zendefen.heartspa.experts.activity.ExpertsCaseActivity;
import com.zendefen.heartspa.experts.response.DoorPayOneResponse;
import com.zendefen.heartspa.experts.response.DoorPayResponse;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.adapter.CreateProblemActivityGridViewAdapter;
import com.zendefen.heartspa.response.IndividualResponse;
import com.zendefen.heartspa.response.RewardProblemResponse;
import com.zendefen.heartspa.response.RewardProblemsResponse;
import com.zendefen.heartspa.response.UploadResponse;
import com.zendefen.heartspa.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

/***
 * @描述：创建问题
 */
public class CreateProblemActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private RelativeLayout problem;//选择问题、收费标准
    private EditText content, age, money, where;//描述问题、年龄、钱数、
    private TextView textview, choosetx;//textview提交按钮，//选择问题文本
	private GridView gridView;//图片
	private CreateProblemActivityGridViewAdapter gridadapter;//gridadapter
	private TopChooseDiaLog diaLog;//头部选择栏
	/**
	 * Request codes for startActivityForResult, told apart in onActivityResult; only the camera
	 * result is processed there.
	 */
	private static final int CAMERA = 22200;//相机
	private static final int THEE_HELP_IMAGE_GRID = 1200;//本地图片
	private RadioGroup radioGroup;//性别选择
    private LinearLayout linearLayout;
	private String contents,ages;//描述介绍、年龄
	/**
	 * Built as "id0;id1;...": every upload reply but the last appends its file_id plus ";", and
	 * the last appends it bare. It is reset to empty when a round starts with x at 0.
	 */
	private String pathname = "";//上传图片返回的文件ID
	/**
	 * Counts uploads started in the current round and offsets the request code (295 + x). While it
	 * is nonzero, a second submit tap does nothing. It goes back to 0 after the last upload reply
	 * or on a request error.
	 */
	private int x = 0;//当前上传图片序号
	/**
	 * Chooses the title, whether the category row is shown, and which submission method runs.
	 */
	private String IDName;//来源页面标识
	/**
	 * Static reference to the live instance, set in onCreate and cleared in onDestroy.
	 */
	public static CreateProblemActivity instart;//此类静态化
	public String IDS; // ID标识符。
    /**
     * Passed to both reward-problem actions in UpPathName; nothing in this class changes it from
     * "0".
     */
    public String IdS = "0";  // ID标识符。
	public String sexs = "";//男女
	private String mentalTypeId, expertId;//模板fragmentID、医生ID
	private String expertMentalServiceId;//专家心理服务ID
    /**
     * Stays -1 unless the "IDS" extra is present. In that case it is read from "position" (default
     * 0) and handed to ExpertsCaseActivity after a successful 327 submission.
     */
    private int position = -1;//判断费用

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_problem_activity);
		instart = this;
		// Appending "" turns a missing extra into the text "null", so the equals checks never see
		// null.
		IDName = getIntent().getStringExtra("ID")+"";
		findViewsInit();
		// The title depends on the source page; "DoorServiceActivity3" also reveals the extra
		// layout block, and "DoorServiceActivity4" sets no title here.
		if (IDName.equals("DoorServiceActivity2")) {
			setTitles("预约申请");
		} else if (IDName.equals("DoorServiceActivity3")) {
            linearLayout.setVisibility(View.VISIBLE);
			setTitles("服务申请");
		} else if (IDName.equals("DoorServiceActivity4")) {

		} else if (IDName.equals("TeacherActivity") || IDName.equals("HeartServiceActivity")) {
			setTitles(getString(R.string.HeartServiceActivity12));
		} else {
			setTitles(getString(R.string.HeartServiceActivity12));
		}
	}
	
	/**初始化
	 */
	private void findViewsInit(){
		problem=(RelativeLayout)findViewById(R.id.CreateProblemActivity_problem);
		content=(EditText)findViewById(R.id.CreateProblemActivity_content);
		age=(EditText)findViewById(R.id.CreateProblemActivity_age);
		textview=(TextView)findViewById(R.id.CreateProblemActivit_textView);
		
		gridView=(GridView)findViewById(R.id.CreateProblemActivity_gridView);
		choosetx=(TextView)findViewById(R.id.create_problem_choose);
		radioGroup=(RadioGroup)findViewById(R.id.CreateProblemActivity_RadioGroup);
		money = (EditText)findViewById(R.id.tv_create_problem_money);
        linearLayout = (LinearLayout)findViewById(R.id.CreateProblemActivity_linear);
        where = (EditText)findViewById(R.id.CreateProblemActivity_where);
		
		problem.setOnClickListener(this);
		textview.setOnClickListener(this);
		radioGroup.setOnCheckedChangeListener(this);
		gridadapter = new CreateProblemActivityGridViewAdapter(CreateProblemActivity.this, gridView);
		gridView.setAdapter(gridadapter);
		
		// Camera shots are saved in this folder, and onDestroy empties it again through
		// delAllFile.
		File file = new File(Environment.getExternalStorageDirectory() + "/HeartSpa/minimage/");
		file.mkdirs();// 创建文件夹
		// The two door-service sources hide the category row and never build the chooser dialog,
		// so diaLog stays null only where the row that would open it is hidden.
		if (IDName.equals("DoorServiceActivity")||IDName.equals("DoorServiceActivity1")) {
			textview.setText("提交申请");
			problem.setVisibility(View.GONE);
		} else {
            diaLog = new TopChooseDiaLog(CreateProblemActivity.this,1);
        }
		// A non-null "IDS" marks an expert-specific request: the amount field is hidden and
		// UpPathName sends the expert variant (code 327) with no balance check.
		IDS=getIntent().getStringExtra("IDS");
		if(IDS!=null){
			money.setVisibility(View.GONE);
            position = getIntent().getIntExtra("position",0);
		}
		// Both extras are read for every source and passed to the door and expert submissions;
		// they are null when not supplied.
		expertId = getIntent().getStringExtra("expertId");
		expertMentalServiceId =getIntent().getStringExtra("expertMentalServiceId");
	}
	
	
	/**选择问题种类
	 * 
	 */
	public void SetTextString(String str){
		// Sets the chosen category label shown in the chooser row.
		choosetx.setText(str);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.CreateProblemActivity_problem://选择问题
			diaLog.show();
			break;
		case R.id.CreateProblemActivit_textView://提交申请
			ages = age.getText().toString();//年龄
			contents = content.getText().toString();//描述情况
			// Age, description and sex must all be given; sexs stays "" until a radio button is
			// chosen.
			if(ages.equals("")||contents.equals("")||sexs.equals("")){
				ToastUtil.showShortToast(CreateProblemActivity.this, "信息不完整");
			}else if(x==0){// While images are still uploading (x > 0), a further tap is ignored.
				// For each source, queued photos are uploaded first, and submission is left to the
				// last upload reply. With no photos it submits at once with whatever pathname
				// holds, which is empty unless an earlier round filled it.
				if (IDName.equals("DoorServiceActivity")) {
					if(Datas.mSelectImg.size()>0){
                        UploadImg(Datas.mSelectImg.get(x));
                    }else{
                        UpDoorPath();
                    }
				} else if (IDName.equals("DoorServiceActivity1")) {
                    if(Datas.mSelectImg.size()>0){
                        UploadImg(Datas.mSelectImg.get(x));
                    }else{
                        UpDoorPathOne();
                    }
                }else{
                    if(Datas.mSelectImg.size()>0){
                        UploadImg(Datas.mSelectImg.get(x));
                    }else{
                        UpPathName();
                    }
                }
			}
			break;
		default:
			break;
		}
	}

    /**
     * Door-service request that also needs the place typed into where; an empty field only shows
     * the incomplete-info toast. The reply comes back as code 330.
     */
    public void UpDoorPathOne(){
        if(where.getText().toString().length()>0){
            DoorPayOneAction action = new DoorPayOneAction(ages,sexs,contents,expertMentalServiceId,pathname,where.getText().toString());
            DoorPayOneResponse response = new DoorPayOneResponse();
            getHttpJsonF(action,response,330);
        }else{
            ToastUtil.showShortToast(CreateProblemActivity.this, "信息不完整");
        }
    }

    /**
     * 提交上门服务申请
     */
	public void UpDoorPath() {
        // Sends the door-service request without a place; the reply arrives in getResult as 326.
        DoorPayAction action = new DoorPayAction(ages,sexs,contents,expertMentalServiceId,pathname);
        DoorPayResponse response = new DoorPayResponse();
        getHttpJsonF(action,response,326);
	}

	/**启动图片选择
	 * 
	 */
	public void IntentImageGrid(int str){
		// A value of 1 opens the system camera, but only when external storage is mounted, and
		// otherwise nothing happens; any other value opens the in-app album picker.
		if (str==1) {// 拍照
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(intent, CAMERA);
			}
		} else {// 本地相册
			Intent intent = new Intent(CreateProblemActivity.this,ListImageLoaderActivity.class);
			startActivityForResult(intent, THEE_HELP_IMAGE_GRID);
		}
	}
	
	/**
	 * Opens the full-size viewer at the tapped grid position with "ID" 0 and a scale/fade
	 * transition.
	 */
	public void IntentBigImg(int position){
		Intent intent = new Intent(CreateProblemActivity.this, ImageBigActivity.class);
		intent.putExtra("ID", 0);
		intent.putExtra("position", position);
		startActivity(intent);
		overridePendingTransition(R.anim.big_img_in_scale, R.anim.big_img_in_alpha);
	}
	
	
	@Override
	protected void onDestroy() { // 在activity结束的时候调用
		// Resets the shared selection state so the next form starts empty, deletes the saved
		// camera shots and recycles the adapter's bitmap.
		super.onDestroy();
		instart = null;
		Datas.tianjia_num=0;
		Datas.mSelectImg.clear();
		//删除拍照保存的图片
		delAllFile(Environment.getExternalStorageDirectory() + "/HeartSpa/minimage/");
		BitmapRecycle.bitmapRecycle(gridadapter.bitmap);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or data-less results skip processing but still refresh the grid below.
		if (resultCode == RESULT_OK && null != data) {
			switch (requestCode) {
			case THEE_HELP_IMAGE_GRID://本地相册
				// An album result needs no handling here beyond the grid refresh at the end.
				break;
			case CAMERA:
				DateFormat df = new DateFormat();
				// Names the file from the current time; at 3:15:22 pm it ends in "_031522.jpg",
				// because hh is the 12-hour field.
				String name = df.format("yyyyMMdd_hhmmss",Calendar.getInstance(Locale.CHINA)) + ".jpg";
                ToastUtil.showShortToast(CreateProblemActivity.this, name);
				// Without an output URI the camera returns a small bitmap in the "data" extra,
				// which is written as JPEG at quality 100.
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");
				FileOutputStream fos = null;
				String realpath =Environment.getExternalStorageDirectory() + "/HeartSpa/minimage/"+ name;
				try {
					fos = new FileOutputStream(realpath);
					if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
						// Once the file is written, the path and counter go into the shared
						// selection state, which onDestroy resets.
						Datas.mSelectImg.add(realpath);
						Datas.tianjia_num++;
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					// Closing the stream and recycling the bitmap run whether or not the write
					// succeeded.
					try {
						if (fos != null) {
							fos.flush();
							fos.close();
						}
						BitmapRecycle.bitmapRecycle(bitmap);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				break;

			default:
				break;
			}
		}
		// Runs for every result, cancellations included.
		gridadapter.notifyDataSetChanged();
	}

	/**删除文件夹里面的文件
	 * 
	 * @param path
	 */
	public static boolean delAllFile(String path) {
		// Returns false when the path is missing or is not a directory, and true only if at least
		// one subdirectory was found. Files are deleted, and subdirectories are emptied by
		// recursion but kept.
		boolean flag = false;
		File file = new File(path);
		if (!file.exists()) {
			return flag;
		}
		if (!file.isDirectory()) {
			return flag;
		}
		String[] tempList = file.list();
		File temp = null;
		for (int i = 0; i < tempList.length; i++) {
			// Avoids a doubled separator: "/a/minimage/" plus "x.jpg" gives "/a/minimage/x.jpg".
			if (path.endsWith(File.separator)) {
				temp = new File(path + tempList[i]);
			} else {
				temp = new File(path + File.separator + tempList[i]);
			}
			if (temp.isFile()) {
				temp.delete();
			}
			if (temp.isDirectory()) {
				delAllFile(path + "/" + tempList[i]);// 再删除子文件夹里面的文件
				flag = true;
			}
		}
		return flag;
	}
	
	//图片上传
	public void UploadImg(String str) {
		// A new round of uploads starts with an empty ID list.
		if(x==0){
			pathname = "";
		}
		UploadAction uploadAction = new UploadAction("jpg");
		UploadResponse uploadResponse = new UploadResponse();
		// The first upload of a round replies as 295 and the second as 296; getResult treats any
		// code outside its submission set as an upload reply. Incrementing x after the call marks
		// the round busy.
		RequestManager.upfile(str, uploadAction,uploadResponse,CreateProblemActivity.this,295 + x);
        x++;
	}

	@Override
	public void getResult(int action, HttpResponse response) {
		// Submission replies are handled in the switch; everything else falls to the upload branch
		// below.
		super.getResult(action, response);
		switch (action) {//Http回调
			// On success, opens the done screen with the new question ID and description, and
			// closes this form; a failure shows nothing.
			case 282: {
				RewardProblemResponse rewardProblemResponse = (RewardProblemResponse) response;
				if(rewardProblemResponse.code==0){
					Intent intent =new Intent(CreateProblemActivity.this,CreateDoneActivity.class);
					intent.putExtra("questionId",rewardProblemResponse.quesitonId+"");
					intent.putExtra("description",contents);
					intent.putExtra("ID",IDName);
					startActivity(intent);
					finish();
				}
				break;
			}
			// Door replies show the server message. On success the profile for Datas.username is
			// requested as 276 and the form closes.
			case 326: {
                DoorPayResponse doorPayResponse = (DoorPayResponse) response;
                ToastUtil.showShortToast(CreateProblemActivity.this, doorPayResponse.msg);
                if(doorPayResponse.code==0){
                    IndividualAction indAction = new IndividualAction(
                            Datas.username);
                    IndividualResponse indResponse = new IndividualResponse();
                    getHttpJsonF(indAction, indResponse, 276);
                    finish();
                }
				break;
			}
			// Expert variant: on success it also passes position to ExpertsCaseActivity.activity,
			// and the server message is shown in both outcomes.
			case 327: {
				RewardProblemsResponse rewardProblemsResponse = (RewardProblemsResponse) response;
				if(rewardProblemsResponse.code==0){
					Intent intent =new Intent(CreateProblemActivity.this,CreateDoneActivity.class);
					intent.putExtra("questionId",rewardProblemsResponse.quesitonId+"");
					intent.putExtra("description",contents);
					intent.putExtra("ID",IDName);
					startActivity(intent);
                    ExpertsCaseActivity.activity.setOriginalPrice(position);
					finish();
                }
                ToastUtil.showShortToast(this, rewardProblemsResponse.msg);
                break;
			}
            case 330: {
               DoorPayOneResponse doorPayOneResponse = (DoorPayOneResponse) response;
                ToastUtil.showShortToast(CreateProblemActivity.this, doorPayOneResponse.msg);
                if(doorPayOneResponse.code==0){
                    IndividualAction indAction = new IndividualAction(
                            Datas.username);
                    IndividualResponse indResponse = new IndividualResponse();
                    getHttpJsonF(indAction, indResponse, 276);
                    finish();
                }
                break;
            }
            default:
				break;
		}
		// Trace with two photos: reply 295 removes the first path, pathname becomes "idA;" and 296
		// is sent. Reply 296 removes the second path, pathname becomes "idA;idB", x returns to 0
		// and the source's submit method runs.
		if(action!=282&&action!=326&&action!=327&&action!=330&&action!=276){
			UploadResponse upr = (UploadResponse) response;
			// The head is the file just uploaded, since uploads go one at a time in list order.
			Datas.mSelectImg.remove(0);
			if(Datas.mSelectImg.size()!=0){
				pathname += upr.file_id+";";
				UploadImg(Datas.mSelectImg.get(0));
			}else{
				pathname += upr.file_id;
				x = 0;
				if (IDName.equals("DoorServiceActivity")) {
					UpDoorPath();
				}else if (IDName.equals("DoorServiceActivity1")) {
					UpDoorPathOne();
				}else{
					UpPathName();
				}
			}
			gridadapter.notifyDataSetChanged();
		}
	}

	@Override
	public void requestError(VolleyError error) {
		super.requestError(error);
		// A failed upload ends the round, so the next tap starts again from the queue head.
		x = 0;
	}

	
	/**上传数据到服务器
	 * 
	 */
	public void UpPathName(){
		// Without "IDS", the request carries an amount checked against Datas.account_balance. With
		// a balance of 50, "80" only shows the insufficient-balance toast, while "" or "30" is
		// sent as code 282.
		if(IDS==null){
			String moneys;
			// An empty amount counts as "0", so a free question passes the balance check. A
			// non-numeric entry is reported and nothing is sent.
			if(money.getText().toString().equals("")){
				moneys="0";
			}else{
				moneys = money.getText().toString();
			}
			double amount;
			try {
				amount = Double.valueOf(moneys);
			} catch (NumberFormatException e) {
				ToastUtil.showShortToast(CreateProblemActivity.this, "信息不完整");
				return;
			}
			if(amount<=Datas.account_balance){
				RewardProblemAction RPMAction = new RewardProblemAction(contents,ages,sexs,moneys,pathname,IdS,"","");
				RewardProblemResponse rewardProblemResponse = new RewardProblemResponse();
				getHttpJsonF(RPMAction,rewardProblemResponse,282);
			}else{
				ToastUtil.showShortToast(CreateProblemActivity.this, "账户余额不足");
			}
		}else{
			// The expert variant carries no amount and skips the balance check.
			RewardProblemsAction RPAction = new RewardProblemsAction(contents,ages,sexs,pathname,IdS,expertMentalServiceId,expertId);
			RewardProblemsResponse rewardProblemsResponse = new RewardProblemsResponse();
			getHttpJsonF(RPAction,rewardProblemsResponse,327);
		}
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Sets sexs to "1" or "0"; any other id leaves it unchanged.
		switch (checkedId) {
		case R.id.CreateProblemActivity_RadioButton1://男
			sexs="1";
			break;
		case R.id.CreateProblemActivity_RadioButton2://女
			sexs="0";
			break;

		default:
			break;
		}
	}


}
