/*
 * Drives MainActivity and its ChatFragment under Robolectric to check which ads show in each flow,
 * reading each shown ad back from log lines tagged Ads. The chat endpoint points at a ChatServer
 * started locally, and reset clears the static state in AdManager, AppConfig, ChatSession and
 * ChatRequestSender before each test, because those statics outlive every activity the tests
 * build.
 */
package com.taltenia.aichat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.chat.AdManager;
import app.chat.AppOpenAdShower;
import app.chat.ChatFragment;
import app.network.ChatRequestSender;
import app.session.ChatSession;
import config.AppConfig;
import databinding.ChatBinding;
import kotlinx.coroutines.Job;
import standin.chat.ChatServer;

/** The main screen's ads: the app-open ad at start, a send with no credit, the GPT-4 and mode-change ads. */
@RunWith(RobolectricTestRunner.class)
public class ChatAdsTest {
	@BeforeClass
	public static void startServer() throws Exception {
		// The port start returns becomes the URL's port, so requests reach this server.
		System.setProperty("aichat.chat.url", "http://127.0.0.1:" + ChatServer.start(0) + "/v1/chat/completions");
		System.setProperty("aichat.chat.key", "sk-local");
	}

	@Before
	public void reset() {
		// No app-open ad is loaded or loading at the start of each test, so the start-up ad path
		// runs again.
		AdManager.firstAppOpenAd = AdManager.loadedAppOpenAd = AdManager.resumeAppOpenAd = null;
		AdManager.isLoadingAd = false;
		AppConfig.userId = "u1";
		AppConfig.isPremium = false;
		// Ten credits let a send go through without an ad unless a test lowers them.
		AppConfig.credits = 10;
		ChatSession.messages = new JSONArray();
		ChatSession.useGpt4 = false;
		ChatRequestSender.isReady = false;
		ChatRequestSender.responseDone = true;
	}

	private static ChatFragment start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Advancing the main looper 200 ms lets the ad work posted during start-up run.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
		return activity.chatFragment;
	}

	private static List<String> shown() {
		List<String> ads = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
			// Keeps only the ad type and unit that follow the "Showing " prefix.
			ads.add(item.msg.replace("Showing ", ""));
		}
		return ads;
	}

	@Test
	public void appOpenAdIsShownOnceAtStart() {
		start();
		// A second start shows no further ad, so the list holds a single app-open ad.
		start();
		assertEquals(List.of("AppOpenAd ca-app-pub-0000000000000000/0000000000"), shown());
	}

	@Test
	public void plusUsersSeeNoAds() {
		// A premium user sees no ad at start or on the model and mode buttons.
		AppConfig.isPremium = true;
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		ChatFragment chat = main.get().chatFragment;
		chat.getBinding().gptModel4.performClick();
		chat.getBinding().chatmode.performClick();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(shown().isEmpty());
		// No app-open ad loads for a plus user: the wait for one ends with the activity.
		Job wait = new AppOpenAdShower(main.get()).start();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
		// With no ad to show, the job is still waiting after 200 ms.
		assertTrue(wait.isActive());
		main.destroy();
		// Destroying the activity cancels the waiting job.
		assertTrue(wait.isCancelled());
	}

	@Test
	public void sendWithNoCreditSaysLoadingAdShowsTheAdsThenSends() throws Exception {
		// No credit left, so the send must ask for an ad first.
		AppConfig.credits = 0;
		ChatFragment chat = start();
		ChatBinding binding = chat.getBinding();
		binding.textInput.setText("hello");
		binding.sendIcon.performClick();
		assertEquals("No Credit : Loading AD", binding.quickMessageText.getText().toString());
		// The reply comes back over HTTP on another thread, so the loop alternates idling the
		// looper with real sleeps, capped at 10 seconds of wall time.
		long end = System.currentTimeMillis() + 10000;
		// Waits until the reply is the second list item and the send icon shows again.
		while (chat.messageAdapter.getItemCount() < 2 || binding.sendIcon.getVisibility() != View.VISIBLE) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(25));
			Thread.sleep(10);
		}
		// Three ads in order: the start-up ad, the resume ad, then the interstitial.
		assertEquals(List.of("AppOpenAd ca-app-pub-0000000000000000/0000000000", "AppOpenAd RESUME_APP_OPEN_AD_UNIT_ID",
				"InterstitialAd INTERSTITIAL_AD_UNIT_ID"), shown());
		// The reply text comes from the local server's answer to "hello".
		assertTrue(chat.messageAdapter.messages.get(1).text.contains("You said 1 words"));
	}

	@Test
	public void gpt4AndModeChangeAdsShowOnce() {
		ChatFragment chat = start();
		// Two rounds of clicks on the same buttons check that these ads do not repeat.
		for (int i = 0; i < 2; i++) {
			for (View button : new View[] {chat.getBinding().gptModel4, chat.getBinding().gptModel3, chat.getBinding().chatmode}) {
				button.performClick();
				shadowOf(getMainLooper()).idle();
			}
		}
		// After the start ad: the GPT-4 ad (the app-open ad loaded after the first), then the mode-change ad.
		assertEquals(List.of("AppOpenAd ca-app-pub-0000000000000000/0000000000",
				"AppOpenAd ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", "AppOpenAd APP_OPEN_AD_UNIT_ID"), shown());
		// Both flags end set after the clicks.
		assertTrue(chat.gpt4AdShown);
		assertTrue(chat.actionCompleted);
	}
}
