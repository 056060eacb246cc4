/*
 * Sends requests built by RequestMaker through send(). It then checks what the app's parsers leave
 * behind: the region tables in citys.db, the dictionary in shared preferences, and the error code
 * and message on SubBaseResponse. The last test calls the parser directly on a JSON string, with
 * no request involved.
 */
package com.brameria.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brameria.fitness.framework.application.SoftApplication;
import com.brameria.fitness.framework.bean.SubBaseResponse;
import com.brameria.fitness.framework.network.Request;
import com.brameria.fitness.framework.network.RequestMaker;
import com.brameria.fitness.framework.network.ServerInterfaceDefinition;
import com.brameria.fitness.framework.parser.SubBaseParser;
import com.brameria.fitness.model.bean.CityBean;
import com.brameria.fitness.model.bean.CountyBean;
import com.brameria.fitness.model.bean.ProvinceBean;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Requests built by RequestMaker go to the server and come back through the app's parsers. */
public class NetworkTest extends AppTest {

	@Test
	public void regionsFillCitysDb() throws Exception {
		send(RequestMaker.getInstance().getProvinceCityCountyRequest());

		// Opens the same citys.db that the region parser fills, in the app's databases directory,
		// and reads the saved rows back.
		DbUtils db = DbUtils.create(SoftApplication.softApplication, "/data/data/com.brameria.fitness/databases/", "citys.db");
		List<ProvinceBean> provinces = db.findAll(ProvinceBean.class);
		assertEquals(3, provinces.size());
		CityBean guangzhou = db.findFirst(Selector.from(CityBean.class).where("disName", "=", "广州市"));
		// Rows are linked by parentId: the city points to province "3", and the county points to
		// city "301".
		assertEquals("3", guangzhou.parentId);
		CountyBean tianhe = db.findFirst(Selector.from(CountyBean.class).where("disName", "=", "天河区"));
		assertEquals("301", tianhe.parentId);
		assertEquals("440106", tianhe.disCode);
	}

	@Test
	public void dictionaryFillsPrefs() throws Exception {
		SubBaseResponse response = send(RequestMaker.getInstance().getDictionaryRequest());

		assertEquals(0, response.errorCode);
		String todayDist = SoftApplication.softApplication.getSharedPreferences("sp_dictionary_data", Context.MODE_PRIVATE)
				.getString("todayDist", "");
		// The stored text is also the assertion message, so a failure prints what was saved.
		assertTrue(todayDist, todayDist.contains("5公里"));
	}

	@Test
	public void serverErrorReachesResponse() throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		// An unknown methodCode makes the server answer 404 with a message naming the code. The
		// parser copies both into the response.
		params.put("methodCode", "9999");
		SubBaseResponse response = send(new Request(ServerInterfaceDefinition.GETAPPDATA, params, new SubBaseParser()));

		assertEquals(404, response.errorCode);
		assertTrue(response.msg, response.msg.contains("9999"));
	}

	@Test
	public void missingErrorCodeReadsSuccess() {
		// The JSON has no error code field. The parser leaves errorCode at 0 and takes msg from
		// the message field.
		SubBaseResponse response = new SubBaseParser().parse("{\"message\":\"好的\"}");

		assertEquals(0, response.errorCode);
		assertEquals("好的", response.msg);
	}
}
