/*
 * Checks, end to end against a local ChatServer, the rules behind sending and new chats: how
 * credits are taken from the ad and bought buckets and when an ad is asked for, how the streamed
 * reply is parsed, falling back to another API slot on an HTTP error, ending the wait on a network
 * failure, the limits on stored titles and paragraphs, and how chat ids follow the stored chat
 * count. Static state in AppConfig, ChatSession and ChatRequestSender is reset before each test,
 * since every test starts a new screen over the same statics.
 */
package com.taltenia.aichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiSlots;
import app.chat.ChatDatabaseHelper;
import app.chat.ChatFragment;
import app.chat.ChatMessage;
import app.chat.UserStore;
import app.chat2.AiStreamCallback;
import app.network.ChatRequestSender;
import app.session.ChatSession;
import config.AppConfig;
import standin.chat.ChatServer;
import storage.Prefs;
import unnamed.ChatAdapter;

/** The rules that sending, stopping and a new chat rest on: the credit check, stream parsing, the fallback slot, truncation, chat ids. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {
	/**
	 * Kept so the network-failure test can point the property back at the working endpoint.
	 */
	static String url;

	@BeforeClass
	public static void startServer() throws Exception {
		// The port start returns is the one the URL uses.
		url = "http://127.0.0.1:" + ChatServer.start(0) + "/v1/chat/completions";
		System.setProperty("aichat.chat.url", url);
		System.setProperty("aichat.chat.key", "sk-local");
	}

	@Before
	public void reset() {
		// Each test starts non-premium, with no chats counted, an empty history and no request
		// pending.
		AppConfig.isPremium = false;
		AppConfig.totalChat = 0;
		ChatSession.messages = new JSONArray();
		ChatSession.useGpt4 = false;
		ChatRequestSender.isReady = false;
		ChatRequestSender.responseDone = true;
	}

	@Test
	public void creditCheckAsksForAnAdOnlyWhenCreditsRunShort() throws Exception {
		// stored ad and bought buckets, GPT-4, plus, the ad asked for, then the stored ad and bought buckets
		int[][] cases = {{0, 0, 0, 0, 1, 0, 0}, {1, 0, 1, 0, 1, 0, 0}, {1, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 1, 0, 0, 0},
				{1, 6, 1, 0, 0, 0, 5}, {0, 6, 0, 0, 0, 0, 5}, {3, 6, 1, 1, 0, 3, 6}};
		AppConfig.userId = "u1";
		// A plain send costs one credit and a GPT-4 send two, taken from the ad bucket before the
		// bought one: {1, 6, 1, ...} ends at 0 and 5. When the buckets fall short, the ad is asked
		// for and the stored credit still ends at zero, as in {1, 0, 1, ...}; a plus user spends
		// nothing, as in {3, 6, 1, 1, ...}.
		for (int[] c : cases) {
			String name = Arrays.toString(c);
			// Going back online and clearing the user's node makes each case read only the buckets
			// it stores.
			UserStore.getDatabase().goOnline();
			UserStore.getRootRef().child("Users/u1").setValue(null);
			ChatScreenTest.storeBuckets(c[0], c[1]);
			AppConfig.isPremium = c[3] == 1;
			ChatFragment chat = ChatScreenTest.start().chatFragment;
			ChatSession.useGpt4 = c[2] == 1;
			ChatScreenTest.send(chat, "hi");
			assertEquals(name, c[4] == 1, chat.getBinding().quickMessageText.getText().toString().equals("No Credit : Loading AD"));
			// The reply arrives whether or not an ad was asked for, so the list always holds the
			// sent message and its answer.
			assertEquals(name, 2, chat.messageAdapter.getItemCount());
			assertEquals(name, c[5], ChatScreenTest.stored("adCredit"));
			assertEquals(name, c[6], ChatScreenTest.stored("boughtCredit"));
			// AppConfig.credits ends as the sum of the two stored buckets.
			assertEquals(name, c[5] + c[6], AppConfig.credits);
		}
	}

	@Test
	public void streamParsingSkipsDoneMarkersBlankLinesAndEmptyDeltas() {
		// Only lines whose delta carries content add text: the role-only chunk, the empty delta,
		// empty choices, the unparsable line and the [DONE] marker are all skipped, and parsing
		// continues after [DONE].
		String stream = "data: {\"choices\":[{\"delta\":{\"role\":\"assistant\"}}]}\n\n"
				+ "data: {\"choices\":[{\"delta\":{\"content\":\"Hel\"}}]}\n"
				+ "data: {\"choices\":[{\"delta\":{}}]}\n"
				+ "data: {\"choices\":[]}\n"
				+ "data: not json\n"
				+ "data: [DONE]\n"
				+ "data: {\"choices\":[{\"delta\":{\"content\":\"lo\"}}]}\n";
		Request request = new Request.Builder().url(url).build();
		Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
				.body(ResponseBody.create(stream, MediaType.parse("text/event-stream"))).build();
		// A fresh collector, so the assertion sees only this stream's text.
		ChatRequestSender.aiResponseCollector = new StringBuilder();
		AtomicInteger done = new AtomicInteger();
		// onResponse is called directly with a ready-made response, so no request goes over the
		// network; the call argument is null.
		new AiStreamCallback("hi", adapter(), () -> { done.incrementAndGet(); return Unit.INSTANCE; }).onResponse(null, response);
		assertEquals("Hello", ChatRequestSender.aiResponseCollector.toString());
		// The completion callback runs once for the whole stream.
		assertEquals(1, done.get());
		// The joined reply is appended to the session history as its last message.
		assertEquals("Hello", ChatSession.messages.optJSONObject(ChatSession.messages.length() - 1).optString("content"));
	}

	@Test
	public void anHttpErrorFallsBackToTheNextSlot() throws Exception {
		// the Api document lists a spent key first; the server answers it with 429
		System.setProperty("aichat.chat.keys", "sk-exhausted");
		try {
			AppConfig.credits = 10;
			ChatFragment chat = ChatScreenTest.start().chatFragment;
			// The spent key from the property becomes the first backup slot.
			assertEquals("sk-exhausted", ApiSlots.backup.get(0).apiKey);
			ChatScreenTest.send(chat, "ping");
			// The answer still arrives through another slot, with the model and word count the
			// local server puts in its reply.
			assertEquals("(gpt-3.5-turbo-16k) You said 1 words in turn 1: Ping", chat.messageAdapter.messages.get(1).text);
			// After the fallback, the slot index reads 0 again.
			assertEquals(0, ApiSlots.slotIndex);
		} finally {
			System.clearProperty("aichat.chat.keys");
		}
	}

	@Test
	public void aNetworkFailureEndsTheWait() throws Exception {
		int closed;
		// Binding port 0 and closing the socket leaves a port where nothing listens, so the
		// connection fails.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		System.setProperty("aichat.chat.url", "http://127.0.0.1:" + closed + "/v1/chat/completions");
		try {
			AppConfig.credits = 10;
			ChatFragment chat = ChatScreenTest.start().chatFragment;
			ChatScreenTest.send(chat, "ping");
			// The failure sets responseDone and hides the cancel icon instead of leaving the send
			// waiting.
			assertTrue(ChatRequestSender.responseDone);
			assertEquals(View.GONE, chat.getBinding().cancelIcon.getVisibility());
		} finally {
			// Restored in finally so later tests reach the server again.
			System.setProperty("aichat.chat.url", url);
		}
	}

	@Test
	public void titleKeepsSixWordsAndParaFifteen() throws Exception {
		ChatFragment chat = ChatScreenTest.start().chatFragment;
		// The double space collapses and the title keeps the first six words.
		chat.saveMessage(40, new ChatMessage("one  two three four five six seven", false));
		// The paragraph keeps the first fifteen words, a to o.
		chat.saveMessage(40, new ChatMessage("a b c d e f g h i j k l m n o p q", true));
		SQLiteDatabase db = new ChatDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		try (Cursor row = db.rawQuery("SELECT title, para FROM chat WHERE chat_id = 40", null)) {
			assertTrue(row.moveToFirst());
			assertEquals("one two three four five six", row.getString(0));
			assertEquals("a b c d e f g h i j k l m n o", row.getString(1));
		}
	}

	@Test
	public void chatIdsCountFromTheStoredChatCount() throws Exception {
		AppConfig.credits = 10;
		Prefs.sharedPreferences = RuntimeEnvironment.getApplication().getSharedPreferences("App", 0);
		// With 4 chats stored, the first chat id is one higher: 5.
		Prefs.putInt(4, "totalChat");
		ChatFragment chat = ChatScreenTest.start().chatFragment;
		assertEquals(5, chat.getCurrentChatId());
		ChatScreenTest.send(chat, "one");
		ChatScreenTest.send(chat, "two");
		// Two sends in the same chat store the count only once, as 5.
		assertEquals(5, Prefs.getInt(0, "totalChat"));
		chat.getBinding().addIcon.performClick();
		// The add icon starts a new chat with the next id, 6.
		assertEquals(6, chat.getCurrentChatId());
		chat.setCurrentChatId(2);
		chat.setStatsPaused(true);
		chat.setSending(true);
		// Starting from id 2, with stats paused and a send in progress, the new chat still gets 6,
		// so the id follows the stored count rather than the current id plus one.
		chat.getBinding().addIcon.performClick();
		assertEquals(6, chat.getCurrentChatId());
	}

	static ChatAdapter adapter() {
		// An empty ChatAdapter on the test application, for the stream callback to write into.
		return new ChatAdapter(new ArrayList<>(), RuntimeEnvironment.getApplication(), new RecyclerView(RuntimeEnvironment.getApplication()));
	}
}
