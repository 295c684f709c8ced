package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;

/** Feedback, partner applications and the other settings endpoints. */
class SettingsApi {

	static void register() {
		// One application per user: a second one is answered with the state of the first.
		route("POST", "aut/user/apply", req -> {
			String uid = req.user.get("uid").getAsString();
			if (Store.find("applications", "uid", uid) != null) {
				return error("您已提交过申请，请耐心等待审核");
			}
			JsonObject a = req.json();
			a.addProperty("id", Store.newId());
			a.addProperty("uid", uid);
			a.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
			Store.table("applications").add(a);
			return ok(null);
		});
		route("POST", "aut/opinion", req -> {
			JsonObject o = req.json();
			o.addProperty("id", Store.newId());
			o.addProperty("uid", req.user.get("uid").getAsString());
			o.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
			Store.table("opinions").add(o);
			return ok(null);
		});
	}
}
