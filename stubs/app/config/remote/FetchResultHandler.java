package app.config.remote;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Remote Config's continuation that ends a stored fetch with its response. */
public final class FetchResultHandler implements SuccessContinuation {
	public final FetchResponse response;

	public FetchResultHandler(FetchResponse response) {
		this.response = response;
	}

	@Override
	public Task then(Object ignored) {
		return Tasks.forResult(response);
	}
}
