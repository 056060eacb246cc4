/*
 * The replacement backend's fitness cards for sale (platform cards for many gyms, a gym's own
 * cards) and its last-minute courses (优课), which the lists show as cards of type "course".
 */
package fitness.server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class Cards {
	private final FitnessServer server;
	private final Gyms gyms;

	private Cards(FitnessServer server, Gyms gyms) {
		this.server = server;
		this.gyms = gyms;
	}

	static Cards register(FitnessServer server, Gyms gyms) {
		Cards cards = new Cards(server, gyms);
		server.on("4652", cards::cardsOfCenter);
		return cards;
	}

	/** Whether a card can be used at a gym. */
	static boolean takes(JSONObject card, String centerId) {
		return centerId.equals(card.getString("comId"))
				|| card.getJSONArray("useComIds") != null && card.getJSONArray("useComIds").contains(centerId);
	}

	/** When a last-minute course starts: its day (0 today) at its begin time, or some minutes after the server started. */
	String courseTime(JSONObject lesson) {
		if (lesson.containsKey("startsIn")) {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(server.started + lesson.getIntValue("startsIn") * 60000L));
		}
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, lesson.getIntValue("day"));
		return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " " + lesson.getString("beginTime") + ":00";
	}

	/** A card as list rows carry it. */
	JSONObject cardRow(JSONObject card, FitnessServer.Call call) {
		JSONObject row = server.out(card);
		JSONObject center = server.find("centers", "id", card.getString("comId"));
		int gymCount = card.getJSONArray("useComIds") == null ? 1 : card.getJSONArray("useComIds").size();
		row.put("comName", center == null ? gymCount + "家场馆通用" : center.getString("nameCn"));
		row.put("distance", center == null ? "" : call.distance(center));
		row.put("useComCouont", gymCount);
		row.put("systemTime", FitnessServer.now("yyyy-MM-dd HH:mm:ss"));
		return row;
	}

	/** A last-minute course as a card row of type "course". */
	JSONObject lessonRow(JSONObject lesson, FitnessServer.Call call) {
		JSONObject center = server.find("centers", "id", lesson.getString("comId"));
		JSONObject row = new JSONObject();
		row.put("cardId", lesson.getString("cardId"));
		row.put("cardName", lesson.getString("cardName"));
		row.put("cardType", "course");
		row.put("belongObj", "company");
		row.put("saleMoney", lesson.getString("price"));
		row.put("preSaleMoney", lesson.getString("oldPrice"));
		row.put("logoUrl", lesson.getString("bgUrl"));
		row.put("comName", center.getString("nameCn"));
		row.put("distance", call.distance(center));
		row.put("courseTime", courseTime(lesson));
		row.put("systemTime", FitnessServer.now("yyyy-MM-dd HH:mm:ss"));
		row.put("useComCouont", 1);
		return server.out(row);
	}

	/** 4652 with a comId: the cards a gym takes and its last-minute courses. */
	private JSONObject cardsOfCenter(FitnessServer.Call call) {
		String comId = call.param("comId");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object item : server.items("cards")) {
			if (takes((JSONObject) item, comId)) {
				rows.add(cardRow((JSONObject) item, call));
			}
		}
		for (JSONObject lesson : server.all("lessons", "comId", comId)) {
			rows.add(lessonRow(lesson, call));
		}
		return FitnessServer.ok(call.page(rows));
	}
}
