/*
 * The replacement backend's accounts: SMS codes, register, log in (by phone or by a third-party
 * platform), profile, password reset and change, log out. Passwords are kept as the app sends
 * them: Base64 of the plain text.
 */
package fitness.server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

class Accounts {
	/** Profile fields that 4025 writes as they come. */
	private static final String[] PROFILE = { "trueName", "nickName", "loginName", "email", "mobile", "birthDate",
			"address", "education", "workUnit", "zipCode", "cardNo", "disId", "tradingId", "signInImgUrl", "signInImgId" };

	private final FitnessServer server;
	/** The last SMS code sent to each mobile. */
	final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Random random = new Random();

	private Accounts(FitnessServer server) {
		this.server = server;
	}

	static Accounts register(FitnessServer server) {
		Accounts accounts = new Accounts(server);
		server.on("1000", accounts::smsCode);
		server.on("4021", accounts::regist);
		server.on("4022", accounts::login);
		server.on("/app/thirdApp.do", accounts::loginByThird);
		server.on("4023", accounts::userDetail);
		server.on("1103", accounts::userByMobile);
		server.on("1104", accounts::resetPassword);
		server.on("1105", accounts::changePassword);
		server.on("4025", accounts::updateUser);
		server.on("1102", call -> FitnessServer.reply(0, "已退出登录"));
		server.on("4304", accounts::feedback);
		return accounts;
	}

	/** A user as replies carry it: without the password. */
	private JSONObject userOut(JSONObject user) {
		JSONObject copy = server.out(user);
		copy.remove("password");
		return copy;
	}

	/** A new user with the profile that a first login shows. */
	private JSONObject newUser(String mobile, String nickName) {
		JSONObject user = server.add("users");
		user.put("mobile", mobile);
		user.put("loginName", mobile);
		user.put("nickName", nickName);
		user.put("sex", "0");
		user.put("totalScore", "0");
		user.put("myInviteCode", "FIT" + String.format("%03d", Integer.parseInt(user.getString("id"))));
		user.put("userType", "100");
		return user;
	}

	private JSONObject smsCode(FitnessServer.Call call) {
		String mobile = call.param("mobile");
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(mobile, code);
		JSONObject sent = new JSONObject();
		sent.put("mobile", mobile);
		sent.put("code", code);
		return FitnessServer.ok(sent);
	}

	private JSONObject regist(FitnessServer.Call call) {
		String mobile = call.param("mobile");
		if (call.param("checkCode") == null || !call.param("checkCode").equals(smsCodes.get(mobile))) {
			return FitnessServer.reply(1, "验证码错误");
		}
		if (server.find("users", "mobile", mobile) != null) {
			return FitnessServer.reply(2, "该手机号已注册");
		}
		smsCodes.remove(mobile);
		JSONObject user = newUser(mobile, mobile);
		user.put("password", call.param("regPwd"));
		return FitnessServer.ok(userOut(user));
	}

	private JSONObject login(FitnessServer.Call call) {
		JSONObject user = server.find("users", "mobile", call.param("mobile"));
		if (user == null || !call.param("password").equals(user.getString("password"))) {
			return FitnessServer.reply(1, "手机号或密码错误");
		}
		return FitnessServer.ok(userOut(user));
	}

	/** Finds or makes the user bound to the platform and its user id. */
	private JSONObject loginByThird(FitnessServer.Call call) {
		String no = call.param("thirdPartyNo");
		String type = call.param("thirdPlatformType");
		if (no == null || no.isEmpty()) {
			return FitnessServer.reply(1, "授权失败");
		}
		JSONObject user = null;
		for (Object item : server.items("users")) {
			JSONObject candidate = (JSONObject) item;
			if (no.equals(candidate.getString("thirdPartyNo")) && type.equals(candidate.getString("thirdPlatformType"))) {
				user = candidate;
			}
		}
		if (user == null) {
			user = newUser("", no);
			user.put("thirdPartyNo", no);
			user.put("thirdPlatformType", type);
		}
		JSONObject reply = FitnessServer.reply(0, "登录成功");
		reply.put("userId", user.getString("id"));
		return reply;
	}

	private JSONObject userDetail(FitnessServer.Call call) {
		JSONObject user = server.find("users", "id", call.userId());
		return user == null ? FitnessServer.reply(1, "用户不存在") : FitnessServer.ok(userOut(user));
	}

	private JSONObject userByMobile(FitnessServer.Call call) {
		JSONObject user = server.find("users", "mobile", call.param("mobile"));
		return user == null ? FitnessServer.reply(1, "该手机号未注册") : FitnessServer.ok(userOut(user));
	}

	/** 1104 names the user by id; a mobile is taken too. */
	private JSONObject resetPassword(FitnessServer.Call call) {
		JSONObject user = server.find("users", "id", call.param("userId"));
		if (user == null) {
			user = server.find("users", "mobile", call.param("userId"));
		}
		if (user == null) {
			return FitnessServer.reply(1, "用户不存在");
		}
		user.put("password", call.param("password"));
		return FitnessServer.reply(0, "密码已重置");
	}

	private JSONObject changePassword(FitnessServer.Call call) {
		JSONObject user = server.find("users", "id", call.param("userId"));
		if (user == null || !call.param("oldPassword").equals(user.getString("password"))) {
			return FitnessServer.reply(1, "原密码错误");
		}
		user.put("password", call.param("newPassword"));
		return FitnessServer.reply(0, "密码修改成功");
	}

	private JSONObject updateUser(FitnessServer.Call call) {
		JSONObject user = server.find("users", "id", call.param("id"));
		if (user == null) {
			return FitnessServer.reply(1, "用户不存在");
		}
		for (String field : PROFILE) {
			if (call.param(field) != null) {
				user.put(field, call.param(field));
			}
		}
		user.put("sex", call.param("sex"));
		if (call.param("imgUrl") != null && !call.param("imgUrl").isEmpty()) {
			user.put("headImg", server.in(call.param("imgUrl")));
		}
		return FitnessServer.reply(0, "资料已保存");
	}

	/** 4304: feedback, kept with its sender (none for a guest). */
	private JSONObject feedback(FitnessServer.Call call) {
		JSONObject feedback = server.add("feedbacks");
		feedback.put("feedbackPerson", call.param("feedbackPerson"));
		feedback.put("opinionContent", call.param("opinionContent"));
		feedback.put("createTime", FitnessServer.now("yyyy-MM-dd HH:mm:ss"));
		return FitnessServer.reply(0, "反馈已提交");
	}
}
