/*
 * The replacement backend's fitness cards for sale (platform cards for many gyms, a gym's own
 * cards) and its last-minute courses (优课), which the lists show as cards of type "course".
 */
package fitness.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Cards {
	private final FitnessServer server;
	private final Gyms gyms;

	private Cards(FitnessServer server, Gyms gyms) {
		this.server = server;
		this.gyms = gyms;
	}

	static Cards register(FitnessServer server, Gyms gyms) {
		Cards cards = new Cards(server, gyms);
		server.on("4652", call -> call.param("comId") != null ? cards.cardsOfCenter(call) : cards.search(call));
		server.on("4651", cards::platformCards);
		server.on("4653", cards::cardDetail);
		server.on("4807", cards::lessonList);
		server.on("4808", cards::lessonDetail);
		server.on("4809", cards::otherLessons);
		server.on("4020", cards::release);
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

	/** The label of a day of the last-minute courses: 今天, 明天, then the weekday. */
	static String dayTitle(int day) {
		Calendar date = Calendar.getInstance();
		date.add(Calendar.DAY_OF_MONTH, day);
		return day == 0 ? "今天" : day == 1 ? "明天" : "周" + "日一二三四五六".charAt(date.get(Calendar.DAY_OF_WEEK) - 1);
	}

	/** A last-minute course as the venue groups list it. */
	JSONObject lessonItem(JSONObject lesson) {
		JSONObject item = new JSONObject();
		for (String field : new String[] { "cardId", "cardName", "price", "amount", "courseTag" }) {
			item.put(field, lesson.get(field));
		}
		String begin = courseTime(lesson).substring(11, 16);
		String end = lesson.containsKey("endTime") ? lesson.getString("endTime")
				: String.format("%02d", (Integer.parseInt(begin.substring(0, 2)) + 1) % 24) + begin.substring(2);
		item.put("classTime", begin + "-" + end);
		return item;
	}

	/** Last-minute courses of one day in groups of their venue, nearest venue first. */
	JSONArray venueGroups(List<JSONObject> lessons, FitnessServer.Call call) {
		Map<String, JSONObject> groups = new LinkedHashMap<String, JSONObject>();
		for (JSONObject lesson : lessons) {
			JSONObject group = groups.get(lesson.getString("comId"));
			if (group == null) {
				JSONObject center = server.find("centers", "id", lesson.getString("comId"));
				group = new JSONObject();
				group.put("comId", center.getIntValue("id"));
				group.put("comName", center.getString("nameCn"));
				group.put("distance", call.distance(center));
				group.put("cardData", new JSONArray());
				groups.put(lesson.getString("comId"), group);
			}
			group.getJSONArray("cardData").add(lessonItem(lesson));
		}
		List<JSONObject> listing = new ArrayList<JSONObject>(groups.values());
		listing.sort(Comparator.comparingDouble((JSONObject group) -> group.getString("distance").isEmpty() ? 0
				: Double.parseDouble(group.getString("distance"))));
		return new JSONArray(new ArrayList<Object>(listing));
	}

	/** Last-minute courses by day: one {title, listing} a day that has any. */
	JSONArray byDay(List<JSONObject> lessons, FitnessServer.Call call) {
		JSONArray days = new JSONArray();
		for (int day = 0; day < 3; day++) {
			List<JSONObject> ofDay = new ArrayList<JSONObject>();
			for (JSONObject lesson : lessons) {
				if (lesson.getIntValue("day") == day) {
					ofDay.add(lesson);
				}
			}
			if (!ofDay.isEmpty()) {
				JSONObject group = new JSONObject();
				group.put("title", dayTitle(day));
				group.put("listing", venueGroups(ofDay, call));
				days.add(group);
			}
		}
		return days;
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

	/** 4651: the platform's cards for many gyms. */
	private JSONObject platformCards(FitnessServer.Call call) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject card : server.all("cards", "belongObj", "platform")) {
			rows.add(cardRow(card, call));
		}
		return FitnessServer.ok(call.page(rows));
	}

	/** The gym of a gym's own card or last-minute course. */
	private JSONObject gymOf(JSONObject item) {
		return server.find("centers", "id", item.getString("comId"));
	}

	/**
	 * 4652 without a comId: the gyms' own cards and last-minute courses (type "course"), by card
	 * type, sport, city and district; todaySort 6002 cheapest first, 6003 nearest first.
	 */
	private JSONObject search(FitnessServer.Call call) {
		String cardType = call.filter("cardType");
		String sport = call.filter("sportCode");
		String keyWord = call.filter("keyWord");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		List<JSONObject> items = new ArrayList<JSONObject>(server.all("cards", "belongObj", "company"));
		items.addAll(server.all("lessons", null, null));
		for (JSONObject item : items) {
			boolean lesson = !item.containsKey("belongObj");
			JSONObject center = gymOf(item);
			if ((cardType == null || cardType.equals(lesson ? "course" : item.getString("cardType")))
					&& (sport == null || sport.equals(item.getString("sportCode")))
					&& (keyWord == null || item.getString("cardName").contains(keyWord))
					&& (call.filter("disCode") == null || call.filter("disCode").equals(center.getString("cityCode")))
					&& (call.filter("busCode") == null || call.filter("busCode").equals(center.getString("countyCode")))) {
				rows.add(lesson ? lessonRow(item, call) : cardRow(item, call));
			}
		}
		if ("6002".equals(call.param("sortCode"))) {
			rows.sort(Comparator.comparingDouble((JSONObject row) -> row.getDoubleValue("saleMoney")));
		} else if ("6003".equals(call.param("sortCode"))) {
			rows.sort(Comparator.comparingDouble((JSONObject row) -> row.getDoubleValue("distance")));
		}
		return FitnessServer.ok(call.page(rows));
	}

	/** 4653: a card, with the first of the gyms that take it. */
	private JSONObject cardDetail(FitnessServer.Call call) {
		JSONObject card = server.find("cards", "cardId", call.param("packId"));
		if (card == null) {
			return FitnessServer.reply(1, "健身卡不存在");
		}
		JSONObject detail = cardRow(card, call);
		detail.put("cardLogo", detail.getString("logoUrl"));
		detail.put("isFavorites", Favorites.favours(server, call.param("userId"), Favorites.CARD, card.getString("cardId")) ? "1" : "0");
		for (Object item : server.items("centers")) {
			if (takes(card, ((JSONObject) item).getString("id")) && !detail.containsKey("useComs")) {
				detail.put("useComs", gyms.centerOut((JSONObject) item, call));
			}
		}
		return FitnessServer.ok(detail);
	}

	/** The day of the last-minute courses that a dateFlag names: "0" today, "1" tomorrow, "2" the day after. */
	private static int day(FitnessServer.Call call) {
		String dateFlag = call.param("dateFlag");
		return dateFlag == null || !dateFlag.matches("[0-2]") ? 1 : Integer.parseInt(dateFlag);
	}

	/**
	 * 4807: the venues of a day's last-minute courses, by sport (proType), city (area) and district
	 * (busCode), as one element whose title names the third day.
	 */
	private JSONObject lessonList(FitnessServer.Call call) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject lesson : server.all("lessons", null, null)) {
			JSONObject center = gymOf(lesson);
			if (lesson.getIntValue("day") == day(call)
					&& (call.filter("proType") == null || call.filter("proType").equals(lesson.getString("sportCode")))
					&& (call.filter("area") == null || call.filter("area").equals(center.getString("cityCode")))
					&& (call.filter("busCode") == null || call.filter("busCode").equals(center.getString("countyCode")))) {
				found.add(lesson);
			}
		}
		JSONObject days = new JSONObject();
		days.put("title", dayTitle(2));
		days.put("listing", call.page(new ArrayList<JSONObject>(venueGroups(found, call).toJavaList(JSONObject.class))));
		JSONArray data = new JSONArray();
		data.add(days);
		return FitnessServer.ok(data);
	}

	/** 4808: a last-minute course with its coach and venue; the countdown runs from sysTime to courseTime. */
	private JSONObject lessonDetail(FitnessServer.Call call) {
		JSONObject lesson = server.find("lessons", "cardId", call.param("cardId"));
		if (lesson == null) {
			return FitnessServer.reply(1, "课程不存在");
		}
		JSONObject cardInfo = server.out(lesson);
		cardInfo.put("classTime", lessonItem(lesson).getString("classTime"));
		cardInfo.put("courseTime", courseTime(lesson));
		cardInfo.put("sysTime", FitnessServer.now("yyyy-MM-dd HH:mm:ss"));
		JSONObject coach = server.find("coaches", "id", lesson.getString("traId"));
		JSONObject trainer = new JSONObject();
		trainer.put("traId", coach.getIntValue("id"));
		trainer.put("traName", coach.getString("name"));
		trainer.put("workExp", coach.getString("resume"));
		trainer.put("headImg", coach.getString("headImg"));
		JSONObject center = gymOf(lesson);
		JSONObject company = new JSONObject();
		company.put("comId", center.getIntValue("id"));
		company.put("comName", center.getString("nameCn"));
		company.put("distance", call.distance(center));
		for (String field : new String[] { "longitude", "latitude", "baseInst", "comDesc", "telephone", "address" }) {
			company.put(field, center.getString(field));
		}
		JSONObject detail = new JSONObject();
		detail.put("title", dayTitle(2));
		detail.put("cardInfo", cardInfo);
		detail.put("trainer", server.out(trainer));
		detail.put("company", company);
		return FitnessServer.ok(detail);
	}

	/** 4809: the venue's other last-minute courses of a day. */
	private JSONObject otherLessons(FitnessServer.Call call) {
		JSONArray others = new JSONArray();
		for (JSONObject lesson : server.all("lessons", "comId", call.param("comId"))) {
			if (lesson.getIntValue("day") == day(call) && !lesson.getString("cardId").equals(call.param("cardId"))) {
				others.add(lessonItem(lesson));
			}
		}
		return FitnessServer.ok(others);
	}

	/** 4020: a user's last-minute course proposal, kept as sent. */
	private JSONObject release(FitnessServer.Call call) {
		JSONObject raise = server.add("raises");
		raise.putAll(call.params);
		return FitnessServer.reply(0, "发布成功");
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
