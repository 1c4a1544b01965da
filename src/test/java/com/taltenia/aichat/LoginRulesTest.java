/*
 * Checks the bookkeeping UserLoginCallback does when it reads a user record. That covers the login
 * streak and ad counter in the preferences, the dates taken from the database's server-time
 * offset, the forced-update check, and UserStore's chained write, which stops after a failed first
 * write. Each test starts from an emptied store that holds one record for u1 whose four credit
 * buckets sum to 10.
 */
package com.taltenia.aichat;

import static com.taltenia.aichat.LoginTest.idle;
import static com.taltenia.aichat.LoginTest.login;
import static com.taltenia.aichat.LoginTest.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.chat.ExpiryCalculator;
import app.chat.UserLoginCallback;
import app.chat.UserStore;
import common.AdConfig;
import config.AppConfig;
import storage.Prefs;

/** The rules sign-in rests on: streak and ad counter, server time, forced update, chained write. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
	/**
	 * One day in milliseconds, 86,400,000, used to shift the server-time offset and the expected
	 * dates.
	 */
	static final long DAY = 24 * 60 * 60 * 1000L;

	@Before
	public void setUp() {
		FirebaseDatabase db = UserStore.getDatabase();
		db.goOnline();
		db.denyAccess();
		// Setting the root to null empties the whole store before the single record is written.
		UserStore.getRootRef().setValue(null);
		FirebaseDatabase.serverTimeOffset = 0;
		AdConfig.forceUpdate = false;
		AppConfig.userId = "u1";
		// The last four numbers are credit buckets: shareCredit and bonusCredit read back as 3 and
		// 4, and all four sum to the 10 credits a login yields.
		UserStore.getRootRef().child("Users/u1").setValue(new Users("u1", false, 0, 1, 2, 3, 4));
		idle();
	}

	static String date(long millis) {
		// Uses the same dd-MM-yy form as the activity's todayDate and yesterdayDate.
		return new SimpleDateFormat("dd-MM-yy", Locale.getDefault()).format(new Date(millis));
	}

	/** The record is read by UserLoginCallback, as after a sign-in. */
	static void readUser(LoginActivity a) {
		UserStore.getDatabase().goOnline();
		UserStore.getRootRef().child("Users/u1").addListenerForSingleValueEvent(new UserLoginCallback(a, false));
		idle();
	}

	@Test
	public void streakGrowsOnlyAfterALoginYesterdayAndAdCounterResets() {
		LoginActivity a = login();
		Prefs.putInt(5, "ad_number");
		readUser(a); // first login: no lastLogin stored
		assertEquals(1, Prefs.getInt(1, "streak"));
		// The default -1 would show if the counter had been removed; 0 shows it was reset.
		assertEquals(0, Prefs.getInt(-1, "ad_number"));
		assertEquals(a.todayDate, Prefs.sharedPreferences.getString("lastLogin", null));
		readUser(a); // again the same day
		assertEquals(1, AppConfig.streak);
		// A lastLogin of yesterday and a stored streak of 3 make the next login a consecutive day:
		// 3 + 1 = 4.
		Prefs.sharedPreferences.edit().putString("lastLogin", a.yesterdayDate).apply();
		Prefs.putInt(3, "streak");
		readUser(a);
		assertEquals(4, AppConfig.streak);
		assertEquals(4, Prefs.getInt(1, "streak"));
		assertEquals(a.todayDate, Prefs.sharedPreferences.getString("lastLogin", null));
		assertEquals(10, AppConfig.credits);
	}

	@Test
	public void serverTimeOffsetGivesDatesAndSync() {
		long now = System.currentTimeMillis();
		LoginActivity a = login();
		assertTrue(a.isDateSynced);
		assertEquals(date(now), a.todayDate);
		assertEquals(date(now - DAY), a.yesterdayDate);
		assertTrue(Math.abs(ExpiryCalculator.baseTimeMillis - now) < 60_000);

		// Three days of offset make the server clock disagree with the device, so isDateSynced is
		// false and both dates move three days ahead.
		FirebaseDatabase.serverTimeOffset = 3 * DAY;
		LoginActivity b = login();
		assertFalse(b.isDateSynced);
		assertEquals(date(now + 3 * DAY), b.todayDate);
		assertEquals(date(now + 2 * DAY), b.yesterdayDate);
		Prefs.putInt(5, "ad_number");
		readUser(b); // dates not synced: no streak or ad-counter bookkeeping
		assertEquals(5, Prefs.getInt(0, "ad_number"));
		assertFalse(Prefs.sharedPreferences.contains("lastLogin"));
	}

	@Test
	public void forcedUpdateOpensTheStoreListingInstead() {
		LoginActivity a = login();
		AdConfig.forceUpdate = true;
		// A minimum one above the installed code sends the user to the store listing, while a
		// minimum equal to it lets the login go on to MainActivity.
		AdConfig.minVersionCode = a.versionCode + 1;
		readUser(a);
		Intent store = shadowOf(a).getNextStartedActivity();
		assertEquals("market://details?id=com.taltenia.aichat", store.getDataString());
		assertEquals("com.android.vending", store.getPackage());
		assertFalse(a.isFinishing());

		AdConfig.minVersionCode = a.versionCode;
		readUser(a);
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void chainedWriteStopsWhenTheFirstFails() {
		// Only the first path is denied, so the chained write fails there and never writes the
		// second; both keep the 3 and 4 from setUp.
		UserStore.getDatabase().denyAccess("Users/u1/shareCredit");
		UserStore.setChatValueThen(7, 8, "shareCredit", "bonusCredit");
		idle();
		// The denial is lifted before reading so the denied path can be read back.
		UserStore.getDatabase().denyAccess();
		assertEquals(3L, read("Users/u1/shareCredit"));
		assertEquals(4L, read("Users/u1/bonusCredit"));
	}
}
