/*
 * Handles the HTTP response of a streamed chat request. On success it launches
 * ThinkingStatusUpdater on the main dispatcher, then reads the body line by line, appending the
 * first choice's delta content to ChatRequestSender.aiResponseCollector. When the stream is
 * exhausted it resets useFallbackModel, posts a DelayedTask, invokes callback and adds the
 * collected text to the chat history as an assistant message. Static flags on ChatRequestSender
 * are shared with the sender: isReady cuts reading short and useFallbackModel selects the model
 * for a resend.
 */
package app.chat2;

import android.os.Handler;
import android.os.Looper;

import app.network.ChatRequestSender;

import okhttp3.Call;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function0;

import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

import okio.BufferedSource;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.coroutines.EmptyCoroutineContext;

import app.session.ChatSession;

import kotlin.text.StringsKt;

import ui.DelayedTask;

import unnamed.ChatAdapter;

public final class AiStreamCallback implements Callback {
  /**
   * Kept so that a non-success status can resend the request to the same URL.
   */
  public final String url;
  public final ChatAdapter chat;
  public final Function0 callback;

  @Override public final void onFailure(Call call, IOException e) {
    e.printStackTrace();
    // The request is over: the chat stops waiting, as after a stop.
    callback.invoke();
  }

  @Override public final void onResponse(Call call, Response response) {
    try {
      // A non-success status is printed, resent with the fallback model only while isReady is
      // false, and the call still ends with an IOException. The body is closed on every way out.
      if (!response.isSuccessful()) {
        int code = response.code();
        System.out.println(code);
        String statusMessage = response.message();
        System.out.println(statusMessage);
        Headers headers = response.headers();
        System.out.println(headers);
        String body = response.body().toString();
        System.out.println(body);

        if (!ChatRequestSender.isReady) {
          ChatRequestSender.useFallbackModel = true;
          ChatRequestSender.sendChatRequest(url, chat, callback);
        }
        throw new IOException("Unexpected code " + response);
      }

      BufferedSource source = response.body().source();
      ChatRequestSender.responseDone = false;

      // The updater changes the adapter's list and notifies the RecyclerView, so it runs on the
      // main dispatcher rather than on the thread calling onResponse.
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThinkingStatusUpdater(chat, null));

      while (!source.exhausted()) {
        // Checked before each line; once set, reading stops, the wait is ended and the partial
        // text is not added to history, though the finally block still closes the body.
        if (ChatRequestSender.isReady) {
          callback.invoke();
          new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(1), 50L);
          ChatRequestSender.useFallbackModel = false;
          return;
        }
        String line = source.readUtf8Line();
        // readUtf8Line returns null only at end of stream; blank lines separate server-sent events
        // and carry no data.
        if (line == null || StringsKt.isBlank(line)) continue;
        System.out.println(line);
        // Example: the line data: {"choices":[...]} becomes {"choices":[...]}; a line without the
        // prefix is only trimmed.
        String jsonData = StringsKt.trim(StringsKt.removePrefix(line, "data: ")).toString();
        System.out.println("JSON Data: " + jsonData);

        // The [DONE] sentinel is skipped like any other line, so the loop ends only when the
        // source is exhausted; a line of just "data: " trims to empty and is skipped too.
        if (jsonData.equals("[DONE]") || jsonData.isEmpty()) continue;
        try {
          JSONObject json = new JSONObject(jsonData);
          JSONArray choices = json.getJSONArray("choices");
          if (choices.length() > 0) {
            JSONObject delta = choices.getJSONObject(0).getJSONObject("delta");
            // org.json returns null names for an empty delta object; a delta without content
            // appends an empty string.
            if (delta.names() != null) {
              String content = delta.optString("content", "");
              StringBuilder sb = ChatRequestSender.aiResponseCollector;
              // StringBuilder is not synchronized, so appends take the collector's own lock.
              synchronized (sb) {
                StringBuilder sb2 = ChatRequestSender.aiResponseCollector;
                sb2.append(content);
              }
            }
          }
          continue;
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      ChatRequestSender.useFallbackModel = false;
      new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(1), 50L);
      callback.invoke();
      StringBuilder collector = ChatRequestSender.aiResponseCollector;
      String userResponse = collector.toString();
      JSONObject message = new JSONObject();
      message.put("role", "assistant");
      message.put("content", userResponse);
      ChatSession.getHistory().put(message);
    } catch (Throwable undeclared) {
      // Any throwable, including JSONException from put, is rethrown unchanged, and the finally
      // block closes the body before it propagates.
      throw rethrow(undeclared);
    } finally {
      response.body().close();
    }
  }

  public AiStreamCallback(String url, ChatAdapter chat, Function0 callback) {
    this.url = url;
    this.chat = chat;
    this.callback = callback;
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable is thrown as is, without
    // wrapping.
    throw (T) thrown;
  }
}
