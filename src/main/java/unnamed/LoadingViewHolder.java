package unnamed;

import androidx.appcompat.widget.e4;

import recycler.ItemViewHolder;

public final class LoadingViewHolder extends ItemViewHolder {
    public final e4 binding;
    public final ChatAdapter adapter;

    public LoadingViewHolder(ChatAdapter adapter, e4 binding) {
        super(binding.j());
        this.adapter = adapter;
        this.binding = binding;
    }
}
