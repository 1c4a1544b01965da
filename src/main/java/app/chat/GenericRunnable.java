/*
 * Packs two unrelated jobs into one Runnable, chosen by kind. Its two inputs are held as plain
 * Objects and cast at run time, so a caller must pass the types its kind expects or run throws
 * ClassCastException.
 */
package app.chat;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import a9.j0_2;

public final class GenericRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public GenericRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // Kind 0: first is the quick-message card and second the ChatFragment. GONE hides
                // the card and frees its space in the layout.
                View quickMessage = (CardView) first;
                ChatFragment fragment = (ChatFragment) second;
                int defaultChatIndex = ChatFragment.DEFAULT_CHAT_INDEX;
                j0_2.m(quickMessage, "$quickMessage");
                j0_2.m(fragment, "this$0");
                quickMessage.setVisibility(View.GONE);
                return;
            default:
                // Any other kind: first is FirebaseMessaging and second the TaskCompletionSource
                // to complete.
                FirebaseMessaging messaging = (FirebaseMessaging) first;
                TaskCompletionSource source = (TaskCompletionSource) second;
                messaging.getClass();
                try {
                    // Waits for the token, holding this thread until it arrives or fails. An
                    // exception goes to the task instead of escaping run, so the task's listeners
                    // see the failure.
                    source.setResult(messaging.blockingGetToken());
                } catch (Exception e) {
                    source.setException(e);
                }
                return;
        }
    }
}
