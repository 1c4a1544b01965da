/*
 * Holds an AI reply row for ChatAdapter: binding.j() becomes the item view, and binding and
 * adapter stay public for onBindViewHolder.
 */
package unnamed;

import androidx.appcompat.widget.e4;

import androidx.recyclerview.widget.RecyclerView;

public final class AiMessageViewHolder extends RecyclerView.ViewHolder {
    public final e4 binding;
    public final ChatAdapter adapter;

    public AiMessageViewHolder(ChatAdapter adapter, e4 binding) {

        super(binding.j());
        this.adapter = adapter;
        this.binding = binding;
    }
}
