/*
 * Holds one chat-history row. It finds the title text and the delete icon, then wires the row and
 * the icon to HistoryClickListener with kinds 0 and 1, so the two taps lead to different actions.
 */
package app.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltenia.aichat.R;

import androidx.recyclerview.widget.RecyclerView;

import a9.j0_2;

public final class ChatViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;

    public ChatViewHolder(ChatHistoryAdapter adapter, View view) {
        super(view);
        View findViewById = view.findViewById(R.id.title);
        j0_2.l(findViewById, "itemView.findViewById(R.id.title)");
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.deleteIcon);
        j0_2.l(findViewById2, "itemView.findViewById(R.id.deleteIcon)");
        ImageView deleteIcon = (ImageView) findViewById2;

        view.setOnClickListener(new HistoryClickListener(this, adapter, 0));
        deleteIcon.setOnClickListener(new HistoryClickListener(this, adapter, 1));
    }
}
