/*
 * Walks the two ways to a usable account from LoginActivity: registering a new phone with an SMS
 * code, and resetting a forgotten password with one. receiveCode is the shared step. It types a
 * phone, asks for a code, waits for the sent toast, then types whatever code server recorded for
 * that phone, so no code is hard-coded. Registration and reset end with logIn using the new
 * password. The refusals check the toast, that the screen stays open and, where the check is
 * local, that server counted no request.
 */
package com.brameria.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.login.activity.LoginActivity;
import com.brameria.fitness.login.activity.RegistActivity;
import com.brameria.fitness.login.activity.ResetPasswordActivity;
import com.brameria.fitness.login.activity.ResetPasswordActivityNext;
import com.brameria.fitness.main.LeftMenuMainActivity;
import com.brameria.fitness.my.activity.PersonalInfoActivity;
import com.brameria.fitness.regist.dialog.RegistAgreementDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Getting an account: register with an SMS code, and reset a forgotten password. */
public class RegistTest extends AppTest {
	/**
	 * Differs from the known user's phone, so it registers cleanly and counts as unregistered in
	 * the reset test.
	 */
	private static final String NEW_MOBILE = "13900000009";

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/**
	 * Opens the login screen the way a guest does, through the drawer's tv_login_info.
	 */
	private LoginActivity openLogin(LeftMenuMainActivity main) throws Exception {
		main.findViewById(R.id.tv_login_info).performClick();
		return launch(started(main));
	}

	/** Asks for an SMS code for the typed phone and types the one that arrives. */
	private void receiveCode(Activity screen, String mobile) throws Exception {
		type(screen, R.id.et_phone, mobile);
		screen.findViewById(R.id.bt_getCheckWord).performClick();
		// Only after the sent toast shows is server asked for the code it issued for mobile.
		waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		type(screen, R.id.et_check_code, server.smsCode(mobile));
	}

	/**
	 * Fills a valid registration, with the received code, abc123 twice and the agreement ticked,
	 * and leaves the caller to change a field or click bt_regist.
	 */
	private RegistActivity fillRegistration(LoginActivity login, String mobile) throws Exception {
		login.findViewById(R.id.bt_regist).performClick();
		RegistActivity regist = launch(started(login));
		receiveCode(regist, mobile);
		type(regist, R.id.et_password, "abc123");
		type(regist, R.id.et_cenfirmPassword, "abc123");
		((CheckBox) regist.findViewById(R.id.cb)).setChecked(true);
		return regist;
	}

	@Test
	public void newUserRegistersIsLoggedInAndLogsInAgain() throws Exception {
		LeftMenuMainActivity main = startApp();
		LoginActivity login = openLogin(main);
		RegistActivity regist = fillRegistration(login, NEW_MOBILE);
		regist.findViewById(R.id.tv_agreement).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof RegistAgreementDialog);
		WebView page = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.wv_content);
		// The agreement dialog's WebView loads agreement.html relative to server's base URL; the
		// dialog is dismissed before registering.
		assertEquals(server.getBaseUrl() + "agreement.html", shadowOf(page).getLastLoadedUrl());
		ShadowDialog.getLatestDialog().dismiss();

		regist.findViewById(R.id.bt_regist).performClick();
		// A successful registration finishes RegistActivity; its result makes login finish too,
		// and login's result makes the new phone the current user in main.
		waitFor(regist::isFinishing);
		giveResult(login, regist);
		assertTrue(login.isFinishing());
		giveResult(main, login);
		assertEquals(NEW_MOBILE, SoftApplication.softApplication.getUserInfo().mobile);
		assertFalse(passwordSaved("abc123"));
		assertEquals("个人信息", ((TextView) main.findViewById(R.id.tv_login_info)).getText().toString());

		main.findViewById(R.id.tv_login_info).performClick(); // 个人信息: log out
		PersonalInfoActivity info = launch(started(main));
		info.findViewById(R.id.bt_logout).performClick();
		waitFor(info::isFinishing);
		giveResult(main, info);
		// After logout the same phone and abc123 must log in again, so registration left an
		// account that a plain login accepts.
		logIn(openLogin(main), NEW_MOBILE, "abc123");
		assertEquals(NEW_MOBILE, SoftApplication.softApplication.getUserInfo().mobile);
	}

	@Test
	public void wrongSmsCodeIsRefusedWithoutRequest() throws Exception {
		RegistActivity regist = fillRegistration(openLogin(startApp()), NEW_MOBILE);
		String code = server.smsCode(NEW_MOBILE);
		// Whatever code server issued, a different one is typed: 111111 if the real code is
		// 000000, else 000000; the refusal is local, so no request keyed 4021 is counted.
		type(regist, R.id.et_check_code, code.equals("000000") ? "111111" : "000000");
		regist.findViewById(R.id.bt_regist).performClick();
		settle();

		assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
		assertFalse(regist.isFinishing());
		assertEquals(0, server.calls("4021"));
	}

	@Test
	public void takenMobileIsRefusedByServer() throws Exception {
		// This phone already belongs to the known user, so the code step passes and only the
		// server refuses it.
		RegistActivity regist = fillRegistration(openLogin(startApp()), "13800000001");
		regist.findViewById(R.id.bt_regist).performClick();
		waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(regist.isFinishing());
	}

	@Test
	public void forgottenPasswordIsReset() throws Exception {
		LeftMenuMainActivity main = startApp();
		LoginActivity login = openLogin(main);
		login.findViewById(R.id.tv_forget_password).performClick();
		ResetPasswordActivity reset = launch(started(login));
		receiveCode(reset, "13800000001");
		// bt_cenfirm checks the code and the reset screen finishes; the next step is launched from
		// the intent it started.
		reset.findViewById(R.id.bt_cenfirm).performClick();
		waitFor(reset::isFinishing);

		ResetPasswordActivityNext next = launch(started(reset));
		assertEquals("张健", ((TextView) next.findViewById(R.id.tv_name)).getText().toString());
		type(next, R.id.et_pwd1, "newpass1");
		type(next, R.id.et_pwd2, "newpass1");
		next.findViewById(R.id.bt_cenfirm).performClick();
		waitFor(next::isFinishing);

		// The old password 123456 is now refused with the server's error, and the new one logs in
		// as id 1.
		type(login, R.id.et_username, "13800000001");
		type(login, R.id.et_password, "123456");
		login.findViewById(R.id.bt_login).performClick();
		waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		logIn(login, "13800000001", "newpass1");
		assertEquals("1", SoftApplication.softApplication.getUserInfo().id);
	}

	@Test
	public void unknownMobileShowsServerMessage() throws Exception {
		LoginActivity login = openLogin(startApp());
		login.findViewById(R.id.tv_forget_password).performClick();
		ResetPasswordActivity reset = launch(started(login));
		receiveCode(reset, NEW_MOBILE);
		// Even for an unregistered phone the code step succeeds, so the refusal comes after
		// bt_cenfirm and the reset screen stays open.
		reset.findViewById(R.id.bt_cenfirm).performClick();
		waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(reset.isFinishing());
	}
}
