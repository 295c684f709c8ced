package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's state, in memory: named tables of JSON rows, seeded from
 * stubs/server/seed/*.json (each file an object of table name to rows, or to one object), plus
 * the sessions and the SMS codes it has issued (there is no phone here: a run or a test reads the
 * code with {@link #lastSmsCode}).
 */
public class Store {

	private static final Map<String, List<JsonObject>> tables = new HashMap<>();
	private static final Map<String, JsonObject> settings = new HashMap<>();
	private static final Map<String, String> tokens = new HashMap<>();
	private static final Map<String, String> smsCodes = new HashMap<>();
	private static int nextId = 1000;

	static void load() throws IOException {
		File dir = new File("stubs/server/seed");
		File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
		if (files == null) {
			throw new IOException("seed data not found: " + dir.getAbsolutePath());
		}
		for (File f : files) {
			// Seed URLs name 127.0.0.1:443; the server answers on its own loopback address.
			String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("127.0.0.1:443", StubServer.HOST + ":443");
			JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
			for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
				if (e.getValue().isJsonArray()) {
					List<JsonObject> rows = table(e.getKey());
					for (JsonElement row : e.getValue().getAsJsonArray()) {
						rows.add(row.getAsJsonObject());
					}
				} else {
					settings.put(e.getKey(), e.getValue().getAsJsonObject());
				}
			}
		}
	}

	/** The rows of a table (created empty on first use). */
	public static List<JsonObject> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	/** A seeded object that is not a table (e.g. "version", "setting"). */
	public static JsonObject setting(String name) {
		return settings.get(name);
	}

	/** The first row whose field equals value, or null. */
	public static JsonObject find(String table, String field, String value) {
		for (JsonObject row : table(table)) {
			if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
				return row;
			}
		}
		return null;
	}

	/** The rows whose field equals value. */
	public static List<JsonObject> where(String table, String field, String value) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject row : table(table)) {
			if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
				out.add(row);
			}
		}
		return out;
	}

	public static synchronized String newId() {
		return String.valueOf(nextId++);
	}

	public static JsonArray array(List<JsonObject> rows) {
		JsonArray a = new JsonArray();
		rows.forEach(a::add);
		return a;
	}

	// ---- users ----

	/**
	 * Adds a user with the fields of the app's UserRespBean.UserData; the password is kept in
	 * "_password", which {@link #publicUser} leaves out, as every "_" field.
	 */
	public static JsonObject addUser(String phone, String password) {
		JsonObject u = new JsonObject();
		String uid = newId();
		u.addProperty("uid", uid);
		u.addProperty("phoneNumber", phone);
		u.addProperty("_password", password);
		u.addProperty("nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
		u.addProperty("gender", 0);
		u.addProperty("age", 0);
		u.addProperty("type", 1);
		u.addProperty("inviteCode", "YJ" + uid);
		u.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
		u.addProperty("existPaymentPwd", "0");
		table("users").add(u);
		return u;
	}

	/** The user as the app receives it: every field but the "_" ones. */
	public static JsonObject publicUser(JsonObject user) {
		JsonObject o = new JsonObject();
		for (Map.Entry<String, JsonElement> e : user.entrySet()) {
			if (!e.getKey().startsWith("_")) {
				o.add(e.getKey(), e.getValue());
			}
		}
		return o;
	}

	// ---- the ledger (every area that moves money writes here; the wallet reads it) ----

	/**
	 * Adds an entry to the user's ledger and returns it. busType: "1" ad, "2" task, "3" red
	 * packet, "4" recharge, "5" withdrawal, "6" invitation reward; income "1" in, "2" out; money in
	 * yuan. The balance after the entry is kept in inAccountAfterMoney/outAccountAfterMoney.
	 * Earnings (ad, task, red packet) also credit the earner's inviter and that one's inviter
	 * their shares ("_rates" of seed/reward.json) as busType "6", busId the earner.
	 */
	public static JsonObject ledger(String uid, String busType, String busId, String income, BigDecimal money, String introduce) {
		JsonObject e = new JsonObject();
		e.addProperty("id", newId());
		e.addProperty("uid", uid);
		e.addProperty("busType", busType);
		e.addProperty("busId", busId);
		e.addProperty("income", income);
		e.addProperty("money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
		e.addProperty("introduce", introduce);
		e.addProperty("status", "2");
		e.addProperty("createDate", String.valueOf(System.currentTimeMillis()));
		table("ledger").add(e);
		e.addProperty("1".equals(income) ? "inAccountAfterMoney" : "outAccountAfterMoney", balance(uid).toPlainString());
		JsonObject u = find("users", "uid", uid);
		JsonArray rates = setting("reward").getAsJsonArray("_rates");
		for (int i = 0; List.of("1", "2", "3").contains(busType) && i < rates.size() && u != null && u.has("_referrerUid"); i++) {
			u = find("users", "uid", u.get("_referrerUid").getAsString());
			ledger(u.get("uid").getAsString(), "6", uid, "1", money.multiply(rates.get(i).getAsBigDecimal()), "好友奖励：" + introduce);
		}
		return e;
	}

	/** The user's balance: the ledger's income less its expenses, failed entries (status "3") left out. */
	public static BigDecimal balance(String uid) {
		BigDecimal sum = BigDecimal.ZERO;
		for (JsonObject e : where("ledger", "uid", uid)) {
			if (!"3".equals(e.get("status").getAsString())) {
				BigDecimal m = new BigDecimal(e.get("money").getAsString());
				sum = "1".equals(e.get("income").getAsString()) ? sum.add(m) : sum.subtract(m);
			}
		}
		return sum.setScale(2, RoundingMode.HALF_UP);
	}

	// ---- messages (any area may notify the user; the message centre reads them) ----

	/** Adds an unread message for the user: type 1 audit, 2 system, 3 money, 4 promotion. */
	public static JsonObject message(String uid, int type, String title, String introduction) {
		JsonObject m = new JsonObject();
		m.addProperty("id", newId());
		m.addProperty("uid", uid);
		m.addProperty("type", type);
		m.addProperty("title", title);
		m.addProperty("introduction", introduction);
		m.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
		m.addProperty("_read", false);
		table("messages").add(m);
		return m;
	}

	// ---- sessions ----

	/** Opens a session for the user and stores the token in the user row, as the app saves it. */
	public static String login(JsonObject user) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, user.get("uid").getAsString());
		user.addProperty("token", token);
		return token;
	}

	/** Ends every session of the user (e.g. after a password change). */
	public static void revokeSessions(String uid) {
		tokens.values().removeIf(uid::equals);
	}

	static JsonObject userByToken(String token) {
		String uid = token == null ? null : tokens.get(token);
		return uid == null ? null : find("users", "uid", uid);
	}

	// ---- SMS codes ----

	/** Issues a 6-digit code for the phone and keeps it (logged, and readable by runs and tests). */
	public static String issueSmsCode(String phone) {
		String code = String.format("%06d", (int) (Math.random() * 1000000));
		smsCodes.put(phone, code);
		System.out.println("[stub server] SMS code for " + phone + ": " + code);
		return code;
	}

	public static String lastSmsCode(String phone) {
		return smsCodes.get(phone);
	}
}
