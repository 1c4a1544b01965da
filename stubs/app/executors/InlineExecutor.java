package app.executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for Firebase's UiExecutor: runs each task on the main thread. */
public enum InlineExecutor implements Executor {
	INSTANCE;

	@Override
	public void execute(Runnable command) {
		new Handler(Looper.getMainLooper()).post(command);
	}
}
