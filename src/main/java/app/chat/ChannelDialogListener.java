/*
 * Handles a tap in a channel choice dialog by opening the matching community invite link in
 * whatever app handles an ACTION_VIEW link.
 */
package app.chat;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import a9.j0_2;

public final class ChannelDialogListener implements DialogInterface.OnClickListener {
    public final String[] channelOptions;
    public final MenuFragment owner;

    public ChannelDialogListener(String[] channelOptions, MenuFragment owner) {
        this.channelOptions = channelOptions;
        this.owner = owner;
    }

    /**
     * which is the tapped row's index into channelOptions, so the array must list the options in
     * the dialog's order; an index past its end throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int initMarker = MenuFragment.defaultSelection;
        String[] channelOptions = this.channelOptions;
        j0_2.m(channelOptions, "$channelOptions");
        Fragment fragment = this.owner;
        j0_2.m(fragment, "this$0");
        String option = channelOptions[which];
        // Only "Telegram" and "Discord" open a link; any other option text leaves this method with
        // nothing done. If no installed app can handle the link, startActivity throws.
        if (j0_2.c(option, "Telegram")) {
            fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://t.me/example_channel")));
        } else if (j0_2.c(option, "Discord")) {
            fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://discord.com/invite/exampleInvite")));
        }
    }
}
