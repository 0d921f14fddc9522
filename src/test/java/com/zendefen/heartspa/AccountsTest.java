/*
 * Robolectric tests that drive the account screens end to end: sign in, SMS-code registration
 * followed by the profile screen, password reset by SMS, password change, and logout. Each test
 * types into the real views and clicks, then waits with waitFor until a screen finishes or a toast
 * appears. It then checks Datas, Account, the chat manager's current user and the records in the
 * inherited backend store. Codes are looked up by number with its country prefix: 86 by default,
 * 58 after the second country is chosen.
 */
package com.zendefen.heartspa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.zendefen.heartspa.model.Account;
import com.zendefen.heartspa.model.Datas;
import com.zendefen.heartspa.my.activity.AccountPasswordMessageActivity;
import com.zendefen.heartspa.my.activity.ChangePasswordActivity;
import com.zendefen.heartspa.my.activity.SetHelpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Accounts: sign in, register with an SMS code, forgotten and changed password, log out. */
public class AccountsTest extends AppTest {

	@Test
	public void signInOpensSessionProfileAndChat() {
		// Cleared so the wait below passes only after this sign-in has loaded the profile.
		Datas.usernike = "";
		Robolectric.buildActivity(MainActivity.class).setup();
		SignInActivity s = signIn("13800000001", "password1");
		waitFor(() -> s.isFinishing() && "小林".equals(Datas.usernike));
		assertTrue(Datas.IsSignIn);
		assertEquals(Datas.auth_id, Account.getAuth_id());
		assertEquals("13800000001", backend.store.userByAuth(Datas.auth_id).optString("username"));
		// The chat name is "hs" plus the user id, as the registration test also checks.
		assertEquals("hs1", EMChatManager.getInstance().getCurrentUser());
	}

	@Test
	public void registerWithSmsCodeThenCompleteProfile() {
		RegistrationActivity r = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
		text(r, R.id.RegistrationActivity_phone, "13900000009");
		r.findViewById(R.id.Registration_Send).performClick();
		String code = sms("8613900000009");
		text(r, R.id.RegistrationActivity_Verification, code);
		text(r, R.id.RegistrationActivity_pwd1, "secret123");
		text(r, R.id.RegistrationActivity_pwd2, "secret123");
		((CheckBox) r.findViewById(R.id.RegistrationActivity_checkBox)).setChecked(true);
		// Gives the app time to check the typed code, so r.yes is true before registering.
		settle();
		assertTrue(r.yes);
		r.findViewById(R.id.RegistrationActivity_Registration).performClick();
		waitFor(r::isFinishing);
		Intent next = shadowOf(r).getNextStartedActivity();
		assertEquals(MyDataActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("secret123", backend.store.find("users", "username", "13900000009").optString("password"));
		assertEquals("hs" + backend.store.find("users", "username", "13900000009").optString("id"),
				EMChatManager.getInstance().getCurrentUser());

		MyDataActivity d = Robolectric.buildActivity(MyDataActivity.class, next).setup().get();
		d.sex.setText("男士");
		d.time.setText("1991-02-03");
		d.area = "北京 北京";
		((android.view.ViewGroup) d.findViewById(R.id.MyDataActivity_tagview)).getChildAt(1).performClick();
		d.go.performClick();
		waitFor(d::isFinishing);
		assertEquals(MainActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
		assertEquals("恋爱婚姻", backend.store.find("users", "username", "13900000009").optString("attentionTopic"));
		settle(); // the profile fetch MyDataActivity leaves behind
	}

	@Test
	public void theCodeHoldsOnlyForTheNumberItWasSentTo() {
		RegistrationActivity r = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
		text(r, R.id.RegistrationActivity_phone, "13900000006");
		r.findViewById(R.id.Registration_Send).performClick();
		text(r, R.id.RegistrationActivity_Verification, sms("8613900000006"));
		text(r, R.id.RegistrationActivity_pwd1, "secret123");
		text(r, R.id.RegistrationActivity_pwd2, "secret123");
		((CheckBox) r.findViewById(R.id.RegistrationActivity_checkBox)).setChecked(true);
		settle();
		// The number is changed after its code was accepted, so the register request must fail.
		text(r, R.id.RegistrationActivity_phone, "13900000005");
		r.findViewById(R.id.RegistrationActivity_Registration).performClick();
		settle();
		assertEquals(r.getString(R.string.RegistrationActivity16), ShadowToast.getTextOfLatestToast());
		assertNull(backend.store.find("users", "username", "13900000005"));
	}

	@Test
	public void forgottenPasswordIsResetBySms() {
		ForgetPwdActivity f = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
		tap(f.findViewById(R.id.ForgetPwdActivity_where)); // the country row opens the code list
		ListView codes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.resphone_popup_window_listView);
		// Position 1 is the country checked below; its prefix 58 then goes before the number in
		// the code lookup.
		codes.performItemClick(codes.getAdapter().getView(1, null, codes), 1, 1);
		assertEquals("Venezuela +58", text(f, R.id.ForgetPwdActivity_where) + " " + text(f, R.id.ForgetPwdActivity));
		text(f, R.id.ForgetPwdActivity_phone, "13800000002");
		f.findViewById(R.id.ForgetPwdActivity_next).performClick();
		waitFor(() -> shadowOf(f).peekNextStartedActivity() != null);
		AccountPasswordMessageActivity a = Robolectric.buildActivity(AccountPasswordMessageActivity.class,
				shadowOf(f).getNextStartedActivity()).setup().get();
		text(a, R.id.AccountPasswordMessageActivity_phones, sms("5813800000002"));
		text(a, R.id.AccountPasswordMessageActivity_pwd1, "renewed88");
		text(a, R.id.AccountPasswordMessageActivity_pwd2, "renewed88");
		settle();
		a.findViewById(R.id.AccountPasswordMessageActivity_tijiao).performClick();
		waitFor(a::isFinishing);
		assertEquals("renewed88", backend.store.find("users", "username", "13800000002").optString("password"));
		// The reset also closes the forgotten-password screen that started it.
		assertTrue(f.isFinishing());
	}

	@Test
	public void changePasswordThenLogOut() {
		Robolectric.buildActivity(ApageActivity.class).setup(); // the first run's tutorial
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		SignInActivity s = signIn("13800000003", "password3");
		waitFor(s::isFinishing);
		// Kept to check that logout removes this session from the store.
		String auth = Datas.auth_id;
		ChangePasswordActivity c = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		text(c, R.id.activity_change_password_pwd, "password3");
		text(c, R.id.activity_change_password_newpwd1, "changed123");
		text(c, R.id.activity_change_password_newpwd2, "changed123");
		c.findViewById(R.id.activity_change_password_yes).performClick();
		waitFor(c::isFinishing);
		assertEquals("changed123", backend.store.find("users", "username", "13800000003").optString("password"));

		// Selects the fourth tab, so the test can see logout return to tab 0 and uncheck it.
		main.bt4.setChecked(true);
		SetHelpActivity h = Robolectric.buildActivity(SetHelpActivity.class).setup().get();
		h.findViewById(R.id.SetHelpActivity_back).performClick();
		waitFor(h::isFinishing);
		assertFalse(Datas.IsSignIn);
		assertEquals("", Account.getUserName());
		assertNull(backend.store.userByAuth(auth));
		assertNull(EMChatManager.getInstance().getCurrentUser());
		assertEquals(0, main.tabHost.getCurrentTab());
		assertFalse(main.bt4.isChecked());
		assertTrue(Robolectric.buildActivity(ApageActivity.class).setup().get().isFinishing()); // no tutorial again
	}

	@Test
	public void registerWithoutSmsCodeIsRefused() {
		RegistrationActivity r = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
		text(r, R.id.RegistrationActivity_phone, "13900000006");
		text(r, R.id.RegistrationActivity_pwd1, "secret123");
		text(r, R.id.RegistrationActivity_pwd2, "secret123");
		((CheckBox) r.findViewById(R.id.RegistrationActivity_checkBox)).setChecked(true);
		// No code was requested and the verification field is empty.
		r.findViewById(R.id.RegistrationActivity_Registration).performClick();
		settle();
		assertEquals(r.getString(R.string.RegistrationActivity16), ShadowToast.getTextOfLatestToast());
		assertNull(backend.store.find("users", "username", "13900000006"));
	}

	@Test
	public void screensShowTheRefusals() {
		// The number exists, so the toast must report a wrong password.
		signIn("13800000001", "wrong-pass");
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(Datas.IsSignIn);

		RegistrationActivity r = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
		text(r, R.id.RegistrationActivity_phone, "13800000001");
		// An already registered number is refused when a code is requested.
		r.findViewById(R.id.Registration_Send).performClick();
		String taken = r.getString(R.string.RegistrationActivity18);
		waitFor(() -> taken.equals(ShadowToast.getTextOfLatestToast()));

		text(r, R.id.RegistrationActivity_phone, "13900000008");
		r.findViewById(R.id.Registration_Send).performClick();
		String code = sms("8613900000008");
		settle();
		// Always differs from the code sent: "1111" if that was "0000", otherwise "0000".
		text(r, R.id.RegistrationActivity_Verification, code.equals("0000") ? "1111" : "0000");
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(r.yes);

		ForgetPwdActivity f = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
		text(f, R.id.ForgetPwdActivity_phone, "13900000007");
		f.findViewById(R.id.ForgetPwdActivity_next).performClick();
		waitFor(() -> "该手机号没有注册!".equals(ShadowToast.getTextOfLatestToast()));
		// With no account, no next screen is started.
		assertNull(shadowOf(f).getNextStartedActivity());
	}

	/**
	 * Returns without waiting, so each caller waits for the outcome it expects.
	 */
	private SignInActivity signIn(String phone, String pwd) {
		SignInActivity s = Robolectric.buildActivity(SignInActivity.class).setup().get();
		s.username.setText(phone);
		s.password.setText(pwd);
		s.findViewById(R.id.SignInActivity_signIn).performClick();
		return s;
	}

	/**
	 * Reads, and below sets, the text of a TextView or EditText found by id.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void text(Activity a, int id, String value) {
		((TextView) a.findViewById(id)).setText(value);
	}

	/** Waits until the stand-in has sent a code to the number, lets the app take the answer. */
	private String sms(String phone) {
		waitFor(() -> backend.store.smsCode(phone) != null);
		settle();
		return backend.store.smsCode(phone);
	}

	private void settle() {
		// Spends 300 ms of wall time inside waitFor, so whatever waitFor runs between checks keeps
		// running for that long.
		long end = System.currentTimeMillis() + 300;
		waitFor(() -> System.currentTimeMillis() > end);
	}
}
