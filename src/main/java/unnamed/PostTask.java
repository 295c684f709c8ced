/*
 * Runnable that carries a URL, a parameter string, a callback and both timeouts to a pool thread,
 * where it calls HttpHelper.post2 with them.
 */
package unnamed;

final class PostTask implements Runnable {

	final String url;

	final String params;

	final HttpCallback2 callback;

	final int connectTimeout;

	final int readTimeout;

	PostTask(String url, String params, HttpCallback2 callback,
	         int connectTimeout, int readTimeout) {
		this.url = url;
		this.params = params;
		this.callback = callback;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	@Override
	public void run() {
		HttpHelper.post2(url, params, callback, connectTimeout, readTimeout);
	}

}
