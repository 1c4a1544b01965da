/*
 * Covers LoginActivity end to end: the mode buttons, sign-in through a simulated result, the IP
 * lookup against a local geo server, and UserStore writes. Each test gets a fresh geo server and
 * an emptied store with no time offset and no forced update. The static helpers idle(), login(),
 * await() and read() are shared with LoginRulesTest. Sign-in results are fed with receiveResult to
 * the intent the activity started for a result, and the tests then read back AppConfig and the
 * stored user record.
 */
package com.taltenia.aichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.chat.IpLookupCoroutine;
import app.chat.StoredValue;
import app.chat.UserStore;
import app.session.ChatSession;
import config.AppConfig;
import geo.GeoServer;
import playservices.SignInHub;

/** The login screen, sign-in, the geo lookup and the user-store writes. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	GeoServer geo;

	@Before
	public void setUp() throws Exception {
		// Started for each test, so a test without put() gets an unknown address; tearDown stops
		// it.
		geo = GeoServer.start();
		FirebaseDatabase db = UserStore.getDatabase();
		db.goOnline();
		db.denyAccess();
		UserStore.getRootRef().setValue(null);
		FirebaseDatabase.serverTimeOffset = 0;
		// Keeps the forced-update check from sending sign-in to the store listing instead of
		// MainActivity.
		common.AdConfig.forceUpdate = false;
		idle();
	}

	@After
	public void tearDown() {
		geo.stop();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static LoginActivity login() {
		// setup() runs the whole start-up, and idle() then runs what it posted to the main thread.
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		idle();
		return activity;
	}

	/** Waits up to 10 s for a background answer, running the main thread meanwhile. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// 200 rounds of 50 ms give the 10 s limit; each round also runs the main looper so results
		// posted back get handled.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		// Asserts once more so that a timeout fails here.
		assertTrue(done.getAsBoolean());
	}

	static Object read(String path) {
		UserStore.getDatabase().goOnline();
		return StoredValue.read(path);
	}

	/** Whether the mode's background shows it as selected. */
	static boolean marked(android.view.View mode) {
		// With a state-list background, getCurrent() is null when no item matches the view's
		// state.
		return mode.getBackground().getCurrent() != null;
	}

	@Test
	public void modesSetIntroAndModelAndPrivacyOpensBrowser() {
		ChatSession.useGpt4 = false; // as at the app's start: classic mode, shown selected
		LoginActivity a = login();
		assertTrue(marked(a.binding.classicMode) && !marked(a.binding.gpt4Mode));
		// Each mode button swaps the intro text and sets ChatSession.useGpt4, and only the chosen
		// button shows as marked.
		a.binding.gpt4Mode.performClick();
		assertEquals(a.getString(R.string.app_intro_gpt4), a.binding.introText.getText().toString());
		assertTrue(ChatSession.useGpt4);
		assertTrue(marked(a.binding.gpt4Mode) && !marked(a.binding.classicMode));
		a.binding.classicMode.performClick();
		assertEquals(a.getString(R.string.app_intro), a.binding.introText.getText().toString());
		assertFalse(ChatSession.useGpt4);
		assertTrue(marked(a.binding.classicMode) && !marked(a.binding.gpt4Mode));
		// The privacy link opens an ACTION_VIEW intent for the policy page.
		a.binding.privacyPolicy.performClick();
		Intent browser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://privacy.example/ai-classic-privacy-policy/", browser.getDataString());
	}

	@Test
	public void signInCreatesUserFillsStateAndOpensMain() {
		LoginActivity a = login();
		a.binding.signInButton.performClick();
		// The sign-in button starts an activity for a result, and its intent is answered here with
		// a signed-in account.
		Intent signIn = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(signIn, Activity.RESULT_OK,
				SignInHub.signedIn("1001", "ann@example.com", "Ann", "https://img.example/ann.png"));
		idle();
		String uid = AppConfig.userId;
		// The new user id has 28 characters, and the record is stored under that id with plus
		// false.
		assertEquals(28, uid.length());
		assertEquals(uid, read("Users/" + uid + "/userId"));
		assertEquals(false, read("Users/" + uid + "/plus"));
		assertEquals("Ann", AppConfig.userName);
		assertEquals("https://img.example/ann.png", AppConfig.profileImageUrl);
		// A successful sign-in starts MainActivity and finishes the login screen.
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());

		// The next login of the same account finds its record: credits and plus come from it.
		UserStore.getRootRef().child("Users/" + uid + "/boughtCredit").setValue(30);
		UserStore.getRootRef().child("Users/" + uid + "/plus").setValue(true);
		// With userId cleared, the matching id can only come from this second sign-in of the same
		// account; 30 bought credits and no other buckets give 30 credits, and plus true makes the
		// user premium.
		AppConfig.userId = "";
		LoginActivity b = login();
		b.binding.signInButton.performClick();
		shadowOf(b).receiveResult(shadowOf(b).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				SignInHub.signedIn("1001", "ann@example.com", "Ann", null));
		idle();
		assertEquals(uid, AppConfig.userId);
		assertEquals(30, AppConfig.credits);
		assertTrue(AppConfig.isPremium);
	}

	@Test
	public void cancelledSignInStaysOnLogin() {
		LoginActivity a = login();
		a.binding.signInButton.performClick();
		// A cancelled result shows the failure toast and leaves the activity running.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent,
				Activity.RESULT_CANCELED, SignInHub.cancelled());
		idle();
		assertEquals("Sign in failed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}

	@Test
	public void geoLookupFillsCityAndCountry() throws Exception {
		// The lookup for the loopback address answers country Testland and city Loopville.
		geo.put("127.0.0.1", "Testland", "Loopville");
		LoginActivity a = login();
		await(() -> a.city.equals("Loopville"));
		assertEquals("Testland", a.country);
	}

	@Test
	public void geoLookupFailuresAreLoggedAndLeavePlaceEmpty() throws Exception {
		// A lookup left over from an earlier test may log here too, so each answer is looked for by its kind.
		LoginActivity a = login(); // the address is not in the table: 404
		// The 404 for an unknown address is logged under the LoginActivity tag.
		await(() -> ShadowLog.getLogsForTag("LoginActivity").stream().anyMatch(log -> log.msg.contains("404")));
		ShadowLog.clear();
		// With the server stopped the connection fails, and the IOException is logged as the
		// throwable.
		geo.stop(); // no server: connection refused
		LoginActivity b = login();
		await(() -> ShadowLog.getLogsForTag("LoginActivity").stream().anyMatch(log -> log.throwable instanceof java.io.IOException));
		// All four fields stay empty strings, not null, after either failure.
		assertEquals("", a.city + b.city + a.country + b.country);
	}

	@Test
	public void geoLookupWithTheSettingUnsetGoesToTheAppsOwnAddress() throws Exception {
		// The geo stand-in is the proxy for every call (its /json answers), so nothing leaves the machine.
		List<URI> asked = new CopyOnWriteArrayList<>();
		ProxySelector system = ProxySelector.getDefault();
		// Every URL goes through the local geo server as an HTTP proxy, and each URI asked for is
		// recorded.
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				asked.add(uri);
				return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", URI.create(geo.url()).getPort())));
			}

			// This method is required by ProxySelector, and proxy failures need no handling here.
			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		// With the setting cleared, the app falls back to its built-in lookup address, which the
		// recorded URIs must contain.
		System.clearProperty(IpLookupCoroutine.URL_SETTING);
		try {
			geo.put("127.0.0.1", "Testland", "Loopville");
			LoginActivity a = login();
			await(() -> a.city.equals("Loopville"));
			assertTrue(asked.contains(URI.create("http://ip-api.com/")));
		} finally {
			// Restored so that later tests again point the lookup at the local server.
			System.setProperty(IpLookupCoroutine.URL_SETTING, geo.url());
			ProxySelector.setDefault(system);
		}
	}

	@Test
	public void userStoreWritesLandUnderTheUser() {
		AppConfig.userId = "u1";
		UserStore.setChatValue(9, "adCredit");
		UserStore.setPlusTrue();
		// Both writes of the chain succeed here, unlike LoginRulesTest, where a denied first path
		// stops the second.
		UserStore.setChatValueThen(4, 5, "shareCredit", "bonusCredit");
		idle();
		assertEquals(false, StoredValue.read(".info/connected"));
		// Numbers read back as Long, so the expected values are 9L, 4L and 5L.
		assertEquals(9L, read("Users/u1/adCredit"));
		assertEquals(true, read("Users/u1/plus"));
		assertEquals(4L, read("Users/u1/shareCredit"));
		assertEquals(5L, read("Users/u1/bonusCredit"));
	}
}
