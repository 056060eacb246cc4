/*
 * The replacement backend's cards that users hold: the lists by status, a card's detail, its
 * usage records, signing in with it (from the card, or at a gym by the gym's QR code), and the
 * seats that a "rob" card books at the gyms that take it.
 */
package fitness.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class VipCards {
	private final FitnessServer server;
	private final Gyms gyms;

	private VipCards(FitnessServer server, Gyms gyms) {
		this.server = server;
		this.gyms = gyms;
	}

	static void register(FitnessServer server, Gyms gyms) {
		VipCards cards = new VipCards(server, gyms);
		server.on("4099", cards::cardList);
		server.on("4303", cards::cardDetail);
		server.on("4300", cards::records);
		server.on("4301", cards::cardsAtGym);
		server.on("4302", cards::signIn);
		server.on("4800", cards::robCenters);
		server.on("4801", cards::book);
		server.on("4802", cards::cancel);
	}

	/** The gyms where a user's card can be used. */
	private List<String> gymsOf(JSONObject card) {
		return card.containsKey("comId") ? java.util.Collections.singletonList(card.getString("comId"))
				: card.getJSONArray("useComIds").toJavaList(String.class);
	}

	/** A user's card as replies carry it: with its gym's name, or the number of its gyms. */
	private JSONObject cardOut(JSONObject card) {
		JSONObject out = server.out(card);
		JSONObject center = server.find("centers", "id", card.getString("comId"));
		out.put("comNameCn", center == null ? gymsOf(card).size() + "家场馆通用" : center.getString("nameCn"));
		out.put("comCount", String.valueOf(gymsOf(card).size()));
		out.remove("useComIds");
		return out;
	}

	private JSONObject cardList(FitnessServer.Call call) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject card : server.all("vipCards", "userId", call.param("userId"))) {
			if (card.getString("cardStatus").equals(call.param("customerCardStatus"))) {
				rows.add(cardOut(card));
			}
		}
		return FitnessServer.ok(call.page(rows));
	}

	private JSONObject cardDetail(FitnessServer.Call call) {
		JSONObject card = server.find("vipCards", "crId", call.param("crId"));
		return card == null ? FitnessServer.reply(1, "健身卡不存在") : FitnessServer.ok(cardOut(card));
	}

	/** 4300: a card's sign-ins, newest first. */
	private JSONObject records(FitnessServer.Call call) {
		List<JSONObject> rows = server.all("records", "cardNo", call.param("cardNo"));
		FitnessServer.newestFirst(rows, "consumeTime");
		return FitnessServer.ok(call.page(rows));
	}

	/** 4301: the user's cards in use that the gym of a QR code takes; a code of no gym gives none. */
	private JSONObject cardsAtGym(FitnessServer.Call call) {
		JSONObject center = server.find("centers", "signCode", call.param("code"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject card : server.all("vipCards", "userId", call.param("userId"))) {
			if (center != null && "inUse".equals(card.getString("cardStatus")) && !"lock".equals(card.getString("lockStatus"))
					&& gymsOf(card).contains(center.getString("id"))) {
				rows.add(cardOut(card));
			}
		}
		JSONObject reply = FitnessServer.ok(call.page(rows));
		reply.put("comId", center == null ? "" : center.getString("id"));
		return reply;
	}

	/**
	 * 4302: a sign-in with a card of the caller's, at a gym (the QR code's, sent on
	 * sendAppData) or at the card's own gym (from the card, on getAppData). It is recorded, and a
	 * card of a number of uses has one less.
	 */
	private JSONObject signIn(FitnessServer.Call call) {
		boolean atGym = call.path.endsWith("sendAppData.do");
		JSONObject card = server.find("vipCards", "cardNo", call.param("cardNo"));
		JSONObject reply;
		if (card == null || !card.getString("userId").equals(call.userId())) {
			reply = FitnessServer.reply(1, "健身卡不存在");
		} else if ("lock".equals(card.getString("lockStatus")) || !"inUse".equals(card.getString("cardStatus"))) {
			reply = FitnessServer.reply(2, "该卡不能使用");
		} else {
			String comId = atGym ? call.param("comId") : gymsOf(card).get(0);
			JSONObject record = server.add("records");
			record.put("cardNo", card.getString("cardNo"));
			record.put("cardName", card.getString("cardName"));
			record.put("consumeCom", server.find("centers", "id", comId).getString("nameCn"));
			record.put("consumeTime", FitnessServer.now("yyyy-MM-dd HH:mm:ss"));
			if ("40".equals(card.getString("cardValueUnit"))) {
				card.put("leaveValue", String.valueOf(card.getIntValue("leaveValue") - 1));
			}
			reply = FitnessServer.reply(0, "签到成功");
		}
		if (atGym) {
			reply.put("alertMsgFlag", false);
		}
		return reply;
	}

	private JSONObject seat(String comId) {
		return server.find("seats", "comId", comId);
	}

	/** 4800: the gyms a card takes, each with its seat: "1" free, "0" none left, "4" booked with this card. */
	private JSONObject robCenters(FitnessServer.Call call) {
		JSONObject card = server.find("vipCards", "crId", call.param("ccrId"));
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (String comId : card == null ? new ArrayList<String>() : gymsOf(card)) {
			JSONObject center = server.find("centers", "id", comId);
			JSONObject seat = seat(comId);
			if (seat == null || !Gyms.inFilters(center, call, "disCode", "tradingId")) {
				continue;
			}
			JSONObject row = gyms.centerOut(center, call);
			row.put("comId", comId);
			row.put("comName", center.getString("nameCn"));
			row.put("curId", seat.getString("curId"));
			row.put("mLeaveDays", card.getString("leaveValue"));
			row.put("dLeaveDays", "1");
			row.put("robStatus", seat.getIntValue("left") > 0 ? "1" : "0");
			for (JSONObject booking : server.all("bookings", "ccrId", card.getString("crId"))) {
				if (booking.getString("comId").equals(comId)) {
					row.put("robStatus", "4");
					row.put("robId", booking.getString("id"));
				}
			}
			rows.add(row);
		}
		Gyms.sortCenters(rows, call.param("sortCode"));
		return FitnessServer.ok(call.page(rows));
	}

	/** 4801: books a seat of a gym with a card: one seat less there. */
	private JSONObject book(FitnessServer.Call call) {
		JSONObject seat = seat(call.param("comId"));
		if (seat == null || seat.getIntValue("left") <= 0) {
			return FitnessServer.reply(1, "席位已抢光");
		}
		JSONObject booking = server.add("bookings");
		for (String field : new String[] { "ccrId", "comId", "curId", "cardId", "useId" }) {
			booking.put(field, call.param(field));
		}
		seat.put("left", seat.getIntValue("left") - 1);
		return FitnessServer.reply(0, "抢约成功");
	}

	/** 4802: cancels a booking: the seat is free again. */
	private JSONObject cancel(FitnessServer.Call call) {
		JSONObject booking = server.find("bookings", "id", call.param("robId"));
		if (booking == null || !booking.getString("useId").equals(call.param("useId"))) {
			return FitnessServer.reply(1, "预约不存在");
		}
		server.items("bookings").remove(booking);
		JSONObject seat = seat(booking.getString("comId"));
		seat.put("left", seat.getIntValue("left") + 1);
		return FitnessServer.reply(0, "已取消预约");
	}
}
