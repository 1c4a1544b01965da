package app.chat;

import app.network.ChatRequestSender;

import a9.j0_2;

public final class SendMessageCoroutine extends ma.h_2 implements ra.p_2 {
    public final String text;
    public final ChatFragment fragment;

    public SendMessageCoroutine(String text, ChatFragment chatFragment, ka.d_2 completion) {
        super(2, completion);
        this.text = text;
        this.fragment = chatFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.d_2.S(obj);
        ChatFragment chatFragment = this.fragment;
        unnamed.ChatAdapter chatAdapter = chatFragment.messageAdapter;
        if (chatAdapter == null) {
            j0_2.O("messageAdapter");
            throw null;
        }
        FragmentAction fragmentAction = new FragmentAction(chatFragment, 3);
        ChatRequestSender.sendChatRequest(this.text, chatAdapter, fragmentAction);
        return ha.g_2.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SendMessageCoroutine sendMessageCoroutine = (SendMessageCoroutine) create((ab.w_2) obj, (ka.d_2) obj2);
        ha.g_2 unit = ha.g_2.a;
        sendMessageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final ka.d_2 create(Object obj, ka.d_2 completion) {
        return new SendMessageCoroutine(this.text, this.fragment, completion);
    }
}
