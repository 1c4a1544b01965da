/*
 * Drives a chat RecyclerView with three row kinds: AI replies (type 0), user messages (1) and an
 * animated loading row (2) for any message whose text is "Thinking". getItemViewType picks the
 * kind from the message, onCreateViewHolder inflates and checks that kind's layout, and
 * onBindViewHolder fills it in. AI rows bound while ChatRequestSender.responseDone is false start
 * a ChatResponseBinder job on the last message and keep it in responseBinder; once the flag is
 * true they get copy and share listeners instead. addMessages and clear change the shared messages
 * list and notify the RecyclerView, and loading rows cancel their endless dot animators on rebind
 * and recycle.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;


import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.e4;
import androidx.recyclerview.widget.RecyclerView;

import com.taltenia.aichat.R;





import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import app.network.ChatRequestSender;

import app.chat.ChatMessage;

import databinding.UserMessageBinding;

import kotlinx.coroutines.Job;

public final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list itself, not a copy; addMessages and clear change it in place, so what the
     * RecyclerView is told must match it.
     */
    public final List<ChatMessage> messages;
    /**
     * Used by MessageClickListener to reach the clipboard service and to start the share chooser.
     */
    public final Context context;
    public final RecyclerView recyclerView;
    /** The poller that copies the streamed answer into the last message. */
    public Job responseBinder;

    public ChatAdapter(List<ChatMessage> messages, Context context, RecyclerView recyclerView) {


        this.messages = messages;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public final int getItemCount() {
        return messages.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Text equal to "Thinking" wins over isAiMessage; the comparison is null-safe, so a null
        // text falls through to the isAiMessage test. Example: {text "Thinking", isAiMessage true}
        // gives 2, {text "Hi", isAiMessage false} gives 1.
        ChatMessage message = (ChatMessage) this.messages.get(position);
        return Intrinsics.areEqual(message.text, "Thinking") ? 2 : message.isAiMessage ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        Intrinsics.checkNotNullParameter(parent, "parent");

        // Each case inflates its layout without attaching it, since RecyclerView adds the row
        // itself. It then checks the required child views in a fixed order, and the first null one
        // ends creation with a NullPointerException naming that id's resource.
        switch (viewType) {

            // AI reply: needs copyButton, extraOptions, messageIcon, messageText, responseLayout
            // and shareButton, passed on in that order.
            case 0:
                final View root0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_message, parent, false);
                final int id_constant0 = R.id.copyButton;
                ImageView copy_btn = (ImageView) com.bumptech.glide.c_2.s(root0, id_constant0);


                if (copy_btn != null) {

                    final int id_constant1 = R.id.extraOptions;
                    LinearLayout buttons_layout = (LinearLayout) com.bumptech.glide.c_2.s(root0, id_constant1);

                    if (buttons_layout != null) {

                        final int id_constant2 = R.id.messageIcon;
                        ImageView ai_icon = (ImageView) com.bumptech.glide.c_2.s(root0, id_constant2);
                        if (ai_icon != null) {

                            final int id_constant3 = R.id.messageText;
                            TextView ai_message = (TextView) com.bumptech.glide.c_2.s(root0, id_constant3);

                            if (ai_message != null) {

                                final int id_constant4 = R.id.responseLayout;
                                LinearLayout response_layout = (LinearLayout) com.bumptech.glide.c_2.s(root0, id_constant4);

                                if (response_layout != null) {

                                    final int id_constant5 = R.id.shareButton;
                                    ImageView share_btn = (ImageView) com.bumptech.glide.c_2.s(root0, id_constant5);

                                    if (share_btn != null) {

                                        e4 binding0 = new e4((LinearLayout) root0, copy_btn, buttons_layout, ai_icon, ai_message, response_layout, share_btn);
                                        return new AiMessageViewHolder(this, binding0);
                                    }

                                    throw new NullPointerException("Missing required view with ID: ".concat(root0.getResources().getResourceName(id_constant5)));
                                }

                                throw new NullPointerException("Missing required view with ID: ".concat(root0.getResources().getResourceName(id_constant4)));
                            }

                            throw new NullPointerException("Missing required view with ID: ".concat(root0.getResources().getResourceName(id_constant3)));
                        }

                        throw new NullPointerException("Missing required view with ID: ".concat(root0.getResources().getResourceName(id_constant2)));
                    }

                    throw new NullPointerException("Missing required view with ID: ".concat(root0.getResources().getResourceName(id_constant1)));
                }

                throw new NullPointerException("Missing required view with ID: ".concat(root0.getResources().getResourceName(id_constant0)));

            // User message: only messageIcon and messageText are required, wrapped in a
            // UserMessageBinding.
            case 1:
                final View root1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_message, parent, false);
                final int id_constant6 = R.id.messageIcon;
                ImageView user_icon = (ImageView) com.bumptech.glide.c_2.s(root1, id_constant6);

                if (user_icon != null) {

                    final int id_constant7 = R.id.messageText;
                    TextView user_message = (TextView) com.bumptech.glide.c_2.s(root1, id_constant7);

                    if (user_message != null) {

                        UserMessageBinding binding1 = new UserMessageBinding((LinearLayout) root1, user_icon, user_message);
                        return new UserMessageViewHolder(binding1);
                    }

                    throw new NullPointerException("Missing required view with ID: ".concat(root1.getResources().getResourceName(id_constant7)));
                }

                throw new NullPointerException("Missing required view with ID: ".concat(root1.getResources().getResourceName(id_constant6)));

            // Loading row: needs bouncingDots, dot1, dot2, dot3, loadingIcon and loadingText;
            // onBindViewHolder later gives the holder its dot animators.
            case 2:
                final View root2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_loading, parent, false);
                final int id_constant8 = R.id.bouncingDots;
                LinearLayout dots_layout = (LinearLayout) com.bumptech.glide.c_2.s(root2, id_constant8);

                if (dots_layout != null) {

                    final int id_constant9 = R.id.dot1;
                    ImageView d1 = (ImageView) com.bumptech.glide.c_2.s(root2, id_constant9);

                    if (d1 != null) {

                        final int id_constant10 = R.id.dot2;
                        ImageView d2 = (ImageView) com.bumptech.glide.c_2.s(root2, id_constant10);

                        if (d2 != null) {

                            final int id_constant11 = R.id.dot3;
                            ImageView d3 = (ImageView) com.bumptech.glide.c_2.s(root2, id_constant11);

                            if (d3 != null) {

                                final int id_constant12 = R.id.loadingIcon;
                                ImageView  loading = (ImageView) com.bumptech.glide.c_2.s(root2, id_constant12);

                                if (loading != null) {

                                    final int id_constant13 = R.id.loadingText;
                                    TextView loading_text = (TextView) com.bumptech.glide.c_2.s(root2, id_constant13);

                                    if (loading_text != null) {

                                        e4 binding2 = new e4((LinearLayout) root2, dots_layout, d1, d2, d3, loading, loading_text);
                                        return new LoadingViewHolder(this, binding2);
                                    }

                                    throw new NullPointerException("Missing required view with ID: ".concat(root2.getResources().getResourceName(id_constant13)));
                                }

                                throw new NullPointerException("Missing required view with ID: ".concat(root2.getResources().getResourceName(id_constant12)));
                            }

                            throw new NullPointerException("Missing required view with ID: ".concat(root2.getResources().getResourceName(id_constant11)));
                        }

                        throw new NullPointerException("Missing required view with ID: ".concat(root2.getResources().getResourceName(id_constant10)));
                    }

                    throw new NullPointerException("Missing required view with ID: ".concat(root2.getResources().getResourceName(id_constant9)));
                }

                throw new NullPointerException("Missing required view with ID: ".concat(root2.getResources().getResourceName(id_constant8)));

            // Not reached through getItemViewType, which returns only 0, 1 or 2.
            default:
                throw new IllegalArgumentException("Invalid view type");
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Read by position from the same list that getItemViewType used, so the message matches
        // the holder type chosen for this row.
        ChatMessage message = (ChatMessage) messages.get(position);

        if (holder instanceof AiMessageViewHolder) {
            AiMessageViewHolder aiHolder = (AiMessageViewHolder) holder;
            Intrinsics.checkNotNullParameter(message, "message");

            e4 binding;
            binding = aiHolder.binding;
            ((TextView) binding.d).setText(message.text);

            ChatAdapter adapter = aiHolder.adapter;
            // While the static responseDone flag is false, no click listeners are set on this pass
            // and a binder job may be started instead. Once the flag is true, the view in c gets
            // MessageClickListener action 0 (copy) and the one in h gets action 1 (share).
            if (!ChatRequestSender.responseDone) {

                // response still pending: bind the last message asynchronously
                List<ChatMessage> messages = adapter.messages;
                Intrinsics.checkNotNullParameter(messages, "<this>");

                // This holder was created with this adapter, so the list holds at least position +
                // 1 entries and this branch does not fire here.
                if (messages.isEmpty()) {
                    throw new NoSuchElementException("List is empty.");
                }
                else {

                    // The last message is taken whatever position is being bound and is paired
                    // with the holder from the current bind.
                    ChatMessage last = (ChatMessage) messages.get(messages.size() - 1);
                    // The poller's own refreshes rebind this row, so a running one is not started again.
                    if (adapter.responseBinder == null || !adapter.responseBinder.isActive()) {
                        // start() returns the Job stored here, which the null and isActive check
                        // above reads on later binds.
                        adapter.responseBinder = new ChatResponseBinder(last, adapter, aiHolder).start();
                    }
                }
            }
            else {

                ((ImageView) binding.c).setOnClickListener(new MessageClickListener(adapter, message, 0));
                ((ImageView) binding.h).setOnClickListener(new MessageClickListener(message, adapter, 1));
            }
        }

        else if (holder instanceof UserMessageViewHolder) {
            UserMessageViewHolder userHolder = (UserMessageViewHolder) holder;

            Intrinsics.checkNotNullParameter(message, "message");
            ((TextView) userHolder.binding.messageText).setText(message.text);
        }

        else if (holder instanceof LoadingViewHolder) {
            // Cancelling first matters because a reused holder may still run the three endless
            // animators from its previous bind, and new ones would stack on the same dots.
            LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;

            Intrinsics.checkNotNullParameter(message, "message");
            e4 binding2 = loadingHolder.binding;
            loadingHolder.stopDots();
            ImageView dot1 = (ImageView) binding2.e;
            Intrinsics.checkNotNullExpressionValue(dot1, "binding.dot1");
            // Delays of 0, 300 and 600 ms stagger the dots by a quarter of the 1200 ms stroke, so
            // they rise one after another instead of together.
            ObjectAnimator dot1Animator = createDotAnimator(loadingHolder.adapter, dot1, 0L);
            ImageView dot2 = (ImageView) binding2.f;
            Intrinsics.checkNotNullExpressionValue(dot2, "binding.dot2");
            ObjectAnimator dot2Animator = createDotAnimator(loadingHolder.adapter, dot2, (long)300);
            ImageView dot3 = (ImageView) binding2.g;
            Intrinsics.checkNotNullExpressionValue(dot3, "binding.dot3");
            ObjectAnimator dot3Animator = createDotAnimator(loadingHolder.adapter, dot3, (long)600);
            // The rotation is a view Animation, separate from the dot animators, and it is not
            // tracked in dotAnimators.
            Animation rotateAnim = AnimationUtils.loadAnimation(binding2.j().getContext(), R.anim.rotate_anim);
            ((ImageView) binding2.h).startAnimation(rotateAnim);

            ((TextView) binding2.d).setText(message.text);
            // Start delays apply only before the first cycle, so the stagger holds for the life of
            // the animators.
            dot1Animator.start();
            dot2Animator.start();
            dot3Animator.start();
            // Recorded so stopDots can cancel them on the next bind or in onViewRecycled.
            Collections.addAll(loadingHolder.dotAnimators, dot1Animator, dot2Animator, dot3Animator);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Loading rows leave with infinitely repeating animators, and cancelling them here keeps
        // them from running on a detached view.
        if (holder instanceof LoadingViewHolder) ((LoadingViewHolder) holder).stopDots();
    }

    /**
     * Builds one dot's bounce: translationY moves from 10 to -30 pixels over 1200 ms, and REVERSE
     * then plays it back, so one full up-and-down takes 2400 ms. It repeats until cancelled, and
     * delay is this dot's start offset.
     */
    public static final ObjectAnimator createDotAnimator(ChatAdapter adapter, ImageView dot, long delay) {

        ObjectAnimator animator = ObjectAnimator.ofFloat(dot, "translationY", new float[]{10.0F, -30.0F});
        animator.setDuration((long)1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(delay);
        return animator;
    }

    /**
     * Appends to the shared list, reports only the new range and then scrolls to the last row.
     * Example: with 3 messages, adding 2 gives notifyItemRangeInserted(3, 2) and
     * scrollToPosition(4).
     */
    public final void addMessages(final List newMessages) {
        List<ChatMessage> current = this.messages;
        // Read before addAll, because the new rows start at the old size.
        int startPosition = current.size();
        current.addAll((Collection)newMessages);
        int addedCount = newMessages.size();
        // The notification has to follow the list change so RecyclerView sees the new count. An
        // empty argument notifies zero rows but still scrolls.
        notifyItemRangeInserted(startPosition, addedCount);
        int lastPosition;
        RecyclerView list = this.recyclerView;
        lastPosition = this.getItemCount() - 1;
        list.scrollToPosition(lastPosition);
    }

    /** Empties the list (a new or reopened chat). */
    public final void clear() {
        messages.clear();
        // Every row is gone, so a full dataset change is reported rather than a range.
        notifyDataSetChanged();
    }

}
