/*
 * Posted to the UI thread by handleConfigData; reads configData from the manager when it runs and
 * passes it to the listener, which must be non-null.
 */
package unnamed;

/**
 * Config Data Listener Runnable
 */
class ConfigDataListenerRunnable implements Runnable {
    final AppDataManager appDataManager;
    final ConfigDataListener listener;

    ConfigDataListenerRunnable(AppDataManager appDataManager, ConfigDataListener listener) {
        this.appDataManager = appDataManager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.callBack(appDataManager.configData);
    }
}
