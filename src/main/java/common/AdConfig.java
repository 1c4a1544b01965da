package common;

/**
 * The app's update settings: when forceUpdate is on, a build older than minVersionCode is sent to
 * the store listing at login instead of the main screen.
 */
public final class AdConfig {
	public static boolean forceUpdate;
	public static int minVersionCode;

	private AdConfig() {
	}
}
