/*
 * Handles taps on a chat message's buttons, either copying the message text to the system
 * clipboard or sending it through a share chooser, depending on the action code. The two
 * constructors take the same three values in different argument orders; ChatAdapter uses the first
 * for copy (0) and the second for share (1).
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.chat.ChatMessage;

public final class MessageClickListener implements View.OnClickListener {

    public final int action;
    public final ChatAdapter adapter;
    public final ChatMessage message;

    public MessageClickListener(ChatAdapter adapter, ChatMessage message, int action) {

        this.action = action;
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View it) {

        // actions 0 and 2 copy the text, all others share it
        switch (action) {
            case 0:
            case 2:
                {
                    ClipboardManager clipboard = ContextCompat.getSystemService(adapter.context, ClipboardManager.class);
                    ClipData clip = ClipData.newPlainText("Copied Text", message.text);
                    // getSystemService can return null when no clipboard service is available, and
                    // the copy is then dropped without notice.
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                    }
                    return;
                }
            default:
                {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, message.text);
                    // The chooser asks the user to pick a target app each time and is started from
                    // the adapter's stored context.
                    Intent chooser = Intent.createChooser(shareIntent, "Text from: AI Chat");
                    adapter.context.startActivity(chooser);
                    return;
                }
        }
    }

    public MessageClickListener(ChatMessage message, ChatAdapter adapter, int action) {

        this.action = action;
        this.message = message;
        this.adapter = adapter;
    }
}
