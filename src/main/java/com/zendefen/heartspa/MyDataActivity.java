/*
 * Collects gender, region, birth date and one to three topics of interest after registration, then
 * sends them to the server. Dialogs opened from `onClick` fill the sex and time views. `area` is a
 * public field that stays null until it is assigned from outside this class. Submitting reads the
 * views, joins the selected tag titles with semicolons, checks the values and sends a
 * `ModifyAction` under tag 279. On a reply with code 0, the screen re-requests the profile, marks
 * the account data complete, opens `MainActivity` and closes itself.
 */
package com.zendefen.heartspa;

import java.lang.reflect.Field;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.action.IndividualAction;
import com.zendefen.heartspa.action.ModifyAction;
import com.zendefen.heartspa.dialog.ModifyDiaLog;
import com.zendefen.heartspa.dialog.WhereDaLog;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.KillAll;
import com.zendefen.heartspa.response.IndividualResponse;
import com.zendefen.heartspa.response.ModifyResponse;
import com.zendefen.heartspa.tagview.widget.Tag;
import com.zendefen.heartspa.tagview.widget.TagListView;
import com.zendefen.heartspa.tagview.widget.TagView;
import com.zendefen.heartspa.util.ToastUtil;
import com.zendefen.heartspa.view.DatePickerView;

/**
 * 完善资料
 */
public class MyDataActivity extends BaseActivity implements View.OnClickListener,
		TagListView.OnTagClickListener {
	public TextView where, time, sex, go;
	private TagListView tagListView;
	public String area;
	/**
	 * Each title's array index becomes its tag id, so the ids run from 0 to 9.
	 */
	private final String titles[] = { "亲子教育", "恋爱婚姻", "社会适应", "孕产心理", "情绪调控",
			"成长学习", "职场压力", "婆媳关系", "成瘾问题", "其他" };
	public static MyDataActivity activity;
	/**
	 * `gender` is sent as "1" or "0", and `attentionTopic` is rebuilt from the selected tags on
	 * each submit.
	 */
	private String gender, birthday, attentionTopic = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydata_activity);
		activity = this;
		setTitles("注册账号");
		go = (TextView) findViewById(R.id.MyDataActivity_go);
		sex = (TextView) findViewById(R.id.MyDataActivity_sex);
		where = (TextView) findViewById(R.id.MyDataActivity_where);
		time = (TextView) findViewById(R.id.MyDataActivity_time);
		tagListView = (TagListView) findViewById(R.id.MyDataActivity_tagview);

		go.setOnClickListener(this);
		sex.setOnClickListener(this);
		where.setOnClickListener(this);
		time.setOnClickListener(this);

		tagListView.setOnTagClickListener(this);
		tagListView.Number = 3;

		for (int i = 0; i < titles.length; i++) {
			Tag tag = new Tag();
			tag.setId(i);
			tag.setTitle(titles[i]);
			tagListView.addTag(tag);
		}

		// The account data is marked incomplete on entry and is only set to true after a
		// successful submit.
		Account.setData(false);

		// 获取屏幕的宽高,并设置成全局变量
		getWidthHeight();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.MyDataActivity_sex: // 性别
			ModifyDiaLog modifyDiaLog = new ModifyDiaLog(this, "性别", 3, "",
					"MyDataActivity", null);
			modifyDiaLog.show();
			break;
		case R.id.MyDataActivity_where: // 地区
			WhereDaLog whereDaLog = new WhereDaLog(this, "MyDataActivity", 100);
			whereDaLog.show();
			break;
		case R.id.MyDataActivity_time: // 时间
			DatePickerView view2 = new DatePickerView(this, "MyDataActivity",
					null);
			view2.Show();
			break;
		case R.id.MyDataActivity_go: // 提交信息
			birthday = time.getText().toString();
			// Only the exact text "男士" yields "1". Any other text, including an untouched view,
			// yields "0".
			if (sex.getText().toString().equals("男士")) {
				gender = "1";
			} else {
				gender = "0";
			}

			// Reset on each submit so an earlier join does not carry over. For example, selecting
			// 亲子教育 and then 其他 gives "亲子教育;其他", and with nothing selected the value stays "".
			attentionTopic = "";
			if (tagListView.titles.size() == 1) {
				attentionTopic = tagListView.titles.get(0);
			} else {
				for (int i = 0; i < tagListView.titles.size(); i++) {
					if (i == 0) {
						attentionTopic = tagListView.titles.get(i);
					} else {
						attentionTopic = attentionTopic + ";"
								+ tagListView.titles.get(i);
					}
				}
			}
			// The birth date text must be at least three characters long, and `area` must have
			// been assigned.
			if (gender != null && birthday.length() >= 3 && area != null) {
				// Only a selection of 1 to 3 topics is sent. A count of 0, or 4 and above, shows
				// the toast instead.
				if (tagListView.titles.size() >= 4 || tagListView.titles.size() <= 0) {
					ToastUtil.showShortToast(MyDataActivity.this, "请选择您关心的话题不能少于1个");
				} else {
					setModify(attentionTopic, area, birthday, gender);
				}
			} else {
				ToastUtil.showShortToast(MyDataActivity.this, "请完善您的基本信息");
			}

			break;
		}

	}

	@Override
	public void back(View v) {
		KillAll.exitBy2Click(MyDataActivity.this);
	}

	/**
	 * 获取屏幕的宽高
	 */
	public void getWidthHeight() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The display size is stored in pixels in `Datas` so other screens can read it.
		Datas.width = wm.getDefaultDisplay().getWidth(); // 获取屏幕的宽

		Datas.height = wm.getDefaultDisplay().getHeight() ;// 获取屏幕的高
		Datas.statusBarHeight = getStatusBarHeight() ;// 获取系统的状态栏
		
	}

	/**
	 * 获取系统的状态栏高度
	 */
	private int getStatusBarHeight() {
		// Looks up the framework's internal `status_bar_height` dimension id by reflection and
		// resolves it to pixels. Any exception along the way leaves the result at 0.
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x = 0, statusBarHeight = 0;
		try {
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			// The field holds an int resource id, which is read through its string form before
			// being resolved.
			x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	@Override
	protected void onDestroy() {
		activity = null;
		super.onDestroy();
	}

	@Override
	public void onTagClick(TagView tagView, Tag tag) {
	}

	/**
	 * 在服务器修改信息
	 */
	public void setModify(String attentionTopic, String area, String birthday,
			String gender) {
		ModifyAction modifyAction = new ModifyAction(attentionTopic, area,
				birthday, gender);
		ModifyResponse modifyResponse = new ModifyResponse();
		// Tag 279 routes the reply to the branch in `getResult` below.
		getHttpJsonF(modifyAction, modifyResponse, 279);
	}

	@Override
	public void getResult(int type, HttpResponse r) {
		super.getResult(type, r);
		switch (type) {
		case 279: {
			ModifyResponse modifyResponse = (ModifyResponse) r;
			if (modifyResponse.code == 0) {
				// The profile request is sent before the screen finishes. `MainActivity` is
				// started with the extra "datas" set to "yes".
				IndividualAction mAction = new IndividualAction(
						Datas.username);
				IndividualResponse response = new IndividualResponse();
				getHttpJsonF(mAction, response, 276);
				
				Account.setData(true);
				Intent intent = new Intent(MyDataActivity.this,
						MainActivity.class);
				intent.putExtra("datas", "yes");
				startActivity(intent);
				finish();
			}
			break;
		}
		}
	}

	public void onBackPressed() {
		KillAll.exitBy2Click(MyDataActivity.this);
	}
}
