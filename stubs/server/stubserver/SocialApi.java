package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.route;

/**
 * Comments, likes/follows and reports on any business: busType "1" ad, "2" task post, "3" red
 * packet, "11" a comment. isFollow "1" follows (collects an ad, subscribes to a red packet), "0"
 * praises. Other areas read the counts and flags through {@link #count} and {@link #followed}.
 */
public class SocialApi {

	static void register() {
		route("POST", "aut/common/comment", req -> {
			JsonObject c = new JsonObject();
			c.addProperty("id", Store.newId());
			c.addProperty("busType", req.field("busType"));
			c.addProperty("busId", req.field("busId"));
			c.addProperty("uid", req.user.get("uid").getAsString());
			c.addProperty("content", req.field("content"));
			c.addProperty("pid", req.field("pid"));
			c.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
			JsonArray images = new JsonArray();
			JsonElement base64 = req.json().get("imgBase64List");
			if (base64 != null && base64.isJsonArray()) {
				for (JsonElement b : base64.getAsJsonArray()) {
					JsonObject img = new JsonObject();
					img.addProperty("commentId", c.get("id").getAsString());
					img.addProperty("imageurl", StubServer.saveFile(Base64.getMimeDecoder().decode(b.getAsString())));
					images.add(img);
				}
			}
			c.add("_images", images);
			Store.table("comments").add(0, c);
			return ok(view(c, req.user));
		});
		route("GET", "common/comment", req -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject c : Store.where("comments", "busId", req.q("busId"))) {
				if (c.get("busType").getAsString().equals(req.q("busType"))) {
					rows.add(view(c, req.user));
				}
			}
			return page(rows, req.pageIndex());
		});
		route("POST", "aut/common/follow", req -> {
			String uid = req.user.get("uid").getAsString();
			if (!followed(uid, req.field("busType"), req.field("busId"), req.field("isFollow"))) {
				JsonObject f = new JsonObject();
				f.addProperty("id", Store.newId());
				f.addProperty("uid", uid);
				f.addProperty("busType", req.field("busType"));
				f.addProperty("busId", req.field("busId"));
				f.addProperty("isFollow", req.field("isFollow"));
				f.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
				Store.table("follows").add(0, f);
			}
			return ok(count(req.field("busType"), req.field("busId"), req.field("isFollow")));
		});
		route("DELETE", "aut/common/follow", req -> {
			String uid = req.user.get("uid").getAsString();
			Store.table("follows").removeIf(f -> matches(f, req.q("busType"), req.q("busId"), req.q("isFollow")) && f.get("uid").getAsString().equals(uid));
			return ok(count(req.q("busType"), req.q("busId"), req.q("isFollow")));
		});
		route("GET", "common/follow", req -> {
			List<JsonObject> rows = new ArrayList<>();
			boolean mine = req.q("busId").isEmpty();
			for (JsonObject f : Store.table("follows")) {
				if (f.get("busType").getAsString().equals(req.q("busType")) && f.get("isFollow").getAsString().equals(req.q("isFollow"))
						&& (mine ? req.user != null && f.get("uid").equals(req.user.get("uid")) : f.get("busId").getAsString().equals(req.q("busId")))) {
					rows.add(mine ? collected(f) : follower(f));
				}
			}
			JsonObject answer = page(rows, req.pageIndex());
			JsonObject extend = new JsonObject();
			extend.addProperty("isFollow", req.user != null && followed(req.user.get("uid").getAsString(), req.q("busType"), req.q("busId"), req.q("isFollow")) ? "1" : "0");
			if ("3".equals(req.q("busType"))) {
				extend.addProperty("overTime", RedPacketApi.overTime(req.q("busId")));
			}
			answer.add("extend", extend);
			return answer;
		});
		route("POST", "aut/common/report", req -> {
			if (req.field("reportType").isEmpty()) {
				return error("请选择举报原因");
			}
			JsonObject r = req.json();
			r.addProperty("uid", req.user.get("uid").getAsString());
			Store.table("reports").add(r);
			return ok("举报成功");
		});
	}

	/** How many follows (isFollow "1") or praises ("0") the business has. */
	public static int count(String busType, String busId, String isFollow) {
		int n = 0;
		for (JsonObject f : Store.table("follows")) {
			n += matches(f, busType, busId, isFollow) ? 1 : 0;
		}
		return n;
	}

	/** Whether the user follows (or praised) the business. */
	public static boolean followed(String uid, String busType, String busId, String isFollow) {
		for (JsonObject f : Store.where("follows", "uid", uid)) {
			if (matches(f, busType, busId, isFollow)) {
				return true;
			}
		}
		return false;
	}

	/** How many comments the business has. */
	public static int comments(String busType, String busId) {
		int n = 0;
		for (JsonObject c : Store.where("comments", "busId", busId)) {
			n += c.get("busType").getAsString().equals(busType) ? 1 : 0;
		}
		return n;
	}

	private static boolean matches(JsonObject f, String busType, String busId, String isFollow) {
		return f.get("busType").getAsString().equals(busType) && f.get("busId").getAsString().equals(busId)
				&& f.get("isFollow").getAsString().equals(isFollow);
	}

	/** A comment as the app lists it, with its author, parent, images and likes. */
	private static JsonObject view(JsonObject c, JsonObject viewer) {
		JsonObject o = new JsonObject();
		JsonObject author = Store.find("users", "uid", c.get("uid").getAsString());
		String id = c.get("id").getAsString();
		o.addProperty("id", id);
		o.addProperty("busId", c.get("busId").getAsString());
		o.addProperty("uid", c.get("uid").getAsString());
		o.addProperty("uName", author == null ? "" : author.get("nickName").getAsString());
		o.addProperty("uHeadImg", author == null || !author.has("headIconUrl") ? "" : author.get("headIconUrl").getAsString());
		o.addProperty("uGender", author == null ? "" : author.get("gender").getAsString());
		o.addProperty("content", c.get("content").getAsString());
		o.addProperty("createDate", c.get("createDate").getAsString());
		o.addProperty("likesNumber", String.valueOf(count("11", id, "0")));
		o.addProperty("isLike", viewer != null && followed(viewer.get("uid").getAsString(), "11", id, "0") ? "1" : "0");
		JsonObject parent = Store.find("comments", "id", c.get("pid").getAsString());
		if (parent != null) {
			JsonObject p = new JsonObject();
			JsonObject pAuthor = Store.find("users", "uid", parent.get("uid").getAsString());
			p.addProperty("id", parent.get("id").getAsString());
			p.addProperty("uName", pAuthor == null ? "" : pAuthor.get("nickName").getAsString());
			p.addProperty("content", parent.get("content").getAsString());
			o.add("pComment", p);
		}
		o.add("imgList", c.get("_images"));
		return o;
	}

	/** A follower or praiser of a business, with the user's public details. */
	private static JsonObject follower(JsonObject f) {
		JsonObject o = new JsonObject();
		JsonObject u = Store.find("users", "uid", f.get("uid").getAsString());
		o.addProperty("id", f.get("id").getAsString());
		o.addProperty("uid", f.get("uid").getAsString());
		o.addProperty("busType", f.get("busType").getAsString());
		o.addProperty("busId", f.get("busId").getAsString());
		o.addProperty("createDate", f.get("createDate").getAsString());
		JsonObject info = new JsonObject();
		info.addProperty("uid", f.get("uid").getAsString());
		info.addProperty("nickName", u == null ? "" : u.get("nickName").getAsString());
		info.addProperty("gender", u == null ? "" : u.get("gender").getAsString());
		info.addProperty("headIconUrl", u == null || !u.has("headIconUrl") ? "" : u.get("headIconUrl").getAsString());
		o.add("userInfo", info);
		return o;
	}

	/** A collected ad (busType "1") as the favourites list shows it: the ad's fields, its id (which names the user's order, see AdsApi) and when it was collected. */
	private static JsonObject collected(JsonObject f) {
		JsonObject ad = Store.find("ads", "id", f.get("busId").getAsString());
		JsonObject o = ad == null ? new JsonObject() : ad.deepCopy();
		o.addProperty("adId", f.get("busId").getAsString());
		o.addProperty("id", f.get("busId").getAsString());
		o.addProperty("createDate", f.get("createDate").getAsString());
		return o;
	}
}
