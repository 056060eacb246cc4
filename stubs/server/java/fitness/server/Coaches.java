/*
 * The replacement backend's coaches.
 */
package fitness.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class Coaches {
	static final String COACH = "200";

	private Coaches() {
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
}
