package unnamed;

import android.widget.LinearLayout;

import recycler.ItemViewHolder;

import databinding.UserMessageBinding;

public final class UserMessageViewHolder extends ItemViewHolder {
    public final UserMessageBinding binding;

    public UserMessageViewHolder(UserMessageBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
