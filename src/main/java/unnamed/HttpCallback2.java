/*
 * Result callback for the request tasks, with one method for success and one for failure.
 */
package unnamed;

public interface HttpCallback2 {

	public void onHttpSuccess(int code, String result);
	
	public void onHttpFailed(int code, int resultCode, String resultMessage);

}
