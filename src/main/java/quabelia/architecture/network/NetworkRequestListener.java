package quabelia.architecture.network;

/**
 * 网络请求结果回调, 可能在非UI线程回调
 */
public interface NetworkRequestListener {

	/**
	 * @param requestCode
	 *            请求标识
	 * @param errorCode
	 *            错误码(NetworkAction中的负数)
	 */
	void onNetRequestError(int requestCode, int errorCode);

	void onNetRequestSuccess(int requestCode, String result);
}
