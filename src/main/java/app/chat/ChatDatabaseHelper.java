/*
 * Defines the SQLite store for chats in the file chat.db at schema version 2: a chat table and a
 * messages table whose chat_id column refers to a chat row. It also offers a helper that shortens
 * text to its first few words for use as a title. Any version upgrade drops both tables and
 * recreates them, so all stored chats and messages are lost.
 */
package app.chat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ChatDatabaseHelper extends SQLiteOpenHelper {
  public static ArrayList cachedChats = new ArrayList();

  // Splits the trimmed text on whitespace and joins the first i words with single spaces
  public static String getTitle(int i, String str) {
    String trimmed = StringsKt.trim((CharSequence) str).toString();
    Pattern pattern = Pattern.compile("\\s+");
    int start = 0;
    Matcher matcher = pattern.matcher(trimmed);
    List words;
    // If the trimmed text has no run of whitespace, the word list comes from a9.j0_2.y instead of
    // the split loop below.
    if (!matcher.find()) {
      words = a9.j0_2.y(trimmed.toString());
    } else {
      ArrayList parts = new ArrayList(10);
      do {
        parts.add(trimmed.subSequence(start, matcher.start()).toString());
        start = matcher.end();
      } while (matcher.find());
      // Adds the words after the last whitespace run. For example, "  hello big world " is trimmed
      // to "hello big world" and split into [hello, big, world], and i = 2 gives "hello big".
      parts.add(trimmed.subSequence(start, trimmed.length()).toString());
      words = parts;
    }
    // If i exceeds the word count, take returns every word, and a negative i makes take throw
    // IllegalArgumentException.
    return String.join(" ", CollectionsKt.take(words, i));
  }

  public ChatDatabaseHelper(Context context) {
    super(context, "chat.db", null, 2);
  }

  @Override
  public void onCreate(SQLiteDatabase sQLiteDatabase) {
    sQLiteDatabase.execSQL("CREATE TABLE chat (chat_id INTEGER PRIMARY KEY, timestamp DATETIME DEFAULT CURRENT_TIMESTAMP, title TEXT, para TEXT)");
    sQLiteDatabase.execSQL("CREATE TABLE messages (message_id INTEGER PRIMARY KEY AUTOINCREMENT, chat_id INTEGER, text TEXT, is_ai_message INTEGER, FOREIGN KEY(chat_id) REFERENCES chat(chat_id))");
  }

  @Override
  public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
    // messages is dropped before chat because its chat_id column refers to the chat table.
    sQLiteDatabase.execSQL("DROP TABLE IF EXISTS messages");
    sQLiteDatabase.execSQL("DROP TABLE IF EXISTS chat");
    onCreate(sQLiteDatabase);
  }
}
