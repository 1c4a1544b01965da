/*
 * Coroutine body that AiStreamCallback launches on the main dispatcher when a stream starts. It
 * removes the first message whose text is "Thinking" and notifies the adapter of that removal, may
 * add a new "Thinking" entry depending on isAiMessage, appends an empty message built with true,
 * and scrolls the RecyclerView to the last item.
 */
package app.chat2;

import app.chat.ChatMessage;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import unnamed.ChatAdapter;

public final class ThinkingStatusUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ChatAdapter chat;

  @Override
  public final Object invoke(Object scope, Object continuation) {
    // Each call builds a fresh instance through create and runs it at once; create ignores the
    // scope argument.
    return ((ThinkingStatusUpdater) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    System.out.println("Yoho");

    ChatMessage message = new ChatMessage("", true);
    List messages = chat.messages;
    Iterator iterator = messages.iterator();
    // Linear search, so only the first "Thinking" entry is found; result ends as that message, or
    // null when none matches.
    while (true) {
      if (!iterator.hasNext()) {
        result = null;
        break;
      }
      result = iterator.next();
      if (Intrinsics.areEqual(((ChatMessage) result).text, "Thinking")) {
        break;
      }
    }
    ChatMessage removedMessage = (ChatMessage) result;
    if (removedMessage != null) {
      // The index is read before removal so notifyItemRemoved reports the position the item
      // occupied.
      int removedIndex = messages.indexOf(removedMessage);
      messages.remove(removedMessage);
      chat.notifyItemRemoved(removedIndex);
    }
    if (!message.isAiMessage) {
      messages.add(new ChatMessage("Thinking", true));
      // Each insertion reports the last position right after the add; for example a list of 3
      // grows to 4 and position 3 is reported.
      chat.notifyItemRangeInserted(messages.size() - 1, 1);
    }
    messages.add(message);
    chat.notifyItemRangeInserted(messages.size() - 1, 1);
    chat.recyclerView.scrollToPosition(chat.getItemCount() - 1);

    return Unit.INSTANCE;
  }

  public ThinkingStatusUpdater(ChatAdapter chat, Continuation continuation) {
    // Arity 2 matches Function2: a scope and a continuation.
    super(2, continuation);
    this.chat = chat;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new ThinkingStatusUpdater(chat, continuation);
  }

}
