/*
 * Used by fetchConfigData: only writes the response into the preference cache; failures are
 * ignored.
 */
package unnamed;

/**
 * Http Callback
 */
final class ConfigDataSaveCallback implements HttpCallback2 {
    @Override
    public void onHttpFailed(int method, int code, String message) {

    }

    @Override
    public void onHttpSuccess(int method, String resp) {
        CacheStore.setConfigData(resp);
    }
}
