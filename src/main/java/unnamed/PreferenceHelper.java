/*
 * Reads and writes the app's default SharedPreferences, choosing the typed method from the runtime
 * class of the value passed in.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import quabelia.architecture.common.Common;

/**SharedPreferences存取帮助类*/
public class PreferenceHelper {
	/**存放配置文件*/
	public static final boolean putPreference(String key, Object obj) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(Common.application).edit();
		// Only String, Integer, Boolean, Float and Long are written; any other type, or null,
		// leaves the editor empty, yet it still commits.
		if (obj instanceof String)
			editor.putString(key, (String) obj);
		else if (obj instanceof Integer)
			editor.putInt(key, (Integer) obj);
		else if (obj instanceof Boolean)
			editor.putBoolean(key, (Boolean) obj);
		else if (obj instanceof Float)
			editor.putFloat(key, (Float) obj);
		else if (obj instanceof Long)
			editor.putLong(key, (Long) obj);
		// commit writes synchronously before returning.
		editor.commit();
		// True whatever commit itself reported.
		return true;
	}

	/**获取配置文件*/
	public static final Object getPreference(String key, Object obj) {
		// The default also selects the type: for an unsupported or null default it is returned
		// unchanged and no read is made.
		Object newobj = obj;
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(Common.application);
		if (obj instanceof String)
			newobj = preference.getString(key, (String) obj);
		else if (obj instanceof Integer)
			newobj = preference.getInt(key, (Integer) obj);
		else if (obj instanceof Boolean)
			newobj = preference.getBoolean(key, (Boolean) obj);
		else if (obj instanceof Float)
			newobj = preference.getFloat(key, (Float) obj);
		else if (obj instanceof Long)
			newobj = preference.getLong(key, (Long) obj);
		return newobj;
	}
}
