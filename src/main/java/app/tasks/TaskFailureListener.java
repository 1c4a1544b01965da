package app.tasks;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** The app's task-failure callbacks; kind 4: the Payments document could not be written. */
public final class TaskFailureListener implements OnFailureListener {
	public final int kind;

	public TaskFailureListener(int kind) {
		this.kind = kind;
	}

	@Override
	public void onFailure(Exception e) {
		Log.w("Payments", "Task " + kind + " failed", e);
	}
}
