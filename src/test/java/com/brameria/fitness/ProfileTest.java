/*
 * Covers a logged-in user's own account. The My tab and PersonalInfoActivity show and save
 * nickname, sex and email. ChangePasswordActvity validates and submits a new password. Logging out
 * from PersonalInfoActivity or from the My tab returns the app to a guest. Every test begins with
 * startLoggedIn, so the known account with password 123456 is the starting state, and each change
 * is read back through the screens that show it and through server's request counts.
 */
package com.brameria.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.login.activity.LoginActivity;
import com.brameria.fitness.main.LeftMenuMainActivity;
import com.brameria.fitness.main.MainActivity;
import com.brameria.fitness.my.activity.ChangePasswordActvity;
import com.brameria.fitness.my.activity.PersonalInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The user's own area: personal info, password change and logging out. */
public class ProfileTest extends AppTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	@Test
	public void personalInfoIsShownSavedAndShownAgain() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		MainActivity tabs = openTab(main, R.id.rb_tab3);
		// The My tab puts a label and a colon before the nickname, so the expected text includes
		// them.
		assertEquals("昵称:小健", text(tabs, R.id.name));

		inTab(tabs, R.id.rb_tab3, R.id.nwiv).performClick();
		PersonalInfoActivity info = launch(started(tabs));
		assertEquals("小健", text(info, R.id.nikename));
		// The known user has sex1 checked; the test switches to sex2, which the My tab then shows
		// as 女.
		assertEquals(R.id.sex1, ((RadioGroup) info.findViewById(R.id.sex)).getCheckedRadioButtonId());
		assertEquals("13800000001", text(info, R.id.phone));
		type(info, R.id.nikename, "大健");
		((RadioGroup) info.findViewById(R.id.sex)).check(R.id.sex2);
		type(info, R.id.email, "dajian@example.com");
		// bar_right saves; the screen finishes once the save goes through, and giveResult passes
		// the result back so the My tab shows the new nickname and sex.
		info.findViewById(R.id.bar_right).performClick();
		waitFor(info::isFinishing);
		giveResult(tabs, info);
		assertEquals("昵称:大健", text(tabs, R.id.name));
		assertEquals("女", text(tabs, R.id.sex));

		main.findViewById(R.id.tv_login_info).performClick(); // the drawer's 个人信息
		info = launch(started(main));
		// A freshly opened info screen shows the email saved before it closed.
		assertEquals("dajian@example.com", text(info, R.id.email));
		info.findViewById(R.id.bt_logout).performClick();
		waitFor(info::isFinishing);
		giveResult(main, info);
		assertEquals("注册/登录", text(main, R.id.tv_login_info));
		// Exactly one request keyed 1102 is expected, the same key the My tab's logout uses.
		assertEquals(1, server.calls("1102"));
	}

	/**
	 * Each change-password test starts from a fresh logged-in app and opens the screen from the My
	 * tab's row, which a third-party login hides.
	 */
	private ChangePasswordActvity openChangePassword() throws Exception {
		MainActivity tabs = openTab(startLoggedIn(), R.id.rb_tab3);
		tabs.findViewById(R.id.rl_my_change_password).performClick();
		return launch(started(tabs));
	}

	/**
	 * All three fields are filled before one click, so each call overwrites what the previous call
	 * typed.
	 */
	private static void change(ChangePasswordActvity screen, String old, String now, String again) {
		type(screen, R.id.et_old_password, old);
		type(screen, R.id.et_new_password, now);
		type(screen, R.id.et_new_password_again, again);
		screen.findViewById(R.id.bt_change).performClick();
	}

	@Test
	public void passwordIsChangedAndLoginTakesTheNewOne() throws Exception {
		ChangePasswordActvity screen = openChangePassword();
		change(screen, "123456", "secret99", "secret99");
		waitFor(screen::isFinishing);
		assertEquals("密码修改成功!", ShadowToast.getTextOfLatestToast());
		// The new password must not count as saved either, and logIn is then run with it.
		assertFalse(passwordSaved("secret99"));

		LoginActivity login = launch(new android.content.Intent(screen, LoginActivity.class));
		logIn(login, "13800000001", "secret99");
	}

	@Test
	public void passwordChecksRefuseBeforeAnyRequest() throws Exception {
		ChangePasswordActvity screen = openChangePassword();
		change(screen, "", "secret99", "secret99");
		// The local checks are read without waiting, in order: empty old password, length outside
		// 6 to 16 (12 has 2 characters), mismatch; after settle no request keyed 1105 may have
		// gone out.
		assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());
		change(screen, "123456", "12", "12");
		assertEquals("密码为6-16位字母或数字", ShadowToast.getTextOfLatestToast());
		change(screen, "123456", "secret99", "secret98");
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		settle();
		assertEquals(0, server.calls("1105"));

		change(screen, "654321", "secret99", "secret99"); // the server checks the old one
		// A wrong old password passes every local check, so the refusal comes from the server and
		// the screen stays open.
		waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
	}

	@Test
	public void logoutFromMyTabReturnsHomeAndDrawerShowsGuest() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		MainActivity tabs = openTab(main, R.id.rb_tab3);
		tabs.findViewById(R.id.bt_my_logout).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The My tab's logout asks for confirmation; the positive button sends one request keyed
		// 1102, and settle lets the tab switch finish.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> server.calls("1102") == 1);
		settle();

		// After logout the tab bar is back on the first tab with its button0 tile shown, and the
		// id is the guest's 0.
		assertEquals(R.id.rb_tab0, ((RadioGroup) tabs.findViewById(R.id.rg_menu)).getCheckedRadioButtonId());
		assertTrue(tabs.findViewById(R.id.button0).isShown());
		assertEquals("0", SoftApplication.softApplication.getUserInfo().id);
		// The drawer's label is checked after resume(main), back to 注册/登录.
		resume(main);
		assertEquals("注册/登录", text(main, R.id.tv_login_info));
	}
}
