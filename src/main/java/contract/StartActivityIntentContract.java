package contract;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

/**
 * An {@link ActivityResultContract} that launches the given {@link Intent} and returns the
 * result code and data as an {@link ActivityResult}.
 */
public final class StartActivityIntentContract extends ActivityResultContract {
	@Override
	public Intent createIntent(Context context, Object input) {
		Intent intent = (Intent) input;
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(intent, "input");
		// The input intent is launched unchanged and must be non-null.
		return intent;
	}
	
	@Override
	public Object parseResult(int resultCode, Intent intent) {
		// Any result code is passed through, and intent may be null.
		return new ActivityResult(resultCode, intent);
	}
}
