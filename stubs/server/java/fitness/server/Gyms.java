/*
 * The replacement backend's gyms (centers): the filtered list, a gym's detail with its comments,
 * coaches and album, business areas, claims and error reports.
 */
package fitness.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class Gyms {
	static final String CENTER = "100";

	private final FitnessServer server;

	private Gyms(FitnessServer server) {
		this.server = server;
	}

	static Gyms register(FitnessServer server) {
		Gyms gyms = new Gyms(server);
		server.on("4048", gyms::centerList);
		server.on("4050", call -> FitnessServer.ok(new JSONArray(new ArrayList<Object>(server.all("businessAreas", "disId",
				call.param("disId"))))));
		server.on("4006", gyms::centerDetail);
		server.on("4010", gyms::comments);
		server.on("4110", gyms::writeComment);
		server.on("4009", gyms::coaches);
		server.on("4118", call -> FitnessServer.ok(server.outAll(server.all("albums", "companyId", call.param("comId")))));
		server.on("4051", gyms::claim);
		server.on("4049", gyms::report);
		return gyms;
	}

	/** The comments on a target, newest first. */
	private List<JSONObject> commentsOn(String cmtType, String tarId) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject comment : server.all("comments", "tarId", tarId)) {
			if (cmtType.equals(comment.getString("cmtType"))) {
				found.add(comment);
			}
		}
		FitnessServer.newestFirst(found, "createTime");
		return found;
	}

	/** Count, total and average (0-10, twice the stars) of the comments on a target, into the item. */
	void putScores(JSONObject item, String cmtType, String tarId) {
		double sum = 0;
		List<JSONObject> comments = commentsOn(cmtType, tarId);
		for (JSONObject comment : comments) {
			sum += comment.getDoubleValue("cmtScore") * 2;
		}
		item.put("cmtCount", String.valueOf(comments.size()));
		item.put("totalScore", String.format(Locale.ROOT, "%.1f", sum));
		item.put("avgScore", String.format(Locale.ROOT, "%.1f", comments.isEmpty() ? 0 : sum / comments.size()));
	}

	/** A gym as a list row carries it: scores, distance, and its district and business area by name. */
	JSONObject centerOut(JSONObject center, FitnessServer.Call call) {
		JSONObject copy = server.out(center);
		putScores(copy, CENTER, center.getString("id"));
		copy.put("distance", call.distance(center));
		copy.put("disCode", server.regionName(center.getString("countyCode")));
		JSONObject area = server.find("businessAreas", "id", center.getString("busId"));
		copy.put("busId", area == null ? "" : area.getString("disName"));
		copy.put("busCode", copy.getString("busId"));
		return copy;
	}

	/** Whether a gym passes the filters that the lists of gyms share: city, district and type. */
	static boolean inFilters(JSONObject center, FitnessServer.Call call, String cityKey, String countyKey) {
		String city = call.filter(cityKey);
		String county = call.filter(countyKey);
		String type = call.filter("comType");
		return (city == null || city.equals(center.getString("cityCode")))
				&& (county == null || county.equals(center.getString("countyCode")))
				&& (type == null || type.equals(center.getString("comType")));
	}

	/** Sorts gym rows by a comSort code: 1002 nearest first, 1003 best rated first, else as stored. */
	static void sortCenters(List<JSONObject> rows, String sortCode) {
		if ("1002".equals(sortCode)) {
			rows.sort(Comparator.comparingDouble((JSONObject row) -> Double.parseDouble(row.getString("distance"))));
		} else if ("1003".equals(sortCode)) {
			rows.sort(Comparator.comparingDouble((JSONObject row) -> -row.getDoubleValue("avgScore")));
		}
	}

	private JSONObject centerList(FitnessServer.Call call) {
		String keyword = call.filter("keyword");
		String cardId = call.param("cardId");
		JSONObject card = cardId == null ? null : server.find("cards", "cardId", cardId);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object item : server.items("centers")) {
			JSONObject center = (JSONObject) item;
			if (inFilters(center, call, "disCode", "tradingId")
					&& (!"y".equals(call.param("isContract")) || "1".equals(center.getString("isContract")))
					&& (keyword == null || center.getString("nameCn").contains(keyword))
					&& (cardId == null || card != null && Cards.takes(card, center.getString("id")))) {
				rows.add(centerOut(center, call));
			}
		}
		sortCenters(rows, call.param("sortCode"));
		return FitnessServer.ok(call.page(rows));
	}

	private JSONObject centerDetail(FitnessServer.Call call) {
		JSONObject center = server.find("centers", "id", call.param("comId"));
		if (center == null) {
			return FitnessServer.reply(1, "场馆不存在");
		}
		String userId = call.param("userId");
		JSONObject detail = centerOut(center, call);
		detail.put("isAttent", Social.follows(server, userId, CENTER, center.getString("id")) ? "1" : "0");
		boolean commented = false;
		for (JSONObject comment : commentsOn(CENTER, center.getString("id"))) {
			commented |= userId != null && userId.equals(comment.getString("userId"));
		}
		detail.put("isComment", commented ? "0" : "1");
		return FitnessServer.ok(detail);
	}

	private JSONObject comments(FitnessServer.Call call) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject comment : commentsOn(call.param("cmtType"), call.param("tarId"))) {
			JSONObject row = server.out(comment);
			JSONObject user = server.find("users", "id", comment.getString("userId"));
			row.put("creator", user == null ? "" : user.getString("nickName"));
			rows.add(row);
		}
		return FitnessServer.ok(call.page(rows));
	}

	/** One comment a user and target; the target's scores follow from the comments. */
	private JSONObject writeComment(FitnessServer.Call call) {
		for (JSONObject comment : commentsOn(call.param("cmtType"), call.param("tarId"))) {
			if (comment.getString("userId").equals(call.param("userId"))) {
				return FitnessServer.reply(1, "您已经评论过了");
			}
		}
		String desc = call.param("cmtDesc");
		if (desc == null || desc.trim().length() < 20 || call.params.getDoubleValue("cmtScore") <= 0) {
			return FitnessServer.reply(2, "评论不少于20字并需评分");
		}
		JSONObject comment = server.add("comments");
		for (String field : new String[] { "cmtType", "tarId", "userId", "cmtTitle", "cmtDesc", "cmtScore" }) {
			comment.put(field, call.param(field));
		}
		comment.put("createTime", FitnessServer.now("yyyy-MM-dd HH:mm:ss"));
		return FitnessServer.reply(0, "评论成功");
	}

	private JSONObject coaches(FitnessServer.Call call) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object item : server.items("coaches")) {
			JSONObject coach = (JSONObject) item;
			if (coach.getJSONArray("comIds").contains(call.param("comId"))) {
				rows.add(Coaches.coachOut(server, this, coach, call));
			}
		}
		return FitnessServer.ok(call.page(rows));
	}

	private JSONObject claim(FitnessServer.Call call) {
		JSONObject center = server.find("centers", "id", call.param("comId"));
		if (center == null) {
			return FitnessServer.reply(1, "场馆不存在");
		}
		JSONObject claim = server.add("claims");
		for (String field : new String[] { "userId", "comId", "contact", "mobile", "email" }) {
			claim.put(field, call.param(field));
		}
		center.put("isClaim", "1");
		return FitnessServer.reply(0, "认领申请已提交");
	}

	private JSONObject report(FitnessServer.Call call) {
		JSONObject report = server.add("reports");
		for (String field : new String[] { "userId", "tarId", "corrType", "title", "content" }) {
			report.put(field, call.param(field));
		}
		return FitnessServer.reply(0, "纠错已提交");
	}
}
