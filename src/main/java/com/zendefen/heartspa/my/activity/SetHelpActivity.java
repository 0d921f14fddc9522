/*
 * Settings screen whose list rows open sub-screens, check for an app update, or log out. On
 * creation it fetches the latest release with request 335, and getResult stores that version data
 * and passes the version to the adapter. Row 5 then compares it with Release.init(this) and may
 * open an UpdateManager dialog. Tapping the SetHelpActivity_back view starts a logout in a fixed
 * order: request 278, then getResult, then logout() on the chat helper, then setlogout on the UI
 * thread, which clears the session and finishes.
 */
package com.zendefen.heartspa.my.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.attribute.HttpResponse;
import com.easemob.EMCallBack;
import com.easemob.chatuidemo.DemoHelper;
import com.zendefen.heartspa.BaseActivity;
import com.zendefen.heartspa.HomePageActivity;
import com.zendefen.heartspa.MainActivity;
import com.zendefen.heartspa.R;
import com.zendefen.heartspa.action.LogOutAction;
import com.zendefen.heartspa.action.ReleaseAction;
import com.zendefen.heartspa.adapter.SetHelpActivityAdapter;
import com.zendefen.heartspa.fragment.TucaoFragment;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.model.Release;
import com.zendefen.heartspa.model.UpdateManager;
import com.zendefen.heartspa.response.LogOutResponse;
import com.zendefen.heartspa.response.ReleaseResponse;

/**
 * 设置
 */
public class SetHelpActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView back;
	private ListView listView;
	private SetHelpActivityAdapter adapter;
	/**
	 * versions stays empty until a release reply with a non-empty version arrives, and row 5 does
	 * nothing while it is empty; appUrl, must_upgrade and description are only read together with
	 * it.
	 */
	private String versions = "", appUrl, description;
	private int must_upgrade = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_help_activity);
		setTitles("设置");
		// Set before initView, so Account's static preferences point at the "Account" file by the
		// time setlogout calls Account's setters.
		Account.preferences = getSharedPreferences("Account",
				Context.MODE_PRIVATE);
		initView();
	}

	public void initView() {
		listView = (ListView) findViewById(R.id.SetHelpActivity_listView);
		back = (TextView) findViewById(R.id.SetHelpActivity_back);

		adapter = new SetHelpActivityAdapter(this);
		listView.setAdapter(adapter);
		back.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		getRelease();
	}

	/**
	 * 获取版本号
	 */
	public void getRelease() {
		ReleaseAction action = new ReleaseAction();
		ReleaseResponse response = new ReleaseResponse();
		getHttpJsonF(action, response, 335);
	}

	@Override
	public void back(View v) {
		super.back(v);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This view starts a logout rather than a plain back: a progress dialog opens and request
		// 278 is sent, and setlogout later dismisses that dialog.
		case R.id.SetHelpActivity_back:
			barDiaLog.setShow("正在退出登录...");
			LogOutAction action = new LogOutAction();
			LogOutResponse response = new LogOutResponse();
			getHttpJsonF(action, response, 278);
			break;
		default:
			break;
		}
	}

	/**
	 * Success and error both post setlogout to the UI thread, because setlogout changes views and
	 * finishes the activity; local logout therefore happens either way.
	 */
	void logout() {
		getResources().getString(R.string.Are_logged_out);
		DemoHelper.getInstance().logout(false, new EMCallBack() {

			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						setlogout();
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {

			}

			@Override
			public void onError(int code, String message) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						setlogout();
					}
				});
			}

		});
	}

	/**
	 * Clears login state in Datas and Account, switches MainActivity to its first tab with bt5
	 * checked, and refreshes the home and Tucao screens if they exist. It then closes the dialog
	 * and finishes. MainActivity.activity is used without a null check, so it must be set when
	 * this runs.
	 */
	public void setlogout() {
		Datas.IsSignIn = false;
		Datas.username = "";
		Datas.auth_id = "";
		Datas.mssg_num = 0;
		Datas.apply_num = 0;
		Account.setName("");
		Account.setPwd("");
		Account.setAuth_id("");
		Account.setpric(0);
		Datas.lis.clear();
		Account.Clear();
		Account.setRegistered(false);
		Account.setData(false);
		MainActivity.activity.bt5.setChecked(true);
		MainActivity.activity.lastbt = MainActivity.activity.bt5;
		MainActivity.activity.bt4.setChecked(false);
		MainActivity.activity.tabHost.setCurrentTab(0);
		MainActivity.activity.updateUnreadLabel();
		if (HomePageActivity.instart != null)
			HomePageActivity.instart.getMssgIsVisible();
		barDiaLog.dismiss();
		if (TucaoFragment.intStatic != null) {
			TucaoFragment.intStatic.Refresh = 1;
			TucaoFragment.intStatic.initHttp();
		}
		finish();
	}

	@Override
	public void getResult(int what, HttpResponse response) {
		super.getResult(what, response);
		switch (what) {
		case 278:
			LogOutResponse res = (LogOutResponse) response;
			// Both outcomes call logout, so the session is cleared locally even when the server
			// returns a non-zero code.
			if (res.code == 0) {
				logout();
			}else {
				logout();
			}
			break;
		case 335:
			ReleaseResponse res1 = (ReleaseResponse) response;
			// A zero code with a non-empty version stores the release data and shows the version
			// through the adapter; otherwise the earlier values stay.
			if (res1.code == 0 && !res1.version.equals("")) {
				appUrl = res1.app_url;
				versions = res1.version;
				must_upgrade = res1.must_upgrade;
				description = res1.description;
				adapter.getEdition(versions);
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
			setIntent(ChangePasswordActivity.class);
			break;
		case 1:
			setIntent(AboutActivity.class);
			break;
		case 2:
			setIntent(StatementActivity.class);
			break;
		case 3:
			setIntent(ContactMyActivity.class);
			break;
		case 4:
			setIntent(FeedbackActivity.class);
			break;
		case 5:
			// Any difference from the installed version counts, not only a newer one; the download
			// address is Datas.ImageUrl followed by appUrl.
			if (!versions.equals("") && !Release.init(this).equals(versions)) {
				UpdateManager manger = new UpdateManager(SetHelpActivity.this,
						Datas.ImageUrl + appUrl, must_upgrade, versions,
						description);
				// 检测软件更新
				manger.showNoticeDialog();
			}
			break;
		default:
			break;
		}
	}

}
