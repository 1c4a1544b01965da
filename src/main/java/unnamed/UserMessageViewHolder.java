package unnamed;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import databinding.UserMessageBinding;

/**
 * Holds a user message row for ChatAdapter: the binding's root, cast to LinearLayout, is the item
 * view, and the binding is kept for setting text.
 */
public final class UserMessageViewHolder extends RecyclerView.ViewHolder {
    public final UserMessageBinding binding;

    public UserMessageViewHolder(UserMessageBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
