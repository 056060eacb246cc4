/*
 * Exercises a logged-in user's red-packet screen: its three status tabs, the rules dialog, and
 * redeeming codes on the gift-code screen opened from it. openGifts reaches the screen from the
 * main menu, and redeem types a code and presses the button. Results are read from toasts and from
 * the test server's request counts.
 */
package com.brameria.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.main.LeftMenuMainActivity;
import com.brameria.fitness.my.activity.MyGiftActivity;
import com.brameria.fitness.my.activity.MyGiftCodeActivity;
import com.brameria.fitness.regist.dialog.RegistAgreementDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Red packets: the three lists, the rules page, and redeeming a gift code. */
public class GiftTest extends AppTest {

	private static MyGiftActivity openGifts(LeftMenuMainActivity main) throws Exception {
		main.findViewById(R.id.tv_my_gift).performClick();
		return launch(started(main));
	}

	private static void redeem(MyGiftCodeActivity screen, String code) {
		((TextView) screen.findViewById(R.id.et_giftcode)).setText(code);
		screen.findViewById(R.id.bt_giftcode).performClick();
	}

	@Test
	public void packetsByStatusRulesAndARedeemedCode() throws Exception {
		MyGiftActivity gifts = openGifts(startLoggedIn());
		XListView list = (XListView) gifts.findViewById(R.id.listview);
		assertEquals(2, rows(list)); // 可用
		// Each radio button reloads the list for its status, so settle must run before rows are
		// counted.
		gifts.findViewById(R.id.rb2).performClick(); // 已用
		settle();
		assertEquals(1, rows(list));
		gifts.findViewById(R.id.rb3).performClick(); // 失效
		settle();
		assertEquals(1, rows(list));

		gifts.findViewById(R.id.bt_giftrule).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof RegistAgreementDialog);
		WebView page = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.wv_content);
		// The rules page loads from the test server's base URL, so the expected address is built
		// from it. The dialog is dismissed so later lookups of the latest dialog skip it.
		assertEquals(server.getBaseUrl() + "jsp/giftshop/redPacketRule.jsp", shadowOf(page).getLastLoadedUrl());
		ShadowDialog.getLatestDialog().dismiss();

		gifts.findViewById(R.id.tv_giftcode).performClick();
		MyGiftCodeActivity code = launch(started(gifts));
		redeem(code, "FIT2027");
		waitFor(() -> "兑换成功，红包已放入您的账户".equals(ShadowToast.getTextOfLatestToast()));
		// Reselecting the first tab reloads it, now holding the redeemed packet plus the two it
		// had before.
		gifts.findViewById(R.id.rb1).performClick();
		settle();
		assertEquals(3, rows(list));
	}

	@Test
	public void usedUnknownAndEmptyCodesAreRefused() throws Exception {
		MyGiftActivity gifts = openGifts(startLoggedIn());
		gifts.findViewById(R.id.tv_giftcode).performClick();
		MyGiftCodeActivity code = launch(started(gifts));
		// An empty code is refused on the device: the toast shows at once, and after settle no
		// request with that code has reached the server.
		redeem(code, "");
		assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
		settle();
		assertEquals(0, server.calls("4806"));
		// Used and unknown codes do reach the server, and each comes back with its own refusal
		// toast.
		redeem(code, "FIT2026");
		waitFor(() -> "兑换码已被使用".equals(ShadowToast.getTextOfLatestToast()));
		redeem(code, "NOPE");
		waitFor(() -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()));
	}
}
