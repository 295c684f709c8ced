/*
 * Gives the whole process one shared five-thread ThreadPool. The pool is created on first use
 * inside a lock, so concurrent first calls get the same pool.
 */
package unnamed;

public class TaskExecutor {

	private static ThreadPool executor;

	private static Object lock = new Object();

	private static ThreadPool getExecutor() {
		synchronized (lock) {
			if (executor == null) {
				executor = new ThreadPool(5, 5, 5L);
			}
			return executor;
		}
	}

	public static void execute(Runnable command) {
		getExecutor().execute(command);
	}

}
