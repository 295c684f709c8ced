package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;

/** The user profile and head image. */
class ProfileApi {

	static void register() {
		route("GET", "aut/user/profile", req -> ok(Store.publicUser(req.user)));
		// Every save sends the whole profile; gender ("1" male, "2" female) and age come as text.
		route("POST", "aut/user/updateUser", req -> {
			JsonObject u = req.user;
			for (String f : new String[] { "professionId", "cityCode", "nickName", "interest" }) {
				u.addProperty(f, req.field(f));
			}
			for (String f : new String[] { "gender", "age" }) {
				if (!req.field(f).isEmpty()) {
					u.addProperty(f, Integer.parseInt(req.field(f)));
				}
			}
			return ok(Store.publicUser(u));
		});
		route("POST", "aut/user/headImg", req -> {
			String url = req.saveUpload();
			req.user.addProperty("headIconUrl", url);
			return ok(url);
		});
		// The invite QR: one image served for every user, with the user's own invite code.
		route("GET", "aut/download/barcode", req -> {
			JsonObject o = new JsonObject();
			o.addProperty("imgUrl", "http://" + StubServer.HOST + ":" + StubServer.PORT + "/files/invite-qr.png");
			o.addProperty("inviteCode", req.user.get("inviteCode").getAsString());
			return ok(o);
		});
	}
}
