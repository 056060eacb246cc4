/*
 * Exercises LoginActivity as a guest reaches it, by clicking the drawer's tv_login_info. It tries
 * phone and password, empty fields and the third-party buttons. It reads the result from
 * SoftApplication's user info, the latest toast, the drawer's labels and server's request counts.
 * A guest has user id 0 and the known account id 1. The fitness.sharesdk.user property supplies
 * the third-party account and is cleared in finally blocks so it cannot reach a later click.
 */
package com.brameria.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.login.activity.LoginActivity;
import com.brameria.fitness.main.LeftMenuMainActivity;
import com.brameria.fitness.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** LoginActivity: phone and password, a third-party platform, and the errors on the way. */
public class LoginTest extends AppTest {

	private static String text(LeftMenuMainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void knownUserLogsInAndDrawerShowsTheUser() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();

		assertEquals("1", SoftApplication.softApplication.getUserInfo().id);
		// After a login the plain password 123456 must not count as saved.
		assertFalse(passwordSaved("123456"));
		assertEquals("个人信息", text(main, R.id.tv_login_info));
		// The invite code follows its label after four spaces, and the comparison is exact on that
		// spacing.
		assertEquals("邀请码    FIT001", text(main, R.id.tv_login_invatecode));
	}

	@Test
	public void wrongPasswordShowsServerMessageAndStays() throws Exception {
		LeftMenuMainActivity main = startApp();
		main.findViewById(R.id.tv_login_info).performClick();
		LoginActivity login = launch(started(main));
		((TextView) login.findViewById(R.id.et_username)).setText("13800000001");
		((TextView) login.findViewById(R.id.et_password)).setText("654321");
		login.findViewById(R.id.bt_login).performClick();
		// The refusal comes back from the server later, so waitFor polls the toast, and afterwards
		// the user id is still the guest's 0.
		waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertEquals("0", SoftApplication.softApplication.getUserInfo().id);
	}

	@Test
	public void emptyPhoneOrPasswordIsRefusedWithoutRequest() throws Exception {
		LeftMenuMainActivity main = startApp();
		main.findViewById(R.id.tv_login_info).performClick();
		LoginActivity login = launch(started(main));
		TextView phone = (TextView) login.findViewById(R.id.et_username);
		TextView password = (TextView) login.findViewById(R.id.et_password);

		phone.setText("");
		password.setText("123456");
		login.findViewById(R.id.bt_login).performClick();
		// The empty phone is refused on the click itself, so its toast is read without settle;
		// after the empty password, settle runs and the request count keyed 4022 must still be
		// zero.
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		phone.setText("13800000001");
		password.setText("");
		login.findViewById(R.id.bt_login).performClick();
		settle();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.calls("4022"));
	}

	@Test
	public void thirdPartyLoginMakesTheUserAndHidesPasswordChange() throws Exception {
		LeftMenuMainActivity main = startApp();
		main.findViewById(R.id.tv_login_info).performClick();
		LoginActivity login = launch(started(main));
		System.setProperty("fitness.sharesdk.user", "qqfan");
		try {
			login.findViewById(R.id.bt_qq).performClick();
			// login finishes once the platform account has become a user, and giveResult then
			// passes its result to main.
			waitFor(login::isFinishing);
		} finally {
			System.clearProperty("fitness.sharesdk.user");
		}
		giveResult(main, login);
		String userId = SoftApplication.softApplication.getUserInfo().id;
		// The new id must be neither the guest's 0 nor the known user's 1.
		assertFalse("0".equals(userId) || "1".equals(userId));
		assertTrue(SoftApplication.softApplication.loginBy3Autho);
		assertEquals("个人信息", text(main, R.id.tv_login_info));

		MainActivity tabs = openTab(main, R.id.rb_tab3);
		// With loginBy3Autho set, the My tab hides the change-password row.
		assertEquals(View.GONE, tabs.findViewById(R.id.rl_my_change_password).getVisibility());

		login = launch(new android.content.Intent(main, LoginActivity.class)); // the same account again
		System.setProperty("fitness.sharesdk.user", "qqfan");
		try {
			login.findViewById(R.id.bt_qq).performClick();
			waitFor(login::isFinishing);
		} finally {
			System.clearProperty("fitness.sharesdk.user");
		}
		// A second login with the same platform account must give the same user id.
		assertEquals(userId, SoftApplication.softApplication.getUserInfo().id);
	}

	@Test
	public void thirdPartyLoginWithoutPlatformStaysGuest() throws Exception {
		LeftMenuMainActivity main = startApp();
		main.findViewById(R.id.tv_login_info).performClick();
		LoginActivity login = launch(started(main));
		// With no fitness.sharesdk.user set, the click fails locally: the 登录失败 toast, the guest
		// id, and no call to the third-party path on server.
		login.findViewById(R.id.bt_sina).performClick();
		settle();

		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertEquals("0", SoftApplication.softApplication.getUserInfo().id);
		assertEquals(0, server.calls("/app/thirdApp.do"));
	}
}
