/*
 * Inserts rows into the chat and messages tables through ChatDatabaseHelper, opens HistoryFragment
 * or MainActivity, and compares the adapter's items and row views with those rows. Each helper
 * opens and closes its own connection. The checks cover ordering, deletion (including a chat
 * already removed from the database), default text for null columns, and opening a chat through
 * MainActivity.
 */
package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltenia.aichat.MainActivity;
import com.taltenia.aichat.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.session.ChatSession;

/** The history list (newest first), opening a chat, deleting a chat. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * A null title or para is stored as SQL NULL; timestamps are year-month-day text, so they sort
	 * in date order as strings.
	 */
	private void addChat(int id, String title, String para, String timestamp) {
		SQLiteDatabase db = new ChatDatabaseHelper(context).getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("chat_id", id);
		values.put("title", title);
		values.put("para", para);
		values.put("timestamp", timestamp);
		db.insert("chat", null, values);
		db.close();
	}

	/**
	 * is_ai_message is stored as 1 for the AI's messages and 0 for the user's.
	 */
	private void addMessage(int chatId, String text, boolean ai) {
		SQLiteDatabase db = new ChatDatabaseHelper(context).getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("chat_id", chatId);
		values.put("text", text);
		values.put("is_ai_message", ai ? 1 : 0);
		db.insert("messages", null, values);
		db.close();
	}

	/**
	 * Counts rows in the given table whose chat_id matches, on a new read connection.
	 */
	private long rows(String table, int chatId) {
		SQLiteDatabase db = new ChatDatabaseHelper(context).getReadableDatabase();
		long n = DatabaseUtils.queryNumEntries(db, table, "chat_id = ?", new String[] {String.valueOf(chatId)});
		db.close();
		return n;
	}

	private HistoryFragment showHistory() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		HistoryFragment fragment = new HistoryFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		shadowOf(getMainLooper()).idle();
		return fragment;
	}

	/** The row views the list shows, laid out as on a phone screen. */
	private static View row(RecyclerView list, int position) {
		// RecyclerView binds no view holders until it is measured and laid out, so an exact
		// 1080×1920 pass is forced first; findViewHolderForAdapterPosition gives null for a
		// position that was not laid out.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1920);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	private static List<String> titles(HistoryFragment fragment) {
		List<String> titles = new ArrayList<>();
		// Reads the adapter's own list rather than the views, so a removal shows up without
		// another layout pass.
		for (ChatItem item : fragment.adapter.items) {
			titles.add(item.title);
		}
		return titles;
	}

	@Test
	public void listsNewestFirstAndDeleteRemovesTheChatFromListAndDatabase() {
		addChat(1, "First chat", "one", "2024-01-01 10:00:00");
		addChat(2, "Second chat", "two", "2024-01-02 10:00:00");
		addChat(3, "Third chat", "three", "2024-01-03 10:00:00");
		addMessage(2, "hello", false);
		HistoryFragment fragment = showHistory();

		// Timestamps on 1, 2 and 3 January come out as Third, Second, First.
		assertEquals(List.of("Third chat", "Second chat", "First chat"), titles(fragment));
		assertEquals("Third chat", ((TextView) row(fragment.recyclerView, 0).findViewById(R.id.title)).getText().toString());

		// Position 1 is Second chat, the only chat with a message, so its delete must also clear
		// its messages row while leaving chat 1 untouched.
		row(fragment.recyclerView, 1).findViewById(R.id.deleteIcon).performClick();

		assertEquals(List.of("Third chat", "First chat"), titles(fragment));
		assertEquals(0, rows("chat", 2));
		assertEquals(0, rows("messages", 2));
		assertEquals(1, rows("chat", 1));
	}

	@Test
	public void deletingAChatNoLongerInTheDatabaseTouchesNothingElse() {
		addChat(1, "First chat", "one", "2024-01-01 10:00:00");
		addChat(2, "Second chat", "two", "2024-01-02 10:00:00");
		HistoryFragment fragment = showHistory();
		// Row 0 is Second chat, the newest; its database row is removed first, so the click
		// deletes a chat that is already gone.
		View staleRow = row(fragment.recyclerView, 0);
		SQLiteDatabase db = new ChatDatabaseHelper(context).getWritableDatabase();
		db.delete("chat", "chat_id = 2", null);
		db.close();

		staleRow.findViewById(R.id.deleteIcon).performClick();

		// The list still drops the stale item, and chat 1 stays in the database.
		assertEquals(List.of("First chat"), titles(fragment));
		assertEquals(1, rows("chat", 1));
	}

	@Test
	public void aChatWithoutTitleOrParaIsListedAsAiChat() {
		// With both columns null, the item shows "Ai Chat" and an empty para.
		addChat(4, null, null, "2024-01-01 10:00:00");
		HistoryFragment fragment = showHistory();

		ChatItem item = fragment.adapter.items.get(0);
		assertEquals("Ai Chat", item.title);
		assertEquals("", item.para);
	}

	@Test
	public void openingAChatRestoresItsMessagesAndConversation() throws Exception {
		// The real MainActivity is needed, because opening a chat switches its current fragment to
		// chatFragment.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(getMainLooper()).idle();
		addChat(7, "What is Robolectric", "", "2024-01-01 10:00:00");
		addMessage(7, "What is Robolectric", false);
		addMessage(7, "A test framework.", true);
		// The chat was added after the activity had loaded its history, so the list is reloaded by
		// hand before the tap.
		activity.historyFragment.loadHistory();

		row(activity.historyFragment.recyclerView, 0).performClick();
		shadowOf(getMainLooper()).idle();

		ChatFragment chat = activity.chatFragment;
		assertSame(chat, activity.currentFragment);
		assertEquals(7, chat.getCurrentChatId());
		// Messages come back in insertion order, with is_ai_message turned into the boolean.
		assertEquals(List.of(new ChatMessage("What is Robolectric", false), new ChatMessage("A test framework.", true)),
				chat.messageAdapter.messages);
		// The session history gets one entry per restored message: role user for the user's
		// message and assistant for the AI's.
		JSONArray history = ChatSession.getHistory();
		assertEquals(2, history.length());
		assertEquals("user", history.getJSONObject(0).getString("role"));
		assertEquals("A test framework.", history.getJSONObject(1).getString("content"));
		assertEquals("assistant", history.getJSONObject(1).getString("role"));
	}
}
