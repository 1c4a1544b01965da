/*
 * Switches the chat between GPT-3.5 and GPT-4 when one of two label pills is tapped. Each tap
 * restyles both labels, shows a short notice, sets ChatSession.useGpt4 and resets the session.
 * Choosing GPT-4 also offers an app-open ad until one has been shown. mode picks the branch, and
 * showChoice gives the same styling, without the side effects, for a freshly made view.
 */
package app.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltenia.aichat.R;

import app.session.ChatSession;

import a9.j0_2;

public final class ModelSelectClickListener implements View.OnClickListener {
    /**
     * 0 means the tap chooses GPT-3.5; any other value chooses GPT-4.
     */
    public final int mode;
    /**
     * In mode 0 this is the GPT-3.5 pill. The mode-1 branch styles this label as the chosen GPT-4
     * pill, so a mode-1 listener needs the GPT-4 label here and the GPT-3.5 label in gpt4Label.
     */
    public final TextView gpt3Label;
    public final ChatFragment fragment;
    public final TextView gpt4Label;

    public ModelSelectClickListener(TextView gpt3Label, ChatFragment fragment, TextView gpt4Label, int mode) {
        this.mode = mode;
        this.gpt3Label = gpt3Label;
        this.fragment = fragment;
        this.gpt4Label = gpt4Label;
    }

    /**
     * Shows the model choice on the two pills: the chosen one white on the black pill with its bright
     * icon, the other dim with its dim icon. The chat view calls it when it is made.
     */
    public static void showChoice(TextView gpt3, TextView gpt4, boolean useGpt4) {
        TextView chosen = useGpt4 ? gpt4 : gpt3;
        TextView other = useGpt4 ? gpt3 : gpt4;
        Context context = chosen.getContext();
        chosen.setBackground(ContextCompat.getDrawable(context, R.drawable.round_background_black));
        other.setBackgroundResource(0);
        chosen.setTextColor(Color.parseColor("#ffffff"));
        other.setTextColor(Color.parseColor("#50ffffff"));
        Drawable gpt3Icon = ContextCompat.getDrawable(context, useGpt4 ? R.drawable.gpt3icondim : R.drawable.gpt3icon);
        Drawable gpt4Icon = ContextCompat.getDrawable(context, useGpt4 ? R.drawable.gpt4icon : R.drawable.gpt4icondim);
        gpt3.setCompoundDrawablesRelativeWithIntrinsicBounds(gpt3Icon, null, null, null);
        gpt4.setCompoundDrawablesRelativeWithIntrinsicBounds(gpt4Icon, null, null, null);
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        TextView gpt4 = this.gpt4Label;
        ChatFragment fragment = this.fragment;
        TextView gpt3 = this.gpt3Label;
        // Mode 0 styles the pills the same way showChoice(gpt3, gpt4, false) does.
        switch (mode) {
            case 0:
                int defaultChatIndex = ChatFragment.DEFAULT_CHAT_INDEX;
                j0_2.m(gpt3, "$gpt3");
                j0_2.m(fragment, "this$0");
                j0_2.m(gpt4, "$gpt4");
                gpt3.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.round_background_black));
                gpt4.setBackgroundResource(0);
                gpt3.setTextColor(Color.parseColor("#ffffff"));
                gpt4.setTextColor(Color.parseColor("#50ffffff"));
                Drawable drawable = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.gpt3icon);
                Drawable drawable2 = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.gpt4icondim);
                gpt3.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
                gpt4.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable2, (Drawable) null, (Drawable) null, (Drawable) null);
                fragment.showQuickMessage("GPT 3.5 : Logical &  Fast", 1500L);
                // Both the flag and reset run on every tap, even a tap on the model already
                // chosen, so each tap starts a new session.
                ChatSession.useGpt4 = false;
                ChatSession.reset();
                return;
            default:
                // Same styling as showChoice(gpt4Label, gpt3Label, true): the first label turns
                // white on black with the bright GPT-4 icon, and the second goes dim with the dim
                // GPT-3.5 icon.
                int chatIndex = ChatFragment.DEFAULT_CHAT_INDEX;
                j0_2.m(gpt3, "$gpt4");
                j0_2.m(fragment, "this$0");
                j0_2.m(gpt4, "$gpt3");
                gpt3.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.round_background_black));
                gpt4.setBackgroundResource(0);
                gpt3.setTextColor(Color.parseColor("#ffffff"));
                gpt4.setTextColor(Color.parseColor("#50ffffff"));
                Drawable drawable3 = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.gpt3icondim);
                Drawable drawable4 = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.gpt4icon);
                gpt4.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable3, (Drawable) null, (Drawable) null, (Drawable) null);
                gpt3.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable4, (Drawable) null, (Drawable) null, (Drawable) null);
                fragment.showQuickMessage("GPT 4 : Accurate & Slower", 1500L);
                ChatSession.useGpt4 = true;
                ChatSession.reset();
                // gpt4AdShown is set by FragmentAction kind 1, which showAppOpenAd runs only when
                // it actually shows an ad. With no ad ready, or for a premium user, the flag stays
                // false and the next GPT-4 tap tries again.
                if (!fragment.gpt4AdShown) {
                    Context context = fragment.requireContext();
                    j0_2.l(context, "requireContext()");
                    AdManager.showAppOpenAd(context, new FragmentAction(fragment, 1));
                    return;
                }
                return;
        }
    }
}
