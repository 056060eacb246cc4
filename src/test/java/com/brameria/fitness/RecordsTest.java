/*
 * Tests the consumption-query list with its ChaXuanActivity filter and the transaction-record
 * list, both opened from rows of the my tab. Each list is an XListView read through the rows and
 * row helpers, paged with loadMore and reset with pullToRefresh. The filter's values reach the
 * query screen through giveResult, and the tests check that later refreshes and page loads still
 * use them.
 */
package com.brameria.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.brameria.fitness.framework.widget.xlistview.XListView;
import com.brameria.fitness.model.bean.ConsumerInquiriesBean;
import com.brameria.fitness.model.bean.TransactionRecordsBean;
import com.brameria.fitness.vip.activity.ChaXuanActivity;
import com.brameria.fitness.vip.activity.ConsumerInquiriesActivity;
import com.brameria.fitness.vip.activity.TransactionRecordsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** MyFragment's "消费查询" with its ChaXuanActivity filter, and "交易记录". */
public class RecordsTest extends AppTest {

	/**
	 * Values fill the fields in the fixed order changGuanName, xiangmuName, startTime, endTime.
	 * Fewer values leave the later fields empty, and more than four would run past ids with an
	 * ArrayIndexOutOfBoundsException.
	 */
	private static ChaXuanActivity fillFilter(ConsumerInquiriesActivity records, String... fields) throws Exception {
		records.findViewById(R.id.bar_right).performClick();
		ChaXuanActivity filter = launch(started(records));
		int[] ids = { R.id.changGuanName, R.id.xiangmuName, R.id.startTime, R.id.endTime };
		for (int i = 0; i < fields.length; i++) {
			((EditText) filter.findViewById(ids[i])).setText(fields[i]);
		}
		// The query button is pressed before returning, so the caller sees the filter either
		// finishing or showing a field error.
		filter.findViewById(R.id.chaxun).performClick();
		return filter;
	}

	@Test
	public void consumptionRecordsPageAndRefresh() throws Exception {
		ConsumerInquiriesActivity records = openRow(startLoggedIn(), R.id.rl_my_consumer);
		XListView list = (XListView) records.findViewById(R.id.listview);
		// The first page holds 30 rows. Loading more adds none and shows the no-more-data toast,
		// and a refresh brings back the same 30.
		assertEquals(30, rows(list));
		assertEquals("活力瑜伽馆", ((ConsumerInquiriesBean) row(list, 0)).comName); // newest first
		loadMore(list);
		assertEquals("已经没有数据了...", ShadowToast.getTextOfLatestToast());
		pullToRefresh(list);
		assertEquals(30, rows(list));
	}

	@Test
	public void aFilterNarrowsTheRecordsAndSurvivesRefreshAndLoadMore() throws Exception {
		ConsumerInquiriesActivity records = openRow(startLoggedIn(), R.id.rl_my_consumer);
		XListView list = (XListView) records.findViewById(R.id.listview);
		loadMore(list); // the filter then starts again from page 1
		giveResult(records, fillFilter(records, "动力", "月卡", "2026-11-01", "2026-11-30"));
		// With the filter the list shrinks to 22 rows. A refresh keeps them, and the next loadMore
		// sends a "4094" request for pageNo 2 that still carries the chosen endTime.
		assertEquals(22, rows(list));
		assertEquals("2026-11-22 18:42:00", ((ConsumerInquiriesBean) row(list, 0)).expTime);
		pullToRefresh(list);
		assertEquals(22, rows(list));
		loadMore(list);
		assertEquals("2026-11-30", server.lastParams("4094").getString("endTime"));
		assertEquals(2, server.lastParams("4094").getIntValue("pageNo"));
		giveResult(records, fillFilter(records, "无此场馆", "月卡", "2026-11-01", "2026-11-30"));
		assertEquals(0, rows(list)); // a filter that matches nothing
	}

	@Test
	public void chaXuanRequiresEveryField() throws Exception {
		ConsumerInquiriesActivity records = openRow(startLoggedIn(), R.id.rl_my_consumer);
		// Only three values are given, so endTime stays empty; the filter stays open and sets an
		// error on that field.
		ChaXuanActivity filter = fillFilter(records, "动力", "月卡", "2026-11-01");
		assertFalse(filter.isFinishing());
		assertEquals("结束时间不能为空", ((EditText) filter.findViewById(R.id.endTime)).getError().toString());
	}

	@Test
	public void transactionRecordsPageAndRefresh() throws Exception {
		TransactionRecordsActivity records = openRow(startLoggedIn(), R.id.rl_my_transaction);
		XListView list = (XListView) records.findViewById(R.id.listview);
		// Transactions come 20 to a page: the second page adds 2 rows for 22, and a refresh goes
		// back to the first 20.
		assertEquals(20, rows(list));
		assertEquals("202611200930001", ((TransactionRecordsBean) row(list, 0)).ordCode); // newest first
		loadMore(list);
		assertEquals(22, rows(list));
		pullToRefresh(list);
		assertEquals(20, rows(list));
	}
}
