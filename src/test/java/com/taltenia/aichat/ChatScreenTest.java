/*
 * Drives MainActivity under Robolectric against a local chat server that is started once for the
 * class, and the app gets that server's address and key through system properties. Before each
 * test, reset() restores the static state in AppConfig, ChatSession and ChatRequestSender. Each
 * test then builds the activity with start(), taps views and checks the screen, the session's
 * message array, the credit buckets, the preferences and the SQLite tables. Answers come back
 * asynchronously, so send() and waitFor() alternate real sleeps with advancing the main looper's
 * fake clock until the UI settles. rowText() forces a layout so that list rows are bound before
 * they are read.
 */
package com.taltenia.aichat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;


import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import api.ApiSlots;
import app.chat.AdManager;
import app.chat.ChatDatabaseHelper;
import app.chat.ChatFragment;
import app.chat.ChatMessage;
import app.chat.StoredValue;
import app.chat.UserStore;
import app.network.ChatRequestSender;
import app.session.ChatSession;
import config.AppConfig;
import databinding.ChatBinding;
import standin.chat.ChatServer;
import storage.Prefs;

/** The main screen and the chat screen as MainActivity joins them, answered by the chat-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {
	/**
	 * Full chat endpoint on the local server; the first test checks that the app's default API
	 * slot picked up exactly this value.
	 */
	static String url;

	@BeforeClass
	public static void startServer() throws Exception {
		// ChatServer.start(0) returns the port it listens on, which is spliced into the endpoint
		// address.
		url = "http://127.0.0.1:" + ChatServer.start(0) + "/v1/chat/completions";
		// These are set before any activity is built because the app reads its endpoint and key
		// from them, as ApiSlots.defaultSlot shows in the first test.
		System.setProperty("aichat.chat.url", url);
		System.setProperty("aichat.chat.key", "sk-local");
	}

	@Before
	public void reset() {
		// These are static fields, so values one test leaves behind would reach the next; credits
		// equals boughtCredit at 10, so one plain send leaves 9.
		AppConfig.userId = "u1";
		AppConfig.isPremium = false;
		AppConfig.adCredit = AppConfig.shareCredit = AppConfig.bonusCredit = 0;
		AppConfig.boughtCredit = AppConfig.credits = 10;
		AppConfig.totalMessage = 0;
		// start() adds a single system entry to this empty array, which the recreate test counts;
		// mode 1 with this prompt is the Normal state that the mode-cycling test expects at start.
		ChatSession.messages = new JSONArray();
		ChatSession.useGpt4 = false;
		ChatSession.mode = 1;
		ChatSession.systemPrompt = "You are a helpful assistant.";
		// isReady false with responseDone true is the idle state that the stop test waits to see
		// again once a stopped stream ends.
		ChatRequestSender.isReady = false;
		ChatRequestSender.responseDone = true;
		// LoginRulesTest calls denyAccess() with no path before it reads back a path it had
		// denied, so the call here clears such denials; goOnline() comes before the store is used,
		// as it does before each read here.
		UserStore.getDatabase().denyAccess();
		UserStore.getDatabase().goOnline();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The limit is ten seconds of wall time, not looper time: each round advances the fake
		// main clock by 25 ms and sleeps 10 ms so the background work can progress.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			// The test fails with "timed out" instead of looping forever when the condition never
			// turns true.
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(25));
			Thread.sleep(10);
		}
		// A last 100 ms lets UI updates posted just after the condition flipped run before the
		// caller asserts.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static MainActivity start() {
		// setup() runs create, start, resume and visible; the 100 ms idle then runs anything
		// posted with a delay of up to that much.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		return activity;
	}

	static void send(ChatFragment chat, String text) throws InterruptedException {
		ChatBinding binding = chat.getBinding();
		binding.textInput.setText(text);
		binding.sendIcon.performClick();
		// The send button is hidden while an answer is in flight and shown again when it ends, so
		// waiting for VISIBLE waits for the whole streamed answer.
		waitFor(() -> binding.sendIcon.getVisibility() == View.VISIBLE);
	}

	static String rowText(ChatFragment chat, int position) {
		RecyclerView list = chat.getBinding().recyclerView;
		// Robolectric does not lay the list out by itself, so without this measure and layout no
		// view holder is bound and findViewHolderForAdapterPosition returns null; 4000 px of
		// height leaves room for both rows.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 4000);
		// Reads the messageText view of the bound row; in these tests position 0 is the user's
		// message and position 1 is the answer.
		return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.messageText)).getText().toString();
	}

	@Test
	public void mainActivityStartsWithChatAndReadsTheApiDocument() {
		// A credit count far from the reset value of 10 means the stored value under Danger/u1 and
		// the credit label can only match if start() wrote and showed this number.
		AppConfig.credits = 5000;
		MainActivity activity = start();
		assertTrue(activity.chatFragment.isVisible());
		assertTrue(activity.historyFragment.isHidden());
		assertTrue(activity.menuFragment.isHidden());
		// MainActivity asks for a permission at start with request code 1.
		assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
		assertEquals(url, ApiSlots.defaultSlot.url);
		assertEquals("sk-local", ApiSlots.defaultSlot.apiKey);
		// The default true in getBoolean("plus") would show if the flag were never written; false
		// mirrors isPremium.
		assertTrue(Prefs.sharedPreferences.getBoolean("marked", false));
		UserStore.getDatabase().goOnline();
		// The stored value comes back as a Number, so intValue() compares it whatever numeric type
		// it has.
		assertEquals(5000, ((Number) StoredValue.read("Danger/u1")).intValue());
		assertFalse(Prefs.sharedPreferences.getBoolean("plus", true));
		// Starting the activity also loads an app-open ad into the static
		// AdManager.firstAppOpenAd.
		assertNotNull(AdManager.firstAppOpenAd);
		assertEquals("5000", activity.chatFragment.getBinding().creditText.getText().toString());
	}

	@Test
	public void aRecreatedMainScreenHoldsThreeFragmentsAndOneSystemEntry() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// recreate() destroys the activity and builds a new one; the checks show that the new
		// instance adds neither extra fragments beyond three nor a second system entry to the
		// shared message array.
		main.recreate();
		shadowOf(getMainLooper()).idle();
		MainActivity activity = main.get();
		assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
		assertEquals(1, ChatSession.messages.length());
		// On the recreated instance too, the chat icon switches to the history fragment and hides
		// the chat.
		activity.chatFragment.getBinding().chatIcon.performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(activity.historyFragment.isVisible());
		assertFalse(activity.chatFragment.isVisible());
	}

	@Test
	public void aStreamingAnswerIsPolledByOneBinder() {
		ChatFragment chat = start().chatFragment;
		List<Long> refreshes = new ArrayList<>();
		// Records the fake uptime of each row refresh; under Robolectric SystemClock follows the
		// main looper's clock, so the gaps measure poll intervals exactly.
		chat.messageAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onItemRangeChanged(int positionStart, int itemCount) {
				refreshes.add(SystemClock.uptimeMillis());
				// Ten refreshes are enough to see; ending the answer stops the pollers.
				if (refreshes.size() == 10) ChatRequestSender.responseDone = true;
			}
		});
		// The collector holds the text streamed so far, and responseDone false marks the answer as
		// unfinished, which keeps the pollers copying the collector into the answer row.
		ChatRequestSender.aiResponseCollector = new StringBuilder("Partial");
		ChatRequestSender.responseDone = false;
		// Adding an empty message gives the pollers a row to fill with the collector's text.
		chat.messageAdapter.addMessages(List.of(new ChatMessage("", true)));
		// One second of fake time allows about fifty 20 ms polls, but the observer ends the answer
		// at the tenth refresh, so the loop below checks the nine gaps between those refreshes.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		// One poller refreshes the answer once per 20 ms wait; a second one refreshes in between.
		for (int i = 1; i < refreshes.size(); i++) {
			assertTrue(refreshes.toString(), refreshes.get(i) - refreshes.get(i - 1) >= 20);
		}
		// The row's text ends up equal to the collector's contents.
		assertEquals("Partial", chat.messageAdapter.messages.get(0).text);
	}

	@Test
	public void navigationGoesToHistoryAndMenuAndBack() {
		MainActivity activity = start();
		activity.chatFragment.getBinding().chatIcon.performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(activity.historyFragment.isVisible());
		activity.onBackPressed();
		shadowOf(getMainLooper()).idle();
		assertTrue(activity.chatFragment.isVisible());
		// totalChat and boughtCredit are set before the menu opens, and the menu shows them when
		// it appears.
		AppConfig.totalChat = 7;
		AppConfig.boughtCredit = 4;
		activity.chatFragment.getBinding().userIcon.performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(activity.menuFragment.isVisible());
		assertEquals("7", activity.menuFragment.binding.totalChats.getText().toString());
		assertEquals("4", activity.menuFragment.binding.boughtCredit.getText().toString());
		// Credits change while the menu is open; the chat then shows 3, so the credit label is
		// refreshed on return and not only at start.
		AppConfig.credits = 3;
		activity.onBackPressed();
		shadowOf(getMainLooper()).idle();
		assertTrue(activity.chatFragment.isVisible());
		assertEquals("3", activity.chatFragment.getBinding().creditText.getText().toString());
	}

	@Test
	public void sendStreamsTheAnswerSavesAndChargesIt() throws Exception {
		ChatFragment chat = start().chatFragment;
		// The id the send is saved under; after the send, AppConfig.totalChat equals it.
		int chatId = chat.getCurrentChatId();
		send(chat, "hello there");
		// The local server's echo holds the default model name, the word count, the turn number
		// and the message; "hello there" arrives as "Hello there", so the first letter is
		// capitalised before the message is shown and sent.
		String answer = "(gpt-3.5-turbo-16k) You said 2 words in turn 1: Hello there";
		assertEquals(2, chat.messageAdapter.getItemCount());
		assertEquals("Hello there", rowText(chat, 0));
		assertEquals(answer, rowText(chat, 1));
		// One plain send costs one credit, so the 10 from reset() drops to 9, and the label shows
		// 9 as well.
		assertEquals(9, AppConfig.credits);
		assertEquals("9", chat.getBinding().creditText.getText().toString());
		assertEquals(1, Prefs.sharedPreferences.getInt("totalMessage", 0));
		assertEquals(chatId, AppConfig.totalChat);
		// The array holds system, user and assistant entries, and the third holds the full answer
		// text.
		assertEquals(3, ChatSession.messages.length());
		assertEquals(answer, ChatSession.messages.getJSONObject(2).getString("content"));
		// A fresh helper on the same application context reads the database the app wrote.
		SQLiteDatabase db = new ChatDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		try (Cursor row = db.rawQuery("SELECT title, para FROM chat WHERE chat_id = ?", new String[]{String.valueOf(chatId)})) {
			assertTrue(row.moveToFirst());
			assertEquals("Hello there", row.getString(0));
			// The chat row keeps the first user message as its title and
			// ChatDatabaseHelper.getTitle(15, answer) in para.
			assertEquals(ChatDatabaseHelper.getTitle(15, answer), row.getString(1));
		}
		try (Cursor rows = db.rawQuery("SELECT text, is_ai_message FROM messages WHERE chat_id = ?", new String[]{String.valueOf(chatId)})) {
			// There is one row per message of the chat: the user's message and the answer.
			assertEquals(2, rows.getCount());
		}
		// the copy and share buttons of the answer row
		RecyclerView list = chat.getBinding().recyclerView;
		// The holder exists because rowText() already laid the list out.
		View row = list.findViewHolderForAdapterPosition(1).itemView;
		row.findViewById(R.id.copyButton).performClick();
		ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
		// Copy puts exactly the answer text into the primary clip.
		assertEquals(answer, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		row.findViewById(R.id.shareButton).performClick();
		// Share starts a chooser whose EXTRA_INTENT carries the answer as EXTRA_TEXT.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(answer, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void emptyInputGivesTheHintAndSendsNothing() {
		ChatFragment chat = start().chatFragment;
		// Whitespace-only input counts as empty: the hint changes and no row is added, so nothing
		// needs to be waited for.
		chat.getBinding().textInput.setText("   ");
		chat.getBinding().sendIcon.performClick();
		assertEquals("  Write Something ...", chat.getBinding().textInput.getHint().toString());
		assertEquals(0, chat.messageAdapter.getItemCount());
	}

	@Test
	public void stopEndsTheAnswerEarly() throws Exception {
		ChatFragment chat = start().chatFragment;
		chat.getBinding().textInput.setText("a b c");
		// Tapping send without waiting leaves the answer in flight, so row 1 still shows the
		// Thinking placeholder of view type 2.
		chat.getBinding().sendIcon.performClick();
		assertEquals("Thinking", chat.messageAdapter.messages.get(1).text);
		assertEquals(2, chat.messageAdapter.getItemViewType(1));
		chat.getBinding().cancelIcon.performClick();
		// Cancel sets isReady, which the stream only notices later.
		assertTrue(ChatRequestSender.isReady);
		// The send button is back at once, before the stream notices the stop.
		assertEquals(View.VISIBLE, chat.getBinding().sendIcon.getVisibility());
		assertEquals(View.GONE, chat.getBinding().cancelIcon.getVisibility());
		assertFalse(chat.messageAdapter.messages.stream().anyMatch(m -> m.text.equals("Thinking")));
		// The stream then finishes, sets responseDone and clears isReady, and the buttons must
		// stay as cancel left them.
		waitFor(() -> ChatRequestSender.responseDone && !ChatRequestSender.isReady);
		assertEquals(View.VISIBLE, chat.getBinding().sendIcon.getVisibility());
		assertEquals(View.GONE, chat.getBinding().cancelIcon.getVisibility());
	}

	@Test
	public void newChatClearsTheListAndCountsOn() throws Exception {
		ChatFragment chat = start().chatFragment;
		send(chat, "first");
		int id = chat.getCurrentChatId();
		// The add icon starts a new chat: the id goes up by one, the list empties and the session
		// messages shrink to the system entry.
		chat.getBinding().addIcon.performClick();
		assertEquals(id + 1, chat.getCurrentChatId());
		assertEquals(0, chat.messageAdapter.getItemCount());
		assertEquals(1, ChatSession.messages.length());
		assertEquals("system", ChatSession.messages.getJSONObject(0).getString("role"));
		assertEquals("New Chat #" + (id + 1), chat.getBinding().quickMessageText.getText().toString());
		assertEquals(View.VISIBLE, chat.getBinding().quickMessage.getVisibility());
		// The quick message is shown at once and is gone after 1600 ms of fake time.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1600));
		assertEquals(View.GONE, chat.getBinding().quickMessage.getVisibility());
	}

	static int modeIcon(ChatFragment chat) {
		// Returns the resource id the ImageView's drawable was created from, as Robolectric's
		// drawable shadow records it.
		return shadowOf(chat.getBinding().chatmode.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void chatModeCyclesTheSystemPrompt() throws Exception {
		ChatFragment chat = start().chatFragment;
		// It starts in Normal mode: icon, count and prompt agree, and the first tap moves on to Detail.
		assertEquals(R.drawable.chatmode1, modeIcon(chat));
		assertEquals(1, ChatSession.mode);
		assertEquals("You are a helpful assistant.", ChatSession.messages.getJSONObject(0).getString("content"));
		String[] prompts = {"Give long &amp; detailed answer.", "Give short and quick answers.", "You are a helpful assistant."};
		String[] names = {"Detail Mode", "Brief Mode", "Normal Mode"};
		int[] icons = {R.drawable.chatmode2, R.drawable.chatmode0, R.drawable.chatmode1};
		// Each tap moves one mode on, Detail, then Brief, then back to Normal, and updates the
		// icon, the static prompt, the system entry and the quick message together.
		for (int i = 0; i < 3; i++) {
			chat.getBinding().chatmode.performClick();
			assertEquals(icons[i], modeIcon(chat));
			assertEquals(prompts[i], ChatSession.systemPrompt);
			assertEquals(prompts[i], ChatSession.messages.getJSONObject(0).getString("content"));
			assertEquals(names[i], chat.getBinding().quickMessageText.getText().toString());
		}
		// A fourth tap sets Detail again, and under it the local server adds the words in reverse,
		// so "One two three" also yields "three two One".
		chat.getBinding().chatmode.performClick();
		send(chat, "one two three");
		assertEquals("(gpt-3.5-turbo-16k) You said 3 words in turn 1: One two three In reverse: three two One",
				chat.messageAdapter.messages.get(1).text);
		// A chat screen made later shows the mode in force.
		assertEquals(R.drawable.chatmode2, modeIcon(start().chatFragment));
	}

	/** The chosen model's pill is white on the black pill, the other dim with no pill. */
	static void assertPills(ChatFragment chat, boolean gpt4) {
		TextView chosen = gpt4 ? chat.getBinding().gptModel4 : chat.getBinding().gptModel3;
		TextView other = gpt4 ? chat.getBinding().gptModel3 : chat.getBinding().gptModel4;
		assertEquals(Color.parseColor("#ffffff"), chosen.getCurrentTextColor());
		assertEquals(Color.parseColor("#50ffffff"), other.getCurrentTextColor());
		assertEquals(R.drawable.round_background_black, shadowOf(chosen.getBackground()).getCreatedFromResId());
		assertNull(other.getBackground());
		// Index 0 of the relative compound drawables is the start icon, and its resource is the
		// dim or bright one depending on the pill.
		int gpt3Icon = shadowOf(chat.getBinding().gptModel3.getCompoundDrawablesRelative()[0]).getCreatedFromResId();
		int gpt4Icon = shadowOf(chat.getBinding().gptModel4.getCompoundDrawablesRelative()[0]).getCreatedFromResId();
		assertEquals(gpt4 ? R.drawable.gpt3icondim : R.drawable.gpt3icon, gpt3Icon);
		assertEquals(gpt4 ? R.drawable.gpt4icon : R.drawable.gpt4icondim, gpt4Icon);
	}

	/** Stored (and loaded) credit buckets: ad and bought as given, share and bonus 0. */
	static void storeBuckets(int ad, int bought) {
		// Writes the buckets into the store and mirrors them in AppConfig so the local and stored
		// values agree; credits is their sum, 1 + 6 = 7 in gpt4ChoiceSendsGpt4AndChargesTwo.
		UserStore.getRootRef().child("Users/u1/adCredit").setValue(ad);
		UserStore.getRootRef().child("Users/u1/boughtCredit").setValue(bought);
		AppConfig.adCredit = ad;
		AppConfig.boughtCredit = bought;
		AppConfig.shareCredit = AppConfig.bonusCredit = 0;
		AppConfig.credits = ad + bought;
	}

	static int stored(String bucket) {
		// Idles first so queued writes run, then reads the bucket's stored value under the user's
		// node.
		shadowOf(getMainLooper()).idle();
		UserStore.getDatabase().goOnline();
		return ((Number) StoredValue.read("Users/u1/" + bucket)).intValue();
	}

	@Test
	public void gpt4ChoiceSendsGpt4AndChargesTwo() throws Exception {
		// Seven credits: 1 in the ad bucket and 6 bought.
		storeBuckets(1, 6);
		ChatFragment chat = start().chatFragment;
		assertPills(chat, false);
		// Picking the gptModel4 pill sets the session flag, switches the API slot, shows the model
		// note and sets gpt4AdShown.
		chat.getBinding().gptModel4.performClick();
		assertPills(chat, true);
		assertTrue(ChatSession.useGpt4);
		assertTrue(ApiSlots.INSTANCE.isGpt4());
		assertEquals("GPT 4 : Accurate & Slower", chat.getBinding().quickMessageText.getText().toString());
		assertTrue(chat.gpt4AdShown);
		send(chat, "hi");
		assertTrue(chat.messageAdapter.messages.get(1).text.startsWith("(gpt-4)"));
		// Two credits: one from the ad bucket, one from the bought bucket, both stored.
		assertEquals(5, AppConfig.credits);
		assertEquals("5", chat.getBinding().creditText.getText().toString());
		// The ad bucket is drained first: ad goes 1 to 0 and bought goes 6 to 5, so 7 - 2 = 5.
		assertEquals(0, stored("adCredit"));
		assertEquals(5, stored("boughtCredit"));
		// Back on the gptModel3 pill a send costs one credit, taken from bought because the ad
		// bucket is empty: 5 to 4.
		chat.getBinding().gptModel3.performClick();
		assertPills(chat, false);
		assertFalse(ApiSlots.INSTANCE.isGpt4());
		send(chat, "again");
		assertEquals(4, AppConfig.credits);
		assertEquals(0, stored("adCredit"));
		assertEquals(4, stored("boughtCredit"));
		// A GPT-4 login (the login screen sets useGpt4) opens the chat with the GPT 4 pill chosen.
		ChatSession.useGpt4 = true;
		assertPills(start().chatFragment, true);
	}

	@Test
	public void newsIsShownAtStart() {
		// These properties carry the news flag and text; the finally block clears them so other
		// tests start with no news.
		System.setProperty("aichat.news.show", "true");
		System.setProperty("aichat.news.message", "Server moves tonight");
		try {
			MainActivity activity = start();
			// Detaching and attaching rebuilds the chat fragment's view, and the rebuilt view
			// shows the news as its quick message.
			activity.getSupportFragmentManager().beginTransaction().detach(activity.chatFragment).commitNow();
			activity.getSupportFragmentManager().beginTransaction().attach(activity.chatFragment).commitNow();
			assertEquals("Server moves tonight", activity.chatFragment.getBinding().quickMessageText.getText().toString());
		} finally {
			System.clearProperty("aichat.news.show");
			System.clearProperty("aichat.news.message");
		}
	}
}
