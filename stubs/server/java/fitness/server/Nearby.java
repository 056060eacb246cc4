/*
 * The replacement backend's search and nearby lists: gyms, coaches, plans and last-minute courses
 * by keyword; gyms, coaches and courses by distance from the fix that the app sends.
 */
package fitness.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Nearby {
	private final FitnessServer server;
	private final Gyms gyms;
	private final Coaches coaches;
	private final Cards cards;

	private Nearby(FitnessServer server, Gyms gyms, Coaches coaches, Cards cards) {
		this.server = server;
		this.gyms = gyms;
		this.coaches = coaches;
		this.cards = cards;
	}

	static void register(FitnessServer server, Gyms gyms, Coaches coaches, Cards cards) {
		Nearby nearby = new Nearby(server, gyms, coaches, cards);
		server.on("4097", nearby::search);
		server.on("4067", call -> FitnessServer.ok(call.page(nearby.nearest(nearby.gymRows(null, call)))));
		server.on("4068", call -> FitnessServer.ok(call.page(nearby.nearest(nearby.coachRows(null, call)))));
		server.on("4069", nearby::courses);
	}

	/** Rows sorted nearest first. */
	private List<JSONObject> nearest(List<JSONObject> rows) {
		rows.sort(Comparator.comparingDouble((JSONObject row) -> row.getDoubleValue("distance")));
		return rows;
	}

	private List<JSONObject> gymRows(String keyword, FitnessServer.Call call) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object item : server.items("centers")) {
			JSONObject center = (JSONObject) item;
			if (keyword == null || center.getString("nameCn").contains(keyword)) {
				rows.add(gyms.centerOut(center, call));
			}
		}
		return rows;
	}

	private List<JSONObject> coachRows(String keyword, FitnessServer.Call call) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object item : server.items("coaches")) {
			JSONObject coach = (JSONObject) item;
			if (keyword == null || coach.getString("name").contains(keyword)) {
				rows.add(Coaches.coachOut(server, gyms, coach, call));
			}
		}
		return rows;
	}

	/** 4069: courses by the distance of their gym, each on its next date. */
	private JSONObject courses(FitnessServer.Call call) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object item : server.items("courses")) {
			JSONObject course = (JSONObject) item;
			JSONObject row = coaches.courseOut(course, Coaches.nextDate(course.getIntValue("weekNumber")));
			row.put("distance", call.distance(server.find("centers", "id", course.getString("comId"))));
			rows.add(row);
		}
		return FitnessServer.ok(call.page(nearest(rows)));
	}

	/** 4097: by searchType, the gyms (100), coaches (200), plans (400) or last-minute courses (700) whose name holds wordKey. */
	private JSONObject search(FitnessServer.Call call) {
		String keyword = call.filter("wordKey");
		String type = call.param("searchType");
		if (Gyms.CENTER.equals(type)) {
			return FitnessServer.ok(call.page(gymRows(keyword, call)));
		}
		if (Coaches.COACH.equals(type)) {
			return FitnessServer.ok(call.page(coachRows(keyword, call)));
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		if (Plans.PLAN.equals(type)) {
			for (Object item : server.items("plans")) {
				JSONObject plan = (JSONObject) item;
				if (keyword == null || plan.getString("planName").contains(keyword)) {
					JSONObject row = server.out(plan);
					row.remove("days");
					found.add(row);
				}
			}
			return FitnessServer.ok(call.page(found));
		}
		for (JSONObject lesson : server.all("lessons", null, null)) {
			if (keyword == null || lesson.getString("cardName").contains(keyword)
					|| server.find("centers", "id", lesson.getString("comId")).getString("nameCn").contains(keyword)) {
				found.add(lesson);
			}
		}
		return FitnessServer.ok(cards.byDay(found, call));
	}
}
