/*
 * Runnable that stores the caller's file list itself rather than a copy. On a pool thread, it
 * passes that list with the URL, callback and timeouts to HttpHelper.postMultipart.
 */
package unnamed;

import java.util.ArrayList;

final class UploadTask implements Runnable {

	final String url;

	final ArrayList files;

	final HttpCallback2 callback;

	final int connectTimeout;

	final int readTimeout;

	UploadTask(String url, ArrayList files, HttpCallback2 callback,
	           int connectTimeout, int readTimeout) {
		this.url = url;
		this.files = files;
		this.callback = callback;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	@Override
	public void run() {
		HttpHelper.postMultipart(url, files, callback, connectTimeout, readTimeout);
	}

}
