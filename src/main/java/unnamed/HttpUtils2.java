/*
 * Starts HTTP requests without blocking the caller. Each method wraps its arguments in a Runnable
 * task and hands it to the shared TaskExecutor pool, which runs the matching HttpHelper method on
 * a worker thread. Results reach the caller only through the HttpCallback2.
 */
package unnamed;

import java.util.ArrayList;

public class HttpUtils2 extends HttpHelper {

	public static final void postParams(final String url, final String params,
	                                    final HttpCallback2 callback,
	                                    final int connectTimeout, final int readTimeout) {
		TaskExecutor.execute(new PostTask(url, params, callback, connectTimeout, readTimeout));
	}

	public static final void uploadFiles(final String url, ArrayList<UploadFile> fileList,
	                                     final HttpCallback2 callback,
	                                     final int connectTimeout, final int readTimeout) {
		TaskExecutor.execute(new UploadTask(url, fileList, callback, connectTimeout, readTimeout));
	}

	public static final void getAsync(final String url, final HttpCallback2 callback,
	                                  final int connectTimeout, final int readTimeout) {
		TaskExecutor.execute(new GetTask(url, callback, connectTimeout, readTimeout));
	}

	/**
	 * Runs HttpHelper.delete2 through DownloadTask.
	 */
	public static final void downloadAsync(final String url, final HttpCallback2 callback,
	                                       final int connectTimeout, final int readTimeout) {
		TaskExecutor.execute(new DownloadTask(url, callback, connectTimeout, readTimeout));
	}

}
