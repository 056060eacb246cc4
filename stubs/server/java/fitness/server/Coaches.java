/*
 * The replacement backend's coaches and their courses: the coach lists, a coach's detail, the
 * courses of a coach on a day (each course repeats weekly on its weekday), the coach's
 * last-minute courses, a course's detail, a gym's weekly timetable, and the server's date.
 */
package fitness.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

class Coaches {
	static final String COACH = "200";
	static final String COURSE = "300";

	private final FitnessServer server;
	private final Gyms gyms;
	private final Cards cards;

	private Coaches(FitnessServer server, Gyms gyms, Cards cards) {
		this.server = server;
		this.gyms = gyms;
		this.cards = cards;
	}

	static Coaches register(FitnessServer server, Gyms gyms, Cards cards) {
		Coaches coaches = new Coaches(server, gyms, cards);
		server.on("4054", coaches::coachList);
		server.on("4115", coaches::personalCoaches);
		server.on("4013", coaches::coachDetail);
		server.on("4064", coaches::coursesOfDay);
		server.on("4066", call -> FitnessServer.ok(cards.byDay(server.all("lessons", "traId", call.param("traId")), call)));
		server.on("4011", coaches::courseDetail);
		server.on("4654", call -> {
			JSONArray timetable = new JSONArray();
			for (JSONObject course : server.all("courses", "comId", call.param("comId"))) {
				timetable.add(coaches.courseOut(course, null));
			}
			return FitnessServer.ok(timetable);
		});
		server.on("4056", call -> {
			JSONObject date = new JSONObject();
			date.put("serviceTime", FitnessServer.now("yyyy-MM-dd"));
			return FitnessServer.ok(date);
		});
		return coaches;
	}

	/** A coach as replies carry it: scores, distance and certificate images as URLs. */
	static JSONObject coachOut(FitnessServer server, Gyms gyms, JSONObject coach, FitnessServer.Call call) {
		JSONObject copy = server.out(coach);
		gyms.putScores(copy, COACH, coach.getString("id"));
		copy.put("distance", call.distance(coach));
		JSONArray certs = new JSONArray();
		for (Object cert : coach.getJSONArray("certs")) {
			certs.add(server.getBaseUrl() + cert.toString().substring(1));
		}
		copy.put("certs", certs);
		return copy;
	}

	/** The coaches that pass the sport, city and district filters and the name keyword, sorted by a traSort code. */
	private List<JSONObject> filtered(FitnessServer.Call call, boolean personal) {
		String keyword = call.filter("keyword");
		String tagId = call.filter("tagId");
		String city = call.filter("disCode");
		String county = call.filter("tradingId");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object item : server.items("coaches")) {
			JSONObject coach = (JSONObject) item;
			if ((keyword == null || coach.getString("name").contains(keyword))
					&& (tagId == null || tagId.equals(coach.getString("tagId")))
					&& (city == null || city.equals(coach.getString("cityCode")))
					&& (county == null || county.equals(coach.getString("countyCode")))
					&& (!personal || "1".equals(coach.getString("custom")))) {
				rows.add(coachOut(server, gyms, coach, call));
			}
		}
		if ("2002".equals(call.param("sortCode"))) {
			rows.sort(Comparator.comparingInt((JSONObject row) -> -row.getIntValue("hits")));
		} else if ("2003".equals(call.param("sortCode"))) {
			rows.sort(Comparator.comparingInt((JSONObject row) -> -row.getIntValue("trainAge")));
		}
		return rows;
	}

	private JSONObject coachList(FitnessServer.Call call) {
		return FitnessServer.ok(call.page(filtered(call, false)));
	}

	/** The coaches who take custom-plan requests. */
	private JSONObject personalCoaches(FitnessServer.Call call) {
		return FitnessServer.ok(call.page(filtered(call, true)));
	}

	private JSONObject coachDetail(FitnessServer.Call call) {
		JSONObject coach = server.find("coaches", "id", call.param("traId"));
		if (coach == null) {
			return FitnessServer.reply(1, "教练不存在");
		}
		JSONObject detail = coachOut(server, gyms, coach, call);
		detail.put("isAttent", Social.follows(server, call.param("userId"), COACH, coach.getString("id")) ? "1" : "0");
		return FitnessServer.ok(detail);
	}

	/** A course as list rows carry it, on a date. */
	JSONObject courseOut(JSONObject course, String date) {
		JSONObject row = server.out(course);
		JSONObject coach = server.find("coaches", "id", course.getString("traId"));
		row.put("trainer", coach == null ? "" : coach.getString("name"));
		row.put("beginTime", String.format("%02d:%02d", course.getIntValue("beginHour"), course.getIntValue("beginMinute")));
		row.put("endTime", String.format("%02d:%02d", course.getIntValue("endHour"), course.getIntValue("endMinute")));
		row.put("curDate", date);
		return row;
	}

	/** The next date, from today, that falls on a weekday (Monday 1). */
	static String nextDate(int weekNumber) {
		Calendar day = Calendar.getInstance();
		while ((day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1 != weekNumber) {
			day.add(Calendar.DATE, 1);
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
	}

	/** Monday 1 to Sunday 7, of a yyyy-MM-dd date. */
	static int weekNumber(String date) {
		Calendar day = Calendar.getInstance();
		try {
			day.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
		} catch (ParseException e) {
			return 0;
		}
		return (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
	}

	private JSONObject coursesOfDay(FitnessServer.Call call) {
		String date = call.param("curDate");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject course : server.all("courses", "traId", call.param("traId"))) {
			if (course.getIntValue("weekNumber") == weekNumber(date)) {
				rows.add(courseOut(course, date));
			}
		}
		rows.sort(Comparator.comparing((JSONObject row) -> row.getString("beginTime")));
		return FitnessServer.ok(call.page(rows));
	}

	private JSONObject courseDetail(FitnessServer.Call call) {
		JSONObject course = server.find("courses", "id", call.param("curId"));
		if (course == null) {
			return FitnessServer.reply(1, "课程不存在");
		}
		JSONObject detail = courseOut(course, null);
		JSONObject center = server.find("centers", "id", course.getString("comId"));
		detail.put("curAddr", center.getString("nameCn") + " " + center.getString("address"));
		detail.put("isFavorites", Favorites.favours(server, call.param("userId"), COURSE, course.getString("id")) ? "1" : "0");
		return FitnessServer.ok(detail);
	}
}
