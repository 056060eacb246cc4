/*
 * The replacement backend's ties between users and what they see: follows of gyms and coaches,
 * and messages between a user and a gym, a coach or another user.
 */
package fitness.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Social {
	/** The sender or accepter type of a member. */
	static final String MEMBER = "0";

	private final FitnessServer server;
	private final Gyms gyms;

	private Social(FitnessServer server, Gyms gyms) {
		this.server = server;
		this.gyms = gyms;
	}

	static void register(FitnessServer server, Gyms gyms) {
		Social social = new Social(server, gyms);
		server.on("4062", social::follow);
		server.on("4116", social::followed);
		server.on("4040", social::friends);
		server.on("4043", call -> {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject activity : server.all("activities", "userId", call.param("userId"))) {
				if (activity.getIntValue("completeStatus") == call.params.getIntValue("completeStatus")) {
					rows.add(activity);
				}
			}
			return FitnessServer.ok(call.page(rows));
		});
		server.on("4057", social::send);
		server.on("4061", social::conversations);
		server.on("4100", social::thread);
	}

	static boolean follows(FitnessServer server, String userId, String attType, String tarId) {
		return userId != null && server.markOf("follows", userId, "attType", attType, tarId) != null;
	}

	/** attentOpt "0" follows, "1" unfollows, anything else toggles. */
	private JSONObject follow(FitnessServer.Call call) {
		String userId = call.param("userId");
		JSONObject follow = server.markOf("follows", userId, "attType", call.param("attType"), call.param("tarId"));
		String opt = call.param("attentOpt");
		boolean on = "0".equals(opt) || !"1".equals(opt) && follow == null;
		if (on && follow == null) {
			JSONObject added = new JSONObject();
			added.put("userId", userId);
			added.put("attType", call.param("attType"));
			added.put("tarId", call.param("tarId"));
			server.items("follows").add(added);
		} else if (!on && follow != null) {
			server.items("follows").remove(follow);
		}
		return FitnessServer.reply(0, on ? "关注成功" : "已取消关注");
	}

	/** The gyms (attType 100) or coaches (200) that a user follows, in the order followed. */
	private JSONObject followed(FitnessServer.Call call) {
		String attType = call.param("attType");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject follow : server.all("follows", "userId", call.param("userId"))) {
			if (follow.getString("attType").equals(attType)) {
				JSONObject target = server.find(Gyms.CENTER.equals(attType) ? "centers" : "coaches", "id", follow.getString("tarId"));
				if (target != null) {
					rows.add(Gyms.CENTER.equals(attType) ? gyms.centerOut(target, call) : Coaches.coachOut(server, gyms, target, call));
				}
			}
		}
		return FitnessServer.ok(call.page(rows));
	}

	/** 4040: a user's friends, as people they know (whatever userType the caller sends). */
	private JSONObject friends(FitnessServer.Call call) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject friendship : server.all("friendships", "userId", call.param("userId"))) {
			JSONObject friend = server.find("users", "id", friendship.getString("frdId"));
			JSONObject row = new JSONObject();
			for (String field : new String[] { "id", "nickName", "trueName", "userType", "headImg" }) {
				row.put(field, friend.getString(field));
			}
			rows.add(server.out(row));
		}
		return FitnessServer.ok(call.page(rows));
	}

	private JSONObject send(FitnessServer.Call call) {
		String content = call.param("content");
		if (content == null || content.trim().isEmpty()) {
			return FitnessServer.reply(1, "消息内容不能为空");
		}
		JSONObject message = new JSONObject();
		message.put("from", call.param("sender"));
		message.put("fromType", MEMBER);
		message.put("to", call.param("accepter"));
		message.put("toType", call.param("accepterType"));
		message.put("content", content);
		message.put("sendTime", FitnessServer.now("yyyy-MM-dd HH:mm:ss"));
		server.items("messages").add(message);
		return FitnessServer.reply(0, "发送成功");
	}

	/** The other side of a message of a member's, as "type:id"; null if the message is not the member's. */
	private static String counterpart(JSONObject message, String userId) {
		if (MEMBER.equals(message.getString("fromType")) && userId.equals(message.getString("from"))) {
			return message.getString("toType") + ":" + message.getString("to");
		}
		if (MEMBER.equals(message.getString("toType")) && userId.equals(message.getString("to"))) {
			return message.getString("fromType") + ":" + message.getString("from");
		}
		return null;
	}

	/** A gym's, coach's or member's name and image. */
	private String[] talker(String type, String id) {
		JSONObject talker;
		if (Gyms.CENTER.equals(type)) {
			talker = server.find("centers", "id", id);
			return talker == null ? new String[] { "", "" } : new String[] { talker.getString("nameCn"), talker.getString("comLogo") };
		}
		talker = server.find(Coaches.COACH.equals(type) ? "coaches" : "users", "id", id);
		if (talker == null) {
			return new String[] { "", "" };
		}
		return new String[] { talker.containsKey("name") ? talker.getString("name") : talker.getString("nickName"),
				talker.getString("headImg") };
	}

	/** The member's conversations, one a counterpart, the latest first. */
	private JSONObject conversations(FitnessServer.Call call) {
		Map<String, String> latest = new LinkedHashMap<String, String>();
		for (Object item : server.items("messages")) {
			JSONObject message = (JSONObject) item;
			String other = counterpart(message, call.param("userId"));
			if (other != null) {
				latest.remove(other);
				latest.put(other, message.getString("sendTime"));
			}
		}
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Map.Entry<String, String> entry : latest.entrySet()) {
			String[] other = entry.getKey().split(":", 2);
			JSONObject row = new JSONObject();
			row.put("talkType", other[0]);
			row.put("talkId", other[1]);
			row.put("talkerName", talker(other[0], other[1])[0]);
			row.put("sendTime", entry.getValue());
			rows.add(0, row);
		}
		return FitnessServer.ok(call.page(rows));
	}

	/** The messages between the member and one counterpart, oldest first, with both images. */
	private JSONObject thread(FitnessServer.Call call) {
		String userId = call.param("userId");
		String other = call.param("talkType") + ":" + call.param("talkerId");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object item : server.items("messages")) {
			JSONObject message = (JSONObject) item;
			if (other.equals(counterpart(message, userId))) {
				JSONObject row = new JSONObject();
				row.put("content", message.getString("content"));
				row.put("sendTime", message.getString("sendTime"));
				row.put("chatFlag", MEMBER.equals(message.getString("fromType")) && userId.equals(message.getString("from")) ? "s" : "a");
				rows.add(row);
			}
		}
		rows.sort(Comparator.comparing((JSONObject row) -> row.getString("sendTime")));
		JSONObject reply = FitnessServer.ok(call.page(rows));
		JSONObject user = server.find("users", "id", userId);
		JSONObject images = new JSONObject();
		images.put("userImg", user == null ? "" : user.getString("headImg"));
		images.put("talkerImg", talker(call.param("talkType"), call.param("talkerId"))[1]);
		reply.putAll(server.out(images));
		return reply;
	}
}
