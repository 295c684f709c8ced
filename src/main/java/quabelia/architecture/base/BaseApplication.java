/*
 * Stores itself in Common.application at startup and initializes the UncatchExceptionHandler
 * singleton with the application context.
 */
package quabelia.architecture.base;

import android.app.Application;

import quabelia.architecture.common.Common;

public class BaseApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Common.application = this;
		UncatchExceptionHandler.getInstance().init(getApplicationContext());
	}

	
	
}
