/*
 * Defines the callback for the outcome of a Weibo share, given as a status code and a message.
 */
package unnamed;

public interface WeiboShareCallback {
    void onWeiboShareComplete(int status, String message);
}
