/*
 * Drives the coach screens end to end under Robolectric. It covers the coach list with its paging
 * and filters, a coach's detail with follow, message and share, the coach's day-by-day course
 * strip with booking, and a course's detail with collecting. Each test starts the app as a guest
 * or logged in, then walks the same path: openCoaches taps the home tile, openCoach takes the
 * list's first row, and openCourses presses the detail's course button. Every hop pairs started,
 * the intent a screen just fired, with launch, which builds the next activity from it, so the
 * steps must run in order. Results are checked against the test server's fixed answers, and some
 * tests also read its request counts.
 */
package com.brameria.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.activity.CoachCourseActivity;
import com.brameria.fitness.home.activity.CoachDetailActivity;
import com.brameria.fitness.home.activity.CoachListPageActivity;
import com.brameria.fitness.home.activity.CourseDetailActivity;
import com.brameria.fitness.main.LeftMenuMainActivity;
import com.brameria.fitness.main.MainActivity;
import com.brameria.fitness.model.bean.CoachBean;
import com.brameria.fitness.my.activity.MyCollectActivity;
import com.brameria.fitness.my.activity.MyFocusActivity;
import com.brameria.fitness.my.activity.MyShopcartActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The coach list, a coach's detail and the coach's courses; a course's detail. */
public class CoachTest extends AppTest {

	/** MainActivity's home tab: the tile "私人教练". */
	private static CoachListPageActivity openCoaches(LeftMenuMainActivity main) throws Exception {
		MainActivity tabs = openTab(main, R.id.rb_tab0);
		tap(inTab(tabs, R.id.rb_tab0, R.id.button1));
		// Every hop follows this pattern: the next activity is built from the intent the previous
		// screen fired, not started directly.
		return launch(started(tabs));
	}

	/** The coach list's first row: 李强 (id 1). */
	private static CoachDetailActivity openCoach(LeftMenuMainActivity main) throws Exception {
		CoachListPageActivity list = openCoaches(main);
		tapRow((ListView) list.findViewById(R.id.listview), 0);
		return launch(started(list));
	}

	/**
	 * A wrong id fails the test at once: the cast throws if the view is not a TextView, and the
	 * call throws if findViewById finds nothing.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Searches the whole decor view, so ids in the title bar and in the content are both found.
	 */
	private static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	@Test
	public void coachListPagesRefreshesAndOpensACoach() throws Exception {
		CoachListPageActivity screen = openCoaches(startApp());
		XListView list = (XListView) screen.findViewById(R.id.listview);
		// The first page holds 20 rows. Loading more appends the last 2, and a pull-to-refresh
		// replaces the list with the first page rather than adding to it.
		assertEquals(20, rows(list)); // the 健身 coaches of 广州市
		loadMore(list);
		assertEquals(22, rows(list));
		pullToRefresh(list);
		assertEquals(20, rows(list));

		tapRow(list, 0);
		Intent coach = started(screen);
		assertEquals(CoachDetailActivity.class.getName(), coach.getComponent().getClassName());
		// The detail intent must carry the tapped row's own id under EXTRAKEY, so the expected
		// value is read back from the adapter.
		assertEquals(((CoachBean) row(list, 0)).id, coach.getStringExtra(CoachDetailActivity.EXTRAKEY));
	}

	@Test
	public void sportDistrictAndSortReachTheRequest() throws Exception {
		CoachListPageActivity screen = openCoaches(startApp());
		XListView list = (XListView) screen.findViewById(R.id.listview);
		// Each filter column is opened with its title button, then a row of its drop-down list is
		// clicked. settle lets the new request answer before rows are counted.
		screen.findViewById(R.id.Shoplist_title_textbtn1).performClick();
		((ListView) screen.findViewById(R.id.Shoplist_onelist)).performItemClick(null, 1, 0); // 瑜伽
		settle();
		// Only two coaches come back, and every one of them must carry exactly the chosen tag.
		assertEquals(2, rows(list));
		for (int i = 0; i < rows(list); i++) {
			assertEquals("瑜伽", ((CoachBean) row(list, i)).tags);
		}

		// The sport is set back to the first entry before a district is picked, so the district
		// filter is tested on the wider sport.
		screen.findViewById(R.id.Shoplist_title_textbtn1).performClick();
		((ListView) screen.findViewById(R.id.Shoplist_onelist)).performItemClick(null, 0, 0); // 健身
		screen.findViewById(R.id.Shoplist_title_textbtn2).performClick();
		((ListView) screen.findViewById(R.id.Shoplist_twolist2)).performItemClick(null, 2, 0); // 越秀区
		settle();
		assertTrue(rows(list) > 1);
		screen.findViewById(R.id.Shoplist_title_textbtn3).performClick();
		((ListView) screen.findViewById(R.id.Shoplist_threelist)).performItemClick(null, 2, 0); // 教龄最长
		settle();
		// The third sort choice must give trainAge non-increasing from row to row.
		// Integer.parseInt throws on a non-numeric value, which also fails the test.
		for (int i = 1; i < rows(list); i++) {
			assertTrue(Integer.parseInt(((CoachBean) row(list, i - 1)).trainAge) >= Integer.parseInt(((CoachBean) row(list, i)).trainAge));
		}
	}

	@Test
	public void coachDetailFollowMessageAndShare() throws Exception {
		// Following needs a logged-in user. The follow list is then opened from the main menu of
		// this same session.
		LeftMenuMainActivity main = startLoggedIn();
		CoachDetailActivity coach = openCoach(main);
		assertEquals("李强", text(coach, R.id.tv_name));
		assertEquals("增肌塑形", text(coach, R.id.tv_specialty));
		assertEquals("8", text(coach, R.id.tv_workExp));
		assertEquals("全国健身教练大赛优秀奖", text(coach, R.id.tv_honor));
		assertEquals(2, ((GridView) coach.findViewById(R.id.myGridView)).getAdapter().getCount());
		assertTrue(text(coach, R.id.tv_desc).startsWith("李强，8年执教经验"));

		View star = coach.findViewById(R.id.iv_attention);
		star.performClick();
		// The toast only appears after the server answers, so the test waits for it before
		// checking that the star switched to the pressed drawable.
		waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.star_press_white, shadowOf(star.getBackground()).getCreatedFromResId());
		main.findViewById(R.id.tv_my_focus).performClick();
		MyFocusActivity focus = launch(started(main));
		XListView follows = (XListView) focus.findViewById(R.id.listview);
		assertEquals(1, rows(follows)); // the coaches' tab
		assertEquals("李强", ((CoachBean) row(follows, 0)).name);

		coach.findViewById(R.id.rl_write).performClick();
		// The message box is the latest dialog shown. It closes only after sending, and the server
		// must then have counted exactly one request with that code.
		Dialog chat = ShadowDialog.getLatestDialog();
		((TextView) chat.findViewById(R.id.et_content)).setText("请问可以约周六的私教课吗？");
		chat.findViewById(R.id.bt_ok).performClick();
		waitFor(() -> !chat.isShowing());
		assertEquals(1, server.calls("4057"));

		// The property is set only around the share clicks and cleared in finally, so a throwing
		// click cannot leave it set for later tests. Item 2 is the third entry of the platform
		// list.
		System.setProperty("fitness.sharesdk.user", "fan");
		try {
			coach.findViewById(R.id.tv_share).performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
			settle();
		} finally {
			System.clearProperty("fitness.sharesdk.user");
		}
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void followFlagFollowsThenUnfollows() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		CoachDetailActivity coach = openCoach(main);
		View star = coach.findViewById(R.id.iv_attention);
		star.performClick();
		waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		CoachDetailActivity again = launch(new Intent(coach.getIntent())); // the detail comes again from the server
		// The pressed star on a new instance shows the follow state was stored, not just flipped
		// locally on the first screen.
		assertEquals(R.drawable.star_press_white, shadowOf(again.findViewById(R.id.iv_attention).getBackground()).getCreatedFromResId());

		// Unfollowing from the new instance must empty the follow list, so the test ends with no
		// follow stored.
		again.findViewById(R.id.iv_attention).performClick();
		waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
		main.findViewById(R.id.tv_my_focus).performClick();
		MyFocusActivity focus = launch(started(main));
		assertEquals(0, rows((XListView) focus.findViewById(R.id.listview)));
	}

	/** The day buttons of the 60-day strip. */
	private static List<View> days(View root) {
		// Walks the tree depth first in child order, so the buttons come back in layout order,
		// first day first. A matching view's own children are not searched.
		List<View> found = new ArrayList<View>();
		if (root.getId() == R.id.rb_time) {
			found.add(root);
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(days(((ViewGroup) root).getChildAt(i)));
			}
		}
		return found;
	}

	/** The courses of 李强 by weekday, Monday 1; he has none on other days. */
	private static final String[] COACH_1_COURSES = { null, "燃脂搏击", null, "力量入门", null, "HIIT燃脂", null, "周末力量课" };

	/** The index in the strip, from today, of the first day of a weekday. */
	private static int firstDayOf(int weekNumber) {
		// Maps Calendar's Sunday 1 to Saturday 7 onto Monday 1 to Sunday 7 with (d + 5) % 7 + 1.
		// Sunday 1 gives 7, Monday 2 gives 1 and Saturday 7 gives 6.
		Calendar day = Calendar.getInstance();
		// Steps one day at a time from today. For a number from 1 to 7 it returns within seven
		// steps (0 to 6); for any other number it never returns. Example: if today is Thursday,
		// weekNumber 3 returns 6.
		for (int i = 0;; i++, day.add(Calendar.DATE, 1)) {
			if ((day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1 == weekNumber) {
				return i;
			}
		}
	}

	private static CoachCourseActivity openCourses(CoachDetailActivity coach) throws Exception {
		coach.findViewById(R.id.tv_course).performClick();
		return launch(started(coach));
	}

	@Test
	public void coursesOfAChosenDayBookedIntoTheCart() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		CoachCourseActivity courses = openCourses(openCoach(main));
		XListView list = (XListView) courses.findViewById(R.id.xlistview);
		// The day buttons sit inside the course list's views, so they are searched from the list
		// itself. There must be 60 of them, and the first must show today's month and day.
		List<View> days = days(list);
		assertEquals(60, days.size());
		assertTrue(((TextView) days.get(0)).getText().toString()
				.startsWith(new SimpleDateFormat("MM-dd").format(Calendar.getInstance().getTime())));

		// firstDayOf gives 0 to 6, so this Wednesday is the coming one and always lies inside the
		// strip.
		days.get(firstDayOf(3)).performClick(); // a Wednesday
		settle();
		assertEquals(1, rows(list));
		// The row view is kept because its book button is clicked later, after the list taps.
		View row = rowView(list, 0);
		assertEquals("力量入门", text(row, R.id.tv_course_name));
		assertEquals("19:00", text(row, R.id.tv_start_time));
		assertEquals("20:00", text(row, R.id.tv_stop_time));
		assertEquals("李强", text(row, R.id.tv_trainer));

		list.performItemClick(null, 1, 0); // the coach's header row opens nothing
		tapRow(list, 0);
		Intent detail = started(courses);
		assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra(CourseDetailActivity.EXTRAKEY));

		row.findViewById(R.id.tv_book).performClick();
		waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
		// openRow opens a row of the same session's main menu, so the cart shows what this test
		// just booked.
		MyShopcartActivity cart = openRow(main, R.id.rl_my_shopcart);
		XListView items = (XListView) cart.findViewById(R.id.xListView);
		assertEquals(1, rows(items));
		assertEquals("力量入门", text(rowView(items, 0), R.id.tv_name));
		assertEquals("70 ", text(rowView(items, 0), R.id.tv_danjia));

		courses.findViewById(R.id.rb2).performClick(); // 众筹信息
		settle();
		assertEquals(3, rows(list)); // 李强's last-minute courses of three days
		tapRow(list, 0);
		// No activity starts after the tap, so rows of this list open nothing.
		assertNull(shadowOf(courses).getNextStartedActivity());
	}

	@Test
	public void theDayChosenReachesTheCourseRequest() throws Exception {
		// Started as a guest: the course strip and its requests work without logging in.
		CoachCourseActivity courses = openCourses(openCoach(startApp()));
		XListView list = (XListView) courses.findViewById(R.id.xlistview);
		List<View> days = days(list);
		// Each chosen weekday must bring back exactly one course, whose name is looked up in
		// COACH_1_COURSES by weekday number.
		for (int weekNumber : new int[] { 1, 5, 7 }) {
			// Adding 7 moves to the same weekday of the next week, 7 to 13 days ahead. That is
			// never today and still well inside the 60-day strip.
			days.get(firstDayOf(weekNumber) + 7).performClick(); // a day of the next week
			settle();
			assertEquals(1, rows(list));
			assertEquals(COACH_1_COURSES[weekNumber], text(rowView(list, 0), R.id.tv_course_name));
		}
		days.get(firstDayOf(2)).performClick(); // a Tuesday: no course
		settle();
		assertEquals(0, rows(list));
	}

	@Test
	public void courseDetailShowsTheCourseAndIsCollected() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		CoachCourseActivity courses = openCourses(openCoach(main));
		XListView list = (XListView) courses.findViewById(R.id.xlistview);
		// Monday's course is opened, so the detail must show the Monday entry of COACH_1_COURSES
		// with its times, price and address.
		days(list).get(firstDayOf(1)).performClick();
		settle();
		tapRow(list, 0);
		CourseDetailActivity course = launch(started(courses));
		assertEquals("燃脂搏击", text(course, R.id.tv_name));
		assertEquals("提升体能，燃脂搏击", text(course, R.id.tv_goal));
		assertEquals("健身", text(course, R.id.tv_project));
		assertEquals("李强", text(course, R.id.tv_trainer));
		assertEquals("09:00", text(course, R.id.tv_start_time));
		assertEquals("10:00", text(course, R.id.tv_end_time));
		assertEquals("周一", text(course, R.id.tv_course_time));
		assertEquals("60分钟", text(course, R.id.tv_course_duration));
		assertEquals("￥60/人", text(course, R.id.tv_price));
		assertTrue(text(course, R.id.tv_address).startsWith("动力健身中心"));

		// Collecting relies on the logged-in session. The collect list's course tab must then hold
		// the course and open the same course id.
		course.findViewById(R.id.iv_collect).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		MyCollectActivity collected = openRow(main, R.id.rl_my_collect);
		collected.findViewById(R.id.rb2).performClick(); // 课程
		settle();
		XListView courseList = (XListView) collected.findViewById(R.id.listview);
		assertEquals(1, rows(courseList));
		tapRow(courseList, 0);
		Intent opened = started(collected);
		assertEquals(CourseDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(course.getIntent().getStringExtra(CourseDetailActivity.EXTRAKEY), opened.getStringExtra(CourseDetailActivity.EXTRAKEY));
		// A fresh instance built from a copy of the intent must show the collected star as the
		// ImageView's drawable, not as a background the way the follow star does.
		CourseDetailActivity again = launch(new Intent(course.getIntent()));
		assertEquals(R.drawable.star_press_white, shadowOf(((android.widget.ImageView) again.findViewById(R.id.iv_collect))
				.getDrawable()).getCreatedFromResId());
		// Uncollecting at the end leaves the account with no collected course.
		again.findViewById(R.id.iv_collect).performClick();
		waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
	}
}
