/*
 * Static helpers for HTTP work: turning a response code into an exception, URL-encoding and
 * decoding text, choosing an HTTP proxy from the connection type HttpUtils reports, joining query
 * parameters, and reading whole input streams. The stream methods form one chain:
 * inputStreamToString calls inputStreamTobyte, which copies through the private
 * inputStreamToOutput into an in-memory buffer. That copy closes both streams, so a caller cannot
 * reuse the input stream afterwards. No state is shared between calls.
 */
package quabelia.architecture.network.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import quabelia.architecture.network.exception.HttpServiceException;
import quabelia.architecture.utils.HttpUtils;
import quabelia.architecture.utils.LogUtils;
import quabelia.architecture.utils.StringUtils;

/**
 * 网络请求工具类
 * 
 */
public class NetworkUtils {

	/**
	 * 判断请求结果并抛出异常
	 * 
	 * @param code
	 * @param message
	 * @throws SocketTimeoutException
	 * @throws HttpServiceException
	 */
	public static final void doHttpResult(int code, String message)
			throws SocketTimeoutException, HttpServiceException {
		// Only 200 passes. A 504 becomes a SocketTimeoutException so callers can handle it like a
		// read timeout; any other code, e.g. 404, throws HttpServiceException carrying the given
		// message.
		if (code != HttpURLConnection.HTTP_OK) {
			if (code == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
				throw new SocketTimeoutException("连接服务器超时!");
			} else {
				throw new HttpServiceException(message);
			}
		}
	}

	/**
	 * 转码
	 * 
	 * @param decodingInfo
	 * @return
	 */
	public static final String getDecoding(String decodingInfo) {
		// Null input returns null; if UTF-8 were rejected, the error is logged and null is
		// returned as well.
		String result = null;
		if (decodingInfo != null)
			try {
				result = URLDecoder.decode(decodingInfo, "utf-8");
			} catch (UnsupportedEncodingException e) {
				LogUtils.defaultLog(e);
			}
		return result;
	}

	/**
	 * 转码
	 * 
	 * @param decodingInfo
	 * @return
	 */
	public static final String getDecoding(String decodingInfo, String decodingType)
			throws UnsupportedEncodingException {
		// A null text or a null charset name gives null. An unknown charset name throws
		// UnsupportedEncodingException to the caller instead of being logged.
		String result = null;
		if (decodingInfo != null && decodingType != null)
			result = URLDecoder.decode(decodingInfo,decodingType);
		return result;
	}

	/**
	 * 编码
	 * 
	 * @param info
	 * @return
	 */
	public static final String getEncoding(String info) {
		// URLEncoder applies form encoding, so "a b" becomes "a+b". Null input returns null.
		String result = null;
		if (info != null)
			try {
				result = URLEncoder.encode(info, "utf-8");
			} catch (UnsupportedEncodingException e) {
				LogUtils.defaultLog(e);
			}
		return result;
	}

	/**
	 * 编码
	 * 
	 * @param info
	 * @param encodingType
	 * @return
	 */
	public static final String getEncoding(String info, String encodingType)
			throws UnsupportedEncodingException {
		String result = null;
		if (info != null && encodingType != null)
			result = URLEncoder.encode(info, encodingType);
		return result;
	}

	/**
	 * 获取当前项目使用的代理
	 * 
	 * @param isWgzstest
	 *            当前未使用
	 * @return 没有代理返回null
	 */
	public static final Proxy getProxy(boolean isWgzstest) {
		// The flag is never read; the result depends only on HttpUtils.getConnectedType(). Types 1
		// and 3 share one fixed host on port 80, and type 2 uses another. Type 4 uses the system
		// default proxy, and any other type returns null, meaning a direct connection.
		Proxy proxy = null;
		switch (HttpUtils.getConnectedType()) {
		case 1:
		case 3:
			proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80));
			break;
		case 2:
			proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.200", 80));
			break;
		case 4:
			final String WAP_HOST = android.net.Proxy.getDefaultHost();
			final int WAP_PORT = android.net.Proxy.getDefaultPort();
			// A null host or a port of -1 means no system proxy is set, so proxy stays null.
			if (WAP_HOST != null && WAP_PORT != -1) {
				InetSocketAddress socketAddress = new InetSocketAddress(WAP_HOST, WAP_PORT);
				proxy = new Proxy(Proxy.Type.HTTP, socketAddress);
			}
			break;
		default:
			break;
		}
		return proxy;
	}

	/**
	 * 处理URL参数拼接字符串
	 * 
	 * @param params
	 *            url参数
	 * @return
	 */
	public static String handlerURLParams(HashMap<String, Object> params) {
		// A null or empty map gives "". Each value goes through StringUtils.getString, and entries
		// whose text is empty are skipped. Keys and values are appended as they are, without URL
		// encoding, in HashMap iteration order, so the order of pairs is not fixed. Example: {a=1,
		// b=""} gives "a=1".
		if (params != null && params.size() != 0) {
			StringBuilder builder = new StringBuilder();
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				String param = StringUtils.getString(entry.getValue());
				if(!StringUtils.isEmpty(param))
				builder.append(entry.getKey() + "=" + param + "&");
			}
			// Removes the trailing "&". The length check covers the case where every value was
			// empty, which leaves "".
			if (builder.length() > 0)
				builder.deleteCharAt(builder.length() - 1);
			return builder.toString();
		} else
			return "";
	}

	/**
	 * 将输入流写入输出流，完成后关闭两个流
	 * 
	 * @param inputStream
	 * @param outputStream
	 * @return 全部写入成功返回true
	 */
	private static boolean inputStreamToOutput(InputStream inputStream, OutputStream outputStream) {
		// Copies in 3 KB chunks and returns true only when read reaches end of stream without an
		// IOException. The finally block flushes and closes both streams after success and after
		// failure alike.
		if (inputStream != null && outputStream != null)
			try {
				byte[] buffer = new byte[1024 * 3];
				int length;
				while ((length = inputStream.read(buffer)) != -1)
					outputStream.write(buffer, 0, length);
				return true;
			} catch (IOException e) {
				LogUtils.defaultLog(e);
			} finally {
				try {
					outputStream.flush();
					inputStream.close();
					outputStream.close();
				} catch (IOException e) {
					LogUtils.defaultLog(e);
				}
			}
		else
			try {
				// If either stream is null, nothing is copied, but the non-null one is still
				// flushed or closed and false is returned.
				if (outputStream != null)
					outputStream.flush();
				if (inputStream != null)
					inputStream.close();
				if (outputStream != null)
					outputStream.close();
			} catch (IOException e) {
				LogUtils.defaultLog(e);
			}
		return false;
	}

	/**
	 * 将输入流转换为字符串（使用平台默认编码）
	 * 
	 * @param inputStream
	 * @return 读取失败返回null
	 * @throws IOException 输入流为空时抛出
	 */
	public static String inputStreamToString(InputStream inputStream) throws IOException {
		// A null stream throws here, while a failed read returns null. The bytes are decoded with
		// the platform default charset, not with a charset taken from the response.
		if (inputStream == null)
			throw new IOException("不能将空的输入流转换为字符串");
		byte[] byteInfo = inputStreamTobyte(inputStream);
		return byteInfo == null ? null : new String(byteInfo);
	}

	/**
	 * 将输入流数据转换成byte数组
	 * 
	 * @param inputStream
	 * @return
	 */
	public static byte[] inputStreamTobyte(InputStream inputStream) {
		// Returns every byte of the stream, or null if the input is null or a read fails; the
		// input is closed in both cases. Closing a ByteArrayOutputStream has no effect, so
		// toByteArray still works after the copy has closed it.
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		if (inputStreamToOutput(inputStream, outputStream))
			return outputStream.toByteArray();
		return null;
	}
}
