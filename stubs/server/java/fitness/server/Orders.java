/*
 * The replacement backend's shopping cart, orders, payment and red packets.
 */
package fitness.server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

class Orders {
	/** The proType of a coach's or gym's course in the cart. */
	static final String COURSE = "200";

	private final FitnessServer server;

	private Orders(FitnessServer server) {
		this.server = server;
	}

	static void register(FitnessServer server) {
		Orders orders = new Orders(server);
		server.on("4080", orders::addToCart);
		server.on("4083", call -> FitnessServer.ok(server.outAll(server.all("cart", "userId", call.param("userId")))));
	}

	/** A product's name, unit price and image, as the server knows them; null if unknown. */
	private String[] product(String proType, String proId) {
		if (COURSE.equals(proType)) {
			JSONObject course = server.find("courses", "id", proId);
			if (course != null) {
				JSONObject center = server.find("centers", "id", course.getString("comId"));
				return new String[] { course.getString("curName"), course.getString("price"), center.getString("comLogo") };
			}
		}
		return null;
	}

	/** Puts a product in the user's cart at its price, or adds the count to its row there. */
	private JSONObject addToCart(FitnessServer.Call call) {
		String[] product = product(call.param("proType"), call.param("proId"));
		if (product == null) {
			return FitnessServer.reply(1, "商品不存在");
		}
		int count = Integer.parseInt(call.param("proCount"));
		JSONObject row = null;
		for (JSONObject item : server.all("cart", "userId", call.param("userId"))) {
			if (item.getString("proId").equals(call.param("proId")) && item.getString("proType").equals(call.param("proType"))) {
				row = item;
			}
		}
		if (row == null) {
			row = server.add("cart");
			for (String field : new String[] { "userId", "comId", "proId", "proType" }) {
				row.put(field, call.param(field));
			}
			row.put("proName", product[0]);
			row.put("currFee", product[1]);
			row.put("proImage", product[2]);
			row.put("proCount", "0");
		}
		setCount(row, row.getIntValue("proCount") + count);
		return FitnessServer.reply(0, "已加入购物车");
	}

	static void setCount(JSONObject row, int count) {
		row.put("proCount", String.valueOf(count));
		row.put("totalFee", new BigDecimal(row.getString("currFee")).multiply(BigDecimal.valueOf(count)).toPlainString());
	}
}
