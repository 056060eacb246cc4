/*
 * Drives the first two home tabs of MainActivity under Robolectric and checks where each tap
 * leads. Banner ads, category tiles, search boxes, the scan button and the city label each start
 * an activity, and the test asserts its class or extras. Some of those activities are then
 * launched to count their rows or to check that they stay open. Every test starts the app with
 * startApp and picks a tab with openTab; inTab takes both the tab's radio id and the view id. Two
 * tests set the fitness.location system property to control the location fix the app sees.
 */
package com.brameria.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.activity.CenterDetailPageActivity;
import com.brameria.fitness.home.activity.CenterListPageActivity;
import com.brameria.fitness.home.activity.ChooseCityActivity;
import com.brameria.fitness.home.activity.ChooseCityTempActivity;
import com.brameria.fitness.home.activity.CloudCardLaunchActivity;
import com.brameria.fitness.home.activity.CoachDetailActivity;
import com.brameria.fitness.home.activity.CoachListPageActivity;
import com.brameria.fitness.home.activity.CrowdfundingDetailActivity;
import com.brameria.fitness.home.activity.CrowdfundingListPageActivity;
import com.brameria.fitness.home.activity.HomeSearchActivity;
import com.brameria.fitness.home.activity.PlanListPageActivity;
import com.brameria.fitness.home.activity.SuiteDetailActivity;
import com.brameria.fitness.home.viewpager.MyViewPager;
import com.brameria.fitness.login.activity.LoginActivity;
import com.brameria.fitness.main.MainActivity;
import com.brameria.fitness.model.bean.CoachBean;
import com.brameria.fitness.model.bean.CrowdGuanBean;
import com.brameria.fitness.regist.dialog.RegistAgreementDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity's two home tabs, the city choice and the search. */
public class HomeTest extends AppTest {

	/**
	 * Reduces the intent that started reports for from to its target class name, for checks that
	 * care only which screen opens.
	 */
	private static String opened(Activity from) {
		return started(from).getComponent().getClassName();
	}

	@Test
	public void bannerOpensWhatEachAdNames() throws Exception {
		// The banner's pages 0 to 3 each carry a different kind of ad, so the pager is moved with
		// setCurrentItem before every tap and the started intent is read after it: gym 1, card
		// suite 1091, a web page shown as a RegistAgreementDialog, and course card 3001 under the
		// literal key Id.
		MainActivity tabs = openTab(startApp(), R.id.rb_tab0);
		MyViewPager banner = (MyViewPager) inTab(tabs, R.id.rb_tab0, R.id.viewpager);
		tap(banner); // comDetail
		Intent gym = started(tabs);
		assertEquals(CenterDetailPageActivity.class.getName(), gym.getComponent().getClassName());
		assertEquals("1", gym.getStringExtra(CenterDetailPageActivity.EXTRAKEY));
		banner.setCurrentItem(1); // cardDetail of the platform
		tap(banner);
		Intent card = started(tabs);
		assertEquals(SuiteDetailActivity.class.getName(), card.getComponent().getClassName());
		assertEquals("1091", card.getStringExtra(SuiteDetailActivity.EXTRAKEY));
		banner.setCurrentItem(2); // webPage
		tap(banner);
		assertTrue(ShadowDialog.getLatestDialog() instanceof RegistAgreementDialog);
		ShadowDialog.getLatestDialog().dismiss();
		banner.setCurrentItem(3); // cardDetail of a gym's course
		tap(banner);
		Intent course = started(tabs);
		assertEquals(CrowdfundingDetailActivity.class.getName(), course.getComponent().getClassName());
		assertEquals("3001", course.getStringExtra("Id"));
		// Launching the course intent checks that CrowdfundingDetailActivity accepts the extras
		// the banner builds and does not finish at once.
		assertFalse(launch(course).isFinishing());
	}

	@Test
	public void homeTabSearchScanTilesAndLocatedDistrict() throws Exception {
		MainActivity tabs = openTab(startApp(), R.id.rb_tab0);
		// This test sets no fitness.location itself, and the first tab's label starts at 东城区.
		assertEquals("东城区", ((TextView) inTab(tabs, R.id.rb_tab0, R.id.tv_choose_city)).getText().toString());
		inTab(tabs, R.id.rb_tab0, R.id.rl_search).performClick();
		assertEquals(HomeSearchActivity.class.getName(), opened(tabs));
		inTab(tabs, R.id.rb_tab0, R.id.rl_erweima).performClick(); // a guest
		assertEquals(LoginActivity.class.getName(), opened(tabs));
		// Category tiles are hit with tap; button3 opens the gym list with the category word, here
		// 瑜伽, under CenterListPageActivity.EXTRAKEY.
		tap(inTab(tabs, R.id.rb_tab0, R.id.button3));
		Intent yoga = started(tabs);
		assertEquals("瑜伽", yoga.getStringExtra(CenterListPageActivity.EXTRAKEY));
		tap(inTab(tabs, R.id.rb_tab0, R.id.button1));
		assertEquals(CoachListPageActivity.class.getName(), opened(tabs));
		tap(inTab(tabs, R.id.rb_tab0, R.id.button5));
		assertEquals(CloudCardLaunchActivity.class.getName(), opened(tabs));
		// The first tab's city label opens ChooseCityTempActivity, while the second tab's opens
		// ChooseCityActivity.
		inTab(tabs, R.id.rb_tab0, R.id.tv_choose_city).performClick();
		assertEquals(ChooseCityTempActivity.class.getName(), opened(tabs));
	}

	@Test
	public void otherHomeTabTilesOpenTheirLists() throws Exception {
		MainActivity tabs = openTab(startApp(), R.id.rb_tab1);
		assertTrue(((MyViewPager) inTab(tabs, R.id.rb_tab1, R.id.viewpager)).getAdapter().getCount() > 0);
		inTab(tabs, R.id.rb_tab1, R.id.center).performClick();
		// The gym list is launched rather than only named, so its first load can be counted at 15
		// rows.
		CenterListPageActivity gyms = launch(started(tabs));
		assertEquals(15, rows((XListView) gyms.findViewById(R.id.xListView)));
		inTab(tabs, R.id.rb_tab1, R.id.coach).performClick();
		assertEquals(CoachListPageActivity.class.getName(), opened(tabs));
		inTab(tabs, R.id.rb_tab1, R.id.plan).performClick();
		assertEquals(PlanListPageActivity.class.getName(), opened(tabs));
		inTab(tabs, R.id.rb_tab1, R.id.crowdfunding).performClick();
		assertEquals(CrowdfundingListPageActivity.class.getName(), opened(tabs));
		inTab(tabs, R.id.rb_tab1, R.id.rl_search).performClick();
		assertEquals(HomeSearchActivity.class.getName(), opened(tabs));
		inTab(tabs, R.id.rb_tab1, R.id.image).performClick();
		assertEquals(LoginActivity.class.getName(), opened(tabs));
		inTab(tabs, R.id.rb_tab1, R.id.tv_choose_city).performClick();
		assertEquals(ChooseCityActivity.class.getName(), opened(tabs));
	}

	@Test
	public void districtChosenFromTheTreeSetsTheLocationAndLabel() throws Exception {
		System.setProperty("fitness.location", "23.137,113.330"); // 广州 天河
		MainActivity tabs = openTab(startApp(), R.id.rb_tab1);
		inTab(tabs, R.id.rb_tab1, R.id.tv_choose_city).performClick();
		ChooseCityActivity cities = launch(started(tabs));
		ListView tree = (ListView) cities.findViewById(R.id.lv);
		assertEquals(3, tree.getAdapter().getCount()); // the provinces of citys.db
		// The same ListView serves every level: after the province at 0 and the city at 1 it holds
		// 8 rows, and the district at 3 finishes the picker.
		tree.performItemClick(null, 0, 0); // 广东省
		tree.performItemClick(null, 1, 0); // 广州市
		assertEquals(8, tree.getAdapter().getCount());
		tree.performItemClick(null, 3, 0); // 天河区
		assertTrue(cities.isFinishing());
		assertEquals("天河区", SoftApplication.locationInfoBean.districtName);
		assertEquals(23.137, SoftApplication.locationInfoBean.latitude, 0); // where the user is, not a fixed point
		// SoftApplication.locationInfoBean is static, so a district picked from the second tab
		// also relabels the first tab.
		assertEquals("天河区", ((TextView) inTab(tabs, R.id.rb_tab0, R.id.tv_choose_city)).getText().toString());

		inTab(tabs, R.id.rb_tab0, R.id.tv_choose_city).performClick();
		ChooseCityTempActivity temp = launch(started(tabs));
		// Picking rb_city finishes the temp picker and starts MainActivity, and the first tab then
		// shows rb_city's own text, whatever it is.
		temp.findViewById(R.id.rb_city).performClick();
		assertTrue(temp.isFinishing());
		assertEquals(MainActivity.class.getName(), opened(temp));
		assertEquals(((TextView) temp.findViewById(R.id.rb_city)).getText().toString(),
				((TextView) inTab(tabs, R.id.rb_tab0, R.id.tv_choose_city)).getText().toString());
	}

	@Test
	public void searchFindsGymsCoachesPlansAndCourses() throws Exception {
		MainActivity tabs = openTab(startApp(), R.id.rb_tab0);
		inTab(tabs, R.id.rb_tab0, R.id.rl_search).performClick();
		HomeSearchActivity search = launch(started(tabs));
		XListView list = (XListView) search.findViewById(R.id.xListView);
		assertEquals(20, rows(list)); // every gym, a page at a time
		// loadMore appends the remaining 12 for 32 rows, and pullToRefresh drops back to the first
		// page of 20.
		loadMore(list);
		assertEquals(32, rows(list));
		pullToRefresh(list);
		assertEquals(20, rows(list));

		TextView words = (TextView) search.findViewById(R.id.clearEditText);
		words.setText("动力");
		// A word search needs a click on searchImage; the later searches only change the word and
		// the spinner, and settle lets the spinner's own reload finish.
		search.findViewById(R.id.searchImage).performClick();
		settle();
		assertEquals(1, rows(list));
		tapRow(list, 0);
		assertEquals("1", started(search).getStringExtra("centerId"));

		Spinner type = (Spinner) search.findViewById(R.id.mSpinner);
		words.setText("李");
		type.setSelection(1); // 教练
		settle();
		assertTrue(rows(list) > 0);
		for (int i = 0; i < rows(list); i++) {
			// Every coach row is checked for 李, not just the count, so a query that ignored the
			// word would fail.
			assertTrue(((CoachBean) row(list, i)).name.contains("李"));
		}
		tapRow(list, 0);
		assertEquals(CoachDetailActivity.class.getName(), opened(search));

		words.setText("瑜伽");
		type.setSelection(2); // 计划
		settle();
		assertEquals(1, rows(list));
		type.setSelection(3); // 优课: a venue a row
		settle();
		assertEquals(4, rows(list));
		tapRow(list, 1);
		Intent course = started(search);
		CrowdGuanBean venue = (CrowdGuanBean) row(list, 1);
		// A course row is a CrowdGuanBean: tapping row 1 sends the venue's comId as text under
		// EXTRAKEY and its first card's id under Id, the same pair the banner sends.
		assertEquals(String.valueOf(venue.getComId()), course.getStringExtra(CrowdfundingDetailActivity.EXTRAKEY));
		assertEquals(venue.getCardData().get(0).getCardId(), course.getStringExtra("Id"));
	}

	@Test
	public void homeScreensWithoutALocationFix() throws Exception {
		System.setProperty("fitness.location", "");
		try {
			MainActivity tabs = openTab(startApp(), R.id.rb_tab0);
			// With an empty fix locationInfoBean stays null, yet both tabs must still show the
			// city label and open search and the city picker without those screens finishing; the
			// finally block clears the property.
			assertEquals(null, SoftApplication.locationInfoBean);
			assertTrue(inTab(tabs, R.id.rb_tab0, R.id.tv_choose_city).isShown());
			((android.widget.RadioGroup) tabs.findViewById(R.id.rg_menu)).check(R.id.rb_tab1);
			settle();
			assertTrue(inTab(tabs, R.id.rb_tab1, R.id.tv_choose_city).isShown());
			inTab(tabs, R.id.rb_tab1, R.id.rl_search).performClick();
			assertFalse(launch(started(tabs)).isFinishing());
			inTab(tabs, R.id.rb_tab1, R.id.tv_choose_city).performClick();
			assertFalse(launch(started(tabs)).isFinishing());
		} finally {
			System.clearProperty("fitness.location");
		}
	}
}
