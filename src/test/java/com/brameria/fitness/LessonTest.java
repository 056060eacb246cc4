/*
 * Checks the last-minute course screens: the day buttons, the venue groups and their filters, the
 * banner, a course's detail with its countdown and buy path, and the publish form behind login.
 * The course list is an ExListView of venue groups, each holding courses. tapCourse turns a group
 * and child into the flat row a click needs. openLesson starts a detail directly from a course id,
 * without going through the list.
 */
package com.brameria.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.fitness.framework.widget.xlistview.ExListView;
import com.brameria.fitness.home.activity.CrowdfundingDetailActivity;
import com.brameria.fitness.home.activity.CrowdfundingListPageActivity;
import com.brameria.fitness.home.activity.CrowdfundingReleaseActivity;
import com.brameria.fitness.home.viewpager.MyViewPager;
import com.brameria.fitness.login.activity.LoginActivity;
import com.brameria.fitness.main.LeftMenuMainActivity;
import com.brameria.fitness.model.bean.CrowdCourserBean;
import com.brameria.fitness.model.bean.CrowdGuanBean;
import com.brameria.fitness.my.activity.ConfirmOrderActivity;
import com.brameria.fitness.nearby.activity.NearbyMapActivity;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Last-minute courses (优课): the list by day, a course's detail and its countdown, publishing one. */
public class LessonTest extends AppTest {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static CrowdfundingListPageActivity openLessons(LeftMenuMainActivity main) throws Exception {
		main.findViewById(R.id.iv_lastmin_plus).performClick();
		return launch(started(main));
	}

	/**
	 * Groups are venues, read back as CrowdGuanBean for their ids and names.
	 */
	private static CrowdGuanBean venue(ExListView list, int group) {
		return (CrowdGuanBean) list.getExpandableListAdapter().getGroup(group);
	}

	/** The user taps a course of a venue group. */
	private static void tapCourse(ExListView list, int group, int child) throws Exception {
		// The group is expanded first because a collapsed group's children have no flat position.
		// Converting to a packed and then a flat position gives the row index that
		// performItemClick takes.
		list.expandGroup(group);
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		list.performItemClick(null, flat, 0);
		settle();
	}

	@Test
	public void daysVenuesAndCoursesOpenTheirDetail() throws Exception {
		CrowdfundingListPageActivity lessons = openLessons(startApp());
		// The third day button's label comes from today plus two days. DAY_OF_WEEK runs from 1 for
		// Sunday to 7, so a Wednesday gives 4, index 3, and 周三.
		Calendar third = Calendar.getInstance();
		third.add(Calendar.DATE, 2);
		assertEquals("周" + "日一二三四五六".charAt(third.get(Calendar.DAY_OF_WEEK) - 1), text(lessons, R.id.rb3));
		ExListView list = (ExListView) lessons.findViewById(R.id.listview);
		assertEquals(3, list.getExpandableListAdapter().getGroupCount()); // tomorrow in 广州市
		// soldOut keeps the last of the three groups whose first course has no seats left. It
		// stays -1 if there is none, and the getChild call below would then fail.
		int soldOut = -1;
		for (int i = 0; i < 3; i++) {
			soldOut = ((CrowdCourserBean) list.getExpandableListAdapter().getChild(i, 0)).getAmount() <= 0 ? i : soldOut;
		}
		assertEquals("普拉提", ((CrowdCourserBean) list.getExpandableListAdapter().getChild(soldOut, 0)).getCardName());

		lessons.findViewById(R.id.rb1).performClick(); // 今日
		settle();
		// Today has two venues, and the course tapped is the first one of venue 1.
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		tapCourse(list, 1, 0);
		Intent detail = started(lessons);
		assertEquals(CrowdfundingDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(String.valueOf(venue(list, 1).getComId()), detail.getStringExtra(CrowdfundingDetailActivity.EXTRAKEY));
		// A detail opened from today's list gets DATEFLAG "0" and its venue's comId under
		// EXTRAKEY.
		assertEquals("0", detail.getStringExtra(CrowdfundingDetailActivity.DATEFLAG));
		assertFalse(launch(detail).isFinishing());

		MyViewPager banner = (MyViewPager) lessons.findViewById(R.id.viewpager);
		tap(banner); // the ad of a gym's course
		Intent ad = started(lessons);
		assertEquals(CrowdfundingDetailActivity.class.getName(), ad.getComponent().getClassName());
		// The banner's course ad passes course 3004 under "Id".
		assertEquals("3004", ad.getStringExtra("Id"));
	}

	@Test
	public void sportAndDistrictReachTheCourseRequest() throws Exception {
		CrowdfundingListPageActivity lessons = openLessons(startApp());
		ExListView list = (ExListView) lessons.findViewById(R.id.listview);
		// Only the district list is used here, so the city stays as the screen opened it.
		lessons.findViewById(R.id.Shoplist_title_textbtn2).performClick();
		((ListView) lessons.findViewById(R.id.Shoplist_twolist2)).performItemClick(null, 2, 0); // 越秀区
		settle();
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		lessons.findViewById(R.id.Shoplist_title_textbtn2).performClick();
		((ListView) lessons.findViewById(R.id.Shoplist_twolist2)).performItemClick(null, 0, 0); // 全部
		// On this screen, position 0 of the first list is a sport and not an all-types entry as on
		// the gym list, so picking it narrows the result to two venues.
		lessons.findViewById(R.id.Shoplist_title_textbtn1).performClick();
		((ListView) lessons.findViewById(R.id.Shoplist_onelist)).performItemClick(null, 0, 0); // 器械健身
		settle();
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		// rb3 changes the day but keeps the sport filter, which leaves one venue.
		lessons.findViewById(R.id.rb3).performClick();
		settle();
		assertEquals(1, list.getExpandableListAdapter().getGroupCount());
		assertEquals("动力健身中心", venue(list, 0).getComName());
	}

	/**
	 * Always passes venue "1" and DATEFLAG "0", whatever course id is given.
	 */
	private static CrowdfundingDetailActivity openLesson(LeftMenuMainActivity main, String id) throws Exception {
		return launch(new Intent(main, CrowdfundingDetailActivity.class).putExtra("Id", id)
				.putExtra(CrowdfundingDetailActivity.EXTRAKEY, "1").putExtra(CrowdfundingDetailActivity.DATEFLAG, "0"));
	}

	@Test
	public void courseDetailCountsDownShowsItsVenueAndIsBought() throws Exception {
		LeftMenuMainActivity main = startLoggedIn();
		CrowdfundingDetailActivity course = openLesson(main, "3002"); // starts in ten minutes
		assertEquals("午间瑜伽", text(course, R.id.ke_name));
		assertEquals("动力健身中心", text(course, R.id.tv_name));
		assertEquals("王芳", text(course, R.id.name));
		assertEquals("剩余3席", text(course, R.id.tv_leave));
		assertEquals("29.0", text(course, R.id.bot_price));
		// Minutes and seconds vary with the timing of the run, so only the prefix is fixed. The
		// full text is passed as the failure message.
		assertTrue(text(course, R.id.remain_time), text(course, R.id.remain_time).startsWith("仅剩：0天0小时"));
		assertEquals(View.VISIBLE, course.findViewById(R.id.tv_shou).getVisibility()); // "thin"

		ListView others = (ListView) course.findViewById(R.id.detail_listview);
		// rb1 loads the venue's other courses for today: there is one, 3001.
		course.findViewById(R.id.rb1).performClick(); // today's other courses of the venue
		settle();
		assertEquals(1, others.getAdapter().getCount());
		others.performItemClick(null, 0, 0);
		Intent other = started(course);
		assertEquals("3001", other.getStringExtra("Id"));

		course.findViewById(R.id.enter_map).performClick();
		settle();
		assertEquals(NearbyMapActivity.class.getName(), started(course).getComponent().getClassName());

		// The call goes through a dialog, and its call_out button starts the intent with the tel:
		// number.
		course.findViewById(R.id.call_number).performClick();
		AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
		call.findViewById(R.id.call_out).performClick();
		assertEquals("tel:400-000-0000", started(course).getDataString());

		course.findViewById(R.id.bt_buy).performClick();
		Intent order = started(course);
		assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
		// getIntExtra falls back to 0, so a missing FROM would fail against CROWD_FUNDING. The
		// card id passed is the course's own id.
		assertEquals(CrowdfundingDetailActivity.CROWD_FUNDING, order.getIntExtra(ConfirmOrderActivity.FROM, 0));
		assertEquals("3002", order.getStringExtra(ConfirmOrderActivity.CARDID));
	}

	@Test
	public void countdownEndDisablesTheBuyButton() throws Exception {
		CrowdfundingDetailActivity course = openLesson(startApp(), "3009"); // starts in two minutes: the first tick ends it
		// The wait ends when the countdown shows zero minutes, and the buy button must then refuse
		// clicks.
		waitFor(() -> "仅剩：0天0小时0分".equals(text(course, R.id.remain_time)));
		assertFalse(course.findViewById(R.id.bt_buy).isClickable());
	}

	@Test
	public void releaseEntryIsBehindLoginAndSendsAFullForm() throws Exception {
		LeftMenuMainActivity main = startApp();
		CrowdfundingListPageActivity lessons = openLessons(main);
		// A guest tapping publish is sent to LoginActivity instead of the form.
		lessons.findViewById(R.id.tv_release).performClick();
		assertEquals(LoginActivity.class.getName(), started(lessons).getComponent().getClassName());

		// The login is done from the drawer, yet the same lessons screen then opens the form, so
		// the login state is shared.
		main.findViewById(R.id.tv_login_info).performClick();
		LoginActivity login = launch(started(main));
		logIn(login, "13800000001", "123456");
		lessons.findViewById(R.id.tv_release).performClick();
		CrowdfundingReleaseActivity release = launch(started(lessons));
		((TextView) release.findViewById(R.id.et_crowdfunding_name)).setText("周末羽毛球");
		((TextView) release.findViewById(R.id.et_people_num)).setText("8");
		((TextView) release.findViewById(R.id.et_project_type)).setText("羽毛球");
		((TextView) release.findViewById(R.id.et_cost)).setText("200");
		// Name, size, type and cost alone are not enough: without date, time and address, the form
		// is refused with a toast.
		release.findViewById(R.id.tv_release).performClick();
		assertEquals("请填写完整的抢购信息", ShadowToast.getTextOfLatestToast());
		// settle runs before the count so a late request would still be seen, and 4020 must stay
		// at zero.
		settle();
		assertEquals(0, server.calls("4020"));

		release.findViewById(R.id.date).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog counts months from 0. Each picker is confirmed with its positive button
		// so the value reaches the form.
		date.updateDate(2027, 0, 9);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		release.findViewById(R.id.time).performClick();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(9, 30);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		((TextView) release.findViewById(R.id.et_activity_address)).setText("天河体育中心");
		release.findViewById(R.id.tv_release).performClick();
		waitFor(release::isFinishing);
		assertEquals("发布抢购成功！", ShadowToast.getTextOfLatestToast());
		// Exactly one 4020 request is made, which shows the refused attempt sent nothing.
		assertEquals(1, server.calls("4020"));
	}
}
