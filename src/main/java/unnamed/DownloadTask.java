/*
 * Runnable that carries a URL, a callback and two timeouts to a pool thread, where it calls
 * HttpHelper.delete2 with them.
 */
package unnamed;

final class DownloadTask implements Runnable {

	final String url;

	final HttpCallback2 callback;

	final int connectTimeout;

	final int readTimeout;

	DownloadTask(String url, HttpCallback2 callback, int connectTimeout, int readTimeout) {
		this.url = url;
		this.callback = callback;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	@Override
	public void run() {
		HttpHelper.delete2(url, callback, connectTimeout, readTimeout);
	}

}
