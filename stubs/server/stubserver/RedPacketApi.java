package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.route;

/**
 * Red packets and their grabs. A packet has a pool (remainMoney) shared by `count` grabbers:
 * opening it gives the user a random share of what is left (the last one takes the rest), once
 * per user, and credits the ledger (busType "3"). The status is per user: 1 can grab, 2 grabbed,
 * 3 not started, 4 ended, 5 all taken. Seed times are days from the server's start.
 */
class RedPacketApi {

	private static final long DAY = 86400000L;
	private static final Random random = new Random();

	static void register() {
		long now = System.currentTimeMillis();
		for (JsonObject rp : Store.table("redpackets")) {
			rp.addProperty("beginTime", String.valueOf(now + (long) (rp.get("_beginDays").getAsDouble() * DAY)));
			rp.addProperty("endTime", String.valueOf(now + (long) (rp.get("_endDays").getAsDouble() * DAY)));
		}
		route("GET", "aut/redpackage", req -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject rp : Store.table("redpackets")) {
				rows.add(item(rp, uid(req)));
			}
			return page(rows, req.pageIndex());
		});
		route("GET", "aut/redpackage/status/{id}", req -> {
			JsonObject rp = Store.find("redpackets", "id", req.path("id"));
			return rp == null ? error("红包不存在") : ok(item(rp, uid(req)));
		});
		route("GET", "aut/redpackage/company", req -> {
			JsonObject c = Store.find("companies", "id", req.q("id"));
			return c == null ? error("企业不存在") : ok(c);
		});
		route("GET", "aut/redpackage/content", req -> {
			JsonObject rp = Store.find("redpackets", "id", req.q("rpId"));
			if (rp == null) {
				return error("红包不存在");
			}
			rp.addProperty("_readNumber", rp.get("_readNumber").getAsInt() + 1);
			JsonObject t = item(rp, uid(req));
			t.addProperty("rpSetId", req.q("rpId"));
			t.addProperty("readNumber", rp.get("_readNumber").getAsString());
			t.addProperty("likeCount", String.valueOf(SocialApi.count("3", req.q("rpId"), "0")));
			t.addProperty("commentCount", String.valueOf(SocialApi.comments("3", req.q("rpId"))));
			t.addProperty("isLike", SocialApi.followed(uid(req), "3", req.q("rpId"), "0") ? "1" : "0");
			return ok(t);
		});
		route("POST", "aut/redpackage/{id}/open", req -> {
			JsonObject rp = Store.find("redpackets", "id", req.path("id"));
			String status = rp == null ? "" : status(rp, uid(req));
			if (!"1".equals(status)) {
				return error("2".equals(status) ? "您已经抢过这个红包了" : "3".equals(status) ? "红包还未开始" : "4".equals(status) ? "红包已结束" : "5".equals(status) ? "红包已抢完" : "红包不存在");
			}
			long remain = cents(rp.get("remainMoney").getAsString());
			int left = rp.get("count").getAsInt() - grabs(rp).size();
			long share = left <= 1 ? remain : 1 + random.nextInt((int) Math.max(1, Math.min(2 * remain / left, remain - left + 1)));
			BigDecimal money = BigDecimal.valueOf(share, 2);
			rp.addProperty("remainMoney", BigDecimal.valueOf(remain - share, 2).toPlainString());
			JsonObject g = new JsonObject();
			g.addProperty("id", Store.newId());
			g.addProperty("rpSetId", req.path("id"));
			g.addProperty("userBaseId", uid(req));
			g.addProperty("money", money.toPlainString());
			g.addProperty("leaveMessage", "");
			g.addProperty("leaveMessageTime", "");
			g.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
			Store.table("grabs").add(0, g);
			Store.ledger(uid(req), "3", req.path("id"), "1", money, "抢红包：" + rp.get("title").getAsString());
			return ok(grab(g));
		});
		route("GET", "aut/redpackage/{id}/view", req -> {
			JsonObject rp = Store.find("redpackets", "id", req.path("id"));
			if (rp == null) {
				return error("红包不存在");
			}
			List<JsonObject> rows = new ArrayList<>();
			JsonObject mine = new JsonObject();
			for (JsonObject g : grabs(rp)) {
				rows.add(grab(g));
				mine = g.get("userBaseId").getAsString().equals(uid(req)) ? grab(g) : mine;
			}
			JsonObject answer = page(rows, req.pageIndex());
			answer.add("extend", mine);
			return answer;
		});
		route("POST", "aut/redpackage/leavemessage", req -> {
			JsonObject g = Store.find("grabs", "id", req.field("id"));
			if (g == null || !g.get("userBaseId").getAsString().equals(uid(req))) {
				return error("您还没有抢到这个红包");
			}
			if (!g.get("leaveMessage").getAsString().isEmpty()) {
				return error("您已经留过言了");
			}
			g.addProperty("leaveMessage", req.field("leaveMessage"));
			g.addProperty("leaveMessageTime", String.valueOf(System.currentTimeMillis()));
			return ok(grab(g));
		});
		route("GET", "aut/redpackage/stats", req -> {
			List<JsonObject> rows = new ArrayList<>();
			BigDecimal all = BigDecimal.ZERO;
			int lucky = 0;
			for (JsonObject g : Store.where("grabs", "userBaseId", uid(req))) {
				JsonObject rp = Store.find("redpackets", "id", g.get("rpSetId").getAsString());
				JsonObject c = company(rp);
				boolean best = g == best(rp);
				JsonObject o = new JsonObject();
				o.addProperty("money", g.get("money").getAsString());
				o.addProperty("name", rp.get("name").getAsString());
				o.addProperty("companyName", c.get("companyName").getAsString());
				o.addProperty("companyShortName", c.get("companyShortName").getAsString());
				o.addProperty("createDate", g.get("createDate").getAsString());
				o.addProperty("lucky", best ? "1" : "0");
				rows.add(o);
				all = all.add(new BigDecimal(g.get("money").getAsString()));
				lucky += best ? 1 : 0;
			}
			JsonObject extend = new JsonObject();
			extend.addProperty("allMoney", all.toPlainString());
			extend.addProperty("rpCount", String.valueOf(rows.size()));
			extend.addProperty("rpLucky", String.valueOf(lucky));
			JsonObject answer = page(rows, req.pageIndex());
			answer.add("extend", extend);
			return answer;
		});
		// The rank of grabbers: type "3" (手气排行) by the number of best-luck grabs, others by the money grabbed.
		route("GET", "aut/redpackage/rank", req -> {
			Map<String, JsonObject> byUser = new LinkedHashMap<>();
			for (JsonObject g : Store.table("grabs")) {
				JsonObject r = byUser.computeIfAbsent(g.get("userBaseId").getAsString(), RedPacketApi::rankRow);
				r.addProperty("sumMoney", new BigDecimal(r.get("sumMoney").getAsString()).add(new BigDecimal(g.get("money").getAsString())).toPlainString());
				r.addProperty("luckNumber", r.get("luckNumber").getAsInt() + (g == best(Store.find("redpackets", "id", g.get("rpSetId").getAsString())) ? 1 : 0));
			}
			List<JsonObject> rows = new ArrayList<>(byUser.values());
			String key = "3".equals(req.q("type")) ? "luckNumber" : "sumMoney";
			rows.sort(Comparator.comparing((JsonObject r) -> new BigDecimal(r.get(key).getAsString())).reversed());
			for (int i = 0; i < rows.size(); i++) {
				rows.get(i).addProperty("ranking", String.valueOf(i + 1));
				rows.get(i).addProperty("me", rows.get(i).get("uid").getAsString().equals(uid(req)) ? "1" : "0");
			}
			return page(rows, req.pageIndex());
		});
	}

	/** Milliseconds until the red packet starts (its subscribers' countdown), "0" once started. */
	static String overTime(String id) {
		JsonObject rp = Store.find("redpackets", "id", id);
		return rp == null ? "0" : String.valueOf(Math.max(0, Long.parseLong(rp.get("beginTime").getAsString()) - System.currentTimeMillis()));
	}

	private static String uid(StubServer.Req req) {
		return req.user.get("uid").getAsString();
	}

	private static long cents(String yuan) {
		return new BigDecimal(yuan).movePointRight(2).longValue();
	}

	/** The grabs of a red packet, newest first. */
	private static List<JsonObject> grabs(JsonObject rp) {
		return Store.where("grabs", "rpSetId", rp.get("id").getAsString());
	}

	/** Once the pool is empty, the grab with the largest share has the best luck. */
	private static JsonObject best(JsonObject rp) {
		JsonObject best = null;
		for (JsonObject g : cents(rp.get("remainMoney").getAsString()) > 0 ? new ArrayList<JsonObject>() : grabs(rp)) {
			best = best == null || cents(g.get("money").getAsString()) > cents(best.get("money").getAsString()) ? g : best;
		}
		return best;
	}

	private static String status(JsonObject rp, String uid) {
		long now = System.currentTimeMillis();
		for (JsonObject g : grabs(rp)) {
			if (g.get("userBaseId").getAsString().equals(uid)) {
				return "2";
			}
		}
		return now < rp.get("beginTime").getAsLong() ? "3" : now > rp.get("endTime").getAsLong() ? "4"
				: cents(rp.get("remainMoney").getAsString()) <= 0 ? "5" : "1";
	}

	private static JsonObject company(JsonObject rp) {
		JsonObject c = Store.find("companies", "id", rp.get("companyid").getAsString());
		return c == null ? new JsonObject() : c;
	}

	/** A red packet as the user sees it: its fields, its company's, the grab count, the status and the user's share. */
	private static JsonObject item(JsonObject rp, String uid) {
		JsonObject o = Store.publicUser(company(rp));
		o.remove("id");
		for (Map.Entry<String, com.google.gson.JsonElement> e : Store.publicUser(rp).entrySet()) {
			o.add(e.getKey(), e.getValue());
		}
		o.addProperty("haveGrabCount", String.valueOf(grabs(rp).size()));
		o.addProperty("status", status(rp, uid));
		for (JsonObject g : grabs(rp)) {
			if (g.get("userBaseId").getAsString().equals(uid)) {
				o.addProperty("money", g.get("money").getAsString());
			}
		}
		return o;
	}

	/** A grab as the result page lists it, with the grabber's name and head image and the best-luck mark. */
	private static JsonObject grab(JsonObject g) {
		JsonObject o = g.deepCopy();
		JsonObject u = Store.find("users", "uid", g.get("userBaseId").getAsString());
		o.addProperty("userBaseName", u == null ? "" : u.get("nickName").getAsString());
		o.addProperty("headIconUrl", u == null || !u.has("headIconUrl") ? "" : u.get("headIconUrl").getAsString());
		o.addProperty("lucky", g == best(Store.find("redpackets", "id", g.get("rpSetId").getAsString())) ? "最佳" : "");
		return o;
	}

	private static JsonObject rankRow(String uid) {
		JsonObject u = Store.find("users", "uid", uid);
		JsonObject r = new JsonObject();
		r.addProperty("uid", uid);
		r.addProperty("nickName", u == null ? "" : u.get("nickName").getAsString());
		r.addProperty("headIconUrl", u == null || !u.has("headIconUrl") ? "" : u.get("headIconUrl").getAsString());
		r.addProperty("sumMoney", "0");
		r.addProperty("luckNumber", 0);
		return r;
	}
}
