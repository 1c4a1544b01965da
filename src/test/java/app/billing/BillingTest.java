/*
 * Runs billing paths under Robolectric against the static state in AppConfig and BillingManager,
 * which setUp resets before each test. Button tests click through the fragments and read the
 * billing client's logger to see which queries ran. Purchase tests either hand purchases to the
 * shared listener or call PurchaseResultHandler's callbacks directly with a chosen result,
 * skipping the client. Each outcome is then read back from AppConfig, from Users/<userId> in the
 * database and from the Payments documents in Firestore.
 */
package app.billing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.widget.z_2;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.taltenia.aichat.PurchaseData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;
import java.util.Arrays;
import java.util.List;

import app.chat.ExpiryCalculator;
import app.chat.HistoryFragment;
import app.chat.MenuFragment;
import app.chat.PurchaseResultHandler;
import app.chat.StoredValue;
import app.chat.UserStore;
import app.core.BillingManager;
import app.purchase.MultiTaskHandler;
import billing.BillingConnector;
import billing.BillingResults;
import common.BillingState;
import config.AppConfig;

/** The history's upgrade row, the menu's buy and upgrade, purchase processing, subscription expiry; the purchase rules behind the signature check. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	/**
	 * Response code 0 with an empty message; the tests use it as the successful billing result.
	 */
	private static final BillingResult OK = new BillingResult(0, "");
	/**
	 * Counts setUp calls so that each test gets its own user id and never reads database or
	 * Firestore entries written by an earlier test.
	 */
	private static int users;

	@Before
	public void setUp() {
		AppConfig.userId = "buyer" + (++users);
		AppConfig.isPremium = false;
		AppConfig.adCredit = 3;
		AppConfig.boughtCredit = 10;
		AppConfig.shareCredit = 0;
		AppConfig.bonusCredit = 0;
		// credits holds the sum of ad, bought, share and bonus credits (3 + 10 + 0 + 0 = 13);
		// later assertions add to this sum.
		AppConfig.credits = 13;
		AppConfig.plusExpiry = 0;
		// Cleared so that HistoryFragment creates its own client (the first test reads it back)
		// and the menu test can install one.
		BillingManager.billingClient = null;
	}

	/**
	 * Builds a Purchase from its JSON form and a fixed signature string; the token is "tok-" plus
	 * the order id, which the consume tests pass back.
	 */
	private static Purchase purchase(String orderId, String product, int state, boolean acknowledged) throws Exception {
		return new Purchase("{\"orderId\":\"" + orderId + "\",\"productId\":\"" + product + "\",\"purchaseState\":"
				+ state + ",\"purchaseTime\":1700000000000,\"purchaseToken\":\"tok-" + orderId
				+ "\",\"acknowledged\":" + acknowledged + "}", "c2lnbmF0dXJl");
	}

	/**
	 * Puts the database online before reading Users/<userId>/<key>; the tests take null to mean
	 * the key was never written.
	 */
	private static Object userValue(String key) {
		UserStore.getDatabase().goOnline();
		return StoredValue.read("Users/" + AppConfig.userId + "/" + key);
	}

	/**
	 * Reads Users/<userId>/Payments/<orderId>, the document savePayment writes.
	 */
	private static DocumentSnapshot payment(String orderId) {
		return FirebaseFirestore.getInstance().collection("Users").document(AppConfig.userId)
				.collection("Payments").document(orderId).get().getResult();
	}

	@Test
	public void historyLinksAndUpgradeRowWhereNothingIsBought() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		HistoryFragment fragment = new HistoryFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		// Idling the main looper runs the fragment's queued billing connect work before the client
		// state is read.
		shadowOf(getMainLooper()).idle();
		z_2 logger = BillingManager.billingClient.logger;
		// The connect sequence found no billing service on the device.
		assertFalse(BillingManager.billingClient.isReady());
		assertEquals(0, BillingManager.billingClient.connectionState);
		assertEquals(BillingResults.serviceUnavailable, ((zzff) logger.logged.get(0)).result);

		fragment.binding.telegramIcon.performClick();
		assertEquals("https://t.me/example_channel", shadowOf(activity).getNextStartedActivity().getDataString());
		fragment.binding.discordIcon.performClick();
		assertEquals("https://discord.com/invite/example", shadowOf(activity).getNextStartedActivity().getDataString());

		// Set to true first, so the assertion below proves the upgrade click sets it to false; in
		// the menu test buy sets true and upgrade sets false.
		BillingManager.consumable = true;
		fragment.binding.upgradePlus.performClick();
		shadowOf(getMainLooper()).idle();

		assertFalse(BillingManager.consumable);
		zzff query = (zzff) logger.logged.get(logger.logged.size() - 1);
		// Every query logged in these tests carries billingFlow 7; because the client is not
		// ready, the query logs NOT_READY and nothing is bought.
		assertEquals(7, query.billingFlow);
		assertEquals(BillingResults.NOT_READY, query.result);
		assertFalse(AppConfig.isPremium);
	}

	@Test
	public void buyAndUpgradeReachBillingAndNothingIsBought() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		BillingManager.billingClient = new BillingConnector(activity, BillingState.purchaseListener);
		MenuFragment menu = new MenuFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
		shadowOf(getMainLooper()).idle();

		menu.binding.buyNow.performClick();
		assertTrue(BillingManager.consumable);
		menu.binding.upgradeNow.performClick();
		assertFalse(BillingManager.consumable);
		shadowOf(getMainLooper()).idle();

		List<Object> logged = BillingManager.billingClient.logger.logged;
		// Exactly one logged query per click: one for buy, one for upgrade.
		assertEquals(2, logged.size());
		for (Object query : logged) {
			assertEquals(7, ((zzff) query).billingFlow);
			assertEquals(BillingResults.NOT_READY, ((zzff) query).result);
		}
		assertFalse(AppConfig.isPremium);
		assertEquals(10, AppConfig.boughtCredit);
	}

	@Test
	public void purchasesHandedToTheListenerAreRefusedBySignatureCheck() throws Exception {
		Purchase bought = purchase("GPA.1", "sub1month", 1, false);
		Purchase pending = purchase("GPA.2", "sub1month", 4, false);
		Purchase acknowledged = purchase("GPA.3", "buycredit5d", 1, true);
		// SignatureChecker(3) rejects the fixed signature, so the listener call below must leave
		// no payment document, no plus flag and no extra credits for any of the three purchases.
		assertFalse(new SignatureChecker(3).verify(bought.a, bought.b));

		BillingState.purchaseListener.onPurchasesUpdated(OK, Arrays.asList(bought, pending, acknowledged));
		shadowOf(getMainLooper()).idle();

		for (String order : new String[] {"GPA.1", "GPA.2", "GPA.3"}) {
			assertFalse(payment(order).exists());
		}
		assertFalse(AppConfig.isPremium);
		assertEquals(10, AppConfig.boughtCredit);
		assertNull(userValue("plus"));
	}

	@Test
	public void paymentIsWrittenUnderTheUsersPayments() {
		// The argument order is order id, purchase time text, token, product; the saved document
		// holds them as orderId, token and productId.
		MultiTaskHandler.savePayment(new PurchaseData("GPA.7", "Tue Nov 14 22:13:20 UTC 2023", "tok-7", "sub1year"));

		DocumentSnapshot saved = payment("GPA.7");
		assertTrue(saved.exists());
		assertEquals("sub1year", saved.getString("productId"));
		assertEquals("tok-7", saved.getString("token"));
		assertEquals("GPA.7", saved.getString("orderId"));
	}

	@Test
	public void acknowledgedSubscriptionMakesThePlusUser() throws Exception {
		// A fixed base time makes the expiry predictable: one month from 31 January 10:00 UTC
		// gives 29 February 10:00, the last day of February in 2024.
		ExpiryCalculator.baseTimeMillis = Instant.parse("2024-01-31T10:00:00Z").toEpochMilli();
		// An OK acknowledge for a subscription product sets isPremium, plus and plusExpiry in
		// memory and in the database, and leaves boughtCredit at 10.
		new PurchaseResultHandler(purchase("GPA.4", "sub1month", 1, false)).handleAcknowledge(OK);
		shadowOf(getMainLooper()).idle();

		assertTrue(AppConfig.isPremium);
		assertEquals(true, userValue("plus"));
		assertEquals(Instant.parse("2024-02-29T10:00:00Z").toEpochMilli(), AppConfig.plusExpiry);
		assertEquals(AppConfig.plusExpiry, ((Number) userValue("plusExpiry")).longValue());
		assertEquals(10, AppConfig.boughtCredit);
	}

	@Test
	public void consumedCreditPackGrantsCreditsButNoPlus() throws Exception {
		// An OK consume of a credit pack adds CREDITS_PACK_5 to boughtCredit, to credits (3 ad +
		// 10 bought + pack) and to the stored boughtCredit, but sets no plus flag.
		new PurchaseResultHandler(purchase("GPA.5", "buycredit5d", 1, false)).handleConsume(OK, "tok-GPA.5");
		shadowOf(getMainLooper()).idle();

		assertEquals(10 + BillingManager.CREDITS_PACK_5, AppConfig.boughtCredit);
		assertEquals(3 + 10 + BillingManager.CREDITS_PACK_5, AppConfig.credits);
		assertEquals(10L + BillingManager.CREDITS_PACK_5, ((Number) userValue("boughtCredit")).longValue());
		assertFalse(AppConfig.isPremium);
		assertNull(userValue("plus"));
	}

	@Test
	public void failedConsumeOrAcknowledgeGrantsNothing() throws Exception {
		Purchase credits = purchase("GPA.6", "buycredit1d", 1, false);
		Purchase plus = purchase("GPA.8", "sub1year", 1, false);
		// A non-OK result on either path must leave every value as setUp left it, including
		// plusExpiry at 0.
		new PurchaseResultHandler(credits).handleConsume(BillingResults.NOT_READY, "tok-GPA.6");
		new PurchaseResultHandler(plus).handleAcknowledge(BillingResults.MISSING_TOKEN);
		shadowOf(getMainLooper()).idle();

		assertEquals(10, AppConfig.boughtCredit);
		assertFalse(AppConfig.isPremium);
		assertNull(userValue("plus"));
		assertEquals(0, AppConfig.plusExpiry);
	}

	@Test
	public void expiryIsAMonthOrAYearFromTheServerTime() {
		// The base is the last millisecond of 2023; the expected values end exactly on second 59,
		// so the 999 ms are dropped. A month gives 31 January 2024, a year gives 31 December 2024.
		ExpiryCalculator.baseTimeMillis = Instant.parse("2023-12-31T23:59:59Z").toEpochMilli() + 999;
		assertEquals(Instant.parse("2024-01-31T23:59:59Z").toEpochMilli(), ExpiryCalculator.computeExpiryMillis(true));
		assertEquals(Instant.parse("2024-12-31T23:59:59Z").toEpochMilli(), ExpiryCalculator.computeExpiryMillis(false));
	}
}
