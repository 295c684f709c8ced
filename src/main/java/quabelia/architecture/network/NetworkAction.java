/*
 * Runs one HTTP request per execute call on a new background thread, through a NetworkHelper owned
 * by this action. It reports either the response string or a negative error code to a
 * NetworkRequestListener, together with the event value given at construction. Each execute takes
 * a sequence number, and cancelAction records the current one. A finished request calls back only
 * if its number is above the recorded one. Callbacks run on the worker thread, not on the thread
 * that called execute.
 */
package quabelia.architecture.network;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import quabelia.architecture.network.exception.HttpServiceException;
import quabelia.architecture.network.exception.NetWorkConnectionException;
import quabelia.architecture.network.exception.SSLVerifyException;

public class NetworkAction {
    /**
     * getInstance builds a new helper for each action, so this action's executes share one
     * NetworkParams and one statistics record, and no other action sees them.
     */
    NetworkHelper netHelper;
    /** 标记，用于区分网络请求消息的消息 */
    int TAG;

    /**
     * May be null. Every callback site checks for null, so with no listener the request still runs
     * but reports nothing.
     */
    NetworkRequestListener netRequestListener;
    /**
     * Each execute increments this. After an execute returns, it holds that request's number.
     */
    private volatile int seed=0;
    /** 取消时的seed: 在它之前开始的请求不再回调 */
    volatile int cancelSeed = 0;

    /***
     * 
     * @param netListener 网络请求状态
     * @param netStamLis 统计信息回调
     * @param evt 网络请求类型，用以区分操作行为
     */
    public NetworkAction(NetworkStatisticsListener netStamLis, NetworkRequestListener netListener, int evt) {
        // 初始化参数类
        netHelper = NetworkHelper.getInstance(netStamLis);
        netRequestListener = netListener;
        this.TAG = evt;
    }

    /**
     * 取消发送消息.
     */
    public void cancelAction() {
        // Example: three executes get seeds 1, 2 and 3, then cancel stores 3. All three stay
        // silent because none is above 3, and a fourth execute gets seed 4 and reports.
        cancelSeed = seed;
    }

    /**
     * Each request keeps its own seed, so cancelAction silences the requests started before it,
     * even when they finish after a later execute call, which reports again. Error codes passed to onNetRequestError: -1 timeout, -2 no
     * network, -3 HttpServiceException, -4 other IOException, -5 SSLVerifyException.
     */
    public void execute(final String unsafeURL) {
        // The number is fixed before the thread starts, so a later execute or cancel cannot change
        // which number this request is judged by.
        final int requestSeed = ++seed;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String req;
                // SocketTimeoutException is an IOException, so its catch must come before the
                // IOException one. SSLVerifyException can follow the IOException catch only
                // because it is not an IOException.
                try {
                    // 解析数据数据
                    req = netHelper.defaultConnectionStr(unsafeURL);
                } catch (SocketTimeoutException e1) {
                    // The same guard sits on every outcome: report only if a listener exists and
                    // this request started after the last cancel.
                    if (netRequestListener != null && requestSeed > cancelSeed) {
                        netRequestListener.onNetRequestError(TAG, -1);
                    }
                    return;
                } catch (NetWorkConnectionException e2) {
                    if (netRequestListener != null && requestSeed > cancelSeed) {
                        netRequestListener.onNetRequestError(TAG, -2);
                    }
                    return;
                } catch (HttpServiceException e3) {
                    if (netRequestListener != null && requestSeed > cancelSeed) {
                        netRequestListener.onNetRequestError(TAG, -3);
                    }
                    return;
                } catch (IOException e4) {
                    if (netRequestListener != null && requestSeed > cancelSeed) {
                        netRequestListener.onNetRequestError(TAG, -4);
                    }
                    return;
                } catch (SSLVerifyException e5) {
                    if (netRequestListener != null && requestSeed > cancelSeed) {
                        netRequestListener.onNetRequestError(TAG, -5);
                    }
                    return;
                }
                // Reached only when no exception was thrown; req then holds the whole response
                // body read by the helper.
                if (netRequestListener != null && requestSeed > cancelSeed) {
                    netRequestListener.onNetRequestSuccess(TAG, req);
                }
            }
        }).start();
    }

    /**
     * Same flow as the single-argument execute. Here the helper appends mParams to the URL as a
     * query, and for POST it later moves that query into the request body.
     */
    public void execute(final String unsafeURL, final HashMap<String, Object> mParams) {
        final int requestSeed = ++seed;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String req;
                try {
                    // 解析数据数据
                    req = netHelper.defaultConnectionStr(unsafeURL, mParams);
                } catch (SocketTimeoutException e1) {
                    if (netRequestListener != null && requestSeed > cancelSeed) {
                        netRequestListener.onNetRequestError(TAG, -1);
                    }
                    return;
                } catch (NetWorkConnectionException e2) {
                    if (netRequestListener != null && requestSeed > cancelSeed) {
                        netRequestListener.onNetRequestError(TAG, -2);
                    }
                    return;
                } catch (HttpServiceException e3) {
                    if (netRequestListener != null && requestSeed > cancelSeed) {
                        netRequestListener.onNetRequestError(TAG, -3);
                    }
                    return;
                } catch (IOException e4) {
                    if (netRequestListener != null && requestSeed > cancelSeed) {
                        netRequestListener.onNetRequestError(TAG, -4);
                    }
                    return;
                } catch (SSLVerifyException e5) {
                    if (netRequestListener != null && requestSeed > cancelSeed) {
                        netRequestListener.onNetRequestError(TAG, -5);
                    }
                    return;
                }
                if (netRequestListener != null && requestSeed > cancelSeed) {
                    netRequestListener.onNetRequestSuccess(TAG, req);
                }
            }
        }).start();
    }

    /**
     * Returns the live helper, so changes to its NetworkParams apply to this action's later
     * executes.
     */
    public NetworkHelper getNetHelper() {
        return netHelper;
    }

    /**
     * 用来判断是否是最新获取的网络数据
     */
    public int getSeed() {
        // A caller can keep the value read right after an execute and compare it with this later
        // to tell whether a response belongs to the newest request.
        return seed;
    }
}
