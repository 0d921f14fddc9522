/*
 * Collects a participant's real name, ID number, department and unit password for a school or
 * company test item, checks them with the server and then opens the test. Choosing the department
 * runs two requests in order: the 433 reply stores the organization id in org and noworg and
 * starts the 423 request for its sub-organizations, which either creates the PasswordPopWindow or
 * refills it. Confirming sends the 416 check. Its success starts the 421 request, whose list size
 * decides between EnterMoreActivity, WebMessageActivity and WebTestItemActivity before this screen
 * closes. Each request number passed to getHttpJsonF selects the matching branch in getResult.
 */
package com.zendefen.heartspa.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.WebMessageActivity;
import com.zendefen.heartspa.evaluation.action.EvaluationStartAction;
import com.zendefen.heartspa.evaluation.action.PasswordAction;
import com.zendefen.heartspa.evaluation.action.PasswordOrgAction;
import com.zendefen.heartspa.evaluation.action.PasswordTwoAction;
import com.zendefen.heartspa.evaluation.data.EvaluationStartData;
import com.zendefen.heartspa.evaluation.data.PasswordOrgData;
import com.zendefen.heartspa.evaluation.response.EvaluationStartResponse;
import com.zendefen.heartspa.evaluation.response.PasswordOrgResponse;
import com.zendefen.heartspa.evaluation.response.PasswordResopnse;
import com.zendefen.heartspa.evaluation.response.PasswordTwoResponse;
import com.zendefen.heartspa.model.Phone;
import com.zendefen.heartspa.util.ToastUtil;
import com.zendefen.heartspa.view.PasswordPopWindow;

import java.util.List;

/**
 * 填写密码界面
 */
public class PasswordActivity extends BaseActivity implements View.OnClickListener {
	// 从哪个界面跳转
	private String where;
	private TextView textok;
	private EditText edit_one, edit_two, edit_fore;
	// 所在部门
	private TextView text_three;
	// 部门选择弹框
	private PasswordPopWindow pop;
	// 数据集合
	private List<PasswordOrgData> list;
	// logo图标url
	private String logoUrl;
	// 姓名
	private TextView name;
	// 截止时间
	private TextView time;
	// 显示logo图片
	private ImageView logo_img;
	// 标题
	private String item_name;
	// 截止时间
	private String end_time;
	// 保存机构id
	public String org = "";
	// id
	private String id;
	/**
	 * Integer form of the organization id from the 433 reply, reused to reload the
	 * sub-organizations each time the department popup is reopened.
	 */
	private int noworg;
	// 结果是否可见
	private int is_can_view;
	// 前一个界面带过来的密码
	private String passwordStr;
	/**
	 * Static handle to the live instance, set in onCreate and cleared in onDestroy so it does not
	 * outlive the activity.
	 */
	public static PasswordActivity instart;
	// 记录当前点击出来的文本
	private String unit_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password);
		instart = this;
		where = getIntent().getStringExtra("formWhere");
		logoUrl = getIntent().getStringExtra("imgUrl");
		id = getIntent().getStringExtra("id");
		item_name = getIntent().getStringExtra("item_name");
		end_time = getIntent().getStringExtra("end_time");
		is_can_view = getIntent().getIntExtra("is_can_view", 0);
		// SchoolInActivity sends no passwordStr extra, so when it is the caller this is null and
		// the password field starts empty.
		passwordStr = getIntent().getStringExtra("passwordStr");
		initView();
	}

	private void initView() {
		textok = (TextView) findViewById(R.id.password_oktext);
		edit_one = (EditText) findViewById(R.id.password_editTextone);
		edit_two = (EditText) findViewById(R.id.password_editTexttwo);
		text_three = (TextView) findViewById(R.id.password_Textthree);
		edit_fore = (EditText) findViewById(R.id.password_editTextfore);
		name = (TextView) findViewById(R.id.password_name);
		time = (TextView) findViewById(R.id.password_endtime);
		logo_img = (ImageView) findViewById(R.id.logo_imageview);
		if (where.equals("EnterpriseInActivity")) {
			setTitles("企业统测");
			edit_two.setHint("工号/身份证号后6位");
			text_three.setHint("选择所在部门");
		} else {
			edit_two.setHint("学号/身份证号后6位");
			setTitles("学校统测");
		}
		if (passwordStr != null) {
			edit_fore.setText(passwordStr);
		}
		name.setText(item_name);
		// Drops the last three characters of the deadline before display; for example, a
		// 19-character value is shown as its first 16 characters.
		time.setText("截止时间：" + end_time.substring(0, end_time.length() - 3));
		textok.setOnClickListener(this);
		text_three.setOnClickListener(this);
	}

	/**
	 * Sends the credential check under request 416. The reply is handled in getResult, which on
	 * code 0 moves on to the no-argument initHttp.
	 */
	public void initHttp(String unitPwd, String org_id, String verifyNo,
			String real_name) {
		PasswordAction action = new PasswordAction(id, unitPwd, org_id,
				verifyNo, real_name);
		PasswordResopnse resopnse = new PasswordResopnse();
		getHttpJsonF(action, resopnse, 416);
	}

	/**
	 * Loads the sub-organizations of parent_org_id under request 423. The reply either builds the
	 * popup on first use or replaces its list.
	 */
	public void initOrgHttp(int parent_org_id) {
		PasswordOrgAction action = new PasswordOrgAction(parent_org_id);
		PasswordOrgResponse response = new PasswordOrgResponse();
		getHttpJsonF(action, response, 423);
	}

	/**
	 * Asks for this test item's organization under request 433. It is used only on a department
	 * tap while pop is still null.
	 */
	public void initTwoHttp() {
		PasswordTwoAction action = new PasswordTwoAction(id);
		PasswordTwoResponse response = new PasswordTwoResponse();
		getHttpJsonF(action, response, 433);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.password_oktext:
			// 真实姓名
			String real_name = edit_one.getText().toString();
			// 工号/身份证号后6位
			String verifyNo = edit_two.getText().toString();
			// 密码
			String unitPwd = edit_fore.getText().toString();
			// All four values must be non-empty. In this class org is filled by the 433 reply, so
			// confirming before the department has loaded only shows the toast.
			if (real_name.equals("") || verifyNo.equals("") || org.equals("")
					|| unitPwd.equals("")) {
				ToastUtil.showShortToast(this, "信息不完整！");
			} else {
				initHttp(unitPwd, org, verifyNo, real_name);
			}
			break;
		case R.id.password_Textthree:
			// 关闭软键盘
			Phone.closeBoard(this);
			// Once the popup exists, it is shown at once with the remembered unit name while 423
			// refreshes its list. On the first tap there is no popup yet, so the 433 request
			// starts the chain that creates it.
			if (pop != null) {
				pop.textString = unit_name;
				initOrgHttp(noworg);
				pop.showPop();
			}else{
				initTwoHttp();
			}
			break;
		}
	}
	/**
	 * 点击出来的文本
	 * @param textString
	 */
	public void setTextString(String textString) {
		text_three.setText(textString);
	}

	/**
	 * No-argument overload that requests the test start data under 421, called after a successful
	 * 416 check.
	 */
	private void initHttp() {
		EvaluationStartAction action = new EvaluationStartAction(id);
		EvaluationStartResponse response = new EvaluationStartResponse();
		getHttpJsonF(action, response, 421);
	}

	@Override
	public void getResult(int method, HttpResponse result) {
		super.getResult(method, result);
		switch (method) {
		case 416:
			PasswordResopnse re = (PasswordResopnse) result;
			// The server message is shown whatever the code; only code 0 continues.
			ToastUtil.showShortToast(this, re.msg);
			// 0 验证成功
			if (re.code == 0) {
				// 请求服务器
				initHttp();
			}
			break;
		case 421:
			EvaluationStartResponse response = (EvaluationStartResponse) result;
			// Branches on the number of entries: more than one opens the chooser, exactly one
			// opens the test directly, and none opens nothing. In every code 0 case this screen
			// then finishes.
			if (response.code == 0) {
				// 判读有无下一页
				if (response.list.size() > 1) {
					Intent intent1 = new Intent(this, EnterMoreActivity.class);
					intent1.putExtra("id", id);
					intent1.putExtra("orgId", org);
					intent1.putExtra("where", where);
					intent1.putExtra("title", item_name);
					intent1.putExtra("is_can_view", is_can_view);
					startActivity(intent1);
				} else if (response.list.size() == 1) {
					EvaluationStartData datas = response.list.get(0);
					// 未完成
					if (datas.is_complete == 0) {
						startActivity(new Intent(
								PasswordActivity.this,
								WebMessageActivity.class)
								.putExtra("testItemId", id + "")
								.putExtra("orgId", org + "")
								.putExtra("title", datas.title + "")
								.putExtra("typeId", datas.id + "")
								.putExtra("testType", 2));
					} else {
						// 完成
						startActivity(new Intent(
								PasswordActivity.this,
								WebTestItemActivity.class)
								.putExtra("testItemId", datas.id + "")
								.putExtra(
										"name",
										datas.id == 3 ? "抑郁自评"
												: "焦虑自评")
								.putExtra("typeId", datas.id + ""));
					}
				}
				finish();
			}
			break;
		case 423:
			PasswordOrgResponse re1 = (PasswordOrgResponse) result;
			// 0 请求成功
			if (re1.code == 0) {
				// 请求数据保存
				this.list = re1.list;
				// 判断弹框是否为空
				if (pop == null) {
					// The first successful load creates the popup bound to text_three and shows
					// it. Later loads only swap in the new list, because onClick has already shown
					// the popup.
					pop = new PasswordPopWindow(this, list, text_three);
					pop.textString = unit_name;
					pop.showPop();
				}else{
					pop.setList(list);
				}
			} else if (re1.code == 101) {
				if (pop != null) {
					pop.dismmisPop();
				}
			} else {
				ToastUtil.showShortToast(this, re1.msg);
			}
			break;
		case 433:
			PasswordTwoResponse re2 = (PasswordTwoResponse) result;
			//0请求成功
			if (re2.code==0) {
				//保存机构id
				org = re2.org_id+"";
				noworg = re2.org_id;
				// 请求当前下属机构
				initOrgHttp(re2.org_id);
				unit_name = re2.unit_name;
				// 保存下属固定 机构名称
				text_three.setText(re2.unit_name);
			}
			break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		instart = null;
	}
}
