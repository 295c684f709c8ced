package unnamed;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.torvonor.yunju.http.utils.HeaderUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import quabelia.architecture.utils.HttpUtils;
import quabelia.architecture.utils.LogUtils;
import quabelia.architecture.utils.UnifiedFileUtils;

/**
 * These are static helpers that OkHttp requests go through. Failure codes passed to onHttpFailed
 * are 1 for HTTP 504, 2 for other non-success statuses, 3 when there is no network, and 4 for
 * exceptions.
 */
public class HttpHelper {

	/**
	 * add heads
	 * @param requestBuilder
	 * @param type 0、json 1、json+token 2、form-data
	 * @return the same builder
	 */
	public final static Request.Builder addHeaders(final Request.Builder requestBuilder, int type) {
		// The map is rebuilt on every call, so a token change takes effect on the next request.
		Set<Map.Entry<String, Object>> entries = buildHeaders(type).entrySet();
		for (Map.Entry<String, Object> entry : entries) {
			final String name = entry.getKey();
			// Every header value is converted to a String first, because OkHttp headers take only
			// strings.
			String value = FormatUtils.getString(entry.getValue());
			requestBuilder.addHeader(name, value);
		}
		return requestBuilder;
	}
	
	public final static String readBody(Response response) {
		// Starts as "" so a null response or a read failure still yields a non-null body.
		String body = "";
		if (response != null) {
			try {
				// Reading the body consumes it, so call this at most once per response.
				body = response.body().string();
			} catch (Exception e) {
				LogUtils.defaultLog(e);
			}
			logResponse(body);
		}
		return body;
	}
	
	public final static HashMap<String,Object> buildHeaders(int type) {
		// The base headers come from the fields of the HeaderUtils instance. The type-specific
		// entries are put afterwards, so they replace any field with the same name.
		HashMap<String,Object> hashMap = ReflectionHelper.getSerializeFromObject(HeaderUtils.getInstance());
		switch (type) {
		// Type 2 adds only the token and no JSON Content-type, so a multipart body can set its own
		// boundary.
		case 2:
			// This assumes a current user is present. The token is read at the moment the request
			// is built.
			hashMap.put("Authorization", UserSessionManager.getCurrentUserInfo().getToken());
			break;
		case 1:
			hashMap.put("Accept","application/json");
			hashMap.put("Content-type", "application/json");
			hashMap.put("Authorization", UserSessionManager.getCurrentUserInfo().getToken());			
			break;
		case 0:
			hashMap.put("Accept","application/json");
			hashMap.put("Content-type", "application/json");
			break;    		        
		// Unknown types get only the HeaderUtils headers.
		default:
			break;
		}
		return hashMap;
	}	
	
	public final static MediaType getImageMediaType() {
		return MediaType.parse("image/*");
	}
	
	public final static MediaType getJsonMediaType() {
		return MediaType.parse("application/json; charset=utf-8");
	}
	
	public final static void handleHttpStatus(HttpCallback2 callback,int requestCode,int statusCode,String body) {
		// Success codes fall through with no callback. The caller handles success separately.
		if(!HttpHelper.isSuccessCode(statusCode)){
			LogUtils.defaultLog("StatusCode : "+ statusCode);
			if (statusCode == 504)
				callback.onHttpFailed(requestCode, 1, body);
			else
				callback.onHttpFailed(requestCode, 2, body);
		}
	}
	
	public final static boolean isSuccessCode(int status) {
		boolean flag = true;
		switch (status) {
		case HttpURLConnection.HTTP_OK:
		case HttpURLConnection.HTTP_CREATED:
		// Status 614 is treated as success along with 200 and 201.
		case 614:
			break;
		default:
			flag = false;
			break;		}						
		return flag;
	}
	
	public final static void logHeaders(Headers headers) {
		// Headers are logged only when log writing is enabled.
		if (UnifiedFileUtils.isWriteLog())
			try {
			    for (int i = 0; i < headers.size(); i++)
			    	LogUtils.defaultLog(headers.name(i) + " : " + headers.value(i));
			} catch (Exception e) {
			    LogUtils.defaultLog(e);
			}
	}
	
	protected final static void logPath(String url) {
		LogUtils.defaultLog("path:\n" + url);
	}
	
	protected final static void logRequest(String url, String body) {
		logPath(url);
		logRequestBody(body);
	}
	
	protected final static void logRequestBody(String body) {
		LogUtils.defaultLog("------------request------------"+"\n"+
		        body + "\n------------the end------------");
	}
	
	protected final static void logResponse(String body) {
		LogUtils.defaultLog("response:\n" + body);
	}
	
	public static void enqueue2(OkHttpClient okHttpClient,Request request,int requestCode,HttpCallback2 callback){
		Call call = okHttpClient.newCall(request);
		// The listener is wrapped so that OkHttp's callbacks map to onHttpSuccess and onHttpFailed
		// with the requestCode.
		call.enqueue(new HttpCallback(callback, requestCode));		
	}
	
	
	public static void post2(String url,String json, HttpCallback2 callback,int authType, int requestCode){
		// When there is no network, the callback fires with code 3 at once on the caller's thread,
		// not on an OkHttp thread.
		if (HttpUtils.isNetworkConnected()) {
			try {
				// A new client is created for each request, so no connection pool or configuration
				// is shared between calls.
				OkHttpClient okHttpClient = new OkHttpClient();
				MediaType JSON = getJsonMediaType();
				//请求参数		
				RequestBody body = RequestBody.create(JSON, json);
				// authType is the header type from buildHeaders.
				Request request = addHeaders(new Request.Builder(),authType).url(url).post(body).build();
				logRequest(url, json);
				//请求入队并回调
				enqueue2(okHttpClient, request, requestCode, callback);				
			} catch (Exception e) {
			    // An exception while building or enqueuing reports code 4 synchronously.
			    callback.onHttpFailed(requestCode, 4, "");//请求出错
				LogUtils.defaultLog(e);
			}			
		}
		else
			callback.onHttpFailed(requestCode, 3, "");//网络不可用
    }
	
	public static void postMultipart(String url,ArrayList<UploadFile> arrayList,HttpCallback2 callback,int authType,int requestCode){
		if (HttpUtils.isNetworkConnected()) {
			try {
				OkHttpClient okHttpClient = new OkHttpClient();
				MultipartBuilder mb = new MultipartBuilder().type(MultipartBuilder.FORM);
				for (UploadFile file : arrayList){
					if (file.isDone())
						mb.addFormDataPart(file.getName(),file.getContentType(),
							RequestBody.create(HttpHelper.getImageMediaType(),file.getFile()));
					else
						mb.addFormDataPart(file.getName(),file.getContentType(),
							RequestBody.create(HttpHelper.getImageMediaType(),file.getData()));					
				}
				// Only the URL is logged, not the multipart content.
				logRequest(url, "");
				RequestBody requestBody = mb.build();
				enqueue2(okHttpClient, addHeaders(new Request.Builder(),authType).url(url).post(requestBody).build(), requestCode, callback);				
			} catch (Exception e) {
				callback.onHttpFailed(requestCode, 4, "");//请求出错
				LogUtils.defaultLog(e);
			}
		}
		else
			callback.onHttpFailed(requestCode, 3, "");//网络不可用		
	}
	
	public static void get(String url,	HttpCallback2 callback,int authType, int requestCode){
		if (HttpUtils.isNetworkConnected()) {
			try {
				OkHttpClient okHttpClient = new OkHttpClient();
			    Request request = addHeaders(new Request.Builder(),authType).url(url).build();
			    logRequest(url, "");
			    enqueue2(okHttpClient,request, requestCode, callback);							    							
			} catch (Exception e) {
			    callback.onHttpFailed(requestCode, 4, "");//请求出错
				LogUtils.defaultLog(e);
			}
		}
		else
		    callback.onHttpFailed(requestCode, 3, "");//网络不可用		
	}
	
	/**
	 * Same flow as get, with a DELETE request.
	 */
	public static void delete2(String url, HttpCallback2 callback, int authType, int requestCode){
		if (HttpUtils.isNetworkConnected()) {
			try {
				OkHttpClient okHttpClient = new OkHttpClient();
				Request request = addHeaders(new Request.Builder(),authType).url(url).delete().build();
				logRequest(url, "");
				enqueue2(okHttpClient, request, requestCode, callback);				
			} catch (Exception e) {
			    callback.onHttpFailed(requestCode, 4, "");//请求出错
				LogUtils.defaultLog(e);
			}			
		}
		else
			callback.onHttpFailed(requestCode, 3, "");//网络不可用		
	}
}
