package async;

import java.util.concurrent.Executor;

/** Stand-in for Firestore's util.Executors: DEFAULT runs each task at once on the calling thread. */
public final class TaskExecutors {
	public static final Executor DEFAULT = Runnable::run;

	private TaskExecutors() {
	}
}
