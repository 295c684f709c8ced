package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;

/** Third-party sign-in data and social bindings. */
class ThirdPartyApi {

	static void register() {
		route("POST", "aut/thirtypart/qq", req -> bind(req, "qqUserInfoId"));
		route("POST", "aut/thirtypart/weibo", req -> bind(req, "wbUserInfoId"));
		// The QR code of the WeChat public account; scanning it in WeChat binds outside the app.
		route("GET", "aut/thirtypart/barcode", req -> ok(Store.setting("thirdparty").get("barcode")));
	}

	/** Links the identity sent (BindThirtyPartBean) to the token's user; one account per identity. */
	private static JsonObject bind(StubServer.Req req, String idField) {
		String type = req.field("type");
		String uid = req.user.get("uid").getAsString();
		for (JsonObject b : Store.where("socialBindings", "openid", req.field("openid"))) {
			if (b.get("type").getAsString().equals(type) && !b.get("uid").getAsString().equals(uid)) {
				return error("该账号已绑定其他用户");
			}
		}
		JsonObject b = req.json();
		b.addProperty("id", Store.newId());
		b.addProperty("uid", uid);
		Store.table("socialBindings").add(b);
		req.user.addProperty(idField, b.get("id").getAsString());
		return ok(Store.publicUser(req.user));
	}
}
