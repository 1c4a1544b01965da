package failure;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Failure handler of MainActivity's Api/<n> document read (kind 2): the chat keeps its old slots. */
public final class FailureHandler implements OnFailureListener {
	public final int kind;

	public FailureHandler(int kind) {
		this.kind = kind;
	}

	@Override
	public void onFailure(Exception e) {
		Log.w("MainActivity", "Api document read failed", e);
	}
}
