/*
 * Exercises MainActivity's nearby tab. Its page view holds two item lists of gyms and coaches and
 * a paged course list. Rows, the more links and the map link start detail, full-list and map
 * screens. The location comes from the system property fitness.location. The two tests that set it
 * always clear it in finally, so later tests in the same JVM run without it.
 */
package com.brameria.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.activity.CenterDetailPageActivity;
import com.brameria.fitness.home.activity.CoachDetailActivity;
import com.brameria.fitness.home.activity.CourseDetailActivity;
import com.brameria.fitness.main.MainActivity;
import com.brameria.fitness.model.bean.CenterBean;
import com.brameria.fitness.model.bean.CourseBean;
import com.brameria.fitness.nearby.activity.GetMoreActivity;
import com.brameria.fitness.nearby.activity.NearbyMapActivity;
import com.brameria.fitness.nearby.view.NearbyListPageView;

import org.junit.Test;

/** The nearby tab: the nearest gyms, coaches and courses, the full lists and the map. */
public class NearbyTest extends AppTest {

	/**
	 * Opens tab rb_tab2 and casts its nearby_list_page_view. Tests then read the page's adapters
	 * and lists through its fields.
	 */
	private static NearbyListPageView page(MainActivity tabs) {
		return (NearbyListPageView) inTab(tabs, R.id.rb_tab2, R.id.nearby_list_page_view);
	}

	@Test
	public void nearestGymsCoachesAndPagedCoursesOpenTheirDetail() throws Exception {
		MainActivity tabs = openTab(startApp(), R.id.rb_tab2);
		NearbyListPageView page = page(tabs);
		assertEquals(4, page.centerAdapter.getCount());
		assertEquals(4, page.coachAdapter.getCount());
		XListView courses = page.xListView;
		// The first course page holds 20 rows. loadMore appends a second page of 4, giving 24.
		assertEquals(20, rows(courses));
		loadMore(courses);
		assertEquals(24, rows(courses));

		// performItemClick with a null view at position 0 calls the list's click listener
		// directly, here opening the first gym.
		page.scrollableTabView1.performItemClick(null, 0, 0);
		Intent gym = started(tabs);
		assertEquals(CenterDetailPageActivity.class.getName(), gym.getComponent().getClassName());
		page.scrollableTabView2.performItemClick(null, 0, 0);
		assertEquals(CoachDetailActivity.class.getName(), started(tabs).getComponent().getClassName());
		courses.performItemClick(null, 1, 0); // the header row of gyms and coaches opens nothing
		tapRow(courses, 0);
		Intent course = started(tabs);
		assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
		// The course detail receives the clicked bean's id as courseId.
		assertEquals(((CourseBean) row(courses, 0)).id, course.getStringExtra("courseId"));

		inTab(tabs, R.id.rb_tab2, R.id.tv_show_map).performClick();
		Intent map = started(tabs);
		assertEquals(NearbyMapActivity.class.getName(), map.getComponent().getClassName());
		// The map intent carries the gyms as a JSON array string, one entry for each of the 4 gyms
		// shown, plus the longitude as text.
		assertEquals(4, JSONArray.parseArray(map.getStringExtra(NearbyMapActivity.EXTRA_KEY)).size());
		assertEquals("116.403874", map.getStringExtra(NearbyMapActivity.EXTRA_LON));
		// The map screen must not finish itself as soon as it is launched.
		assertFalse(launch(map).isFinishing());
	}

	@Test
	public void refreshGoesBackToTheFirstCoursePage() throws Exception {
		MainActivity tabs = openTab(startApp(), R.id.rb_tab2);
		XListView courses = page(tabs).xListView;
		loadMore(courses);
		assertEquals(24, rows(courses));
		pullToRefresh(courses);
		// Refresh drops the appended page and reloads page one, back to 20 rows.
		assertEquals(20, rows(courses));
		loadMore(courses); // the second page again
		// The next loadMore again yields 24, so refresh also reset the page counter rather than
		// asking for page three.
		assertEquals(24, rows(courses));
	}

	@Test
	public void theFixReachesTheNearbyRequest() throws Exception {
		System.setProperty("fitness.location", "22.543,114.064"); // 深圳 福田
		try {
			MainActivity tabs = openTab(startApp(), R.id.rb_tab2);
			CenterBean nearest = page(tabs).centerAdapter.getData().get(0);
			assertEquals("福田区", nearest.disCode);
			// The distance is parsed as a double and must be under 1, in whatever unit the server
			// uses.
			assertTrue(Double.parseDouble(nearest.distance) < 1);
		} finally {
			System.clearProperty("fitness.location");
		}
	}

	@Test
	public void moreOpensTheFullPagedList() throws Exception {
		MainActivity tabs = openTab(startApp(), R.id.rb_tab2);
		inTab(tabs, R.id.rb_tab2, R.id.tv_more1).performClick();
		Intent more = started(tabs);
		assertEquals(GetMoreActivity.class.getName(), more.getComponent().getClassName());
		// The first more link asks GetMoreActivity for list type 1, the gyms.
		assertEquals(1, more.getIntExtra("type", 0));
		XListView gyms = (XListView) launch(more).findViewById(R.id.xlistview);
		assertEquals(20, rows(gyms));
		loadMore(gyms);
		// Loading more adds 12 gyms to the first 20, giving 32.
		assertEquals(32, rows(gyms));

		inTab(tabs, R.id.rb_tab2, R.id.tv_more3).performClick();
		XListView courses = (XListView) launch(started(tabs)).findViewById(R.id.xlistview);
		// Course rows show the start time as two-digit hours and minutes after the 开课时间: label.
		assertTrue(((TextView) rowView(courses, 0).findViewById(R.id.tv_other)).getText().toString()
				.matches("开课时间:\\d\\d:\\d\\d"));
	}

	@Test
	public void nearbyTabWithoutALocationFix() throws Exception {
		// With the property set but empty, the tab must still list 4 gyms and the map screen must
		// still open without finishing.
		System.setProperty("fitness.location", "");
		try {
			MainActivity tabs = openTab(startApp(), R.id.rb_tab2);
			assertEquals(4, page(tabs).centerAdapter.getCount());
			inTab(tabs, R.id.rb_tab2, R.id.tv_show_map).performClick();
			assertFalse(launch(started(tabs)).isFinishing());
		} finally {
			System.clearProperty("fitness.location");
		}
	}
}
