/*
 * Coroutine body that sends one chat message. It hands the text and the fragment's message adapter
 * to ChatRequestSender.sendChatRequest, with a FragmentAction of kind 3 as the follow-up. invoke
 * builds a fresh instance through create and runs the body once, since the body has no suspension
 * point.
 */
package app.chat;

import app.network.ChatRequestSender;

import a9.j0_2;

public final class SendMessageCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String text;
    public final ChatFragment fragment;

    public SendMessageCoroutine(String text, ChatFragment chatFragment, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.text = text;
        this.fragment = chatFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ChatFragment chatFragment = this.fragment;
        unnamed.ChatAdapter chatAdapter = chatFragment.messageAdapter;
        // messageAdapter must be set before this runs; if it is null, this throws instead of
        // sending.
        if (chatAdapter == null) {
            j0_2.O("messageAdapter");
            throw null;
        }
        // When invoked, kind 3 marks ChatRequestSender.responseDone and posts UiRunnable 21 to the
        // main thread.
        FragmentAction fragmentAction = new FragmentAction(chatFragment, 3);
        ChatRequestSender.sendChatRequest(this.text, chatAdapter, fragmentAction);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SendMessageCoroutine sendMessageCoroutine = (SendMessageCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        sendMessageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        // Each new continuation gets its own instance carrying the same text and fragment.
        return new SendMessageCoroutine(this.text, this.fragment, completion);
    }
}
