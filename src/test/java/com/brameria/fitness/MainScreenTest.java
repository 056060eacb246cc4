/*
 * Drives LeftMenuMainActivity: the banner built from the server, the tiles, the drawer, the
 * entries that need login, the tabs screen and the two-step back that quits. assertOpens checks
 * both the target of an intent and that the screen accepts it. ExitTrap turns System.exit into an
 * exception so the quit can be observed inside the test run.
 */
package com.brameria.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.home.activity.CenterDetailPageActivity;
import com.brameria.fitness.home.activity.CenterListPageActivity;
import com.brameria.fitness.home.activity.CloudCardGeneralListActivity;
import com.brameria.fitness.home.activity.CloudCardOtherListActivity;
import com.brameria.fitness.home.activity.CrowdfundingListPageActivity;
import com.brameria.fitness.home.activity.SuiteDetailActivity;
import com.brameria.fitness.home.viewpager.MyViewPager;
import com.brameria.fitness.login.activity.LoginActivity;
import com.brameria.fitness.main.LeftMenuDragLayout;
import com.brameria.fitness.main.LeftMenuMainActivity;
import com.brameria.fitness.main.MainActivity;
import com.brameria.fitness.my.activity.MyOrderActivity;
import com.brameria.fitness.my.activity.MyVipCardActivity;
import com.brameria.fitness.regist.dialog.RegistAgreementDialog;
import com.brameria.fitness.zxing.CaptureActivity;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** LeftMenuMainActivity: banner, tiles, drawer, the "my" entries and the way out. */
public class MainScreenTest extends AppTest {

	/**
	 * The launched screen must not finish at once, which shows it accepted the intent's extras.
	 */
	private static void assertOpens(Class<? extends Activity> expected, Intent intent) throws Exception {
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		assertFalse(launch(intent).isFinishing());
	}

	@Test
	public void bannerPagesComeFromServerAndOpenTheirTargets() throws Exception {
		LeftMenuMainActivity main = startApp();
		MyViewPager banner = (MyViewPager) main.findViewById(R.id.viewpager);
		// ll_dot holds one dot per banner page: four.
		assertEquals(4, ((ViewGroup) main.findViewById(R.id.ll_dot)).getChildCount());

		// Taps near the top-left corner of the current page.
		tap(banner, 10, 10); // comDetail
		Intent center = started(main);
		assertEquals("1", center.getStringExtra(CenterDetailPageActivity.EXTRAKEY));
		assertOpens(CenterDetailPageActivity.class, center);

		banner.setCurrentItem(1); // cardDetail of the platform
		tap(banner, 10, 10);
		Intent card = started(main);
		assertEquals("1091", card.getStringExtra(SuiteDetailActivity.EXTRAKEY));
		assertOpens(SuiteDetailActivity.class, card);

		banner.setCurrentItem(2); // webPage
		tap(banner, 10, 10);
		assertTrue(ShadowDialog.getLatestDialog() instanceof RegistAgreementDialog);
		// The web-page ad shows its dialog, which is still open.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void nextStartPageAdIsCached() throws Exception {
		startApp();
		// The next start-page ad is fetched after start, so the test waits for the cache before
		// checking adId "4".
		waitFor(() -> SoftApplication.softApplication.getStartpageAdinfo() != null);
		assertEquals("4", SoftApplication.softApplication.getStartpageAdinfo().adId);
	}

	@Test
	public void tilesOpenTheirScreens() throws Exception {
		LeftMenuMainActivity main = startApp();
		int[] tiles = { R.id.iv_jiuyuanjiu, R.id.iv_yijiujiu, R.id.iv_lastmin_plus, R.id.iv_gengduojsk, R.id.iv_yundongchangguan };
		Class<?>[] screens = { SuiteDetailActivity.class, CloudCardGeneralListActivity.class, CrowdfundingListPageActivity.class,
				CloudCardOtherListActivity.class, CenterListPageActivity.class };
		// tiles and screens are parallel arrays: tile i must open screens[i].
		for (int i = 0; i < tiles.length; i++) {
			main.findViewById(tiles[i]).performClick();
			// asSubclass only narrows the type to what assertOpens accepts.
			assertOpens(screens[i].asSubclass(Activity.class), started(main));
		}
	}

	@Test
	public void drawerOpensAndCloses() throws Exception {
		LeftMenuMainActivity main = startApp();
		LeftMenuDragLayout drawer = (LeftMenuDragLayout) main.findViewById(R.id.dl);

		main.findViewById(R.id.nwiv_header_photo).performClick();
		assertEquals(LeftMenuDragLayout.Status.Open, drawer.getStatus());
		// A tap on the main screen beside the menu, near the right edge at mid-height, closes the
		// drawer.
		tap(drawer, drawer.getWidth() - 5, drawer.getHeight() / 2); // on the main screen, beside the menu
		assertEquals(LeftMenuDragLayout.Status.Close, drawer.getStatus());
	}

	@Test
	public void guestIsAskedToLogInThenGetsTheEntry() throws Exception {
		LeftMenuMainActivity main = startApp();
		// As a guest, the scan entry starts LoginActivity without asking for a result.
		main.findViewById(R.id.iv_erweima).performClick();
		assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());

		main.findViewById(R.id.tv_my_order).performClick();
		// The order entry starts login for a result. receiveResult returns the login's result code
		// and intent to main, which then opens MyOrderActivity.
		ShadowActivity.IntentForResult forLogin = shadowOf(main).getNextStartedActivityForResult();
		LoginActivity login = launch(forLogin.intent);
		((EditText) login.findViewById(R.id.et_username)).setText("13800000001");
		((EditText) login.findViewById(R.id.et_password)).setText("123456");
		login.findViewById(R.id.bt_login).performClick();
		waitFor(login::isFinishing);
		shadowOf(main).receiveResult(forLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		assertOpens(MyOrderActivity.class, started(main));

		// Once logged in, the card and scan entries open their screens directly.
		main.findViewById(R.id.tv_my_card).performClick();
		assertOpens(MyVipCardActivity.class, started(main));
		main.findViewById(R.id.iv_erweima).performClick();
		assertOpens(CaptureActivity.class, started(main));
	}

	@Test
	public void tabsEntryShowsFourTabs() throws Exception {
		LeftMenuMainActivity main = startApp();
		main.findViewById(R.id.tv_main_tabs).performClick();
		MainActivity tabs = launch(started(main));
		RadioGroup menu = (RadioGroup) tabs.findViewById(R.id.rg_menu);

		int[] tab = { R.id.rb_tab0, R.id.rb_tab1, R.id.rb_tab2, R.id.rb_tab3 };
		int[] shows = { R.id.button0, R.id.center, R.id.nearby_list_page_view, R.id.rl_my_vip };
		// Each tab is selected and settled, and then a view only that tab holds must be shown.
		for (int i = 0; i < tab.length; i++) {
			menu.check(tab[i]);
			settle();
			assertTrue(tabs.findViewById(shows[i]).isShown());
		}
	}

	/** Turns System.exit into an exception, so a quit can be seen without ending the run. */
	static class ExitTrap extends SecurityManager {
		/**
		 * Every other permission check passes, including the removal of this manager in finally.
		 * Only exits are refused.
		 */
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			// The status goes into the message so the test can check that it was 0.
			throw new SecurityException("exit " + status);
		}
	}

	@Test
	public void backTwiceQuits() throws Exception {
		LeftMenuMainActivity main = startApp();
		// The first back press only shows the hint toast.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出健身惠", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		// Installed just before the second back press, whose System.exit would otherwise end the
		// test run.
		System.setSecurityManager(new ExitTrap());
		try {
			main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			fail("no exit");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		// The screen was already marked finishing when the trap cut the exit short.
		assertTrue(main.isFinishing());
	}
}
