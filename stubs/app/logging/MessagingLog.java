package app.logging;

import android.util.Log;

/** Stand-in for In-App Messaging's Logging: log lines under the tag FIAM.Headless. */
public final class MessagingLog {
	private static final String TAG = "FIAM.Headless";

	private MessagingLog() {
	}

	public static void debug(String message) {
		Log.d(TAG, message);
	}

	public static void info(String message) {
		Log.i(TAG, message);
	}

	public static void warn(String message) {
		Log.w(TAG, message);
	}
}
