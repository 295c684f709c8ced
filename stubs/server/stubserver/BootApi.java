package stubserver;

import com.google.gson.JsonObject;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;

/** Start-up data and dictionaries: welcome data, cities, settings, help centre, version. */
class BootApi {

	static void register() {
		route("GET", "user/getWelcomeData", req -> {
			JsonObject o = ok(null);
			JsonObject welcome = Store.setting("welcome");
			for (String key : welcome.keySet()) {
				o.add(key, welcome.get(key));
			}
			return o;
		});
		route("GET", "city/getAllCity", req -> ok(Store.array(Store.table("cities"))));
		route("GET", "common/setting", req -> ok(Store.setting("setting")));
		route("GET", "common/helpCenter", req -> ok(Store.array(Store.table("help"))));
		// An object when the latest release is newer than the caller's version code, else a text.
		route("GET", "aut/common/version", req -> {
			JsonObject latest = Store.setting("version");
			String code = req.header("Versioncode");
			boolean newer = latest.get("versionCode").getAsInt() > (code.isEmpty() ? 0 : Integer.parseInt(code));
			return ok(newer ? latest : new com.google.gson.JsonPrimitive("已是最新版本"));
		});
	}
}
