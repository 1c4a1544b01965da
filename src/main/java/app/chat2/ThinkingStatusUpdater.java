package app.chat2;

import app.chat.ChatMessage;

import continuation.SuspendContinuation;

import coroutine.SuspendBlock;

import functions.TwoArgFunction;

import java.util.Iterator;
import java.util.List;

import lang.UnitValue;

import runtime.Intrinsics;

import scope.LaunchScope;

import unnamed.ChatAdapter;

/**
 * Coroutine body that edits the chat's message list and notifies its adapter of each change.
 */
public final class ThinkingStatusUpdater extends SuspendBlock implements TwoArgFunction {
  public final ChatAdapter chat;

  @Override
  public final Object invoke(Object scope, Object continuation) {
    return ((ThinkingStatusUpdater) create((LaunchScope) scope, (SuspendContinuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    com.bumptech.glide.d_2.S(result);
    System.out.println("Yoho");

    ChatMessage message = new ChatMessage("", true);
    List messages = chat.messages;
    Iterator iterator = messages.iterator();
    // Finds the first message whose text is exactly "Thinking"; result is null when none matches.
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
      // The index is read before removal because the notification needs the item's former
      // position.
      int removedIndex = messages.indexOf(removedMessage);
      messages.remove(removedMessage);
      chat.notifier.notifyItemRemoved(removedIndex);
    }
    if (!message.isAiMessage) {
      messages.add(new ChatMessage("Thinking", true));
      // The notified position is the last index, which is valid because the item was just
      // appended.
      chat.notifier.notifyItemRangeInserted(messages.size() - 1, 1);
    }
    messages.add(message);
    chat.notifier.notifyItemRangeInserted(messages.size() - 1, 1);
    // Scrolls to the adapter's last item so the newest message stays visible.
    chat.recyclerView.scrollToPosition(chat.getItemCount() - 1);

    return UnitValue.INSTANCE;
  }

  public ThinkingStatusUpdater(ChatAdapter chat, SuspendContinuation continuation) {
    super(2, continuation);
    this.chat = chat;
  }

  @Override
  public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
    return new ThinkingStatusUpdater(chat, continuation);
  }

}
