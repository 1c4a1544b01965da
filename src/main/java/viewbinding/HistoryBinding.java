/*
 * Holds the history screen's ten views as public final fields set once in the constructor; it does
 * no view lookups itself, so whoever builds it must already have found every view.
 */
package viewbinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of R.layout.fragment_history, in the order HistoryFragment's constructor call takes
 * the views; root is the layout's root.
 */
public final class HistoryBinding {
	public final LinearLayout root;
	public final ImageView cancelIcon;
	public final LinearLayout chatTopLL;
	public final ImageView discordIcon;
	public final TextView plusText;
	public final RecyclerView recyclerView;
	public final ImageView sendIcon;
	public final ImageView telegramIcon;
	public final TextView text;
	public final LinearLayout upgradePlus;

	/**
	 * Each argument is stored as given, with no null checks; four parameters are ImageViews and
	 * three are LinearLayouts, so swapping two arguments of the same type still compiles and binds
	 * the wrong view.
	 */
	public HistoryBinding(LinearLayout root, ImageView cancelIcon, LinearLayout chatTopLL, ImageView discordIcon,
			TextView plusText, RecyclerView recyclerView, ImageView sendIcon, ImageView telegramIcon, TextView text,
			LinearLayout upgradePlus) {
		this.root = root;
		this.cancelIcon = cancelIcon;
		this.chatTopLL = chatTopLL;
		this.discordIcon = discordIcon;
		this.plusText = plusText;
		this.recyclerView = recyclerView;
		this.sendIcon = sendIcon;
		this.telegramIcon = telegramIcon;
		this.text = text;
		this.upgradePlus = upgradePlus;
	}
}
