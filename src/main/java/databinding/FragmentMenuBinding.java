/*
 * Holds the menu screen's 45 views, the root included, as public final fields that the constructor
 * fills one for one from its arguments. Nothing is looked up, cast or checked here, so the binding
 * is exactly as complete and correct as what the caller passes in, and views inflated again need a
 * new instance.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * View binding of R.layout.fragment_menu: the views MenuFragment keeps, in the order its constructor
 * takes them. MenuFragment looks the views up itself and hands them in; root is the layout's root.
 */
public final class FragmentMenuBinding {
	/**
	 * Being final, no field can be pointed at another view after construction; code that inflates
	 * the layout again must build and keep a fresh binding.
	 */
	public final LinearLayout root;
	public final CardView about;
	public final TextView accountCredit;
	public final TextView accountStatus;
	public final CardView adCard;
	public final TextView adCredit;
	public final TextView adCreditNumber;
	public final TextView bonusCredit;
	public final TextView boughtCredit;
	public final LinearLayout buy1LL;
	public final LinearLayout buy5LL;
	public final CardView buyCard;
	public final CardView buyNow;
	public final ImageView cancelIcon;
	/**
	 * The seven day rows are separate fields rather than an array, so code stepping through them
	 * must name each of day1 to day7 in turn.
	 */
	public final LinearLayout day1;
	public final LinearLayout day2;
	public final LinearLayout day3;
	public final LinearLayout day4;
	public final LinearLayout day5;
	public final LinearLayout day6;
	public final LinearLayout day7;
	public final ImageView discordIcon;
	public final CardView freePremium;
	public final CardView microAd;
	public final LinearLayout microLL;
	public final CardView miniAd;
	public final LinearLayout miniLL;
	public final CardView privacyPolicy;
	public final ImageView profileImage;
	public final CardView rateApp;
	public final CardView shareApp;
	public final TextView shareCredit;
	public final TextView streakCredit;
	public final CardView support;
	public final ImageView telegramIcon;
	public final TextView totalChats;
	public final TextView totalMessage;
	public final TextView totalRefers;
	public final CardView upgradeCard;
	public final LinearLayout upgradeLLL;
	public final CardView upgradeNow;
	public final LinearLayout upgradePlus;
	public final LinearLayout upgradeSLL;
	public final TextView userName;
	public final CardView watchAd;

	/**
	 * Arguments are positional and many share a type, so two of the same type passed in swapped
	 * order still compile but bind the wrong views; for example adCredit and adCreditNumber are
	 * adjacent TextViews, and buy1LL and buy5LL adjacent LinearLayouts.
	 */
	public FragmentMenuBinding(LinearLayout root, CardView about, TextView accountCredit,
			TextView accountStatus, CardView adCard, TextView adCredit, TextView adCreditNumber,
			TextView bonusCredit, TextView boughtCredit, LinearLayout buy1LL, LinearLayout buy5LL,
			CardView buyCard, CardView buyNow, ImageView cancelIcon, LinearLayout day1, LinearLayout day2,
			LinearLayout day3, LinearLayout day4, LinearLayout day5, LinearLayout day6, LinearLayout day7,
			ImageView discordIcon, CardView freePremium, CardView microAd, LinearLayout microLL,
			CardView miniAd, LinearLayout miniLL, CardView privacyPolicy, ImageView profileImage,
			CardView rateApp, CardView shareApp, TextView shareCredit, TextView streakCredit,
			CardView support, ImageView telegramIcon, TextView totalChats, TextView totalMessage,
			TextView totalRefers, CardView upgradeCard, LinearLayout upgradeLLL, CardView upgradeNow,
			LinearLayout upgradePlus, LinearLayout upgradeSLL, TextView userName, CardView watchAd) {
		// No argument is null-checked, so a null view is stored as is and fails only when some
		// code first calls a method on that field.
		this.root = root;
		this.about = about;
		this.accountCredit = accountCredit;
		this.accountStatus = accountStatus;
		this.adCard = adCard;
		this.adCredit = adCredit;
		this.adCreditNumber = adCreditNumber;
		this.bonusCredit = bonusCredit;
		this.boughtCredit = boughtCredit;
		this.buy1LL = buy1LL;
		this.buy5LL = buy5LL;
		this.buyCard = buyCard;
		this.buyNow = buyNow;
		this.cancelIcon = cancelIcon;
		// day1 to day7 take the fifteenth to twenty-first arguments, counting root as the first.
		this.day1 = day1;
		this.day2 = day2;
		this.day3 = day3;
		this.day4 = day4;
		this.day5 = day5;
		this.day6 = day6;
		this.day7 = day7;
		this.discordIcon = discordIcon;
		this.freePremium = freePremium;
		this.microAd = microAd;
		this.microLL = microLL;
		this.miniAd = miniAd;
		this.miniLL = miniLL;
		this.privacyPolicy = privacyPolicy;
		this.profileImage = profileImage;
		this.rateApp = rateApp;
		this.shareApp = shareApp;
		this.shareCredit = shareCredit;
		this.streakCredit = streakCredit;
		this.support = support;
		this.telegramIcon = telegramIcon;
		this.totalChats = totalChats;
		this.totalMessage = totalMessage;
		this.totalRefers = totalRefers;
		this.upgradeCard = upgradeCard;
		this.upgradeLLL = upgradeLLL;
		this.upgradeNow = upgradeNow;
		this.upgradePlus = upgradePlus;
		this.upgradeSLL = upgradeSLL;
		// watchAd, the last argument, is the forty-fifth; a new view needs its field, parameter
		// and assignment added in the same position.
		this.userName = userName;
		this.watchAd = watchAd;
	}
}
