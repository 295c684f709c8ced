/*
 * Wraps a ThreadPoolExecutor that is built on the first execute and rebuilt if it has been shut
 * down. Null tasks are ignored.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {

	private ThreadPoolExecutor executor;

	private int corePoolSize;

	private int maxPoolSize;

	private long keepAliveTime;

	public ThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
		this.corePoolSize = corePoolSize;
		this.maxPoolSize = maxPoolSize;
		this.keepAliveTime = keepAliveTime;
	}

	private void ensureExecutor() {
		if (executor == null || executor.isShutdown()) {
			// keepAliveTime is read as milliseconds. With an unbounded queue, the pool never grows
			// past corePoolSize, so extra tasks wait in the queue in order rather than starting
			// new threads.
			executor = new ThreadPoolExecutor(this.corePoolSize, this.maxPoolSize,
					this.keepAliveTime, TimeUnit.MILLISECONDS,
					new LinkedBlockingQueue<Runnable>(),
					Executors.defaultThreadFactory(),
					new ThreadPoolExecutor.AbortPolicy());
		}
	}

	public void execute(Runnable command) {
		if (command != null) {
			ensureExecutor();
			executor.execute(command);
		}
	}

}
