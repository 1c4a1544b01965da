package b0;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Stand-in for androidx.core's ContextCompat under the R8 name the code calls: hands on to it. */
public final class k_2 {
	private k_2() {
	}

	public static Drawable getDrawable(Context context, int id) {
		return ContextCompat.getDrawable(context, id);
	}
}
