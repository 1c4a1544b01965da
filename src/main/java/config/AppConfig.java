package config;

/**
 * The app's global state, read and written as static fields from Java and Kotlin. Filled at login from
 * the Users/<uid> record and the sign-in account, and kept up to date by the screens.
 */
public final class AppConfig {
	public static String userId = "";
	public static String userName = "";
	public static String profileImageUrl = "";
	public static String userAgent = "";
	public static String lastLogin = "";
	/** Plus: no ads and no credit count. The one copy of Users.plus in the app. */
	public static boolean isPremium;
	/** Credits left: the sum of the four buckets below. */
	public static int credits;
	/** When the plus subscription ends (epoch millis; 0: not known). */
	public static long plusExpiry;
	public static int adCredit;
	public static int boughtCredit;
	public static int shareCredit;
	public static int bonusCredit;
	public static int streak;
	public static int totalChat;
	public static int totalMessage;

	private AppConfig() {
	}
}
