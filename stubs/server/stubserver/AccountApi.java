package stubserver;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.route;

/** Sign-up, login, SMS codes, login and payment passwords. */
class AccountApi {

	/** Phones whose SMS code was just verified: one register, password reset or payment password set each. */
	private static final Set<String> verified = new HashSet<>();

	static void register() {
		route("POST", "user/check", req -> ok(Store.find("users", "phoneNumber", req.field("phoneNumber")) == null ? 0 : 1));
		route("POST", "msg/sendVerifyCode", req -> {
			Store.issueSmsCode(req.field("phone"));
			return ok(null);
		});
		route("POST", "aut/msg/sendVerifyCode", req -> {
			Store.issueSmsCode(phone(req.user));
			return ok(null);
		});
		route("POST", "msg/verifyMsg", req -> verify(req.field("phone"), req.field("code")));
		route("POST", "aut/msg/verifyMsg", req -> verify(phone(req.user), req.field("code")));
		route("POST", "user/login", req -> {
			JsonObject u = Store.find("users", "phoneNumber", req.field("phoneNumber"));
			if (u == null || !u.get("_password").getAsString().equals(req.field("password"))) {
				return error("手机号或密码错误");
			}
			Store.login(u);
			return ok(Store.publicUser(u));
		});
		route("POST", "user/register", req -> {
			String phone = req.field("phoneNumber");
			if (Store.find("users", "phoneNumber", phone) != null) {
				return error("该手机号已注册");
			}
			JsonObject referrer = req.field("comeinCode").isEmpty() ? null : Store.find("users", "inviteCode", req.field("comeinCode"));
			if (!req.field("comeinCode").isEmpty() && referrer == null) {
				return error("推荐码不存在");
			}
			if (!verified.remove(phone)) {
				return error("请先验证手机号");
			}
			JsonObject u = Store.addUser(phone, req.field("password"));
			u.addProperty("age", number(req.field("age")));
			u.addProperty("gender", number(req.field("gender")));
			for (String key : new String[] { "gameMoney", "professionId", "personalityId", "interest", "comeinCode" }) {
				u.addProperty(key, req.field(key));
			}
			if (referrer != null) {
				u.addProperty("_referrerUid", referrer.get("uid").getAsString());
			}
			Store.login(u);
			return ok(Store.publicUser(u));
		});
		route("POST", "user/updateUserPassword", req -> {
			JsonObject u = Store.find("users", "phoneNumber", req.field("phoneNumber"));
			if (u == null || !verified.remove(req.field("phoneNumber"))) {
				return error("请先验证手机号");
			}
			u.addProperty("_password", req.field("password"));
			Store.revokeSessions(u.get("uid").getAsString());
			return ok(null);
		});
		route("POST", "aut/user/checkPassword", req -> req.user.get("_password").getAsString().equals(req.field("password")) ? ok(null) : error("密码错误"));
		route("POST", "aut/user/updatePassword", req -> {
			if (!req.user.get("_password").getAsString().equals(req.field("password"))) {
				return error("原密码错误");
			}
			req.user.addProperty("_password", req.field("newpassword"));
			Store.revokeSessions(req.user.get("uid").getAsString());
			return ok(null);
		});
		// Set the payment password: the first time, or after the SMS identity check.
		route("POST", "aut/payment/pwd", req -> {
			if (!"0".equals(req.user.get("existPaymentPwd").getAsString()) && !verified.remove(phone(req.user))) {
				return error("请先验证身份");
			}
			req.user.addProperty("_payPassword", req.field("pwd"));
			req.user.addProperty("existPaymentPwd", "1");
			return ok(null);
		});
		route("POST", "aut/payment/resetPwd", req -> {
			if (!payPwd(req.user, req.field("oldPwd"))) {
				return error("原支付密码错误");
			}
			req.user.addProperty("_payPassword", req.field("newPwd"));
			return ok(null);
		});
	}

	private static JsonObject verify(String phone, String code) {
		if (code.isEmpty() || !code.equals(Store.lastSmsCode(phone))) {
			return error("验证码错误");
		}
		verified.add(phone);
		return ok(null);
	}

	private static boolean payPwd(JsonObject user, String pwd) {
		return user.has("_payPassword") && user.get("_payPassword").getAsString().equals(pwd);
	}

	private static String phone(JsonObject user) {
		return user.get("phoneNumber").getAsString();
	}

	private static int number(String s) {
		return s.matches("\\d+") ? Integer.parseInt(s) : 0;
	}
}
