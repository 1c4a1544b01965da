package storage;

import android.content.SharedPreferences;

/**
 * Holder of the app's SharedPreferences (file "App", MODE_PRIVATE). It is set before any screen reads it.
 */
public final class Prefs {
	public static SharedPreferences sharedPreferences;

	private Prefs() {
	}

	/** Writes def under key only when the key is absent. */
	public static void initKey(int def, String key) {
		if (!sharedPreferences.contains(key)) {
			sharedPreferences.edit().putInt(key, def).apply();
		}
	}

	public static int getInt(int def, String key) {
		return sharedPreferences.getInt(key, def);
	}

	public static void putInt(int value, String key) {
		sharedPreferences.edit().putInt(key, value).apply();
	}
}
