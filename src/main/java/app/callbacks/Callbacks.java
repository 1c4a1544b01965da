package app.callbacks;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The app's task callbacks: paymentSaved runs once a Payments document is written. */
public final class Callbacks {
	public static final Function1<Object, Unit> paymentSaved = new Function1<Object, Unit>() {
		@Override
		public Unit invoke(Object result) {
			Log.d("Payments", "Payment saved");
			return Unit.INSTANCE;
		}
	};

	private Callbacks() {
	}
}
