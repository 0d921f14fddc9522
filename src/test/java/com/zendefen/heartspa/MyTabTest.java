package com.zendefen.heartspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.IndividualActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** My tab: profile, wallet, consultations, appointments, advisors, listener features, settings. */
public class MyTabTest extends AppTest {

	/** Signs in as the app does, through the sign-in screen. */
	private void signIn(String phone, String pwd) {
		SignInActivity s = Robolectric.buildActivity(SignInActivity.class).setup().get();
		((EditText) s.findViewById(R.id.SignInActivity_username)).setText(phone);
		((EditText) s.findViewById(R.id.SignInActivity_passwrod)).setText(pwd);
		s.findViewById(R.id.SignInActivity_signIn).performClick();
		waitFor(() -> !Datas.auth_id.isEmpty());
	}

	private <T extends Activity> T open(Class<T> c, Intent from) {
		assertEquals(c.getName(), from.getComponent().getClassName());
		return Robolectric.buildActivity(c, from).setup().get();
	}

	private Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void editProfileNickname() throws Exception {
		signIn("13800000001", "password1");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.bt4.performClick();
		MyActivity my = (MyActivity) main.getCurrentActivity();
		ListView rows = (ListView) my.findViewById(R.id.MyActivity_listView);
		rows.performItemClick(null, 0, 0);
		IndividualActivity ind = open(IndividualActivity.class, next(my));
		waitFor(() -> ind.adapter.getCount() == 12);
		ind.listView.performItemClick(null, 1, 0);
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.ModifyDiaLog_edit)).setText("新名字");
		d.findViewById(R.id.ModifyDiaLog_yes).performClick();
		waitFor(() -> "新名字".equals(backend.store.find("users", "id", 1).optString("nickname")));
		waitFor(() -> "新名字".equals(Datas.lis.get(1)));
	}
}
