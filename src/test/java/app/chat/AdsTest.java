/*
 * Exercises AdManager both through direct calls and through the menu's watch button. Which ad
 * units were shown is read from log messages under the "Ads" tag. setUp clears every cached ad and
 * the loading flag, because AdManager keeps them in static fields that outlive a test, and it sets
 * up a non-plus user with 4 ad and 10 bought credits. Every action handed to AdManager adds to
 * actions, so the tests can see whether it ran and how often.
 */
package app.chat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;
import kotlin.Unit;
import storage.Prefs;

/** The rewarded ad in the menu; the ad rules under the chat screen's ads (ChatAdsTest): an action waits for a loaded ad, plus users get none. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private FragmentActivity activity;
	private int actions;

	@Before
	public void setUp() {
		AdManager.firstAppOpenAd = AdManager.loadedAppOpenAd = AdManager.resumeAppOpenAd = null;
		AdManager.interstitialAd = null;
		AdManager.rewardedAd = null;
		AdManager.isLoadingAd = false;
		AppConfig.isPremium = false;
		AppConfig.userId = "viewer";
		AppConfig.adCredit = 4;
		AppConfig.boughtCredit = 10;
		AppConfig.shareCredit = 0;
		AppConfig.bonusCredit = 0;
		AppConfig.credits = 14;
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
	}

	/**
	 * Returns Unit so a method reference fits AdManager's Kotlin function parameters.
	 */
	private Unit action() {
		actions++;
		return Unit.INSTANCE;
	}

	/**
	 * Returns the logged messages in the order they were shown.
	 */
	private static List<String> shown() {
		List<String> ads = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
			ads.add(item.msg);
		}
		return ads;
	}

	private static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void appOpenAdRunsItsActionOnlyWhenOneIsLoaded() {
		// Nothing is loaded yet, so this call shows nothing and runs no action; after idling an ad
		// is available, and the second call shows it and runs the action exactly once.
		AdManager.showAppOpenAd(activity, this::action);
		assertEquals(0, actions);
		idle();
		AdManager.showAppOpenAd(activity, this::action);
		assertEquals(1, actions);
		assertEquals(List.of("Showing AppOpenAd APP_OPEN_AD_UNIT_ID"), shown());
	}

	@Test
	public void plusUsersGetNoAppOpenInterstitialOrRewardedAd() {
		// For a plus user neither load call leaves a cached app-open ad, and no show call shows
		// anything or runs its action, including the rewarded call's reward callback, which would
		// add 10.
		AppConfig.isPremium = true;
		AdManager.loadResumeAppOpenAd(activity);
		AdManager.loadAppOpenAd(activity);
		idle();
		AdManager.showAppOpenAd(activity, this::action);
		AdManager.showAdAndPreload(activity, true, null, this::action);
		AdManager.showAdAndPreload(activity, false, r -> actions += 10, this::action);
		idle();

		assertEquals(0, actions);
		assertTrue(shown().isEmpty());
		assertNull(AdManager.resumeAppOpenAd);
		assertNull(AdManager.loadedAppOpenAd);
	}

	/**
	 * Idling after commitNow lets the menu's queued setup finish before any clicks.
	 */
	private static MenuFragment showMenu(FragmentActivity activity) {
		MenuFragment fragment = new MenuFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		idle();
		return fragment;
	}

	@Test
	public void rewardedAdInTheMenuAddsCreditsAndCountsThem() {
		// ad_number is the stored count of watched ads, shown as (n/20). With useSlotOne set, a
		// watch adds 2 to both counters (ad credits 4 to 6, credits 14 to 16, count 14 to 16);
		// with it cleared, a watch adds 1 (6 to 7, 16 to 17).
		Prefs.sharedPreferences.edit().putInt("ad_number", 14).commit();
		MenuFragment menu = showMenu(activity);
		menu.useSlotOne = true;
		menu.binding.watchAd.performClick();
		idle();
		assertEquals(6, AppConfig.adCredit);
		assertEquals(16, AppConfig.credits);
		assertEquals(16, Prefs.sharedPreferences.getInt("ad_number", 0));
		assertEquals("(16/20)", menu.binding.adCreditNumber.getText().toString());

		menu.useSlotOne = false;
		menu.binding.watchAd.performClick();
		idle();
		assertEquals(7, AppConfig.adCredit);
		assertEquals(17, Prefs.sharedPreferences.getInt("ad_number", 0));
		// The first watch also preloaded the resume ad, which the second shows before its rewarded ad.
		assertEquals(List.of("Showing RewardedAd REWARDED_AD_UNIT_ID", "Showing AppOpenAd RESUME_APP_OPEN_AD_UNIT_ID",
				"Showing RewardedAd REWARDED_AD_UNIT_ID"), shown());
	}

	@Test
	public void rewardedAdIsNoLongerOfferedAtTwenty() {
		// At a stored count of 20 the button shows no ad and grants no credit.
		Prefs.sharedPreferences.edit().putInt("ad_number", 20).commit();
		MenuFragment menu = showMenu(activity);
		menu.binding.watchAd.performClick();
		idle();
		assertEquals(4, AppConfig.adCredit);
		assertTrue(shown().isEmpty());
	}
}
