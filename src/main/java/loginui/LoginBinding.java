/*
 * Inflates the login layout with no parent and looks up its five child views once, keeping them in
 * final fields so callers reach them without repeated lookups.
 */
package loginui;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltenia.aichat.R;

/** View binding of R.layout.activity_login; root is the layout's root. */
public final class LoginBinding {
	public final LinearLayout root;
	public final TextView introText;
	public final TextView classicMode;
	public final TextView gpt4Mode;
	public final Button signInButton;
	public final TextView privacyPolicy;

	/**
	 * Private, so instances come only from inflate; each findViewById gives null if the layout has
	 * no view with that id.
	 */
	private LoginBinding(LinearLayout root) {
		this.root = root;
		this.introText = root.findViewById(R.id.introText);
		this.classicMode = root.findViewById(R.id.classicMode);
		this.gpt4Mode = root.findViewById(R.id.gpt4Mode);
		this.signInButton = root.findViewById(R.id.signInButton);
		this.privacyPolicy = root.findViewById(R.id.privacyPolicy);
	}

	public static LoginBinding inflate(LayoutInflater inflater) {
		// With a null parent and attachToRoot false, inflate returns the layout's own root, which
		// this cast requires to be a LinearLayout.
		return new LoginBinding((LinearLayout) inflater.inflate(R.layout.activity_login, null, false));
	}

	public LinearLayout getRoot() {
		return root;
	}
}
