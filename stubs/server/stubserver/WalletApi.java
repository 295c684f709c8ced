package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.route;

/**
 * Wallet: account, statement, payout accounts, withdrawals, recharges. Everything is computed from
 * the ledger (Store.ledger); income not yet credited (a reward awaiting review) is a row of the
 * table "expected" {uid, type (busType), title, money, createTime}. Banks and the minimum
 * withdrawal are seeded (seed/wallet.json). A recharge order is credited only when its payment is
 * reported through {@link #paid}, the channel's notification, which nothing but a test sends here.
 */
public class WalletApi {

	static void register() {
		route("GET", "aut/account", req -> {
			String uid = uid(req);
			BigDecimal[] shares = { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
			for (JsonObject e : earnings(uid)) {
				int i = "1".equals(str(e, "busType")) ? 0 : "3".equals(str(e, "busType")) ? 1 : "2".equals(str(e, "busType")) ? 2 : 3;
				shares[i] = shares[i].add(new BigDecimal(str(e, "money")));
			}
			BigDecimal expect = BigDecimal.ZERO;
			for (JsonObject x : Store.where("expected", "uid", uid)) {
				expect = expect.add(new BigDecimal(str(x, "money")));
			}
			JsonObject scale = new JsonObject();
			scale.addProperty("adMoney", shares[0].toPlainString());
			scale.addProperty("rpMoney", shares[1].toPlainString());
			scale.addProperty("taskMoney", shares[2].toPlainString());
			scale.addProperty("otherMoney", shares[3].toPlainString());
			JsonObject a = new JsonObject();
			a.addProperty("overplusMoney", Store.balance(uid).toPlainString());
			a.addProperty("totalIncomeMoney", shares[0].add(shares[1]).add(shares[2]).add(shares[3]).toPlainString());
			a.addProperty("expectMoney", expect.toPlainString());
			a.addProperty("minCrashRequest", str(Store.setting("wallet"), "minCrashRequest"));
			a.addProperty("minCrashRequestInfo", str(Store.setting("wallet"), "minCrashRequestInfo"));
			a.add("scale", scale);
			return ok(a);
		});
		// type "0" all, "1" income, "2" expense; newest first
		route("GET", "aut/account/detailed", req -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject e : newestFirst(Store.where("ledger", "uid", uid(req)))) {
				if ("0".equals(req.q("type")) || req.q("type").isEmpty() || req.q("type").equals(str(e, "income"))) {
					rows.add(e);
				}
			}
			return page(rows, req.pageIndex());
		});
		route("GET", "aut/account/detailed/{id}", req -> {
			JsonObject e = Store.find("ledger", "id", req.path("id"));
			if (e == null || !str(e, "uid").equals(uid(req))) {
				return error("记录不存在");
			}
			JsonObject d = e.deepCopy();
			d.addProperty("busShowId", str(e, "busId"));
			d.addProperty("title", str(e, "introduce"));
			return ok(d);
		});
		route("GET", "aut/account/totalIncome", req -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject e : newestFirst(earnings(uid(req)))) {
				JsonObject r = e.deepCopy();
				r.addProperty("title", str(e, "introduce"));
				rows.add(r);
			}
			return page(rows, req.pageIndex());
		});
		route("GET", "aut/account/expectList", req -> page(newestFirst(Store.where("expected", "uid", uid(req))), req.pageIndex()));

		// ---- payout accounts: type 3 Alipay, 5 bank card (account shown as its last 4 digits) ----
		route("GET", "aut/cash/list", req -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject b : Store.where("bindings", "userId", uid(req))) {
				rows.add(Store.publicUser(b));
			}
			return ok(Store.array(rows));
		});
		route("POST", "aut/cash/binding", req -> {
			String uid = uid(req);
			JsonObject b = new JsonObject();
			b.addProperty("id", Store.newId());
			b.addProperty("userId", uid);
			b.addProperty("type", req.json().get("type").getAsInt());
			b.addProperty("realName", req.field("realName"));
			b.addProperty("identityCard", req.field("identityCard"));
			b.addProperty("phoneNumber", str(req.user, "phoneNumber"));
			String account = req.field("account");
			if (b.get("type").getAsInt() == 3) {
				for (JsonObject other : Store.where("bindings", "userId", uid)) {
					if (other.get("type").getAsInt() == 3) {
						return error("已绑定支付宝账号");
					}
				}
				b.addProperty("account", account);
				b.addProperty("title", "支付宝");
			} else {
				JsonObject bank = bank(account);
				if (bank == null) {
					return error("暂不支持该银行卡");
				}
				b.addProperty("_cardNumber", account);
				b.addProperty("account", account.substring(Math.max(0, account.length() - 4)));
				b.addProperty("title", str(bank, "bankName"));
				b.addProperty("url", str(bank, "icon"));
			}
			Store.table("bindings").add(b);
			return ok(null);
		});
		route("POST", "aut/cash/unbinding", req -> {
			JsonObject b = binding(req, req.field("id"));
			if (b == null) {
				return error("账户不存在");
			}
			Store.table("bindings").remove(b);
			return ok(null);
		});
		route("GET", "aut/cash/bankname", req -> {
			JsonObject bank = bank(req.q("bankno"));
			JsonObject d = new JsonObject();
			d.addProperty("bankName", bank == null ? "" : str(bank, "bankName"));
			d.addProperty("support", String.valueOf(bank != null));
			d.addProperty("length", bank == null ? "" : str(bank, "length"));
			return ok(d);
		});
		route("GET", "aut/cash/support", req -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject bank : Store.table("banks")) {
				rows.add(Store.publicUser(bank));
			}
			return ok(Store.array(rows));
		});

		// ---- withdrawal: money in fen; lowers the balance through a processing expense entry ----
		route("POST", "aut/cash/request", req -> {
			String uid = uid(req);
			JsonObject b = binding(req, req.field("cashBindingId"));
			BigDecimal money = new BigDecimal(req.field("money").isEmpty() ? "0" : req.field("money")).movePointLeft(2);
			if (b == null) {
				return error("请选择提现账户");
			} else if (money.compareTo(new BigDecimal(str(Store.setting("wallet"), "minCrashRequest"))) < 0) {
				return error("提现金额不能少于" + str(Store.setting("wallet"), "minCrashRequest") + "元");
			} else if (money.compareTo(new BigDecimal(5000)) > 0) {
				return error("单次提现不能超过5000元");
			} else if (money.compareTo(Store.balance(uid)) > 0) {
				return error("提现金额超过可提现余额");
			}
			String id = Store.newId();
			JsonObject w = new JsonObject();
			w.addProperty("id", id);
			w.addProperty("uid", uid);
			w.addProperty("cashBindingId", str(b, "id"));
			w.addProperty("money", money.toPlainString());
			Store.table("withdrawals").add(w);
			Store.ledger(uid, "5", id, "2", money, "提现到" + str(b, "title")).addProperty("status", "1");
			Store.message(uid, 3, "提现申请已提交", "您申请提现" + money.toPlainString() + "元到" + str(b, "title") + "，正在处理。");
			return ok(null);
		});
		// The payment password (kept in the user's "_payPassword"); wrong → error.
		route("POST", "aut/payment/checkPwd", req ->
				req.field("pwd").equals(str(req.user, "_payPassword")) ? ok(null) : error("支付密码错误"));

		// ---- recharge: an order per request (fee in fen), unpaid until {@link #paid} ----
		route("POST", "aut/payment/weixin/unifiedorder", req -> {
			JsonObject order = order(req, "2");
			if (order == null) {
				return error("充值金额必须大于0");
			}
			JsonObject d = new JsonObject();
			d.addProperty("package", "Sign=WXPay");
			d.addProperty("appId", "YOUR_WECHAT_APP_ID");
			d.addProperty("partnerid", "stub");
			d.addProperty("prepayid", str(order, "id"));
			d.addProperty("noncestr", Store.newId());
			d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			d.addProperty("sign", "stub");
			return ok(d);
		});
		route("POST", "aut/payment/alipay/params", req -> {
			JsonObject order = order(req, "3");
			return order == null ? error("充值金额必须大于0")
					: ok(new JsonPrimitive("out_trade_no=" + str(order, "id") + "&total_amount=" + str(order, "money") + "&subject=余额充值&sign=stub"));
		});
	}

	/**
	 * The channel's notification that a recharge order was paid: the order is marked paid and its
	 * amount credited to the ledger, once. No channel reaches this stand-in, so only a test calls it.
	 */
	public static void paid(String orderId) {
		synchronized (Store.class) {
			JsonObject order = Store.find("recharges", "id", orderId);
			if (order != null && "0".equals(str(order, "status"))) {
				order.addProperty("status", "1");
				Store.ledger(str(order, "uid"), "4", orderId, "1", new BigDecimal(str(order, "money")),
						"2".equals(str(order, "channel")) ? "微信充值" : "支付宝充值");
			}
		}
	}

	private static JsonObject order(StubServer.Req req, String channel) {
		String fee = req.field("total_fee");
		if (!fee.matches("\\d+") || Long.parseLong(fee) <= 0) {
			return null;
		}
		JsonObject o = new JsonObject();
		o.addProperty("id", Store.newId());
		o.addProperty("uid", uid(req));
		o.addProperty("channel", channel);
		o.addProperty("money", new BigDecimal(fee).movePointLeft(2).toPlainString());
		o.addProperty("status", "0");
		Store.table("recharges").add(o);
		return o;
	}

	/** Credited income but recharges: ads, red packets, tasks and other rewards. */
	private static List<JsonObject> earnings(String uid) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject e : Store.where("ledger", "uid", uid)) {
			if ("1".equals(str(e, "income")) && !"4".equals(str(e, "busType")) && !"3".equals(str(e, "status"))) {
				out.add(e);
			}
		}
		return out;
	}

	/** The bank whose card-number prefix the number starts with, or null. */
	private static JsonObject bank(String cardNumber) {
		for (JsonObject bank : Store.table("banks")) {
			for (com.google.gson.JsonElement prefix : bank.getAsJsonArray("_prefixes")) {
				if (cardNumber.startsWith(prefix.getAsString())) {
					return bank;
				}
			}
		}
		return null;
	}

	private static JsonObject binding(StubServer.Req req, String id) {
		JsonObject b = Store.find("bindings", "id", id);
		return b != null && str(b, "userId").equals(uid(req)) ? b : null;
	}

	private static List<JsonObject> newestFirst(List<JsonObject> rows) {
		List<JsonObject> out = new ArrayList<>(rows);
		Collections.reverse(out);
		return out;
	}

	private static String uid(StubServer.Req req) {
		return req.user.get("uid").getAsString();
	}

	private static String str(JsonObject o, String field) {
		return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
	}
}
