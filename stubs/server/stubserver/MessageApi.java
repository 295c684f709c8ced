package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.route;

/**
 * The message centre. Messages are Store "messages" rows: a user's own (written by other areas
 * through {@link Store#message}; type 1 rows carry auditId/auditType/adId, type 3 rows an "extend"
 * ledger entry) and, without a uid, the seeded promotions every user gets. Read state is per user:
 * "_read" on own rows, the uid in "_readBy" on shared ones.
 */
class MessageApi {

	static void register() {
		route("GET", "aut/message/count", req -> {
			int unread = 0;
			for (JsonObject m : visible(req.user, null)) {
				unread += isRead(m, req.user) ? 0 : 1;
			}
			return ok(unread);
		});
		// One row per category with its newest message; "read" is "1" while the category has
		// unread messages (the app shows its new-message dot on "1").
		route("GET", "aut/message/home", req -> {
			JsonArray out = new JsonArray();
			for (JsonObject t : Store.table("messageTypes")) {
				JsonObject row = t.deepCopy();
				List<JsonObject> rows = visible(req.user, t.get("id").getAsString());
				boolean unread = rows.stream().anyMatch(m -> !isRead(m, req.user));
				row.addProperty("read", unread ? "1" : "0");
				row.addProperty("remark", rows.isEmpty() ? "" : rows.get(0).get("title").getAsString());
				row.addProperty("messageTime", rows.isEmpty() ? "" : rows.get(0).get("createTime").getAsString());
				out.add(row);
			}
			return ok(out);
		});
		// A page of the category, newest first; the rows on it become read.
		route("GET", "aut/message/{type}", req -> {
			JsonObject answer = page(visible(req.user, req.path("type").replace(",", "")), req.pageIndex());
			for (JsonElement e : answer.getAsJsonArray("data")) {
				JsonObject m = Store.find("messages", "id", e.getAsJsonObject().get("id").getAsString());
				if (m.has("uid")) {
					m.addProperty("_read", true);
				} else if (!isRead(m, req.user)) {
					m.getAsJsonArray("_readBy").add(req.user.get("uid").getAsString());
				}
			}
			JsonArray shown = new JsonArray();
			answer.getAsJsonArray("data").forEach(e -> shown.add(Store.publicUser(e.getAsJsonObject())));
			answer.add("data", shown);
			return answer;
		});
	}

	/** The user's messages (own and shared), of one type or all, newest first. */
	private static List<JsonObject> visible(JsonObject user, String type) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject m : Store.table("messages")) {
			boolean mine = !m.has("uid") || m.get("uid").getAsString().equals(user.get("uid").getAsString());
			if (mine && (type == null || m.get("type").getAsString().equals(type))) {
				if (!m.has("uid") && !m.has("_readBy")) {
					m.add("_readBy", new JsonArray());
				}
				out.add(0, m);
			}
		}
		// later rows first among equal times
		out.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
		return out;
	}

	private static boolean isRead(JsonObject m, JsonObject user) {
		return m.has("uid") ? m.has("_read") && m.get("_read").getAsBoolean()
				: m.getAsJsonArray("_readBy").contains(user.get("uid"));
	}
}
