/*
 * Tests the fitness card screens end to end against the test server. It covers the card menu's
 * buttons and the filters each passes on, the multi-gym and single-gym card lists with paging,
 * refresh, filtering and taps into details, and a card's detail page with its gyms, map, sharing,
 * collecting and buying. Counts and ids are those the test server returns.
 */
package com.brameria.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.activity.CenterDetailPageActivity;
import com.brameria.fitness.home.activity.CenterListPageActivity;
import com.brameria.fitness.home.activity.CloudCardGeneralListActivity;
import com.brameria.fitness.home.activity.CloudCardLaunchActivity;
import com.brameria.fitness.home.activity.CloudCardOtherListActivity;
import com.brameria.fitness.home.activity.CrowdfundingDetailActivity;
import com.brameria.fitness.home.activity.CrowdfundingListPageActivity;
import com.brameria.fitness.home.activity.SuiteDetailActivity;
import com.brameria.fitness.login.activity.LoginActivity;
import com.brameria.fitness.main.LeftMenuMainActivity;
import com.brameria.fitness.main.MainActivity;
import com.brameria.fitness.model.bean.CloudCardOthBean;
import com.brameria.fitness.my.activity.ConfirmOrderActivity;
import com.brameria.fitness.my.activity.MyCollectActivity;
import com.brameria.fitness.nearby.view.NearbyMapView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Fitness cards: the card menu, the multi-gym and single-gym card lists, a card's detail. */
public class CardTest extends AppTest {

	/**
	 * Reads a TextView's text as a plain string; an id that is not a TextView fails with
	 * ClassCastException.
	 */
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void cardMenuOpensEachListWithItsTypeOrSport() throws Exception {
		MainActivity tabs = openTab(startApp(), R.id.rb_tab0);
		tap(inTab(tabs, R.id.rb_tab0, R.id.button5));
		CloudCardLaunchActivity menu = launch(started(tabs));
		int[] buttons = { R.id.bt_count, R.id.bt_time, R.id.bt_qixie, R.id.bt_yujia, R.id.bt_wushu, R.id.bt_allcloudcard };
		// Each pair holds the expected card type and sport code extras for the button at the same
		// index in buttons; an empty string means no filter on that field.
		String[][] filters = { { "times", "" }, { "time", "" }, { "", "器械健身" }, { "", "瑜伽" }, { "", "拳道武术" }, { "", "" } };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			// started removes the intent it returns, so each click's intent is read before the
			// next click.
			Intent list = started(menu);
			assertEquals(CloudCardOtherListActivity.class.getName(), list.getComponent().getClassName());
			assertEquals(filters[i][0], list.getStringExtra(CloudCardOtherListActivity.EXTRA_CARDTYPE));
			assertEquals(filters[i][1], list.getStringExtra(CloudCardOtherListActivity.EXTRA_SPORTCODE));
		}
		menu.findViewById(R.id.bt_generalcard).performClick();
		assertEquals(CloudCardGeneralListActivity.class.getName(), started(menu).getComponent().getClassName());
		menu.findViewById(R.id.bt_lastmin).performClick();
		assertEquals(CrowdfundingListPageActivity.class.getName(), started(menu).getComponent().getClassName());

		menu.findViewById(R.id.bt_count).performClick();
		// Opens the count-card list itself, so every row being "times" shows that the filter
		// reaches the server's reply.
		XListView cards = (XListView) launch(started(menu)).findViewById(R.id.listview);
		assertTrue(rows(cards) > 0);
		for (int i = 0; i < rows(cards); i++) {
			assertEquals("times", ((CloudCardOthBean) row(cards, i)).cardType);
		}
	}

	@Test
	public void multiGymCardsPageRefreshAndOpen() throws Exception {
		LeftMenuMainActivity main = startApp();
		main.findViewById(R.id.iv_yijiujiu).performClick();
		CloudCardGeneralListActivity screen = launch(started(main));
		XListView list = (XListView) screen.findViewById(R.id.xlistview);
		// The first page has 20 rows and the next page adds 2 more; a refresh goes back to the
		// first page only.
		assertEquals(20, rows(list));
		loadMore(list);
		assertEquals(22, rows(list));
		pullToRefresh(list);
		assertEquals(20, rows(list));
		tapRow(list, 1);
		Intent card = started(screen);
		assertEquals(SuiteDetailActivity.class.getName(), card.getComponent().getClassName());
		// Tapping the second row opens that card's detail with its id and card type 1.
		assertEquals("1092", card.getStringExtra(SuiteDetailActivity.EXTRAKEY));
		assertEquals(1, card.getIntExtra(SuiteDetailActivity.EXTRA_CARD_TYPE, 0));
	}

	private CloudCardOtherListActivity openSingleGymCards() throws Exception {
		LeftMenuMainActivity main = startApp();
		main.findViewById(R.id.iv_gengduojsk).performClick();
		return launch(started(main));
	}

	@Test
	public void singleGymCardsPageRefreshAndOpenCardOrCourse() throws Exception {
		CloudCardOtherListActivity screen = openSingleGymCards();
		XListView list = (XListView) screen.findViewById(R.id.listview);
		assertEquals(1, server.calls("4652")); // the first page, once
		assertEquals(20, rows(list));
		loadMore(list);
		assertEquals(30, rows(list)); // 广州市: 22 gyms' own cards and 8 last-minute courses
		pullToRefresh(list);
		assertEquals(20, rows(list));
		tapRow(list, 0);
		Intent card = started(screen);
		assertEquals(SuiteDetailActivity.class.getName(), card.getComponent().getClassName());
		// Row 0 is a gym card, so it opens SuiteDetailActivity with that row's own cardId.
		assertEquals(((CloudCardOthBean) row(list, 0)).cardId, card.getStringExtra(SuiteDetailActivity.EXTRAKEY));

		// After the refresh the list holds one page again, so loading more brings the courses back
		// at its end.
		loadMore(list);
		int course = rows(list) - 1; // the courses come last
		assertEquals("course", ((CloudCardOthBean) row(list, course)).cardType);
		tapRow(list, course);
		Intent lesson = started(screen);
		assertEquals(CrowdfundingDetailActivity.class.getName(), lesson.getComponent().getClassName());
		// A course opens CrowdfundingDetailActivity with its id under "Id" rather than
		// SuiteDetailActivity's key.
		assertEquals(((CloudCardOthBean) row(list, course)).cardId, lesson.getStringExtra("Id"));
	}

	@Test
	public void districtSortAndSportReachTheCardRequest() throws Exception {
		CloudCardOtherListActivity screen = openSingleGymCards();
		XListView list = (XListView) screen.findViewById(R.id.listview);
		screen.findViewById(R.id.Shoplist_title_textbtn2).performClick();
		((ListView) screen.findViewById(R.id.Shoplist_twolist1)).performItemClick(null, 1, 0); // 深圳市
		((ListView) screen.findViewById(R.id.Shoplist_twolist2)).performItemClick(null, 0, 0); // 全部
		screen.findViewById(R.id.Shoplist_title_textbtn3).performClick();
		((ListView) screen.findViewById(R.id.Shoplist_threelist)).performItemClick(null, 1, 0); // 价格最低
		// One settle after all three picks lets the replies arrive before the rows are counted.
		settle();
		assertEquals(3, rows(list));
		// Starts at 1 so each row is compared with the one before it: with 3 rows, the pairs are
		// (0,1) and (1,2).
		for (int i = 1; i < rows(list); i++) {
			assertTrue(Double.parseDouble(((CloudCardOthBean) row(list, i - 1)).saleMoney) <= Double
					.parseDouble(((CloudCardOthBean) row(list, i)).saleMoney));
		}

		screen.findViewById(R.id.Shoplist_title_textbtn1).performClick();
		((ListView) screen.findViewById(R.id.Shoplist_onelist)).performItemClick(null, 1, 0); // 瑜伽
		settle();
		// After the sport pick, only the 2 yoga gyms' cards remain.
		assertEquals(2, rows(list));
		for (int i = 0; i < rows(list); i++) {
			assertTrue(((CloudCardOthBean) row(list, i)).comName.endsWith("瑜伽馆"));
		}
	}

	@Test
	public void cardDetailCollectedSharedItsGymsAndBought() throws Exception {
		LeftMenuMainActivity main = startApp();
		main.findViewById(R.id.iv_jiuyuanjiu).performClick(); // card 1091
		SuiteDetailActivity card = launch(started(main));
		assertEquals("9.9元体验卡", text(card, R.id.tv_card_name));
		assertEquals("¥9.90", text(card, R.id.tv_price));
		assertEquals("6家场馆可用", text(card, R.id.tv_morecenter));
		assertEquals("已售:20", text(card, R.id.tv_sold_count));
		assertEquals("多家合作场馆通用，每日限用一次。", text(card, R.id.tv_instruction));

		// Without a login, the pay button starts LoginActivity instead of an order.
		card.findViewById(R.id.bt_pay).performClick(); // a guest must log in first
		assertEquals(LoginActivity.class.getName(), started(card).getComponent().getClassName());

		card.findViewById(R.id.ll_morecenter).performClick();
		CenterListPageActivity gyms = launch(started(card));
		assertEquals(6, rows((XListView) gyms.findViewById(R.id.xListView)));
		((RadioButton) gyms.findViewById(R.id.bt_all_center)).setChecked(true); // 地图
		settle();
		// The map view is the first child of ll_map once the map button is checked.
		NearbyMapView map = (NearbyMapView) ((android.view.ViewGroup) gyms.findViewById(R.id.ll_map)).getChildAt(0);
		assertEquals(View.VISIBLE, gyms.findViewById(R.id.ll_map).getVisibility());
		assertTrue(map != null);

		// Set only around the share and removed in finally, so no later test in the same JVM sees
		// it even if a step throws.
		System.setProperty("fitness.sharesdk.user", "fan");
		try {
			card.findViewById(R.id.iv_share).performClick();
			// Item 4 of OnekeyShare's dialog is "新浪微博", so the share goes to SinaWeibo; settle
			// then runs the toast posted to the main looper.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
			settle();
		} finally {
			System.clearProperty("fitness.sharesdk.user");
		}
		// This toast comes from OnekeyShare's onComplete listener.
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loggedInUserCollectsAndBuysAGymCard() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		// Launched directly with id "2001" and card type 3, without going through a list.
		SuiteDetailActivity card = launch(new Intent(main, SuiteDetailActivity.class).putExtra(SuiteDetailActivity.EXTRAKEY, "2001")
				.putExtra(SuiteDetailActivity.EXTRA_CARD_TYPE, 3));
		assertEquals("动力健身中心月卡", text(card, R.id.tv_card_name));
		assertEquals("1月", text(card, R.id.tv_time));
		card.findViewById(R.id.iv_collect).performClick();
		// Collecting reports by toast, so the test waits for that text rather than for a fixed
		// time.
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		// The card screen stays usable after other screens open, since launch drives only the new
		// activity's lifecycle.
		MyCollectActivity collected = openRow(main, R.id.rl_my_collect);
		assertEquals(1, rows((XListView) collected.findViewById(R.id.listview)));

		card.findViewById(R.id.ll_centerdetail).performClick();
		Intent gym = started(card);
		assertEquals(CenterDetailPageActivity.class.getName(), gym.getComponent().getClassName());
		assertEquals("1", gym.getStringExtra(CenterDetailPageActivity.EXTRAKEY));

		card.findViewById(R.id.bt_pay).performClick();
		Intent order = started(card);
		assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("2001", order.getStringExtra(ConfirmOrderActivity.CARDID));
		// The order screen gets the card id and CENTER_SUITE as its FROM extra.
		assertEquals(SuiteDetailActivity.CENTER_SUITE, order.getIntExtra(ConfirmOrderActivity.FROM, 0));
	}

	@Test
	public void soldOutCardCannotBeBought() throws Exception {
		SuiteDetailActivity card = launch(new Intent(startApp(), SuiteDetailActivity.class).putExtra(SuiteDetailActivity.EXTRAKEY,
				"2005").putExtra(SuiteDetailActivity.EXTRA_CARD_TYPE, 3));
		assertEquals("已 售 罄", text(card, R.id.tv_sold_count));
		// A sold-out card shows "已 售 罄" in the sold count and hides the pay button, so it cannot
		// be ordered.
		assertEquals(View.GONE, card.findViewById(R.id.bt_pay).getVisibility());
	}
}
