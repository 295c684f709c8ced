package stubserver;

/** Tasks, questions, posts and user task state. */
class TaskApi {

	static void register() {
	}
}
