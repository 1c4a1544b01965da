/*
 * Builds the account menu screen and handles rewarded-ad payouts, all from the shared static
 * AppConfig state. onCreateView inflates the layout and requires every listed view to be present.
 * It wires eighteen click listeners, each carrying this fragment and a distinct code from 0 to 17,
 * then fills in the status label, name, avatar, a seven-day streak row, the four credit buckets
 * and an ad counter kept in SharedPreferences under "ad_number". When the streak has reached 7,
 * creating the view itself pays 20 bonus credits, saves them through UserStore and resets the
 * stored streak to 0. onUserEarnedReward adds 2 or 1 ad credits depending on useSlotOne, and
 * highlightSelection borders one option of the pair picked by selection; both need binding, so
 * onCreateView must have run first.
 */
package app.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.taltenia.aichat.R;

import config.AppConfig;
import databinding.FragmentMenuBinding;
import storage.Prefs;

/**
 * One instance is both the menu's UI and the rewarded-ad callback, so reward handling can update
 * this fragment's own binding directly. The three useSlot flags and selection are public and start
 * at fixed defaults. highlightSelection and onUserEarnedReward read them at the moment they are
 * called, so a change made from outside takes effect on the next call without any refresh step.
 */
public final class MenuFragment extends Fragment implements OnUserEarnedRewardListener {

    /**
     * Chooses between the two options of pair 1 and sets the ad reward size. When true,
     * highlightSelection borders miniLL and a reward adds 2 ad credits and 2 to "ad_number". When
     * false, microLL gets the border and both additions are 1. It starts true, so until something
     * changes it a reward is worth 2.
     */
    public boolean useSlotOne = true;

    /**
     * Read only by highlightSelection for selection 3; no other method in this class looks at it.
     */
    public boolean useSlotThree = true;
    /**
     * Starts true, so with selection 2 and no change to the flag, buy5LL is the option that gets
     * the border.
     */
    public boolean useSlotTwo = true;
    /**
     * Constant 0. It is assigned in the static initializer at the end of the class rather than
     * inline, and that must be its single assignment because it is static final. 0 is also the
     * initial value of selection, and for it highlightSelection leaves every border cleared.
     */
    public static final int defaultSelection;
    /**
     * Picks the option pair highlightSelection marks: 1 is microLL/miniLL, 2 is buy1LL/buy5LL, 3
     * is upgradeSLL/upgradeLLL. Any other value, including the initial 0, clears all six borders
     * and marks none.
     */
    public int selection;
    /**
     * Holds the views kept by onCreateView and stays null until that method gets past all its
     * checks. Each successful onCreateView replaces it, so a recreated view supersedes the
     * previous one. Every other method here except onCreate dereferences it.
     */
    public FragmentMenuBinding binding;

    /**
     * Adds nothing to Fragment.onCreate; the saved-state bundle is only passed on, and all setup
     * happens in onCreateView.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    // Clears all option borders, then marks the chosen option of the pair that belongs to the current selection.
    public final void highlightSelection() {

        // Step one sets all six option views to no background, whatever selection holds. A border
        // left from an earlier call therefore never survives, and a selection outside 1 to 3 ends
        // with nothing highlighted.
        FragmentMenuBinding fragmentMenuBinding = this.binding;
        a9.j0_2.j(fragmentMenuBinding);
        fragmentMenuBinding.microLL.setBackground(null);
        FragmentMenuBinding fragmentMenuBinding2 = this.binding;
        a9.j0_2.j(fragmentMenuBinding2);
        fragmentMenuBinding2.miniLL.setBackground(null);
        FragmentMenuBinding fragmentMenuBinding3 = this.binding;
        a9.j0_2.j(fragmentMenuBinding3);
        fragmentMenuBinding3.buy5LL.setBackground(null);
        FragmentMenuBinding fragmentMenuBinding4 = this.binding;
        a9.j0_2.j(fragmentMenuBinding4);
        fragmentMenuBinding4.buy1LL.setBackground(null);
        FragmentMenuBinding fragmentMenuBinding5 = this.binding;
        a9.j0_2.j(fragmentMenuBinding5);
        fragmentMenuBinding5.upgradeSLL.setBackground(null);
        FragmentMenuBinding fragmentMenuBinding6 = this.binding;
        a9.j0_2.j(fragmentMenuBinding6);
        fragmentMenuBinding6.upgradeLLL.setBackground(null);

        // The border is chosen from two inputs, selection and the matching slot flag. Example:
        // selection 2 with useSlotTwo false borders buy1LL only, and selection 1 with useSlotOne
        // true borders miniLL only. After any call with selection 1, 2 or 3, exactly one of the
        // six views has the border.
        int period = selection;
        if (period == 1) {
            // Pair 1 is the only pair whose bordered views differ from the tapped ones. Taps go to
            // microAd (code 9) and miniAd (code 10), while the border goes on microLL and miniLL.
            // For pairs 2 and 3 the bordered views are themselves the ones holding codes 11 to 14.
            if (useSlotOne) {
                FragmentMenuBinding fragmentMenuBinding7 = this.binding;
                a9.j0_2.j(fragmentMenuBinding7);
                fragmentMenuBinding7.miniLL.setBackgroundResource(R.drawable.border_select);
                FragmentMenuBinding fragmentMenuBinding8 = this.binding;
                a9.j0_2.j(fragmentMenuBinding8);
                fragmentMenuBinding8.microLL.setBackground(null);
            } else {
                FragmentMenuBinding fragmentMenuBinding7 = this.binding;
                a9.j0_2.j(fragmentMenuBinding7);
                fragmentMenuBinding7.microLL.setBackgroundResource(R.drawable.border_select);
                FragmentMenuBinding fragmentMenuBinding8 = this.binding;
                a9.j0_2.j(fragmentMenuBinding8);
                fragmentMenuBinding8.miniLL.setBackground(null);
            }
        } else if (period == 2) {
            // true borders buy5LL, whose listener carries code 12; false borders buy1LL, code 11.
            if (useSlotTwo) {
                FragmentMenuBinding fragmentMenuBinding7 = this.binding;
                a9.j0_2.j(fragmentMenuBinding7);
                fragmentMenuBinding7.buy5LL.setBackgroundResource(R.drawable.border_select);
                FragmentMenuBinding fragmentMenuBinding8 = this.binding;
                a9.j0_2.j(fragmentMenuBinding8);
                fragmentMenuBinding8.buy1LL.setBackground(null);
            } else {
                FragmentMenuBinding fragmentMenuBinding7 = this.binding;
                a9.j0_2.j(fragmentMenuBinding7);
                fragmentMenuBinding7.buy1LL.setBackgroundResource(R.drawable.border_select);
                FragmentMenuBinding fragmentMenuBinding8 = this.binding;
                a9.j0_2.j(fragmentMenuBinding8);
                fragmentMenuBinding8.buy5LL.setBackground(null);
            }
        } else if (period == 3) {

            // true borders upgradeLLL (code 14) and false borders upgradeSLL (code 13). Selection
            // 3 is the last value tested, so anything above it falls past the chain with every
            // border still cleared.
            if (useSlotThree) {
                FragmentMenuBinding fragmentMenuBinding7 = this.binding;
                a9.j0_2.j(fragmentMenuBinding7);
                fragmentMenuBinding7.upgradeLLL.setBackgroundResource(R.drawable.border_select);
                FragmentMenuBinding fragmentMenuBinding8 = this.binding;
                a9.j0_2.j(fragmentMenuBinding8);
                fragmentMenuBinding8.upgradeSLL.setBackground(null);
            } else {
                FragmentMenuBinding fragmentMenuBinding7 = this.binding;
                a9.j0_2.j(fragmentMenuBinding7);
                fragmentMenuBinding7.upgradeSLL.setBackgroundResource(R.drawable.border_select);
                FragmentMenuBinding fragmentMenuBinding8 = this.binding;
                a9.j0_2.j(fragmentMenuBinding8);
                fragmentMenuBinding8.upgradeLLL.setBackground(null);
            }
        }
    }

    /**
     * The order of steps matters. Views are checked first, then binding is built, listeners are
     * attached, and premium state, name and avatar are applied. The streak switch may pay out a
     * bonus, and only after it are the buckets, fixed labels and ad counter written, with the root
     * returned last. Everything after the binding constructor dereferences binding, so no view
     * work can move above that point.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        a9.j0_2.m(inflater, "inflater");

        // attachToRoot is false: the container only supplies layout parameters, and the Fragment
        // framework attaches the returned view itself. The root of fragment_menu must be a
        // LinearLayout, because it is cast to one when the binding is built; any other root type
        // throws ClassCastException there.
        final View inflate = inflater.inflate(R.layout.fragment_menu, viewGroup, false);

        // i tracks the id being checked, and each step overwrites it before testing that id's
        // result. When a check fails, the nested ifs are left with i naming exactly that view.
        // Example: if day3 were absent, i would hold R.id.day3 and the thrown message would carry
        // its resource name.
        int i = R.id.about;
        // Each cast fixes the type the binding receives. If the layout declared a different widget
        // type for an id, the cast throws ClassCastException instead of reaching the missing-view
        // exception at the end.
        final CardView about = (CardView) com.bumptech.glide.c_2.s(inflate, R.id.about);
        if (about != null) {
            i = R.id.accountCredit;
            final TextView accountCredit = (TextView) com.bumptech.glide.c_2.s(inflate, R.id.accountCredit);
            if (accountCredit != null) {
                i = R.id.accountId;
                // accountId must be present, but its value is not kept, since the binding
                // constructor has no parameter for it. The same holds for chatTopLL, plusText,
                // profileImageCardView, sendIcon, sharingCredit and text: seven views that must
                // exist but are not stored.
                if ((TextView) com.bumptech.glide.c_2.s(inflate, R.id.accountId) != null) {
                    i = R.id.accountStatus;
                    final TextView accountStatus = (TextView) com.bumptech.glide.c_2.s(inflate, R.id.accountStatus);
                    if (accountStatus != null) {
                        i = R.id.adCard;
                        // adCard, together with upgradeCard and buyCard found further down, is
                        // hidden by the premium branch, so these areas never show for premium
                        // users.
                        final CardView adCard = (CardView) com.bumptech.glide.c_2.s(inflate, R.id.adCard);
                        if (adCard != null) {
                            i = R.id.adCredit;
                            final TextView adCredit = (TextView) com.bumptech.glide.c_2.s(inflate, R.id.adCredit);
                            if (adCredit != null) {
                                i = R.id.adCreditNumber;
                                final TextView adCreditNumber = (TextView) com.bumptech.glide.c_2.s(inflate, R.id.adCreditNumber);
                                if (adCreditNumber != null) {
                                    i = R.id.bonusCredit;
                                    final TextView bonusCredit = (TextView) com.bumptech.glide.c_2.s(inflate, R.id.bonusCredit);
                                    if (bonusCredit != null) {
                                        i = R.id.boughtCredit;
                                        final TextView boughtCredit = (TextView) com.bumptech.glide.c_2.s(inflate, R.id.boughtCredit);
                                        if (boughtCredit != null) {
                                            i = R.id.buy1LL;
                                            final LinearLayout buy1LL = (LinearLayout) com.bumptech.glide.c_2.s(inflate, R.id.buy1LL);
                                            if (buy1LL != null) {
                                                i = R.id.buy5LL;
                                                final LinearLayout buy5LL = (LinearLayout) com.bumptech.glide.c_2.s(inflate, R.id.buy5LL);
                                                if (buy5LL != null) {
                                                    i = R.id.buyCard;
                                                    final CardView buyCard = (CardView) com.bumptech.glide.c_2.s(inflate, R.id.buyCard);
                                                    if (buyCard != null) {
                                                        i = R.id.buyNow;
                                                        final CardView buyNow = (CardView) com.bumptech.glide.c_2.s(inflate, R.id.buyNow);
                                                        if (buyNow != null) {
                                                            i = R.id.cancelIcon;
                                                            final ImageView cancelIcon = (ImageView) com.bumptech.glide.c_2.s(inflate, R.id.cancelIcon);
                                                            if (cancelIcon != null) {
                                                                i = R.id.chatTopLL;
                                                                if ((LinearLayout) com.bumptech.glide.c_2.s(inflate, R.id.chatTopLL) != null) {
                                                                    // The seven day views form the streak row, and each
                                                                    // case of the streak switch sets the alpha of all
                                                                    // seven, so all of them are kept in the binding.
                                                                    i = R.id.day1;
                                                                    final LinearLayout day1 = (LinearLayout) com.bumptech.glide.c_2.s(inflate, R.id.day1);
                                                                    if (day1 != null) {
                                                                        i = R.id.day2;
                                                                        final LinearLayout day2 = (LinearLayout) com.bumptech.glide.c_2.s(inflate, R.id.day2);
                                                                        if (day2 != null) {
                                                                            i = R.id.day3;
                                                                            final LinearLayout day3 = (LinearLayout) com.bumptech.glide.c_2.s(inflate, R.id.day3);
                                                                            if (day3 != null) {
                                                                                i = R.id.day4;
                                                                                final LinearLayout day4 = (LinearLayout) com.bumptech.glide.c_2.s(inflate, R.id.day4);
                                                                                if (day4 != null) {
                                                                                    i = R.id.day5;
                                                                                    final LinearLayout day5 = (LinearLayout) com.bumptech.glide.c_2.s(inflate, R.id.day5);
                                                                                    if (day5 != null) {
                                                                                        i = R.id.day6;
                                                                                        final LinearLayout day6 = (LinearLayout) com.bumptech.glide.c_2.s(inflate, R.id.day6);
                                                                                        if (day6 != null) {
                                                                                            i = R.id.day7;
                                                                                            final LinearLayout day7 = (LinearLayout) com.bumptech.glide.c_2.s(inflate, R.id.day7);
                                                                                            if (day7 != null) {
                                                                                                i = R.id.discordIcon;
                                                                                                final ImageView discordIcon = (ImageView) com.bumptech.glide.c_2.s(inflate, R.id.discordIcon);
                                                                                                if (discordIcon != null) {
                                                                                                i = R.id.freePremium;
                                                                                                final CardView freePremium = (CardView) com.bumptech.glide.c_2.s(inflate, R.id.freePremium);
                                                                                                if (freePremium != null) {
                                                                                                i = R.id.microAd;
                                                                                                // microAd and miniAd are the tappable cards of
                                                                                                // option pair 1, while microLL and miniLL are the
                                                                                                // views highlightSelection borders for that pair.
                                                                                                final CardView microAd = (CardView) com.bumptech.glide.c_2.s(inflate, R.id.microAd);
                                                                                                if (microAd != null) {
                                                                                                i = R.id.microLL;
                                                                                                final LinearLayout microLL = (LinearLayout) com.bumptech.glide.c_2.s(inflate, R.id.microLL);
                                                                                                if (microLL != null) {
                                                                                                i = R.id.miniAd;
                                                                                                final CardView miniAd = (CardView) com.bumptech.glide.c_2.s(inflate, R.id.miniAd);
                                                                                                if (miniAd != null) {
                                                                                                i = R.id.miniLL;
                                                                                                final LinearLayout miniLL = (LinearLayout) com.bumptech.glide.c_2.s(inflate, R.id.miniLL);
                                                                                                if (miniLL != null) {
                                                                                                i = R.id.plusText;
                                                                                                if ((TextView) com.bumptech.glide.c_2.s(inflate, R.id.plusText) != null) {
                                                                                                i = R.id.privacyPolicy;
                                                                                                final CardView privacyPolicy = (CardView) com.bumptech.glide.c_2.s(inflate, R.id.privacyPolicy);
                                                                                                if (privacyPolicy != null) {
                                                                                                i = R.id.profileImage;
                                                                                                final ImageView profileImage = (ImageView) com.bumptech.glide.c_2.s(inflate, R.id.profileImage);
                                                                                                if (profileImage != null) {
                                                                                                i = R.id.profileImageCardView;
                                                                                                if ((CardView) com.bumptech.glide.c_2.s(inflate, R.id.profileImageCardView) != null) {
                                                                                                i = R.id.rateApp;
                                                                                                final CardView rateApp = (CardView) com.bumptech.glide.c_2.s(inflate, R.id.rateApp);
                                                                                                if (rateApp != null) {
                                                                                                i = R.id.sendIcon;
                                                                                                if ((ImageView) com.bumptech.glide.c_2.s(inflate, R.id.sendIcon) != null) {
                                                                                                i = R.id.shareApp;
                                                                                                final CardView shareApp = (CardView) com.bumptech.glide.c_2.s(inflate, R.id.shareApp);
                                                                                                if (shareApp != null) {
                                                                                                i = R.id.shareCredit;
                                                                                                final TextView shareCredit = (TextView) com.bumptech.glide.c_2.s(inflate, R.id.shareCredit);
                                                                                                if (shareCredit != null) {
                                                                                                i = R.id.sharingCredit;
                                                                                                if ((TextView) com.bumptech.glide.c_2.s(inflate, R.id.sharingCredit) != null) {
                                                                                                i = R.id.streakCredit;
                                                                                                final TextView streakCredit = (TextView) com.bumptech.glide.c_2.s(inflate, R.id.streakCredit);
                                                                                                if (streakCredit != null) {
                                                                                                i = R.id.support;
                                                                                                final CardView support = (CardView) com.bumptech.glide.c_2.s(inflate, R.id.support);
                                                                                                if (support != null) {
                                                                                                i = R.id.telegramIcon;
                                                                                                final ImageView telegramIcon = (ImageView) com.bumptech.glide.c_2.s(inflate, R.id.telegramIcon);
                                                                                                if (telegramIcon != null) {
                                                                                                i = R.id.text;
                                                                                                if ((TextView) com.bumptech.glide.c_2.s(inflate, R.id.text) != null) {
                                                                                                i = R.id.totalChats;
                                                                                                final TextView totalChats = (TextView) com.bumptech.glide.c_2.s(inflate, R.id.totalChats);
                                                                                                if (totalChats != null) {
                                                                                                i = R.id.totalMessage;
                                                                                                final TextView totalMessage = (TextView) com.bumptech.glide.c_2.s(inflate, R.id.totalMessage);
                                                                                                if (totalMessage != null) {
                                                                                                i = R.id.totalRefers;
                                                                                                final TextView totalRefers = (TextView) com.bumptech.glide.c_2.s(inflate, R.id.totalRefers);
                                                                                                if (totalRefers != null) {
                                                                                                i = R.id.upgradeCard;
                                                                                                final CardView upgradeCard = (CardView) com.bumptech.glide.c_2.s(inflate, R.id.upgradeCard);
                                                                                                if (upgradeCard != null) {
                                                                                                i = R.id.upgradeLLL;
                                                                                                final LinearLayout upgradeLLL = (LinearLayout) com.bumptech.glide.c_2.s(inflate, R.id.upgradeLLL);
                                                                                                if (upgradeLLL != null) {
                                                                                                i = R.id.upgradeNow;
                                                                                                final CardView upgradeNow = (CardView) com.bumptech.glide.c_2.s(inflate, R.id.upgradeNow);
                                                                                                if (upgradeNow != null) {
                                                                                                i = R.id.upgradePlus;
                                                                                                final LinearLayout upgradePlus = (LinearLayout) com.bumptech.glide.c_2.s(inflate, R.id.upgradePlus);
                                                                                                if (upgradePlus != null) {
                                                                                                i = R.id.upgradeSLL;
                                                                                                final LinearLayout upgradeSLL = (LinearLayout) com.bumptech.glide.c_2.s(inflate, R.id.upgradeSLL);
                                                                                                if (upgradeSLL != null) {
                                                                                                i = R.id.userName;
                                                                                                final TextView userName = (TextView) com.bumptech.glide.c_2.s(inflate, R.id.userName);
                                                                                                if (userName != null) {
                                                                                                i = R.id.watchAd;
                                                                                                final CardView watchAd = (CardView) com.bumptech.glide.c_2.s(inflate, R.id.watchAd);
                                                                                                if (watchAd != null) {

                                                                                                // Arguments are positional, so their order must
                                                                                                // match the FragmentMenuBinding constructor exactly:
                                                                                                // the root first, then the 44 kept views. Many
                                                                                                // parameters share a type, so swapping two TextViews
                                                                                                // or two CardViews would still compile and would
                                                                                                // attach labels or listeners to the wrong view.
                                                                                                this.binding = new FragmentMenuBinding((LinearLayout) inflate, about, accountCredit, accountStatus, adCard, adCredit, adCreditNumber, bonusCredit, boughtCredit, buy1LL, buy5LL, buyCard, buyNow, cancelIcon, day1, day2, day3, day4, day5, day6, day7, discordIcon, freePremium, microAd, microLL, miniAd, miniLL, privacyPolicy, profileImage, rateApp, shareApp, shareCredit, streakCredit, support, telegramIcon, totalChats, totalMessage, totalRefers, upgradeCard, upgradeLLL, upgradeNow, upgradePlus, upgradeSLL, userName, watchAd);

                                                                                                // Each listener gets this fragment and an integer
                                                                                                // code. The codes used in this method run from 0 to
                                                                                                // 17 with no repeats, so the code alone tells which
                                                                                                // view was tapped, and a new tappable view needs a
                                                                                                // code not yet taken.
                                                                                                cancelIcon.setOnClickListener(new SettingsClickListener(this, 0));

                                                                                                final FragmentMenuBinding fragmentMenuBinding = this.binding;

                                                                                                // Codes 9 to 14 go to the six option views: microAd,
                                                                                                // miniAd, buy1LL, buy5LL, upgradeSLL and upgradeLLL,
                                                                                                // in that order. This is also the order of the three
                                                                                                // pairs highlightSelection handles.
                                                                                                fragmentMenuBinding.microAd.setOnClickListener(new SettingsClickListener(this, 9));

                                                                                                final FragmentMenuBinding fragmentMenuBinding2 = this.binding;

                                                                                                fragmentMenuBinding2.miniAd.setOnClickListener(new SettingsClickListener(this, 10));

                                                                                                final FragmentMenuBinding fragmentMenuBinding3 = this.binding;

                                                                                                fragmentMenuBinding3.buy1LL.setOnClickListener(new SettingsClickListener(this, 11));

                                                                                                final FragmentMenuBinding fragmentMenuBinding4 = this.binding;

                                                                                                fragmentMenuBinding4.buy5LL.setOnClickListener(new SettingsClickListener(this, 12));

                                                                                                final FragmentMenuBinding fragmentMenuBinding5 = this.binding;

                                                                                                fragmentMenuBinding5.upgradeSLL.setOnClickListener(new SettingsClickListener(this, 13));

                                                                                                final FragmentMenuBinding fragmentMenuBinding6 = this.binding;

                                                                                                fragmentMenuBinding6.upgradeLLL.setOnClickListener(new SettingsClickListener(this, 14));

                                                                                                final FragmentMenuBinding fragmentMenuBinding7 = this.binding;

                                                                                                // watchAd gets code 15 and freePremium code 16.
                                                                                                // freePremium is set to GONE below for premium
                                                                                                // users, and a GONE view receives no taps, so its
                                                                                                // listener then never fires.
                                                                                                fragmentMenuBinding7.watchAd.setOnClickListener(new SettingsClickListener(this, 15));

                                                                                                final FragmentMenuBinding fragmentMenuBinding8 = this.binding;

                                                                                                fragmentMenuBinding8.freePremium.setOnClickListener(new SettingsClickListener(this, 16));

                                                                                                final FragmentMenuBinding fragmentMenuBinding9 = this.binding;

                                                                                                // Codes 17 and 1 to 6 cover rateApp, support,
                                                                                                // privacyPolicy, shareApp, telegramIcon, discordIcon
                                                                                                // and about. Codes 7 and 8 are attached later, to
                                                                                                // buyNow and upgradeNow, after the streak and credit
                                                                                                // labels are filled.
                                                                                                fragmentMenuBinding9.rateApp.setOnClickListener(new SettingsClickListener(this, 17));

                                                                                                final FragmentMenuBinding fragmentMenuBinding10 = this.binding;

                                                                                                fragmentMenuBinding10.support.setOnClickListener(new SettingsClickListener(this, 1));

                                                                                                final FragmentMenuBinding fragmentMenuBinding11 = this.binding;

                                                                                                fragmentMenuBinding11.privacyPolicy.setOnClickListener(new SettingsClickListener(this, 2));

                                                                                                final FragmentMenuBinding fragmentMenuBinding12 = this.binding;

                                                                                                fragmentMenuBinding12.shareApp.setOnClickListener(new SettingsClickListener(this, 3));

                                                                                                final FragmentMenuBinding fragmentMenuBinding13 = this.binding;

                                                                                                fragmentMenuBinding13.telegramIcon.setOnClickListener(new SettingsClickListener(this, 4));

                                                                                                final FragmentMenuBinding fragmentMenuBinding14 = this.binding;

                                                                                                fragmentMenuBinding14.discordIcon.setOnClickListener(new SettingsClickListener(this, 5));

                                                                                                final FragmentMenuBinding fragmentMenuBinding15 = this.binding;

                                                                                                fragmentMenuBinding15.about.setOnClickListener(new SettingsClickListener(this, 6));

                                                                                                // Premium hides the ad, upgrade and buy cards,
                                                                                                // upgradePlus and freePremium, and turns
                                                                                                // accountStatus into a "Plus" label on a gold
                                                                                                // background. For non-premium users nothing here is
                                                                                                // reset, so these views keep whatever text,
                                                                                                // background and visibility the layout gives them.
                                                                                                if (AppConfig.isPremium) {
                                                                                                    final FragmentMenuBinding fragmentMenuBinding16 = this.binding;

                                                                                                    // View.GONE: the card takes no space in the
                                                                                                    // layout instead of just being invisible.
                                                                                                    fragmentMenuBinding16.adCard.setVisibility(View.GONE);

                                                                                                    final FragmentMenuBinding fragmentMenuBinding17 = this.binding;

                                                                                                    fragmentMenuBinding17.upgradeCard.setVisibility(View.GONE);

                                                                                                    final FragmentMenuBinding fragmentMenuBinding18 = this.binding;

                                                                                                    fragmentMenuBinding18.buyCard.setVisibility(View.GONE);

                                                                                                    final FragmentMenuBinding fragmentMenuBinding19 = this.binding;

                                                                                                    fragmentMenuBinding19.upgradePlus.setVisibility(View.GONE);

                                                                                                    final FragmentMenuBinding fragmentMenuBinding20 = this.binding;

                                                                                                    fragmentMenuBinding20.accountStatus.setText((CharSequence)"Plus");

                                                                                                    final FragmentMenuBinding fragmentMenuBinding21 = this.binding;

                                                                                                    // setBackgroundResource replaces any background the
                                                                                                    // layout gave accountStatus, so only the gold
                                                                                                    // drawable shows behind the "Plus" text.
                                                                                                    fragmentMenuBinding21.accountStatus.setBackgroundResource(R.drawable.round_background_gold);

                                                                                                    final FragmentMenuBinding fragmentMenuBinding22 = this.binding;

                                                                                                    fragmentMenuBinding22.freePremium.setVisibility(View.GONE);
                                                                                                }
                                                                                                // The flag is checked a second time. For premium
                                                                                                // users the total credit label gets a fixed symbol
                                                                                                // instead of a count. Within this method
                                                                                                // accountCredit is written only in this branch;
                                                                                                // onUserEarnedReward is where the numeric total is
                                                                                                // written.
                                                                                                if (AppConfig.isPremium) {
                                                                                                    final FragmentMenuBinding fragmentMenuBinding23 = this.binding;

                                                                                                    fragmentMenuBinding23.accountCredit.setText((CharSequence)"\u221e");
                                                                                                }

                                                                                                final FragmentMenuBinding fragmentMenuBinding24 = this.binding;

                                                                                                // The name is read from the static AppConfig once,
                                                                                                // when the view is created. A later change to
                                                                                                // AppConfig.userName appears only after the view is
                                                                                                // built again.
                                                                                                final String name = AppConfig.userName;
                                                                                                fragmentMenuBinding24.userName.setText(name);

                                                                                                // Loads the profile picture into the avatar view.
                                                                                                // The avatar address comes from
                                                                                                // AppConfig.profileImageUrl, and the R.drawable.user
                                                                                                // resource is part of the same request.
                                                                                                final String imageUrl = AppConfig.profileImageUrl;
                                                                                                // Glide.with(this) ties the request to this
                                                                                                // fragment's lifecycle, so Glide pauses and clears
                                                                                                // it along with the fragment. CenterCrop scales the
                                                                                                // image to cover the whole view and crops whatever
                                                                                                // overflows.
                                                                                                Glide.with(this).load(imageUrl).placeholder(R.drawable.user).transform(new CenterCrop()).into(this.binding.profileImage);

                                                                                                // The switch treats streak as a value from 0 to 7.
                                                                                                // Cases 1 to 6 light the first days and dim the
                                                                                                // rest, 0 dims all seven, and 7 dims all seven and
                                                                                                // pays the bonus. Any value outside 0 to 7 goes to
                                                                                                // default and leaves every day at the alpha the
                                                                                                // layout gives it.
                                                                                                final int streak = AppConfig.streak;

                                                                                                switch (streak) {
                                                                                                    default: {
                                                                                                        break;
                                                                                                    }
                                                                                                    // The order is: dim all days, add the bonus,
                                                                                                    // recompute the total, save the bonus, then reset
                                                                                                    // the streak both in memory and in preferences.
                                                                                                    // Because the reset happens right here, the payout
                                                                                                    // is made once. The next view creation sees streak 0
                                                                                                    // and dims the row without paying again.
                                                                                                    case 7: {

                                                                                                        final FragmentMenuBinding fragmentMenuBinding26 = this.binding;

                                                                                                        fragmentMenuBinding26.day1.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding27 = this.binding;

                                                                                                        fragmentMenuBinding27.day2.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding28 = this.binding;

                                                                                                        fragmentMenuBinding28.day3.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding29 = this.binding;

                                                                                                        fragmentMenuBinding29.day4.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding30 = this.binding;

                                                                                                        fragmentMenuBinding30.day5.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding31 = this.binding;

                                                                                                        fragmentMenuBinding31.day6.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding32 = this.binding;

                                                                                                        fragmentMenuBinding32.day7.setAlpha(0.2f);

                                                                                                        // A full week of streak: grant the bonus and start the streak over.
                                                                                                        final int bonus_credit = AppConfig.bonusCredit += 20;

                                                                                                        // Each write to AppConfig.credits in this class sets
                                                                                                        // it to the sum of the four buckets. Example:
                                                                                                        // bonusCredit 10 becomes 30 and bonus_credit holds
                                                                                                        // 30; with adCredit 4, boughtCredit 5 and
                                                                                                        // shareCredit 0, the total becomes 4 + 5 + 0 + 30 =
                                                                                                        // 39.
                                                                                                        AppConfig.credits = AppConfig.adCredit + AppConfig.boughtCredit + AppConfig.shareCredit + bonus_credit;

                                                                                                        // UserStore receives the new bonus under the key
                                                                                                        // "bonusCredit", in the same way onUserEarnedReward
                                                                                                        // saves the ad bucket under its own key.
                                                                                                        UserStore.setChatValue(AppConfig.bonusCredit, "bonusCredit");

                                                                                                        // requireContext throws IllegalStateException when
                                                                                                        // the fragment is not attached to a host. During
                                                                                                        // onCreateView the fragment is attached, so this
                                                                                                        // returns the host context.
                                                                                                        Context context = this.requireContext();

                                                                                                        a9.j0_2.l(context, "requireContext()");

                                                                                                        // Mode 0 is Context.MODE_PRIVATE. The result is
                                                                                                        // stored in the static Prefs.sharedPreferences,
                                                                                                        // which makes it the object that the "ad_number"
                                                                                                        // read below and onUserEarnedReward use.
                                                                                                        final SharedPreferences sharedPreferences = context.getSharedPreferences("App", 0);
                                                                                                        a9.j0_2.l(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");

                                                                                                        Prefs.sharedPreferences = sharedPreferences;

                                                                                                        // The in-memory streak and the stored "streak" key
                                                                                                        // are both set to 0 so that they agree. apply()
                                                                                                        // updates the in-memory preferences at once and
                                                                                                        // writes to disk in the background.
                                                                                                        AppConfig.streak = 0;

                                                                                                        final SharedPreferences prefs = Prefs.sharedPreferences;
                                                                                                        prefs.edit().putInt("streak", 0).apply();
                                                                                                        break;
                                                                                                    }
                                                                                                    // Cases 6 down to 1 follow one rule: with streak n,
                                                                                                    // day1 to day n get alpha 1.0 and the remaining days
                                                                                                    // get 0.2. Example: streak 4 lights day1 to day4 and
                                                                                                    // dims day5 to day7. Every case sets all seven days,
                                                                                                    // so no alpha from an earlier state lingers within
                                                                                                    // the row.
                                                                                                    case 6: {

                                                                                                        final FragmentMenuBinding fragmentMenuBinding33 = this.binding;

                                                                                                        fragmentMenuBinding33.day1.setAlpha(1.0f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding34 = this.binding;

                                                                                                        fragmentMenuBinding34.day2.setAlpha(1.0f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding35 = this.binding;

                                                                                                        fragmentMenuBinding35.day3.setAlpha(1.0f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding36 = this.binding;

                                                                                                        fragmentMenuBinding36.day4.setAlpha(1.0f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding37 = this.binding;

                                                                                                        fragmentMenuBinding37.day5.setAlpha(1.0f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding38 = this.binding;

                                                                                                        fragmentMenuBinding38.day6.setAlpha(1.0f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding39 = this.binding;

                                                                                                        fragmentMenuBinding39.day7.setAlpha(0.2f);
                                                                                                        break;
                                                                                                    }
                                                                                                    case 5: {

                                                                                                        final FragmentMenuBinding fragmentMenuBinding40 = this.binding;

                                                                                                        fragmentMenuBinding40.day1.setAlpha(1.0f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding41 = this.binding;

                                                                                                        fragmentMenuBinding41.day2.setAlpha(1.0f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding42 = this.binding;

                                                                                                        fragmentMenuBinding42.day3.setAlpha(1.0f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding43 = this.binding;

                                                                                                        fragmentMenuBinding43.day4.setAlpha(1.0f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding44 = this.binding;

                                                                                                        fragmentMenuBinding44.day5.setAlpha(1.0f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding45 = this.binding;

                                                                                                        fragmentMenuBinding45.day6.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding46 = this.binding;

                                                                                                        fragmentMenuBinding46.day7.setAlpha(0.2f);
                                                                                                        break;
                                                                                                    }
                                                                                                    case 4: {

                                                                                                        final FragmentMenuBinding fragmentMenuBinding47 = this.binding;

                                                                                                        fragmentMenuBinding47.day1.setAlpha(1.0f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding48 = this.binding;

                                                                                                        fragmentMenuBinding48.day2.setAlpha(1.0f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding49 = this.binding;

                                                                                                        fragmentMenuBinding49.day3.setAlpha(1.0f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding50 = this.binding;

                                                                                                        fragmentMenuBinding50.day4.setAlpha(1.0f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding51 = this.binding;

                                                                                                        fragmentMenuBinding51.day5.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding52 = this.binding;

                                                                                                        fragmentMenuBinding52.day6.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding53 = this.binding;

                                                                                                        fragmentMenuBinding53.day7.setAlpha(0.2f);
                                                                                                        break;
                                                                                                    }
                                                                                                    case 3: {

                                                                                                        final FragmentMenuBinding fragmentMenuBinding54 = this.binding;

                                                                                                        fragmentMenuBinding54.day1.setAlpha(1.0f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding55 = this.binding;

                                                                                                        fragmentMenuBinding55.day2.setAlpha(1.0f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding56 = this.binding;

                                                                                                        fragmentMenuBinding56.day3.setAlpha(1.0f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding57 = this.binding;

                                                                                                        fragmentMenuBinding57.day4.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding58 = this.binding;

                                                                                                        fragmentMenuBinding58.day5.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding59 = this.binding;

                                                                                                        fragmentMenuBinding59.day6.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding60 = this.binding;

                                                                                                        fragmentMenuBinding60.day7.setAlpha(0.2f);
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2: {

                                                                                                        final FragmentMenuBinding fragmentMenuBinding61 = this.binding;

                                                                                                        fragmentMenuBinding61.day1.setAlpha(1.0f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding62 = this.binding;

                                                                                                        fragmentMenuBinding62.day2.setAlpha(1.0f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding63 = this.binding;

                                                                                                        fragmentMenuBinding63.day3.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding64 = this.binding;

                                                                                                        fragmentMenuBinding64.day4.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding65 = this.binding;

                                                                                                        fragmentMenuBinding65.day5.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding66 = this.binding;

                                                                                                        fragmentMenuBinding66.day6.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding67 = this.binding;

                                                                                                        fragmentMenuBinding67.day7.setAlpha(0.2f);
                                                                                                        break;
                                                                                                    }
                                                                                                    case 1: {

                                                                                                        final FragmentMenuBinding fragmentMenuBinding68 = this.binding;

                                                                                                        fragmentMenuBinding68.day1.setAlpha(1.0f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding69 = this.binding;

                                                                                                        fragmentMenuBinding69.day2.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding70 = this.binding;

                                                                                                        fragmentMenuBinding70.day3.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding71 = this.binding;

                                                                                                        fragmentMenuBinding71.day4.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding72 = this.binding;

                                                                                                        fragmentMenuBinding72.day5.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding73 = this.binding;

                                                                                                        fragmentMenuBinding73.day6.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding74 = this.binding;

                                                                                                        fragmentMenuBinding74.day7.setAlpha(0.2f);
                                                                                                        break;
                                                                                                    }
                                                                                                    // Streak 0 is also the value case 7 leaves behind,
                                                                                                    // and it dims the whole row. 0.2 is the dimmed alpha
                                                                                                    // used throughout the switch, and 1.0 is fully
                                                                                                    // opaque.
                                                                                                    case 0: {

                                                                                                        final FragmentMenuBinding fragmentMenuBinding75 = this.binding;

                                                                                                        fragmentMenuBinding75.day1.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding76 = this.binding;

                                                                                                        fragmentMenuBinding76.day2.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding77 = this.binding;

                                                                                                        fragmentMenuBinding77.day3.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding78 = this.binding;

                                                                                                        fragmentMenuBinding78.day4.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding79 = this.binding;

                                                                                                        fragmentMenuBinding79.day5.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding80 = this.binding;

                                                                                                        fragmentMenuBinding80.day6.setAlpha(0.2f);

                                                                                                        final FragmentMenuBinding fragmentMenuBinding81 = this.binding;

                                                                                                        fragmentMenuBinding81.day7.setAlpha(0.2f);
                                                                                                        break;
                                                                                                    }
                                                                                                }

                                                                                                // The four buckets as the streak payout above leaves them.
                                                                                                showBuckets();

                                                                                                final FragmentMenuBinding fragmentMenuBinding82 = this.binding;

                                                                                                // The streak reward label is fixed at 20, the same
                                                                                                // amount case 7 adds to bonusCredit. The two
                                                                                                // literals are independent, so changing the payout
                                                                                                // means changing both together.
                                                                                                fragmentMenuBinding82.streakCredit.setText((CharSequence)String.valueOf(20));

                                                                                                final FragmentMenuBinding fragmentMenuBinding83 = this.binding;

                                                                                                // buyNow gets code 7 and upgradeNow gets code 8.
                                                                                                // They are attached only after the streak, bucket
                                                                                                // and streak-credit labels are filled, but before
                                                                                                // the method returns the view, so they are in place
                                                                                                // before any tap can reach them.
                                                                                                fragmentMenuBinding83.buyNow.setOnClickListener(new SettingsClickListener(this, 7));

                                                                                                final FragmentMenuBinding fragmentMenuBinding84 = this.binding;

                                                                                                fragmentMenuBinding84.upgradeNow.setOnClickListener(new SettingsClickListener(this, 8));

                                                                                                // Prefs.sharedPreferences must be non-null here. In
                                                                                                // the streak-7 case it was assigned just above;
                                                                                                // otherwise it holds whatever object was assigned to
                                                                                                // it before this view was created.
                                                                                                final SharedPreferences prefs = Prefs.sharedPreferences;

                                                                                                // A missing "ad_number" key reads as 0, so a first
                                                                                                // run shows "(0/20)". The label format is
                                                                                                // "(count/20)", for example 13 gives "(13/20)".
                                                                                                // onUserEarnedReward builds the same text after
                                                                                                // saving a new count.
                                                                                                final int adNumber = prefs.getInt("ad_number", 0);

                                                                                                final FragmentMenuBinding fragmentMenuBinding85 = this.binding;

                                                                                                final StringBuilder sb = new StringBuilder();

                                                                                                sb.append('(');

                                                                                                sb.append(adNumber);

                                                                                                sb.append("/20)");

                                                                                                fragmentMenuBinding85.adCreditNumber.setText(sb.toString());

                                                                                                final FragmentMenuBinding fragmentMenuBinding86 = this.binding;
                                                                                                // The binding's root is returned, so the views held
                                                                                                // in binding are the ones the framework puts on
                                                                                                // screen.
                                                                                                final LinearLayout root = fragmentMenuBinding86.root;
                                                                                                a9.j0_2.l(root, "binding.root");
                                                                                                return (View)root;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a check above finds no view. i then holds that view's id, and
        // getResourceName turns it into a resource name for the message. The throw comes before
        // binding is assigned, so binding keeps its previous value in that case.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    // The four buckets the total is summed from: shown when the view is made and when the menu opens.
    public final void showBuckets() {
        // Requires binding from onCreateView; if binding is still null, this first line throws
        // NullPointerException. Each bucket is written as its plain decimal value, and
        // accountCredit, the total, is left untouched.
        this.binding.adCredit.setText(String.valueOf(AppConfig.adCredit));
        this.binding.boughtCredit.setText(String.valueOf(AppConfig.boughtCredit));
        this.binding.shareCredit.setText(String.valueOf(AppConfig.shareCredit));
        this.binding.bonusCredit.setText(String.valueOf(AppConfig.bonusCredit));
    }

    /**
     * The Google Mobile Ads SDK calls this when the user earns the reward of a rewarded ad shown
     * with this fragment as its listener. It raises the ad bucket, recomputes the total, saves the
     * bucket, bumps "ad_number" and refreshes three labels. binding must be set, so the reward has
     * to arrive while this fragment's view exists.
     */
    @Override
    public final void onUserEarnedReward(final RewardItem rewardItem) {
        a9.j0_2.m(rewardItem, "p0");

        // The amount inside rewardItem is not read; the credit size comes from useSlotOne alone.
        // Example: adCredit 3, boughtCredit 5, shareCredit 0 and bonusCredit 20 with useSlotOne
        // true gives adCredit 5 and credits 5 + 5 + 0 + 20 = 30.
        if (useSlotOne) {
            AppConfig.adCredit += 2;

            AppConfig.credits = AppConfig.adCredit + AppConfig.boughtCredit + AppConfig.shareCredit + AppConfig.bonusCredit;
        } else {
            AppConfig.adCredit += 1;

            AppConfig.credits = AppConfig.adCredit + AppConfig.boughtCredit + AppConfig.shareCredit + AppConfig.bonusCredit;
        }
        // Only the ad bucket is saved, under the key "adCredit". credits is derived and is not
        // passed on here.
        UserStore.setChatValue(AppConfig.adCredit, "adCredit");

        final FragmentMenuBinding fragmentMenuBinding = this.binding;

        // Only the adCredit and accountCredit labels are refreshed, because the other three
        // buckets did not change.
        fragmentMenuBinding.adCredit.setText((CharSequence)String.valueOf(AppConfig.adCredit));

        final FragmentMenuBinding fragmentMenuBinding2 = this.binding;

        fragmentMenuBinding2.accountCredit.setText((CharSequence)String.valueOf(AppConfig.credits));
        // Requires Prefs.sharedPreferences to be set; it is the same static object onCreateView
        // reads "ad_number" from.
        final SharedPreferences prefs = Prefs.sharedPreferences;

        // The counter grows by the credits just granted, 2 or 1. For example, a stored 4 becomes 6
        // and the label shows "(6/20)". It is read and written on the same preferences object.
        final int adNumber = prefs.getInt("ad_number", 0) + (useSlotOne ? 2 : 1);
        final SharedPreferences editPrefs = Prefs.sharedPreferences;
        // apply() makes the new count visible to the next getInt at once, before the disk write
        // finishes. A second reward right after therefore adds onto the new count rather than the
        // old one.
        editPrefs.edit().putInt("ad_number", adNumber).apply();

        final FragmentMenuBinding fragmentMenuBinding3 = this.binding;

        final StringBuilder sb = new StringBuilder();

        sb.append('(');

        sb.append(adNumber);
        sb.append("/20)");
        // The label text is built here exactly as in onCreateView, so both paths show the same
        // "(count/20)" format.
        fragmentMenuBinding3.adCreditNumber.setText(sb.toString());
    }

    static {
        // Runs once, when the class is loaded, and is the single assignment the static final field
        // allows.
        defaultSelection = 0;
    }

}
