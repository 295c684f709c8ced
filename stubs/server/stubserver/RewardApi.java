package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.route;

/**
 * Invitation rewards. Who invited whom is the "_referrerUid" that registration stores on the new
 * user (the uid whose inviteCode was given as comeinCode); level 1 are my invitees, level 2 theirs.
 * Rewards are the user's ledger entries of busType "6", busId the invitee they came from.
 */
class RewardApi {

	static void register() {
		route("GET", "aut/reward/home", req -> {
			String uid = req.user.get("uid").getAsString();
			List<JsonObject> first = invitees(List.of(uid));
			List<JsonObject> second = invitees(uids(first));
			List<JsonObject> all = rows(uid, first, second);
			JsonObject d = Store.setting("reward").deepCopy();
			d.addProperty("totalNumber", String.valueOf(all.size()));
			d.addProperty("totalMoney", earned(uid, null).toPlainString());
			d.addProperty("firstNumber", String.valueOf(first.size()));
			d.addProperty("firstMoney", earned(uid, uids(first)).toPlainString());
			d.addProperty("secondNumber", String.valueOf(second.size()));
			d.addProperty("secondMoney", earned(uid, uids(second)).toPlainString());
			d.add("userList", Store.array(all.subList(0, Math.min(10, all.size()))));
			return ok(d);
		});
		// type "4" everyone newest first, "1" level 1, "2" level 2, "3" by reward earned from them.
		route("GET", "aut/reward/list", req -> {
			String uid = req.user.get("uid").getAsString();
			List<JsonObject> first = invitees(List.of(uid));
			List<JsonObject> second = invitees(uids(first));
			String type = req.q("type");
			List<JsonObject> rows = rows(uid, type.equals("2") ? List.of() : first, type.equals("1") ? List.of() : second);
			if (type.equals("3")) {
				rows.sort((a, b) -> new BigDecimal(b.get("money").getAsString()).compareTo(new BigDecimal(a.get("money").getAsString())));
			}
			return page(rows, req.pageIndex());
		});
	}

	/** The users whose referrer is one of the given uids. */
	private static List<JsonObject> invitees(List<String> referrers) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject u : Store.table("users")) {
			if (u.has("_referrerUid") && referrers.contains(u.get("_referrerUid").getAsString())) {
				out.add(u);
			}
		}
		return out;
	}

	private static List<String> uids(List<JsonObject> users) {
		List<String> out = new ArrayList<>();
		users.forEach(u -> out.add(u.get("uid").getAsString()));
		return out;
	}

	/** The invitees as list rows (uid, headIconUrl, nickName, money earned from them, createDate), newest first. */
	private static List<JsonObject> rows(String uid, List<JsonObject> first, List<JsonObject> second) {
		List<JsonObject> out = new ArrayList<>();
		for (List<JsonObject> level : List.of(first, second)) {
			for (JsonObject u : level) {
				JsonObject r = new JsonObject();
				r.addProperty("uid", u.get("uid").getAsString());
				r.addProperty("headIconUrl", u.has("headIconUrl") ? u.get("headIconUrl").getAsString() : "");
				r.addProperty("nickName", u.get("nickName").getAsString());
				r.addProperty("money", earned(uid, List.of(u.get("uid").getAsString())).toPlainString());
				r.addProperty("createDate", u.get("createDate").getAsString());
				out.add(0, r);
			}
		}
		out.sort((a, b) -> Long.compare(b.get("createDate").getAsLong(), a.get("createDate").getAsLong()));
		return out;
	}

	/** The user's invitation rewards, from the given invitees only (all when null). */
	private static BigDecimal earned(String uid, List<String> from) {
		BigDecimal sum = BigDecimal.ZERO.setScale(2);
		for (JsonObject e : Store.where("ledger", "uid", uid)) {
			if (e.get("busType").getAsString().equals("6") && (from == null || from.contains(e.get("busId").getAsString()))) {
				sum = sum.add(new BigDecimal(e.get("money").getAsString()));
			}
		}
		return sum;
	}
}
