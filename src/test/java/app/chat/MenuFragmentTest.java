/*
 * Shows MenuFragment in a bare FragmentActivity under Robolectric, using AppConfig values that
 * setUp fills before each fragment is created, and reads the results back from the binding, the
 * started intents and the static state. Clicks are followed by idling the main looper, so queued
 * work and started activities are visible before the assertions run. Because AppConfig and Prefs
 * are static, a value written by one show (such as the streak reset) is still there on the next
 * show in the same test.
 */
package app.chat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.taltenia.aichat.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import config.AppConfig;
import databinding.FragmentMenuBinding;
import storage.Prefs;

/** The menu: account view, links and actions, purchase-option highlight. */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {
	@Before
	public void setUp() {
		AppConfig.userId = "menu-test-user";
		AppConfig.userName = "Ada";
		AppConfig.profileImageUrl = "";
		AppConfig.isPremium = false;
		AppConfig.streak = 3;
		AppConfig.adCredit = 4;
		AppConfig.boughtCredit = 10;
		AppConfig.shareCredit = 0;
		AppConfig.bonusCredit = 0;
		// credits holds the sum of ad, bought, share and bonus credits (4 + 10 + 0 + 0 = 14).
		AppConfig.credits = 14;
	}

	/** The app state is static and outlives the test: hand it back as a fresh install has it. */
	@After
	public void tearDown() {
		AppConfig.userId = AppConfig.userName = "";
		AppConfig.isPremium = false;
		AppConfig.streak = AppConfig.adCredit = AppConfig.boughtCredit = AppConfig.bonusCredit = AppConfig.credits = 0;
	}

	private static MenuFragment showMenu() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		MenuFragment fragment = new MenuFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		shadowOf(getMainLooper()).idle();
		return fragment;
	}

	/**
	 * Clicks, idles, then takes the next intent the activity started, or null if it started none.
	 */
	private static Intent clickAndGetStarted(MenuFragment fragment, View view) {
		view.performClick();
		shadowOf(getMainLooper()).idle();
		return shadowOf(fragment.requireActivity()).getNextStartedActivity();
	}

	@Test
	public void showsNameAvatarCreditsStreakAndAdCounter() {
		// A stored count of 6 becomes the counter text (6/20).
		Prefs.sharedPreferences.edit().putInt("ad_number", 6).commit();
		FragmentMenuBinding b = showMenu().binding;

		assertEquals("Ada", b.userName.getText().toString());
		assertNotNull(b.profileImage.getDrawable());
		assertEquals(View.VISIBLE, b.adCard.getVisibility());
		// With streak 3, days 1 to 3 are shown at full alpha and days 4 to 7 are faded to 0.2.
		LinearLayout[] days = {b.day1, b.day2, b.day3, b.day4, b.day5, b.day6, b.day7};
		for (int day = 1; day <= 7; day++) {
			assertEquals("day " + day, day <= 3 ? 1.0f : 0.2f, days[day - 1].getAlpha(), 0f);
		}
		assertEquals("4", b.adCredit.getText().toString());
		assertEquals("10", b.boughtCredit.getText().toString());
		assertEquals("(6/20)", b.adCreditNumber.getText().toString());
	}

	@Test
	public void plusAccountShowsPlusAndInfinityAndNoOffers() {
		AppConfig.isPremium = true;
		FragmentMenuBinding b = showMenu().binding;

		assertEquals("Plus", b.accountStatus.getText().toString());
		assertEquals("\u221e", b.accountCredit.getText().toString());
		for (View offer : new View[] {b.adCard, b.upgradeCard, b.buyCard, b.upgradePlus, b.freePremium}) {
			assertEquals(View.GONE, offer.getVisibility());
		}
	}

	@Test
	public void aFullWeekPaysTheBonusOnceAndStartsTheStreakOver() {
		// A streak of 7 pays a bonus of 20, making credits 4 + 10 + 0 + 20 = 34, and resets the
		// streak to 0 in AppConfig and in Prefs, so day 7 is shown faded.
		AppConfig.streak = 7;
		FragmentMenuBinding b = showMenu().binding;

		assertEquals(20, AppConfig.bonusCredit);
		assertEquals(4 + 10 + 0 + 20, AppConfig.credits);
		assertEquals(0, AppConfig.streak);
		assertEquals(0, Prefs.sharedPreferences.getInt("streak", -1));
		assertEquals("20", b.bonusCredit.getText().toString());
		assertEquals(0.2f, b.day7.getAlpha(), 0f);

		// A second show, now with streak 0, must not pay again: bonusCredit stays at 20 and
		// credits at 34.
		showMenu();
		assertEquals(20, AppConfig.bonusCredit);
		assertEquals(34, AppConfig.credits);
	}

	@Test
	public void linksStartTheIntentsTheCodeBuilds() {
		MenuFragment fragment = showMenu();
		FragmentMenuBinding b = fragment.binding;

		// Support builds a SENDTO intent with mailto: data and the address in EXTRA_EMAIL.
		Intent mail = clickAndGetStarted(fragment, b.support);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		assertEquals("help@company.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("https://company.example/privacy-policy/", clickAndGetStarted(fragment, b.privacyPolicy).getDataString());
		// Sharing is wrapped in a chooser; the store link is carried in the inner intent's
		// EXTRA_TEXT.
		Intent share = clickAndGetStarted(fragment, b.shareApp);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=com.taltenia.aichat", shared.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("https://t.me/example_channel", clickAndGetStarted(fragment, b.telegramIcon).getDataString());
		assertEquals("https://discord.com/invite/example", clickAndGetStarted(fragment, b.discordIcon).getDataString());
		// Rating opens a market: URI pinned to the com.android.vending package.
		Intent rate = clickAndGetStarted(fragment, b.rateApp);
		assertEquals("market://details?id=com.taltenia.aichat", rate.getDataString());
		assertEquals("com.android.vending", rate.getPackage());

		// freePremium opens a list dialog; its item 1 starts a different invite link from the
		// plain icon.
		b.freePremium.performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(1);
		shadowOf(getMainLooper()).idle();
		assertEquals("https://discord.com/invite/exampleInvite",
				shadowOf(fragment.requireActivity()).getNextStartedActivity().getDataString());
	}

	@Test
	public void signOutLeadsBackToTheLoginScreen() throws InterruptedException {
		MenuFragment fragment = showMenu();

		// Play services completes the sign-out on a thread of its own.
		Intent next = clickAndGetStarted(fragment, fragment.binding.about);
		// Polls up to 200 times, 25 ms apart (about 5 s), idling the looper each time until the
		// sign-out triggered by the about view starts the login screen.
		for (int i = 0; i < 200 && next == null; i++) {
			Thread.sleep(25);
			shadowOf(getMainLooper()).idle();
			next = shadowOf(fragment.requireActivity()).getNextStartedActivity();
		}

		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// The menu's activity is finishing once the login screen has been started.
		assertTrue(fragment.requireActivity().isFinishing());
	}

	@Test
	public void tappingAnOptionHighlightsItAndClearsTheOtherOfItsPair() {
		FragmentMenuBinding b = showMenu().binding;

		// micro and mini form one pair: tapping one highlights its row and removes the other's
		// background.
		b.microAd.performClick();
		assertNotNull(b.microLL.getBackground());
		assertNull(b.miniLL.getBackground());
		b.miniAd.performClick();
		assertNotNull(b.miniLL.getBackground());
		assertNull(b.microLL.getBackground());
	}

	/** Actions 9-14: each option of each pair, a repeated tap clearing it, a tap on another pair moving it. */
	@Test
	public void highlightFollowsThePairsAndARepeatedTapClearsIt() {
		MenuFragment fragment = showMenu();
		FragmentMenuBinding b = fragment.binding;
		// taps and marks line up by index; for micro and mini the tapped view is not the
		// highlighted row, while for the other options it is the same view.
		View[] taps = {b.microAd, b.miniAd, b.buy1LL, b.buy5LL, b.upgradeSLL, b.upgradeLLL};
		LinearLayout[] marks = {b.microLL, b.miniLL, b.buy1LL, b.buy5LL, b.upgradeSLL, b.upgradeLLL};

		for (int i = 0; i < taps.length; i++) {
			taps[i].performClick();
			for (int j = 0; j < marks.length; j++) {
				// Only the option just tapped is highlighted, and selection is its pair number, i
				// / 2 + 1: taps 0 and 1 give 1, taps 2 and 3 give 2, taps 4 and 5 give 3.
				assertEquals("tap " + i + ", option " + j, i == j, marks[j].getBackground() != null);
			}
			assertEquals(i / 2 + 1, fragment.selection);
		}
		// Tapping the highlighted option again clears every background and resets selection to 0.
		b.upgradeLLL.performClick();
		assertEquals(0, fragment.selection);
		for (LinearLayout mark : marks) {
			assertNull(mark.getBackground());
		}
	}
}
