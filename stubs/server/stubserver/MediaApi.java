package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;

/**
 * Media worth: each user's five dimension scores (started from the seed's "dimensionStart"), a
 * snapshot of the score sum whenever it changes, and the questions by category; a question's
 * points go to its dimension the first time it is answered (capped at the dimension's max).
 */
class MediaApi {

	static final String[] DIMENSIONS = { "activity", "bodyProperty", "actionHobby", "communicationEffect", "manRelation" };

	static void register() {
		route("GET", "aut/dimension", req -> ok(Store.publicUser(scores(uid(req)))));
		// The categories that still have an unanswered question ("all done" when none), answers filled in.
		route("GET", "aut/dimension/questions", req -> {
			JsonArray out = new JsonArray();
			for (JsonObject c : Store.table("dimensionQuestions")) {
				JsonObject category = c.deepCopy();
				JsonArray questions = new JsonArray();
				boolean open = false;
				for (JsonElement e : c.getAsJsonArray("questions")) {
					JsonObject q = Store.publicUser(e.getAsJsonObject());
					JsonObject a = answer(uid(req), q.get("id").getAsString());
					open |= a == null;
					q.addProperty("answer", a == null ? "" : a.get("answer").getAsString());
					if ("134".contains(q.get("dataSource").getAsString())) {
						q.add("source", Store.array(Store.table("cities")));
					}
					questions.add(q);
				}
				category.add("questions", questions);
				category.addProperty("questionCount", String.valueOf(questions.size()));
				if (open) {
					out.add(category);
				}
			}
			return ok(out);
		});
		route("POST", "aut/dimension/answer", req -> {
			JsonObject q = question(req.field("questionId"));
			if (q == null) {
				return error("问题不存在");
			}
			String text = !req.field("answerId").isEmpty() ? answerName(q, req.field("answerId"))
					: !req.field("sourceId").isEmpty() ? placeName(Store.array(Store.table("cities")), req.field("sourceId")) : req.field("dateSource");
			if (text == null || text.isEmpty()) {
				return error("请选择答案");
			}
			JsonObject a = answer(uid(req), q.get("id").getAsString());
			int added = 0;
			if (a == null) {
				a = new JsonObject();
				a.addProperty("uid", uid(req));
				a.addProperty("questionId", q.get("id").getAsString());
				Store.table("dimensionAnswers").add(a);
				JsonObject s = scores(uid(req));
				String dim = q.get("_dimension").getAsString();
				double before = s.get(dim).getAsDouble();
				double after = Math.min(s.get(dim + "Max").getAsDouble(), before + q.get("_points").getAsDouble());
				s.addProperty(dim, after);
				added = (int) (after - before);
				snapshot(uid(req), System.currentTimeMillis(), sum(s));
			}
			a.addProperty("answer", text);
			return ok(added);
		});
		// 2: the last 31 days, a point a day; 1: the last 24 hours, a point an hour; newest first.
		route("GET", "aut/dimension/stat/{type}", req -> {
			boolean byDay = "2".equals(req.path("type"));
			long since = System.currentTimeMillis() - (byDay ? 31L * 24 : 24L) * 3600000L;
			scores(uid(req));
			Map<String, JsonObject> points = new LinkedHashMap<>();
			for (JsonObject h : Store.where("dimensionHistory", "userId", uid(req))) {
				Date at = new Date(h.get("_at").getAsLong());
				if (at.getTime() >= since) {
					JsonObject p = Store.publicUser(h);
					p.addProperty("sdate", new SimpleDateFormat("MMddHH").format(at));
					points.put(new SimpleDateFormat(byDay ? "MMdd" : "MMddHH").format(at), p);
				}
			}
			List<JsonObject> rows = new ArrayList<>(points.values());
			Collections.reverse(rows);
			return ok(Store.array(rows));
		});
	}

	static String uid(StubServer.Req req) {
		return req.user.get("uid").getAsString();
	}

	/** The user's scores, made from the seed's start values (and its history) on first use. */
	static JsonObject scores(String uid) {
		JsonObject s = Store.find("dimensions", "userId", uid);
		if (s == null) {
			s = Store.setting("dimensionStart").deepCopy();
			s.remove("history");
			s.addProperty("id", Store.newId());
			s.addProperty("userId", uid);
			s.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
			Store.table("dimensions").add(s);
			for (JsonElement h : Store.setting("dimensionStart").getAsJsonArray("history")) {
				JsonObject o = h.getAsJsonObject();
				snapshot(uid, System.currentTimeMillis() - o.get("hoursAgo").getAsLong() * 3600000L, o.get("score").getAsDouble());
			}
			snapshot(uid, System.currentTimeMillis(), sum(s));
		}
		return s;
	}

	static double sum(JsonObject s) {
		double sum = 0;
		for (String d : DIMENSIONS) {
			sum += s.get(d).getAsDouble();
		}
		return sum;
	}

	static void snapshot(String uid, long at, double score) {
		JsonObject h = new JsonObject();
		h.addProperty("userId", uid);
		h.addProperty("_at", at);
		h.addProperty("score", score);
		Store.table("dimensionHistory").add(h);
	}

	static JsonObject question(String id) {
		for (JsonObject c : Store.table("dimensionQuestions")) {
			for (JsonElement e : c.getAsJsonArray("questions")) {
				if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
					return e.getAsJsonObject();
				}
			}
		}
		return null;
	}

	static JsonObject answer(String uid, String questionId) {
		for (JsonObject a : Store.where("dimensionAnswers", "uid", uid)) {
			if (a.get("questionId").getAsString().equals(questionId)) {
				return a;
			}
		}
		return null;
	}

	static String answerName(JsonObject q, String answerId) {
		for (JsonElement e : q.getAsJsonArray("answerList")) {
			if (e.getAsJsonObject().get("id").getAsString().equals(answerId)) {
				return e.getAsJsonObject().get("answerName").getAsString();
			}
		}
		return null;
	}

	/** The names from the top of the region tree down to the place with this code, joined. */
	static String placeName(JsonArray level, String code) {
		for (JsonElement e : level) {
			JsonObject p = e.getAsJsonObject();
			String below = p.get("code").getAsString().equals(code) ? "" : p.has("list") ? placeName(p.getAsJsonArray("list"), code) : null;
			if (below != null) {
				return p.get("name").getAsString() + below;
			}
		}
		return null;
	}
}
