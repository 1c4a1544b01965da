/*
 * Wraps one of four chat-screen follow-ups as a no-argument Kotlin function, so ad and network
 * code can call back into ChatFragment; kind picks the step.
 */
package app.chat;

import app.network.ChatRequestSender;

public final class FragmentAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ChatFragment fragment;

    public FragmentAction(ChatFragment chatFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = chatFragment;
    }

    /**
     * Kind 0 marks the send ad as shown and sends the message again. Kind 1 marks the GPT-4 ad as
     * shown, so ModelSelectClickListener stops offering it. Kind 2 sets actionCompleted. Any other
     * kind (3, from SendMessageCoroutine) marks the response done and then posts UiRunnable 21.
     */
    public final void performAction() {
        int kind = this.kind;
        ChatFragment chatFragment = this.fragment;
        switch (kind) {
            case 0:
                chatFragment.sendAdShown = true;
                chatFragment.sendMessage();
                return;
            case 1:
                chatFragment.gpt4AdShown = true;
                return;
            case 2:
                chatFragment.actionCompleted = true;
                return;
            default:
                ChatRequestSender.responseDone = true;
                // runOnUiThread puts the view work on the main thread, whichever thread invokes
                // this.
                chatFragment.requireActivity().runOnUiThread(new UiRunnable(chatFragment, 21));
                return;
        }
    }

    /**
     * Every kind does the same thing here: it runs performAction and returns Unit.
     */
    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                performAction();
                return unit;
            case 1:
                performAction();
                return unit;
            case 2:
                performAction();
                return unit;
            default:
                performAction();
                return unit;
        }
    }
}
