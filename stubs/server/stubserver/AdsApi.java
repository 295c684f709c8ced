package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.route;

/**
 * Ads and the users' orders for them ("adOrders": uid, adId, status). An ad's id also names the
 * token user's order for it, so every id the app sends (hall, My ads, favourites, messages) finds
 * it. Bounty ads (feeType "1"): not claimed 1 → claimed 2 (share within a day) → shared 3 →
 * screenshot under review 4 → approved 5 (taskMoney credited) | rejected 9 (appeal → 4).
 * Welfare ads ("2"): 1 → shared 2.
 */
public class AdsApi {

	public static final long SHARE_WINDOW = 24 * 3600 * 1000L;
	/** My ads' tabs: all, in progress, under review, finished. */
	static final String[] TABS = { "2,3,4,5,6,9", "2,3", "4", "5,6,9" };

	static void register() {
		route("GET", "aut/ad/getAllAd", req -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject ad : Store.table("ads")) {
				rows.add(view(ad, req.user));
			}
			rows.sort((a, b) -> Long.compare(b.get("pushTime").getAsLong(), a.get("pushTime").getAsLong()));
			return page(rows, req.pageIndex());
		});
		route("GET", "aut/ad/getAdByStatus", req -> {
			List<String> wanted = Arrays.asList(TABS[Integer.parseInt(req.q("status"))].split(","));
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject o : Store.where("adOrders", "uid", req.user.get("uid").getAsString())) {
				JsonObject ad = Store.find("ads", "id", o.get("adId").getAsString());
				if ("1".equals(ad.get("feeType").getAsString()) && wanted.contains(o.get("status").getAsString())) {
					rows.add(0, view(ad, req.user));
				}
			}
			return page(rows, req.pageIndex());
		});
		// The reply's status is the claim's outcome, which the hall and My ads toast: 2 the ad is
		// all taken, 6 the user has it already; 1 claimed now (no toast).
		route("POST", "aut/ad/receiveAd", req -> {
			JsonObject ad = Store.find("ads", "id", req.field("id"));
			if (ad == null) {
				return error("广告不存在");
			}
			String outcome = "1";
			if (order(req.user, ad) != null) {
				outcome = "6";
			} else if (ad.get("receiveNumber").getAsInt() >= ad.get("adNumber").getAsInt()) {
				outcome = "2";
			} else {
				JsonObject o = newOrder(req.user, ad, "2");
				o.addProperty("receiveTime", String.valueOf(System.currentTimeMillis()));
				ad.addProperty("receiveNumber", String.valueOf(ad.get("receiveNumber").getAsInt() + 1));
			}
			JsonObject v = view(ad, req.user);
			v.addProperty("status", outcome);
			return ok(v);
		});
		route("POST", "aut/ad/getAdElementById", req -> {
			JsonObject ad = Store.find("ads", "id", req.field("id"));
			if (ad == null) {
				return error("广告不存在");
			}
			ad.addProperty("readNumber", String.valueOf(number(ad, "readNumber") + 1));
			return ok(view(ad, req.user));
		});
		route("POST", "aut/ad/shareAd", req -> {
			JsonObject ad = Store.find("ads", "id", req.field("id"));
			JsonObject o = ad == null ? null : order(req.user, ad);
			if (ad != null && o == null && "2".equals(ad.get("feeType").getAsString())) {
				newOrder(req.user, ad, "2");
			} else if (o != null && "2".equals(o.get("status").getAsString()) && "1".equals(ad.get("feeType").getAsString())) {
				o.addProperty("status", "3");
			} else {
				return error("当前状态不能分享");
			}
			return ok(view(ad, req.user));
		});
		route("POST", "aut/ad/uploadImgAd", req -> {
			JsonObject ad = Store.find("ads", "id", req.q("id"));
			JsonObject o = ad == null ? null : order(req.user, ad);
			if (o == null || !"3".equals(o.get("status").getAsString())) {
				return error("当前状态不能上传截图");
			}
			String url = req.saveUpload();
			o.addProperty("_screenshot", url);
			o.addProperty("status", "4");
			pending(req.user, ad, true);
			notice(o, ad, "分享截图已提交", "您分享的广告“" + ad.get("title").getAsString() + "”截图已提交，请等待审核。");
			return ok(url);
		});
		route("POST", "aut/ad/appeal", req -> {
			JsonObject ad = Store.find("ads", "id", req.field("id"));
			JsonObject o = ad == null ? null : order(req.user, ad);
			if (o == null || !"9".equals(o.get("status").getAsString())) {
				return error("该订单不能申诉");
			}
			o.addProperty("_appeal", req.field("reason"));
			o.addProperty("status", "4");
			pending(req.user, ad, true);
			return ok("申诉已提交");
		});
	}

	/**
	 * The reviewer's verdict on a screenshot under review (there is no review screen in the app):
	 * approved pays the ad's taskMoney into the user's ledger, rejected lets the user appeal.
	 * Either way the user gets an audit message.
	 */
	public static void review(JsonObject user, String adId, boolean approved) {
		synchronized (Store.class) {
			JsonObject ad = Store.find("ads", "id", adId);
			JsonObject o = order(user, ad);
			o.addProperty("status", approved ? "5" : "9");
			pending(user, ad, false);
			String title = ad.get("title").getAsString();
			if (approved) {
				Store.ledger(user.get("uid").getAsString(), "1", adId, "1", new BigDecimal(ad.get("taskMoney").getAsString()), "分享广告：" + title);
				notice(o, ad, "分享审核通过", "您分享的广告“" + title + "”已审核通过，赏金已存入账户。");
			} else {
				notice(o, ad, "分享审核未通过", "您分享的广告“" + title + "”截图未通过审核，可以申诉。");
			}
		}
	}

	/** Puts the bounty of an order under review into the user's expected income, or takes it out. */
	private static void pending(JsonObject user, JsonObject ad, boolean underReview) {
		String uid = user.get("uid").getAsString();
		Store.table("expected").removeIf(x -> x.get("uid").getAsString().equals(uid) && ad.get("id").equals(x.get("_adId")));
		if (underReview) {
			JsonObject x = new JsonObject();
			x.addProperty("uid", uid);
			x.addProperty("_adId", ad.get("id").getAsString());
			x.addProperty("type", "1");
			x.addProperty("title", "分享广告：" + ad.get("title").getAsString());
			x.addProperty("money", ad.get("taskMoney").getAsString());
			x.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
			Store.table("expected").add(x);
		}
	}

	/** The user's order for the ad, or null. */
	static JsonObject order(JsonObject user, JsonObject ad) {
		for (JsonObject o : Store.where("adOrders", "uid", user.get("uid").getAsString())) {
			if (o.get("adId").getAsString().equals(ad.get("id").getAsString())) {
				return o;
			}
		}
		return null;
	}

	private static JsonObject newOrder(JsonObject user, JsonObject ad, String status) {
		JsonObject o = new JsonObject();
		o.addProperty("uid", user.get("uid").getAsString());
		o.addProperty("adId", ad.get("id").getAsString());
		o.addProperty("status", status);
		o.addProperty("_deadline", System.currentTimeMillis() + SHARE_WINDOW);
		Store.table("adOrders").add(o);
		return o;
	}

	/** An audit message (type 1) about the order, with its status as auditType. */
	private static void notice(JsonObject o, JsonObject ad, String title, String text) {
		JsonObject m = Store.message(o.get("uid").getAsString(), 1, title, text);
		m.addProperty("auditId", ad.get("id").getAsString());
		m.addProperty("adId", ad.get("id").getAsString());
		m.addProperty("auditType", o.get("status").getAsString());
	}

	private static int number(JsonObject row, String field) {
		return row.has(field) ? row.get(field).getAsInt() : 0;
	}

	/** The ad as the user sees it (ProjectData): the user's order state, flags and the ad itself with its counters. */
	static JsonObject view(JsonObject ad, JsonObject user) {
		String id = ad.get("id").getAsString();
		String uid = user.get("uid").getAsString();
		JsonObject o = order(user, ad);
		JsonObject a = ad.deepCopy();
		a.addProperty("likesNumber", String.valueOf(SocialApi.count("1", id, "0")));
		a.addProperty("commentNumber", String.valueOf(SocialApi.comments("1", id)));
		JsonObject v = new JsonObject();
		for (String k : new String[] { "title", "taskMoney", "onceClickMoney", "pushTime" }) {
			if (ad.has(k)) {
				v.add(k, ad.get(k));
			}
		}
		v.addProperty("id", id);
		v.addProperty("adId", id);
		v.addProperty("uid", uid);
		v.addProperty("status", o == null ? "1" : o.get("status").getAsString());
		v.addProperty("receiveTime", o == null || !o.has("receiveTime") ? "" : o.get("receiveTime").getAsString());
		v.addProperty("overTime", String.valueOf(o == null ? 0 : Math.max(0, o.get("_deadline").getAsLong() - System.currentTimeMillis())));
		v.addProperty("isFollow", SocialApi.followed(uid, "1", id, "1") ? "1" : "0");
		v.addProperty("isLike", SocialApi.followed(uid, "1", id, "0") ? "1" : "0");
		v.addProperty("shareUrl", "http://" + StubServer.HOST + ":" + StubServer.PORT + "/files/ad-share.html?id=" + id);
		v.add("ad", a);
		return v;
	}
}
