/*
 * The replacement backend's favourites: what a user collects (courses, plans, cards) and the
 * lists of them.
 */
package fitness.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class Favorites {
	static final String CARD = "600";

	private final FitnessServer server;
	private final Cards cards;
	private final Coaches coaches;
	private final Plans plans;

	private Favorites(FitnessServer server, Cards cards, Coaches coaches, Plans plans) {
		this.server = server;
		this.cards = cards;
		this.coaches = coaches;
		this.plans = plans;
	}

	static void register(FitnessServer server, Cards cards, Coaches coaches, Plans plans) {
		Favorites favorites = new Favorites(server, cards, coaches, plans);
		server.on("4042", favorites::toggle);
		server.on("4041", favorites::collected);
	}

	static boolean favours(FitnessServer server, String userId, String favType, String tarId) {
		return userId != null && server.markOf("favorites", userId, "favType", favType, tarId) != null;
	}

	/** The same call collects and uncollects. */
	private JSONObject toggle(FitnessServer.Call call) {
		JSONObject favorite = server.markOf("favorites", call.param("userId"), "favType", call.param("favType"), call.param("tarId"));
		if (favorite != null) {
			server.items("favorites").remove(favorite);
			return FitnessServer.reply(0, "已取消收藏");
		}
		favorite = new JSONObject();
		favorite.put("userId", call.param("userId"));
		favorite.put("favType", call.param("favType"));
		favorite.put("tarId", call.param("tarId"));
		server.items("favorites").add(favorite);
		return FitnessServer.reply(0, "收藏成功");
	}

	/** A user's courses (favType 300), plans (400) or cards (600), in the shape each list reads. */
	private JSONObject collected(FitnessServer.Call call) {
		String favType = call.param("favType");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject favorite : server.all("favorites", "userId", call.param("userId"))) {
			if (!favorite.getString("favType").equals(favType)) {
				continue;
			}
			String tarId = favorite.getString("tarId");
			if (Coaches.COURSE.equals(favType)) {
				rows.add(coaches.courseOut(server.find("courses", "id", tarId), null));
			} else if (Plans.PLAN.equals(favType)) {
				rows.add(plans.myPlanRow(server.find("plans", "id", tarId)));
			} else if (CARD.equals(favType)) {
				rows.add(cards.cardRow(server.find("cards", "cardId", tarId), call));
			}
		}
		return FitnessServer.ok(call.page(rows));
	}
}
