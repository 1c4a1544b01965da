/*
 * Feeds the saved chat list into a RecyclerView. Each row is inflated from chat_history_item and
 * gets a ChatViewHolder whose click handlers are built with this adapter; binding puts the chat's
 * title in the row. The list starts empty and is replaced whole by setItems.
 */
package app.chat;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltenia.aichat.R;

import android.view.ViewGroup;

import java.util.List;
import java.util.Collections;

import a9.j0_2;

public final class ChatHistoryAdapter extends RecyclerView.Adapter<ChatViewHolder> {
    public final ChatItemClickListener clickListener;
    /**
     * Never edited in place in this class; the empty starting list gives a count of 0 until
     * setItems runs.
     */
    public List<ChatItem> items;

    public ChatHistoryAdapter(ChatItemClickListener chatItemClick) {
        j0_2.m(chatItemClick, "chatItemClick");
        this.clickListener = chatItemClick;
        this.items = Collections.emptyList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final ChatViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        j0_2.m(recyclerView, "parent");
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the row's layout parameters apply.
        View inflate = from.inflate(R.layout.chat_history_item, recyclerView, false);
        j0_2.l(inflate, "view");
        return new ChatViewHolder(this, inflate);
    }

    @Override
    public final void onBindViewHolder(ChatViewHolder holder, int position) {
        ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
        ChatItem chatItem = (ChatItem) this.items.get(position);
        j0_2.m(chatItem, "chatItem");
        chatViewHolder.title.setText(chatItem.title);
    }

    /** Shows the given chats, in the given order, in place of the current ones. */
    public final void setItems(List<ChatItem> items) {
        // Kept by reference, not copied, so later changes the caller makes to the list show only
        // after another notify call.
        this.items = items;
        // Redraws every row, since the new list may differ from the old one anywhere.
        notifyDataSetChanged();
    }
}
