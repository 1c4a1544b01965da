package unnamed;

import android.animation.Animator;

import androidx.appcompat.widget.e4;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public final e4 binding;
    public final ChatAdapter adapter;
    /** The dots' endless animators, cancelled before the row is bound again and when it is recycled. */
    public final List<Animator> dotAnimators = new ArrayList<>();

    public LoadingViewHolder(ChatAdapter adapter, e4 binding) {
        super(binding.j());
        this.adapter = adapter;
        this.binding = binding;
    }

    public void stopDots() {
        for (Animator animator : dotAnimators) animator.cancel();
        dotAnimators.clear();
    }
}
