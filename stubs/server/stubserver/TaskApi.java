package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import static stubserver.StubServer.route;

/**
 * Tasks ("tasks"), their questions with the right answers ("taskQuestions"), each user's state of
 * a task ("userTasks": 1 not received, 2 received, 3 completed and paid, 5 post under review,
 * 6 post approved and paid, 4 post rejected) and the posts made for tasks ("taskPosts", busType
 * "2" for likes, comments and reports). Task types: 1 and 6 questions, 2 post with photos, 3 text
 * post, 4 watch a video. The reward (onesMoney) is a ledger entry of busType "2", written once
 * when the state becomes 3 or 6.
 */
public class TaskApi {

	static void register() {
		route("GET", "aut/Task", req -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject t : Store.table("tasks")) {
				rows.add(listItem(t, t.get("status").getAsString()));
			}
			return page(rows, req.pageIndex());
		});
		route("GET", "aut/Task/question/{id}", req -> {
			List<JsonObject> rows = Store.where("taskQuestions", "taskId", req.path("id"));
			return rows.isEmpty() ? ok(new JsonPrimitive("该任务暂无题目")) : ok(Store.array(rows));
		});
		route("GET", "aut/Task/allpublish/{id}", req -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject p : Store.where("taskPosts", "taskId", req.path("id"))) {
				rows.add(0, post(p, req.user));
			}
			if ("1".equals(req.q("hot"))) {
				rows.sort((a, b) -> b.get("likeNumber").getAsInt() - a.get("likeNumber").getAsInt());
			}
			return page(rows, req.pageIndex());
		});
		// My tasks: "0" all, else the tasks in that state.
		route("GET", "aut/Task/stats/{status}", req -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject ut : Store.where("userTasks", "uid", uid(req.user))) {
				if ("0".equals(req.path("status")) || ut.get("status").getAsString().equals(req.path("status"))) {
					rows.add(0, listItem(Store.find("tasks", "id", ut.get("taskId").getAsString()), ut.get("status").getAsString()));
				}
			}
			return page(rows, req.pageIndex());
		});
		route("GET", "aut/Task/{id}", req -> {
			JsonObject task = Store.find("tasks", "id", req.path("id"));
			if (task == null) {
				return error("任务不存在");
			}
			task.addProperty("readNumber", String.valueOf(task.get("readNumber").getAsInt() + 1));
			return ok(details(task, req.user));
		});
		route("GET", "aut/Task/{id}/receive", req -> {
			JsonObject task = Store.find("tasks", "id", req.path("id"));
			if (task == null) {
				return error("任务不存在");
			}
			if (userTask(req.user, task) == null) {
				if (task.get("receiveNumber").getAsInt() >= task.get("taskNumber").getAsInt()) {
					return error("任务名额已满");
				}
				state(req.user, task, "2").addProperty("receiveTime", now());
			}
			return ok(details(task, req.user));
		});
		// Answers are graded here: every answered question must have exactly its right options
		// chosen. A wrong set keeps the task received, so the user may answer again.
		route("POST", "aut/Task/answer", req -> {
			JsonObject task = Store.find("tasks", "id", req.field("taskId"));
			JsonObject ut = task == null ? null : userTask(req.user, task);
			if (ut == null || !"2".equals(ut.get("status").getAsString())) {
				return error("请先领取任务");
			}
			JsonElement answers = req.json().get("answers");
			if (answers == null || !answers.isJsonArray() || answers.getAsJsonArray().size() == 0) {
				return error("请先答题");
			}
			for (JsonElement a : answers.getAsJsonArray()) {
				JsonObject q = Store.find("taskQuestions", "id", a.getAsJsonObject().get("taskQuestionId").getAsString());
				Set<String> right = new HashSet<>();
				for (JsonElement o : q == null ? new JsonArray() : q.getAsJsonArray("answerList")) {
					if ("1".equals(o.getAsJsonObject().get("rightAnswer").getAsString())) {
						right.add(o.getAsJsonObject().get("id").getAsString());
					}
				}
				Set<String> chosen = new HashSet<>();
				a.getAsJsonObject().getAsJsonArray("answerIds").forEach(id -> chosen.add(id.getAsString()));
				if (q == null || !right.equals(chosen)) {
					return error("回答错误，请重新答题");
				}
			}
			complete(req.user, task, ut, "3");
			return ok(new JsonPrimitive("答题成功"));
		});
		// A watched video (type 4) completes the task.
		route("GET", "aut/Task/{id}/complete", req -> {
			JsonObject task = Store.find("tasks", "id", req.path("id"));
			JsonObject ut = task == null ? null : userTask(req.user, task);
			if (ut == null || !"2".equals(ut.get("status").getAsString())) {
				return error("请先领取任务");
			}
			complete(req.user, task, ut, "3");
			return ok(new JsonPrimitive("任务已完成"));
		});
		// Proof or a message (types 2, 3): the post, its images stored as files, and the task under
		// review (state 5) for this user.
		route("POST", "aut/Task/publish", req -> {
			JsonObject task = Store.find("tasks", "id", req.field("taskId"));
			if (task == null) {
				return error("任务不存在");
			}
			if (req.field("content").trim().isEmpty()) {
				return error("请填写内容");
			}
			JsonObject p = new JsonObject();
			p.addProperty("id", Store.newId());
			p.addProperty("taskId", task.get("id").getAsString());
			p.addProperty("uid", uid(req.user));
			p.addProperty("content", req.field("content"));
			p.addProperty("publishTime", now());
			p.addProperty("status", "1");
			JsonArray images = new JsonArray();
			JsonElement base64 = req.json().get("imgBase64List");
			if (base64 != null && base64.isJsonArray()) {
				for (JsonElement b : base64.getAsJsonArray()) {
					images.add(StubServer.saveFile(Base64.getMimeDecoder().decode(b.getAsString())));
				}
			}
			p.add("imgList", images);
			Store.table("taskPosts").add(p);
			JsonObject ut = userTask(req.user, task);
			(ut == null ? state(req.user, task, "5") : ut).addProperty("status", "5");
			return ok(new JsonPrimitive("发表成功"));
		});
	}

	/**
	 * The reviewer's verdict on the user's post for the task (there is no review screen in the
	 * app): approved pays the reward (state 6), rejected is state 4.
	 */
	public static void review(JsonObject user, String taskId, boolean approved) {
		synchronized (Store.class) {
			JsonObject task = Store.find("tasks", "id", taskId);
			JsonObject ut = userTask(user, task);
			if (approved) {
				complete(user, task, ut, "6");
			} else {
				ut.addProperty("status", "4");
			}
		}
	}

	private static String uid(JsonObject user) {
		return user.get("uid").getAsString();
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis());
	}

	private static JsonObject userTask(JsonObject user, JsonObject task) {
		for (JsonObject ut : Store.where("userTasks", "uid", uid(user))) {
			if (ut.get("taskId").getAsString().equals(task.get("id").getAsString())) {
				return ut;
			}
		}
		return null;
	}

	/** Starts the user's state of the task (the task counts one more taker). */
	private static JsonObject state(JsonObject user, JsonObject task, String status) {
		JsonObject ut = new JsonObject();
		ut.addProperty("id", Store.newId());
		ut.addProperty("uid", uid(user));
		ut.addProperty("taskId", task.get("id").getAsString());
		ut.addProperty("status", status);
		Store.table("userTasks").add(ut);
		task.addProperty("receiveNumber", String.valueOf(task.get("receiveNumber").getAsInt() + 1));
		return ut;
	}

	/** State 3 (6 for an approved post) and the reward, once (callers pass a task in state 2 or 5). */
	private static void complete(JsonObject user, JsonObject task, JsonObject ut, String status) {
		ut.addProperty("status", status);
		ut.addProperty("completeTime", now());
		Store.ledger(uid(user), "2", task.get("id").getAsString(), "1", new BigDecimal(task.get("onesMoney").getAsString()),
				"完成任务：" + task.get("title").getAsString());
	}

	/** A task as the task lists show it, with the given status. */
	private static JsonObject listItem(JsonObject t, String status) {
		JsonObject o = new JsonObject();
		for (String k : new String[] { "id", "title", "taskType", "templateType", "taskMoney", "previewUrl", "readNumber", "receiveNumber" }) {
			o.add(k, t.get(k));
		}
		o.add("taskId", t.get("id"));
		o.addProperty("status", status);
		return o;
	}

	/** The user's state of the task with the task itself, as the details screen reads it. */
	private static JsonObject details(JsonObject task, JsonObject user) {
		JsonObject ut = userTask(user, task);
		JsonObject o = ut == null ? new JsonObject() : ut.deepCopy();
		o.addProperty("taskId", task.get("id").getAsString());
		o.addProperty("uid", uid(user));
		o.addProperty("status", ut == null ? "1" : ut.get("status").getAsString());
		o.addProperty("taskMoney", task.get("taskMoney").getAsString());
		o.add("task", task.deepCopy());
		return o;
	}

	/** A post as the hot/new lists show it, with its author, likes and comments. */
	private static JsonObject post(JsonObject p, JsonObject viewer) {
		JsonObject o = p.deepCopy();
		JsonObject author = Store.find("users", "uid", p.get("uid").getAsString());
		String id = p.get("id").getAsString();
		o.addProperty("uName", author == null ? "" : author.get("nickName").getAsString());
		o.addProperty("uHeadImg", author == null || !author.has("headIconUrl") ? "" : author.get("headIconUrl").getAsString());
		o.addProperty("likeNumber", String.valueOf(SocialApi.count("2", id, "0")));
		o.addProperty("commentNumber", String.valueOf(SocialApi.comments("2", id)));
		o.addProperty("isLike", viewer != null && SocialApi.followed(uid(viewer), "2", id, "0") ? "1" : "0");
		return o;
	}
}
