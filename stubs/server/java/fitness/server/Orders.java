/*
 * The replacement backend's shopping cart, orders, payment and red packets. An order is made from
 * cart rows or from one card or last-minute course, and waits unpaid (300) until it is paid (400).
 * The server takes no money: a payment that red packets cover is paid at once (payType 220); any
 * other is handed to Alipay (payType 300) and stays unpaid here.
 */
package fitness.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class Orders {
	/** The proType of a coach's or gym's course in the cart, and of a last-minute course bought alone. */
	static final String COURSE = "200";
	static final String UNPAID = "300";
	static final String PAID = "400";
	/** A red packet that can be used, and one that has been. */
	static final String USABLE = "1";
	static final String USED = "3";

	private final FitnessServer server;
	/** Cart rows get ids of their own, apart from the products' ids. */
	private int nextCartId = 1001;

	private Orders(FitnessServer server) {
		this.server = server;
	}

	static void register(FitnessServer server) {
		Orders orders = new Orders(server);
		server.on("4080", orders::addToCart);
		server.on("4083", call -> FitnessServer.ok(server.outAll(server.all("cart", "userId", call.param("userId")))));
		server.on("4082", orders::changeCount);
		server.on("4081", orders::removeFromCart);
		server.on("4084", orders::orderFromCart);
		server.on("4601", orders::orderOfOne);
		server.on("4655", orders::orderToPay);
		server.on("/app/payMore.do", orders::pay);
		server.on("4087", orders::orderList);
		server.on("4089", orders::orderInfo);
		server.on("4095", call -> orders.newestPage(call, server.all("orders", "userId", call.param("userId")), "createTime"));
		server.on("4094", orders::consumptions);
		server.on("4201", orders::redPackets);
		server.on("4806", orders::redeem);
	}

	/** A product's name, unit price and image, as the server knows them; null if unknown. */
	private String[] product(String proType, String proId) {
		JSONObject course = COURSE.equals(proType) ? server.find("courses", "id", proId) : null;
		if (course != null) {
			return new String[] { course.getString("curName"), course.getString("price"),
					server.find("centers", "id", course.getString("comId")).getString("comLogo") };
		}
		JSONObject lesson = COURSE.equals(proType) ? server.find("lessons", "cardId", proId) : null;
		if (lesson != null) {
			return new String[] { lesson.getString("cardName"), lesson.getString("price"), lesson.getString("bgUrl") };
		}
		JSONObject card = server.find("cards", "cardId", proId);
		return card == null ? null : new String[] { card.getString("cardName"), card.getString("saleMoney"), card.getString("logoUrl") };
	}

	/** The user's cart row that an id names: the row's own id, or its product's. */
	private JSONObject cartRow(String userId, String id) {
		JSONObject byProduct = null;
		for (JSONObject row : server.all("cart", "userId", userId)) {
			if (row.getString("id").equals(id)) {
				return row;
			}
			byProduct = row.getString("proId").equals(id) ? row : byProduct;
		}
		return byProduct;
	}

	/** Puts a product in the user's cart at its price, or adds the count to its row there. */
	private JSONObject addToCart(FitnessServer.Call call) {
		String[] product = product(call.param("proType"), call.param("proId"));
		if (product == null) {
			return FitnessServer.reply(1, "商品不存在");
		}
		JSONObject row = null;
		for (JSONObject item : server.all("cart", "userId", call.param("userId"))) {
			if (item.getString("proId").equals(call.param("proId")) && item.getString("proType").equals(call.param("proType"))) {
				row = item;
			}
		}
		if (row == null) {
			row = new JSONObject();
			row.put("id", String.valueOf(nextCartId++));
			server.items("cart").add(row);
			for (String field : new String[] { "userId", "comId", "proId", "proType" }) {
				row.put(field, call.param(field));
			}
			row.put("proName", product[0]);
			row.put("currFee", product[1]);
			row.put("proImage", product[2]);
			row.put("proCount", "0");
		}
		setCount(row, row.getIntValue("proCount") + Integer.parseInt(call.param("proCount")));
		return FitnessServer.reply(0, "已加入购物车");
	}

	static void setCount(JSONObject row, int count) {
		row.put("proCount", String.valueOf(count));
		row.put("totalFee", new BigDecimal(row.getString("currFee")).multiply(BigDecimal.valueOf(count)).toPlainString());
	}

	private JSONObject changeCount(FitnessServer.Call call) {
		JSONObject row = cartRow(call.userId(), call.param("id"));
		int count = call.params.getIntValue("proCount");
		if (row == null || count < 1) {
			return FitnessServer.reply(1, row == null ? "购物车中没有该商品" : "数量不能少于1");
		}
		setCount(row, count);
		return FitnessServer.reply(0, "数量已修改");
	}

	private JSONObject removeFromCart(FitnessServer.Call call) {
		JSONObject row = cartRow(call.userId(), call.param("id"));
		if (row == null) {
			return FitnessServer.reply(1, "购物车中没有该商品");
		}
		server.items("cart").remove(row);
		return FitnessServer.reply(0, "已删除");
	}

	/** A new unpaid order of the user, of the items given. */
	private JSONObject newOrder(String userId, List<JSONObject> items) {
		JSONObject order = server.add("orders");
		order.put("ordCode", FitnessServer.now("yyyyMMddHHmmss") + order.getString("id"));
		order.put("userId", userId);
		order.put("ordStatus", UNPAID);
		order.put("createTime", FitnessServer.now("yyyy-MM-dd HH:mm:ss"));
		JSONObject user = server.find("users", "id", userId);
		order.put("createUser", user.getString("nickName"));
		order.put("trueName", user.getString("trueName"));
		order.put("mobile", user.getString("mobile"));
		BigDecimal fee = BigDecimal.ZERO;
		for (JSONObject item : items) {
			item.put("ordCode", order.getString("ordCode"));
			item.put("createTime", order.getString("createTime"));
			fee = fee.add(new BigDecimal(item.getString("totalFee")));
		}
		order.put("ordFee", fee.toPlainString());
		order.put("items", items);
		return order;
	}

	/** An order as replies carry it: its header, without the items. */
	private JSONObject header(JSONObject order) {
		JSONObject header = server.out(order);
		header.remove("items");
		return header;
	}

	private List<JSONObject> items(JSONObject order) {
		return order.getJSONArray("items").toJavaList(JSONObject.class);
	}

	/** 4084: an order of the cart rows whose ids are listed; they leave the cart. */
	private JSONObject orderFromCart(FitnessServer.Call call) {
		String userId = call.param("userId");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (String id : call.param("cartIds").split(",")) {
			JSONObject row = cartRow(userId, id.trim());
			if (row == null) {
				return FitnessServer.reply(1, "购物车中没有该商品");
			}
			rows.add(row);
			JSONObject item = new JSONObject();
			for (String field : new String[] { "id", "proId", "proType", "proName", "proCount", "totalFee", "proImage" }) {
				item.put(field, row.getString(field));
			}
			item.put("proPrice", row.getString("currFee"));
			items.add(item);
		}
		JSONObject order = newOrder(userId, items);
		server.items("cart").removeAll(rows);
		JSONObject reply = FitnessServer.ok(null);
		reply.put("userId", userId);
		reply.put("cartIds", call.param("cartIds"));
		reply.put("totalMoney", order.getString("ordFee"));
		JSONObject data = new JSONObject();
		data.put("order", header(order));
		data.put("oItems", server.outAll(items));
		reply.put("data", data);
		return reply;
	}

	/** 4601: an order of one card (proType 100) or last-minute course (200). */
	private JSONObject orderOfOne(FitnessServer.Call call) {
		String proType = call.param("proType");
		String[] product = product("200".equals(proType) ? COURSE : proType, call.param("proId"));
		if (product == null) {
			return FitnessServer.reply(1, "商品不存在");
		}
		JSONObject item = new JSONObject();
		item.put("id", "1");
		item.put("proId", call.param("proId"));
		item.put("proType", proType);
		item.put("proName", product[0]);
		item.put("proPrice", product[1]);
		item.put("proCount", "1");
		item.put("totalFee", product[1]);
		item.put("proImage", product[2]);
		List<JSONObject> items = new ArrayList<JSONObject>();
		items.add(item);
		JSONObject order = newOrder(call.param("userId"), items);
		JSONObject data = new JSONObject();
		data.put("order", header(order));
		data.put("oItem", server.out(item));
		return FitnessServer.ok(data);
	}

	/** The user's red packets of an ableStatus. */
	private List<JSONObject> packets(String userId, String ableStatus) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject gift : server.all("gifts", "userId", userId)) {
			if (gift.getString("ableStatus").equals(ableStatus)) {
				found.add(gift);
			}
		}
		return found;
	}

	/** 4655: an order to pay, its first line and the red packets its owner can use on it. */
	private JSONObject orderToPay(FitnessServer.Call call) {
		JSONObject order = server.find("orders", "ordCode", call.param("ordCode"));
		if (order == null) {
			return FitnessServer.reply(1, "订单不存在");
		}
		JSONArray gifts = new JSONArray();
		for (JSONObject gift : packets(order.getString("userId"), USABLE)) {
			JSONObject usable = server.out(gift);
			usable.put("status", "y");
			gifts.add(usable);
		}
		JSONObject data = new JSONObject();
		data.put("order", header(order));
		data.put("oItem", server.out(items(order).get(0)));
		data.put("myGift", gifts);
		JSONObject reply = FitnessServer.ok(data);
		reply.put("ordCode", order.getString("ordCode"));
		return reply;
	}

	private static JSONObject payReply(String status, int payType, String message) {
		JSONObject reply = new JSONObject();
		reply.put("status", status);
		reply.put("payType", payType);
		reply.put("message", message);
		return reply;
	}

	/**
	 * PAYMORE: pays an unpaid order of the caller, less the red packet chosen. What the packet
	 * covers is paid at once (220); any rest goes to Alipay (300) and the order stays unpaid.
	 */
	private JSONObject pay(FitnessServer.Call call) {
		JSONObject order = server.find("orders", "ordCode", call.param("ordCode"));
		if (order == null || !order.getString("userId").equals(call.userId()) || !UNPAID.equals(order.getString("ordStatus"))) {
			return payReply("fail", 0, "订单不可支付");
		}
		BigDecimal due = new BigDecimal(order.getString("ordFee"));
		JSONObject gift = null;
		String giftId = call.param("giftId");
		if (giftId != null && !giftId.isEmpty()) {
			gift = server.find("gifts", "id", giftId);
			if (gift == null || !gift.getString("userId").equals(order.getString("userId")) || !USABLE.equals(gift.getString("ableStatus"))) {
				return payReply("fail", 0, "红包不可用");
			}
			due = due.subtract(new BigDecimal(gift.getString("giftValue"))).max(BigDecimal.ZERO);
		}
		if (due.signum() == 0) {
			order.put("ordStatus", PAID);
			order.put("payType", "220");
			if (gift != null) {
				gift.put("ableStatus", USED);
			}
			return payReply("success", 220, "支付成功");
		}
		JSONObject reply = payReply("success", 300, "请完成支付宝付款");
		JSONObject toPay = new JSONObject();
		toPay.put("subject", items(order).get(0).getString("proName"));
		toPay.put("body", "健身惠订单" + order.getString("ordCode"));
		toPay.put("out_trade_no", order.getString("ordCode"));
		toPay.put("total_fee", due.toPlainString());
		toPay.put("notifyUrl", server.getBaseUrl() + "app/alipayNotify.do");
		toPay.put("payType", "300");
		reply.put("toPayData", toPay);
		return reply;
	}

	/** 4087: the user's orders of a status, newest first, as list rows. */
	private JSONObject orderList(FitnessServer.Call call) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject order : server.all("orders", "userId", call.param("userId"))) {
			if (order.getString("ordStatus").equals(call.param("ordStatus"))) {
				JSONObject row = header(order);
				row.put("ordStatus", order.getIntValue("ordStatus"));
				JSONObject first = server.out(items(order).get(0));
				row.put("proName", first.getString("proName"));
				row.put("logoUrl", first.getString("proImage"));
				rows.add(0, row);
			}
		}
		return FitnessServer.ok(call.page(rows));
	}

	/** The page of rows, newest first by a time field, as replies carry them (orders without their lines). */
	private JSONObject newestPage(FitnessServer.Call call, List<JSONObject> rows, String time) {
		FitnessServer.newestFirst(rows, time);
		JSONArray page = server.outAll(call.page(rows).toJavaList(JSONObject.class));
		for (Object row : page) {
			((JSONObject) row).remove("items");
		}
		return FitnessServer.ok(page);
	}

	/** 4094: the user's consumptions, newest first; a filter keeps those whose gym and card names hold its words, on days in its range. */
	private JSONObject consumptions(FitnessServer.Call call) {
		String comName = call.filter("comName"), proName = call.filter("proName");
		String begin = call.filter("beginTime"), end = call.filter("endTime");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : server.all("consumptions", "userId", call.param("userId"))) {
			String day = row.getString("expTime").substring(0, 10);
			if ((comName == null || row.getString("comName").contains(comName)) && (proName == null || row.getString("proName").contains(proName))
					&& (begin == null || day.compareTo(begin) >= 0) && (end == null || day.compareTo(end) <= 0)) {
				rows.add(row);
			}
		}
		return newestPage(call, rows, "expTime");
	}

	/** 4089: an order's header and lines. */
	private JSONObject orderInfo(FitnessServer.Call call) {
		JSONObject order = server.find("orders", "ordCode", call.param("ordCode"));
		if (order == null) {
			return FitnessServer.reply(1, "订单不存在");
		}
		JSONObject data = new JSONObject();
		data.put("order", header(order));
		data.put("oItems", server.outAll(items(order)));
		return FitnessServer.ok(data);
	}

	private JSONObject redPackets(FitnessServer.Call call) {
		return FitnessServer.ok(call.page(packets(call.param("userId"), call.param("ableStatus"))));
	}

	/** 4806: a gift code, once, gives its red packet to the user. */
	private JSONObject redeem(FitnessServer.Call call) {
		JSONObject code = server.find("giftCodes", "code", call.param("exchCode"));
		if (code == null) {
			return FitnessServer.reply(1, "兑换码不存在");
		}
		if (code.getBooleanValue("used")) {
			return FitnessServer.reply(2, "兑换码已被使用");
		}
		code.put("used", true);
		JSONObject gift = server.add("gifts");
		gift.put("userId", call.param("exchUseId"));
		for (String field : new String[] { "giftName", "giftValue", "giftValueUnit", "indate", "ruleStr" }) {
			gift.put(field, code.getString(field));
		}
		gift.put("ableStatus", USABLE);
		return FitnessServer.reply(0, "兑换成功，红包已放入您的账户");
	}
}
