/*
 * Fetches a URL as a string over HttpURLConnection, directly or through a proxy, and records
 * statistics for each attempt. Control runs defaultConnectionStr → getConnectionStr →
 * getInputStream → getConnection (retries) → connCore (connectivity check, statistics) → getcon
 * (URL rewrite, open, configure). getcon adds the shared statistical parameters to the URL and,
 * for POST, moves the query string into the body. It also applies timeouts, the static header map
 * and the stored cookie. isWapNeedProxy, statisticalParams and sessionId are static and shared by
 * every helper; netParams and netStatisc belong to one instance.
 */
package quabelia.architecture.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import quabelia.architecture.common.Common;
import quabelia.architecture.network.exception.HttpServiceException;
import quabelia.architecture.network.exception.NetWorkConnectionException;
import quabelia.architecture.network.exception.SSLVerifyException;
import quabelia.architecture.network.utils.NetworkUtils;
import quabelia.architecture.utils.HttpUtils;
import quabelia.architecture.utils.LogUtils;
import quabelia.architecture.utils.StringUtils;
import quabelia.architecture.utils.TimeUtils;

public class NetworkHelper {

	// 是否需要设置为wap代理模式
	public static boolean isWapNeedProxy = true;
	// 统计相关Start
	private NetworkStatisticsListener netInfoListener; // 统计监听
	/**
	 * One record per helper, overwritten field by field on every attempt and emitted from
	 * connCore's finally block.
	 */
	private NetworkStatistics netStatisc;
	/**
	 * Set just before each openConnection call, so elapsedTime runs from opening to reading the
	 * response code. A second open resets it.
	 */
	private long startTime;
	private NetworkParams netParams = null;

	private static NetworkStatisticsParamsInterface statisticalParams = null;
	/**
	 * Holds the cookie from the last set-cookie header seen by any helper, and getcon sends it on
	 * every later request from any helper.
	 */
	public static String sessionId = null;

	private HttpURLConnection connCore(String conn, boolean isWapProxy) throws IOException, HttpServiceException,
			NetWorkConnectionException, SSLVerifyException {

		// This check is outside the try block, so a no-network failure skips the finally block and
		// adds no statistics.
		if (!HttpUtils.isNetworkConnected()) {
			throw new NetWorkConnectionException("检测到无网络活动状态");
		}
		HttpURLConnection con = null;
		try {
			// ** wap方式连接
			Proxy proxy = NetworkUtils.getProxy(isWapProxy);
			// Connection type 4 is recorded as "w", and any other type as "g".
			if (HttpUtils.getConnectedType() == 4) {
				netStatisc.netStatus = "w";
			} else {
				netStatisc.netStatus = "g";
			}
			con = getcon(conn, proxy, isWapProxy);
			// Reading a header sends the request. If the network type is not 4 and the reply is
			// typed text/vnd.wap, the request is opened once more, and the second connection is
			// kept whatever it returns.
			String contentType = con.getHeaderField("Content-Type");
			if (HttpUtils.getConnectedType() != 4 && contentType != null
					&& contentType.startsWith("text/vnd.wap")) {
				con = getcon(conn, proxy, isWapProxy);
			}
			// Status and time are stored before doHttpResult checks the response, so a rejected
			// response still appears in the statistics.
			netStatisc.httpStatus = con.getResponseCode() + "";
			netStatisc.elapsedTime = (System.currentTimeMillis() - startTime) + "";
			LogUtils.defaultLog("respCode = " + con.getResponseCode() + " respMessage = " + con.getResponseMessage());
			// 校验响应结果
			NetworkUtils.doHttpResult(con.getResponseCode(), con.getResponseMessage());
		} catch (SocketTimeoutException e) {
			// "tot" takes the place of a status code to mark a timeout.
			netStatisc.httpStatus = "tot";
			throw e;
		} finally {
			// Runs on success and on any exception thrown inside the try block, so each attempt,
			// including each retry, adds one list.
			if (netInfoListener != null) {
				netInfoListener.addStatisticszList(netStatisc.getStatisticsList());
			}
		}
		return con;
	}

	/***
	 * 获取联接Url中对应的接口名称，接口名称以.json结尾
	 * 
	 * @param url
	 *            完整请求地址
	 * @return 接口名称，null时非json类请求
	 */
	private static final String filtterInterfaceToInterfaceName(String url) {
		// The group is optional and the host class allows only letters, digits, dots and colons.
		// Example: a URL whose path after the host is "user/login.json?x=1" yields
		// "user/login.json". A path with no ".json" still matches but leaves the group null.
		String regex = ".*//[a-zA-Z\\d\\.:]*/(.*\\.json)?";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(url);
		boolean isMatcher = matcher.find();
		if (isMatcher) {
			return matcher.group(1);
		} else {
			// 非json接口
			return null;
		}
	}

	/**
	 * Builds and returns a new helper on every call; helpers share only the static fields.
	 */
	public static final synchronized NetworkHelper getInstance(NetworkStatisticsListener netInfoListener) {
		NetworkHelper _conn = new NetworkHelper();
		_conn.init(netInfoListener);
		return _conn;
	}

	/**
	 * 获取请求的连接对象
	 * @param url 请求地址
	 * @param proxy 使用的代理对象
	 * @param isWapProxy 是否wap方式联接
	 * @return HttpUrlConnection的联接对象
	 * @throws IOException
	 * @throws SSLVerifyException 
	 */
	private HttpURLConnection getcon(String url, Proxy proxy, boolean isWapProxy) throws IOException, SSLVerifyException {
		HttpURLConnection httpConnection = null;
		if (StringUtils.isEmpty(url)) {
			return null;
		}
		String interface_name;
		OutputStream os = null;
		String postParamData = "";
		if ("POST".equalsIgnoreCase(netParams.connMethod)) {
			// A '?' before index 10 is not counted here, but the split below uses the first '?'
			// anywhere.
			if (url.indexOf("?", 10) < 0) {
				if (statisticalParams != null && netParams.isHasStatisticalParams) {
					url += "?" + statisticalParams.getStatisticalParams();// 在url?后加上统计参数
				}
			} else {
				postParamData = url.substring(url.indexOf("?") + 1, url.length());// post参数放入变量params里
				url = url.substring(0, url.indexOf("?") + 1);// url里去掉post参数
				if (statisticalParams != null && netParams.isHasStatisticalParams) {
					url = url + statisticalParams.getStatisticalParams();// 在url?后加上统计参数
				}
			}
		} else {
			if (url.indexOf("?", 10) < 0) {
				if (statisticalParams != null && netParams.isHasStatisticalParams) {
					url += "?" + statisticalParams.getStatisticalParams();// 在url?后加上统计参数
				}
			} else {
				if (statisticalParams != null && netParams.isHasStatisticalParams) {
					url = url.substring(0, url.indexOf("?") + 1) + statisticalParams.getStatisticalParams() + "&"
							+ url.substring(url.indexOf("?") + 1, url.length());
				}
			}
		}
		// The name is taken from the rewritten URL, which for POST no longer has its original
		// query.
		interface_name = filtterInterfaceToInterfaceName(url);
		netStatisc.statiscsInterfaceName = interface_name == null ? "" : interface_name;
		StringBuilder testHttp;
		// testHttp only builds the log text; it has no effect on the request.
		if ("".equals(postParamData)) {
			testHttp = new StringBuilder(url);
		} else {
			testHttp = new StringBuilder(url + "\n请求参数:" + postParamData);
		}

		// There are three ways to open: without a proxy; through the proxy for https; and, for
		// plain http, through the proxy either with an X-Online-Host header (when isWapProxy is
		// true) or without one.
		if (proxy == null) {
			// **直接联接
			URL _url = new URL(url);
			startTime = System.currentTimeMillis();
			netStatisc.statiscsReqBeginTime = TimeUtils.getTimeFormatMD(new Date(startTime));
			httpConnection = (HttpURLConnection) _url.openConnection();
		} else {
			testHttp.insert(0, "代理地址： " + proxy + "\n");
			if (url.startsWith("https")) {
				testHttp.insert(0, "https连接， ");
				URL _url = new URL(url);
				startTime = System.currentTimeMillis();
				netStatisc.statiscsReqBeginTime = TimeUtils.getTimeFormatMD(new Date(startTime));
				httpConnection = (HttpURLConnection) _url.openConnection(proxy);
				
			} else {
				if (isWapProxy) {
					// **移动wap方式联接
					testHttp.insert(0, "http连接，使用移动代理， ");
					URL _url = new URL(url);
					startTime = System.currentTimeMillis();
					netStatisc.statiscsReqBeginTime = TimeUtils.getTimeFormatMD(new Date(startTime));
					httpConnection = (HttpURLConnection) _url.openConnection(proxy);
					// 给请求添加一个连接的网址
					int hostEnd = url.indexOf("/", 7);
					int queryStart = url.indexOf("?", 7);
					if (hostEnd < 0 || (queryStart >= 0 && queryStart < hostEnd)) {
						hostEnd = queryStart < 0 ? url.length() : queryStart;
					}
					httpConnection.setRequestProperty("X-Online-Host", url.substring(7, hostEnd));
				} else {
					// **wifi wap方式联接
					testHttp.insert(0, "http连接，使用wifi代理， ");
					URL _url = new URL(url);
					startTime = System.currentTimeMillis();
					netStatisc.statiscsReqBeginTime = TimeUtils.getTimeFormatMD(new Date(startTime));
					httpConnection = (HttpURLConnection) _url.openConnection(proxy);
					
				}
			}
		}
		LogUtils.defaultLog(testHttp.toString());

		// 设置连接超时时间
		httpConnection.setConnectTimeout(netParams.connectionTimeout);
		// 设置读取超时时间
		httpConnection.setReadTimeout(netParams.readTimeout);
		// 设置https的验证
		if (httpConnection instanceof HttpsURLConnection) {
			httpsVerify(httpConnection);
		}
		// **判断是不是有请求的参数
		HashMap<String, String> mapParams = NetworkParams.getRequestParamsMap();
		// This static map is applied to every connection of every helper, so entries added through
		// NetworkParams.setRequestParamsMap affect all later requests.
		if (mapParams != null && mapParams.size() > 0) {
			Iterator<Map.Entry<String, String>> it = mapParams.entrySet().iterator();
			while (it.hasNext()) {
				Entry<String, String> entry = it.next();
				// 调用setRequestProperty()方法设置Header请求信息
				httpConnection.setRequestProperty(entry.getKey(), entry.getValue());

			}
		}
		if (sessionId != null) {
			// SessionID的持有
			httpConnection.setRequestProperty("cookie", sessionId);
		}
		// Any connMethod other than POST leaves the connection on its default GET method.
		if ("POST".equalsIgnoreCase(netParams.connMethod)) {
			httpConnection.setRequestMethod("POST");
			if (!"".equals(postParamData)) {
				httpConnection.setDoOutput(true);
				try {
					// 设置请求参数体
					os = httpConnection.getOutputStream();
					// getBytes() uses the platform default charset, not netParams.charsetCode.
					os.write(postParamData.getBytes());
				} catch (IOException e) {
					// 主机名校验失败时转为SSLVerifyException
					String errorMsg = e.getMessage();
					// A host-verification failure becomes SSLVerifyException, which getConnection
					// does not retry. Any other failure is rethrown as a new IOException without a
					// message.
					Pattern	pattern_hostVerify = Pattern.compile("^Hostname '.*' was not verified$");
					if (errorMsg != null && pattern_hostVerify.matcher(errorMsg).find()) {
						throw new SSLVerifyException(errorMsg);
					}else{
						throw new IOException();
					}
				} finally {
					// 释放资源
					if (os != null) {
						os.close();
					}
				}
			}
		}
		// A request without a body may not have been sent yet; connCore's header read sends it.
		return httpConnection;
	}

	private void httpsVerify(HttpURLConnection httpConnection) {
		if (httpConnection == null) {
			throw new RuntimeException("错误的SSL验证");
		}
		// Accepts a host only if it exactly equals an entry of Common.SSLhostName. A null list or
		// an empty hostname is rejected.
		HostnameVerifier ignoreHostnameVerifier = new HostnameVerifier() {
			@Override
			public boolean verify(String hostname, SSLSession session) {
				boolean isVerifySuccess = false;
				LogUtils.defaultLog("hostname:" + hostname);
				LogUtils.defaultLog("SSLSession:" + session);
				if (Common.SSLhostName == null || StringUtils.isEmpty(hostname)) {
					return isVerifySuccess;
				}
				// validate the hostname of your caller
				for (String s : Common.SSLhostName) {
					if (hostname.equals(s)) {
						return true;
					}
				}
				return isVerifySuccess;
			}
		};
		try {
			// No client keys and null trust managers mean certificates are checked against the
			// default trust store. If setup throws, the error is only logged and the connection
			// keeps its default factory and verifier.
			SSLContext ctx = SSLContext.getInstance("TLS");
			// 使用系统默认的证书校验
			ctx.init(new KeyManager[0], null, new SecureRandom());
			SSLSocketFactory ssf = ctx.getSocketFactory();
			((HttpsURLConnection) httpConnection).setSSLSocketFactory(ssf);
			((HttpsURLConnection) httpConnection).setHostnameVerifier(ignoreHostnameVerifier);
		} catch (Exception e) {
			LogUtils.defaultLog(e);
		}
	}

	private void init(NetworkStatisticsListener netInfoListener) {
		this.netInfoListener = netInfoListener;
		netParams = new NetworkParams();
		netStatisc = new NetworkStatistics();
	}

	/**
	 * Static, so one provider serves every helper from the moment it is set.
	 */
	public static final void setStatisticalParams(NetworkStatisticsParamsInterface statisticalParams) {
		NetworkHelper.statisticalParams = statisticalParams;
	}

	public static void setWapProxy(boolean isProxy) {
		isWapNeedProxy = isProxy;
	}

	// 联接方式一：默认方便操作的联接
	// 将流内容直接转化成字符串
	/**
	 * @param conn
	 * @return
	 * @throws HttpServiceException
	 * @throws IOException
	 * @throws NetWorkConnectionException
	 * @throws SSLVerifyException 
	 */
	public String defaultConnectionStr(String conn) throws IOException, HttpServiceException,
			NetWorkConnectionException, SSLVerifyException {
		// isWapNeedProxy is read at call time, so setWapProxy affects every later request.
		return getConnectionStr(conn, isWapNeedProxy);
	}

	// 将流内容直接转化成字符串
	/**
	 * @param conn
	 * @param params
	 * @return
	 * @throws HttpServiceException
	 * @throws IOException
	 * @throws NetWorkConnectionException
	 */
	public String defaultConnectionStr(String conn, HashMap<String, Object> params) throws IOException,
			HttpServiceException, NetWorkConnectionException, SSLVerifyException {
		return getConnectionStr(conn, params, isWapNeedProxy);
	}

	// 联接方式二：重试机制
	// 重试
	/**
	 * @param conn
	 * @param isWapProxy
	 * @return
	 * @throws IOException
	 * @throws HttpServiceException
	 * @throws NetWorkConnectionException
	 * @throws SSLVerifyException 
	 */
	public HttpURLConnection getConnection(String conn, boolean isWapProxy) throws IOException, HttpServiceException,
			NetWorkConnectionException, SSLVerifyException {
		// The "http" prefix also admits https. A null or non-http string fails before any
		// statistics are touched.
		if (conn == null || !(conn.startsWith("http"))) {
			throw new IOException("请求连接" + conn + "为空或者不是http请求");
		}
		HttpURLConnection con = null;
		// With netRetry at 2, up to three attempts are made. The third runs with netRetry at 0, so
		// its exception reaches the caller.
		if (netParams.netRetry <= 0) {
			// *******注意：有异常就不重连**********
			con = connCore(conn, isWapProxy);
		} else {
			try {
				con = connCore(conn, isWapProxy);
			} catch (NetWorkConnectionException e) {
				// netRetry lives in this helper's params, so retries spent by one request are gone
				// for later requests on the same helper.
				netParams.netRetry = netParams.netRetry - 1;
				try {
					Thread.sleep(netParams.retryGap);
				} catch (Exception e1) {

				}
				// Each retry goes back through this method, which repeats the URL check and the
				// netRetry test.
				con = getConnection(conn, isWapProxy);
			} catch (SocketTimeoutException e) {
				netParams.netRetry = netParams.netRetry - 1;
				try {
					Thread.sleep(netParams.retryGap);
				} catch (Exception e1) {
				}
				con = getConnection(conn, isWapProxy);
			} catch (IOException e) {
				netParams.netRetry = netParams.netRetry - 1;
				try {
					Thread.sleep(netParams.retryGap);
				} catch (Exception e1) {
				}
				con = getConnection(conn, isWapProxy);
			}
		}
		return con;
	}

	/**
	 * @param connUrl
	 * @param isWapProxy
	 * @return
	 * @throws IOException
	 * @throws HttpServiceException
	 * @throws NetWorkConnectionException
	 */
	public String getConnectionStr(String connUrl, HashMap<String, Object> params, boolean isWapProxy)
			throws IOException, HttpServiceException, NetWorkConnectionException, SSLVerifyException {
		// If connUrl is empty, the prefix stays null and the combined string starts with "null",
		// which getConnection rejects with an IOException.
		String nParamStr = null;
		if (!StringUtils.isEmpty(connUrl)) {
			nParamStr = connUrl + "?";
		}
		return getConnectionStr(nParamStr + NetworkUtils.handlerURLParams(params), isWapProxy);
	}

	// **wap流转化成字符串
	public String getConnectionStr(String connUrl, boolean isWapProxy) throws IOException, HttpServiceException,
			NetWorkConnectionException, SSLVerifyException {
		InputStream input = null;
		try {
			input = getInputStream(connUrl, isWapProxy);
			String time = NetworkUtils.inputStreamToString(input);
			LogUtils.defaultLog("请求结果 : " + time);
			return time;
		} finally {
			// The stream is closed whether reading succeeded or threw.
			if (input != null)
				input.close();
		}
	}

	// _url Url的原地址 isWap True:使用wap联接
	// ** wap流联接
	public InputStream getInputStream(String conn, boolean isWapProxy) throws IOException, HttpServiceException,
			NetWorkConnectionException, SSLVerifyException {
		// 判断wap或者net
		InputStream inStream = null;
		HttpURLConnection httpConnection = getConnection(conn, isWapProxy);
		if (httpConnection != null) {
			inStream = httpConnection.getInputStream();
			// SessionID的获取，与自动登录使用
			String head = httpConnection.getHeaderField("set-cookie");
			// Example: "JSESSIONID=abc; Path=/" stores "JSESSIONID=abc". A header without ';' is
			// stored whole.
			if (head != null) {
				int end = head.indexOf(";");
				sessionId = end >= 0 ? head.substring(0, end) : head;
			}
		}
		return inStream;
	}

	/**
	 * Returns the live object, so changes apply to this helper's next request.
	 */
	public NetworkParams getNetParams() {
		return netParams;
	}

}
