/*
 * Runnable that carries a URL, a callback and both timeouts to a pool thread, where it calls
 * HttpHelper.get with them.
 */
package unnamed;

final class GetTask implements Runnable {

	final String url;

	final HttpCallback2 callback;

	final int connectTimeout;

	final int readTimeout;

	GetTask(String url, HttpCallback2 callback, int connectTimeout, int readTimeout) {
		this.url = url;
		this.callback = callback;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	@Override
	public void run() {
		HttpHelper.get(url, callback, connectTimeout, readTimeout);
	}

}
