/*
 * The replacement backend's fitness plans: the plan list and a coach's plans, a plan's day by
 * day detail, the plans a user uses, and the requests for a custom plan.
 */
package fitness.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Plans {
	static final String PLAN = "400";
	/** The body measures of a custom-plan request, kept as typed. */
	private static final String[] MEASURES = { "birthday", "height", "currWeight", "targWeight", "fatPercentage", "physiIndex",
			"staHeartrate", "shoulderWai", "bust", "waistline", "hipline", "thigh" };

	private final FitnessServer server;

	private Plans(FitnessServer server) {
		this.server = server;
	}

	static Plans register(FitnessServer server) {
		Plans plans = new Plans(server);
		server.on("4005", call -> FitnessServer.ok(new JSONArray(new ArrayList<Object>(server.all("tags", "tagType", call.param("tagType"))))));
		server.on("4015", call -> FitnessServer.ok(call.page(plans.rows(server.all("plans", "traId", call.param("traId"))))));
		server.on("4016", plans::planList);
		server.on("4017", plans::planDay);
		server.on("4101", plans::usePlan);
		server.on("4059", plans::usedPlans);
		server.on("4102", plans::requestCustom);
		server.on("4105", call -> FitnessServer.ok(call.page(server.all("customs", "userId", call.param("userId")))));
		return plans;
	}

	/** Plans as list rows carry them: without their days. */
	private List<JSONObject> rows(List<JSONObject> plans) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject plan : plans) {
			JSONObject row = server.out(plan);
			row.remove("days");
			rows.add(row);
		}
		return rows;
	}

	/** A plan as "my plans" rows carry it, custFlag "0": one of the plan list's. */
	JSONObject myPlanRow(JSONObject plan) {
		JSONObject row = rows(java.util.Collections.singletonList(plan)).get(0);
		row.put("custFlag", "0");
		return row;
	}

	private JSONObject planList(FitnessServer.Call call) {
		String keyWord = call.filter("keyWord");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (Object item : server.items("plans")) {
			JSONObject plan = (JSONObject) item;
			boolean passes = keyWord == null || plan.getString("planName").contains(keyWord);
			for (String filter : new String[] { "target", "crowdType", "trainType", "cycValue" }) {
				String value = call.filter(filter);
				passes &= value == null || value.equals(plan.getString(filter));
			}
			if (passes) {
				found.add(plan);
			}
		}
		if ("3002".equals(call.param("sortCode"))) {
			found.sort(Comparator.comparingInt((JSONObject plan) -> -plan.getIntValue("id")));
		} else if ("3003".equals(call.param("sortCode"))) {
			found.sort(Comparator.comparingInt((JSONObject plan) -> -server.all("usedPlans", "planId", plan.getString("id")).size()));
		}
		return FitnessServer.ok(call.page(rows(found)));
	}

	/** The day itemValue (0-6) of week cycValue (from 1) of a plan. */
	private JSONObject planDay(FitnessServer.Call call) {
		JSONObject plan = server.find("plans", "id", call.param("planId"));
		if (plan == null) {
			return FitnessServer.reply(1, "计划不存在");
		}
		JSONObject detail = new JSONObject();
		detail.put("id", plan.getString("id"));
		for (Object item : plan.getJSONArray("days")) {
			JSONObject day = (JSONObject) item;
			if (day.getString("week").equals(call.param("cycValue")) && day.getString("day").equals(call.param("itemValue"))) {
				detail.put("sport", day.getString("sport"));
				detail.put("food", day.getString("food"));
				detail.put("note", day.getString("note"));
			}
		}
		detail.put("isFavorites", Favorites.favours(server, call.param("userId"), PLAN, plan.getString("id")) ? "1" : "0");
		return FitnessServer.ok(detail);
	}

	private JSONObject usePlan(FitnessServer.Call call) {
		if (server.find("plans", "id", call.param("planId")) == null) {
			return FitnessServer.reply(1, "计划不存在");
		}
		for (JSONObject used : server.all("usedPlans", "userId", call.param("userId"))) {
			if (used.getString("planId").equals(call.param("planId"))) {
				return FitnessServer.reply(0, "您已在使用该计划");
			}
		}
		JSONObject used = new JSONObject();
		used.put("userId", call.param("userId"));
		used.put("planId", call.param("planId"));
		server.items("usedPlans").add(used);
		return FitnessServer.reply(0, "已加入我的计划");
	}

	private JSONObject usedPlans(FitnessServer.Call call) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject used : server.all("usedPlans", "userId", call.param("userId"))) {
			rows.add(myPlanRow(server.find("plans", "id", used.getString("planId"))));
		}
		return FitnessServer.ok(call.page(rows));
	}

	private JSONObject requestCustom(FitnessServer.Call call) {
		JSONObject custom = server.add("customs");
		custom.put("userId", call.param("userId"));
		custom.put("coachId", call.param("coachId"));
		for (String measure : MEASURES) {
			custom.put(measure, call.param(measure));
		}
		return FitnessServer.reply(0, "定制申请已提交，教练会尽快为您制定计划");
	}
}
