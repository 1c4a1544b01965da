package androidx.appcompat.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The view bindings of R.layout.ai_message and R.layout.ai_loading (the chat's answer row and its
 * "Thinking" row), merged under the name ChatAdapter uses. ChatAdapter looks the views up and hands
 * them in. Answer row: c copyButton, d messageText, h shareButton. Thinking row: d loadingText,
 * e/f/g dot1..dot3, h loadingIcon.
 */
public final class e4 {
	public final LinearLayout a;
	public final View b;
	public final View c;
	public final View d;
	public final View e;
	public final View f;
	public final View g;
	public final View h;

	/** The answer row: root, copyButton, extraOptions, messageIcon, messageText, responseLayout, shareButton. */
	public e4(LinearLayout root, ImageView copyButton, LinearLayout extraOptions, ImageView messageIcon,
			TextView messageText, LinearLayout responseLayout, ImageView shareButton) {
		this.a = root;
		this.b = extraOptions;
		this.c = copyButton;
		this.d = messageText;
		this.e = messageIcon;
		this.f = responseLayout;
		this.g = null;
		this.h = shareButton;
	}

	/** The "Thinking" row: root, bouncingDots, dot1, dot2, dot3, loadingIcon, loadingText. */
	public e4(LinearLayout root, LinearLayout bouncingDots, ImageView dot1, ImageView dot2, ImageView dot3,
			ImageView loadingIcon, TextView loadingText) {
		this.a = root;
		this.b = bouncingDots;
		this.c = null;
		this.d = loadingText;
		this.e = dot1;
		this.f = dot2;
		this.g = dot3;
		this.h = loadingIcon;
	}

	public LinearLayout j() {
		return a;
	}
}
