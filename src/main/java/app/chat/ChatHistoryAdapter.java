package app.chat;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltenia.aichat.R;

import i1.d1_2;

import java.util.List;

import a9.j0_2;

public final class ChatHistoryAdapter extends i1.f0_2 {
    public final ChatItemClickListener clickListener;
    public List items;

    public ChatHistoryAdapter(ChatItemClickListener chatItemClick) {
        j0_2.m(chatItemClick, "chatItemClick");
        this.clickListener = chatItemClick;
        this.items = ia.p_2.a;
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final d1_2 e(RecyclerView recyclerView, int viewType) {
        j0_2.m(recyclerView, "parent");
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        View inflate = from.inflate(R.layout.chat_history_item, recyclerView, false);
        j0_2.l(inflate, "view");
        return new ChatViewHolder(this, inflate);
    }

    @Override
    public final void d(d1_2 holder, int position) {
        ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
        ChatItem chatItem = (ChatItem) this.items.get(position);
        j0_2.m(chatItem, "chatItem");
        chatViewHolder.title.setText(chatItem.title);
    }
}
