/*
 * Opens the gym list from the main screen's tile and checks what it lists: the recommended and
 * all-gyms modes, paging, pull to refresh and the three filter drop-downs, through the rows and
 * the server's request counts and parameters. openList is the shared entry point. pick wraps one
 * drop-down choice and then calls settle, so each check sees the reloaded list.
 */
package com.brameria.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.RadioButton;

import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.home.activity.CenterDetailPageActivity;
import com.brameria.fitness.home.activity.CenterListPageActivity;
import com.brameria.fitness.main.LeftMenuMainActivity;
import com.brameria.fitness.model.bean.CenterBean;

import android.content.Intent;

import org.junit.Test;

/** CenterListPageActivity: the gyms of a city, recommended or all, filtered, paged. */
public class GymListTest extends AppTest {

	/**
	 * Each test starts here, at the recommended page of the first city.
	 */
	private CenterListPageActivity openList() throws Exception {
		LeftMenuMainActivity main = startApp();
		main.findViewById(R.id.iv_yundongchangguan).performClick();
		return launch(started(main));
	}

	private static CenterBean center(XListView list, int index) {
		return (CenterBean) row(list, index);
	}

	@Test
	public void recommendedThenAllPagedRefreshedAndOpened() throws Exception {
		CenterListPageActivity screen = openList();
		XListView list = (XListView) screen.findViewById(R.id.xListView);
		assertEquals(15, rows(list)); // the recommended gyms of the first city, 广州市
		// Every recommended row must carry isContract "1". An empty list would pass this loop, so
		// the count is asserted first.
		for (int i = 0; i < rows(list); i++) {
			assertEquals("1", center(list, i).isContract);
		}

		((RadioButton) screen.findViewById(R.id.bt_all_center)).setChecked(true);
		settle();
		// All gyms show a first page of 20. One load-more adds the remaining 2, for 22.
		assertEquals(20, rows(list));
		loadMore(list);
		assertEquals(22, rows(list));
		// The 4048 count is read before the pull so the next check can demand exactly one more
		// request.
		int calls = server.calls("4048");
		pullToRefresh(list);
		assertEquals(20, rows(list));
		assertEquals(calls + 1, server.calls("4048")); // a pull refreshes only
		// The refresh asks again from pageNo 1, which matches the drop from 22 back to 20 rows.
		assertEquals(1, server.lastParams("4048").getIntValue("pageNo"));

		tapRow(list, 0);
		Intent detail = started(screen);
		assertEquals(CenterDetailPageActivity.class.getName(), detail.getComponent().getClassName());
		// Row 0 is read after the refresh, and its id must be the extra that the detail screen
		// receives.
		assertEquals(center(list, 0).id, detail.getStringExtra(CenterDetailPageActivity.EXTRAKEY));
	}

	/** Picks the entry at a position of a drop-down of the filter bar. */
	private static void pick(CenterListPageActivity screen, int title, int listId, int position) throws Exception {
		screen.findViewById(title).performClick();
		ListView options = (ListView) screen.findViewById(listId);
		options.performItemClick(null, position, 0);
		settle();
	}

	@Test
	public void typeDistrictAndSortReachTheRequest() throws Exception {
		CenterListPageActivity screen = openList();
		XListView list = (XListView) screen.findViewById(R.id.xListView);

		pick(screen, R.id.Shoplist_title_textbtn1, R.id.Shoplist_onelist, 2); // 瑜伽
		assertTrue(rows(list) > 0);
		for (int i = 0; i < rows(list); i++) {
			assertEquals("2", center(list, i).comType);
		}

		// Type goes back to position 0 before the district choice, so the two-row count below is
		// not also narrowed to yoga.
		pick(screen, R.id.Shoplist_title_textbtn1, R.id.Shoplist_onelist, 0); // 全部类型
		// The district filter takes two lists, city and then district, and settle comes only after
		// both clicks.
		screen.findViewById(R.id.Shoplist_title_textbtn2).performClick();
		((ListView) screen.findViewById(R.id.Shoplist_twolist1)).performItemClick(null, 1, 0); // 深圳市
		((ListView) screen.findViewById(R.id.Shoplist_twolist2)).performItemClick(null, 1, 0); // 福田区
		settle();
		assertEquals(2, rows(list));
		for (int i = 0; i < rows(list); i++) {
			assertEquals("福田区", center(list, i).disCode);
		}

		// Position 0 of the district list keeps the chosen city and widens the list to all its
		// districts.
		pick(screen, R.id.Shoplist_title_textbtn2, R.id.Shoplist_twolist2, 0); // 深圳市 全部
		pick(screen, R.id.Shoplist_title_textbtn3, R.id.Shoplist_threelist, 1); // 距离最近
		// At least two rows are needed so the loop compares one pair or more. Parsed distances
		// must never decrease, but ties are allowed.
		assertTrue(rows(list) > 1);
		for (int i = 1; i < rows(list); i++) {
			assertTrue(Double.parseDouble(center(list, i - 1).distance) <= Double.parseDouble(center(list, i).distance));
		}
	}
}
