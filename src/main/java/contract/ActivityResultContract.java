package contract;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

/**
 * createIntent builds the launch and parseResult turns the outcome into a value;
 * getSynchronousResult can answer without launching.
 */
public abstract class ActivityResultContract extends androidx.activity.result.contract.ActivityResultContract<Object, Object> {
	
	/**
	 * Returns the {@link Intent} that is launched for the given input.
	 *
	 * @param context the launching context.
	 * @param input   the input that configures the returned {@code Intent}.
	 */
	public abstract Intent createIntent(Context context, Object input);
	
	/**
	 * Converts the result code and intent of a finished launch into the output value.
	 *
	 * @param resultCode the result code of the launch.
	 * @param intent     the returned intent, may be {@code null}.
	 */
	public abstract Object parseResult(int resultCode, Intent intent);
	
	/**
	 * Returns a result that is available without launching anything. By default this is
	 * {@code null}, so the launch result is always awaited.
	 *
	 * @param context the launching context.
	 * @param input   the input that would be launched.
	 */
	public SynchronousResult getSynchronousResult(Context context, Object input) {
		// Context is required even though this default ignores it.
		Intrinsics.checkNotNullParameter(context, "context");
		return null;
	}
	
}
