/*
 * Posted to the UI thread by handleWelcomeData; reads welcomeData from the manager when it runs
 * and passes it to the listener, which must be non-null.
 */
package unnamed;

/**
 * Welcome Data Listener Runnable
 */
class WelcomeDataListenerRunnable implements Runnable {
    final AppDataManager appDataManager;
    final WelcomeDataListener listener;

    WelcomeDataListenerRunnable(AppDataManager appDataManager, WelcomeDataListener listener) {
        this.appDataManager = appDataManager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onWelcomeDataLoaded(appDataManager.welcomeData);
    }
}
