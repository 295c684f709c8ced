package unnamed;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import quabelia.architecture.utils.LogUtils;

/**
 * Adapts OkHttp's Callback to HttpCallback2. The callbacks run on OkHttp's worker thread, not the
 * main thread.
 */
final class HttpCallback implements Callback {
    
	final HttpCallback2 listener;
	final int requestCode;
	
	HttpCallback(HttpCallback2 listener, int requestCode) {
		this.listener = listener;
		this.requestCode = requestCode;
	}
	
	@Override
	public void onFailure(Request request, IOException e) {
		// Any I/O failure, including a timeout, reports code 4 with an empty body.
		listener.onHttpFailed(requestCode, 4, "");//请求出错
		LogUtils.defaultLog(e);	
	}

	@Override
	public void onResponse(Response response) {
		try {
			int code = response.code();
			// For a success status the body is read and passed on. Otherwise it goes to
			// handleHttpStatus, which reports code 1 or 2.
			if (HttpHelper.isSuccessCode(code))
				listener.onHttpSuccess(requestCode, HttpHelper.readBody(response));//请求成功
			else{
				HttpHelper.handleHttpStatus(listener, requestCode, code, HttpHelper.readBody(response));//请求失败
				HttpHelper.logHeaders(response.headers());
			}
		} catch (Exception e) {
			// An exception thrown here also reports code 4. The listener may be called twice if
			// the exception came from its own callback.
			listener.onHttpFailed(requestCode, 4, "");//发生未捕捉异常
		    LogUtils.defaultLog(e);
	    }
	}

}
