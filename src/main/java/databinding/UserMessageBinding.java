package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of R.layout.user_message (one row of the user's text); ChatAdapter looks the views up. */
public final class UserMessageBinding {
	public final LinearLayout root;
	public final ImageView messageIcon;
	public final TextView messageText;

	public UserMessageBinding(LinearLayout root, ImageView messageIcon, TextView messageText) {
		this.root = root;
		this.messageIcon = messageIcon;
		this.messageText = messageText;
	}
}
