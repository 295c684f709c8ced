/*
 * Posted to the UI thread by handleCityData; reads cityData from the manager when it runs and
 * passes it to the listener, which must be non-null.
 */
package unnamed;

/**
 * city Data Listener Runnable
 */
class CityDataListenerRunnable implements Runnable {
    final AppDataManager appDataManager;
    final CityDataListener listener;

    CityDataListenerRunnable(AppDataManager appDataManager, CityDataListener listener) {
        this.appDataManager = appDataManager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.callBack(appDataManager.cityData);
    }
}
