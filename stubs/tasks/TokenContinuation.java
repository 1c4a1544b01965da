package tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.GetTokenResult;

import app.auth.FirebaseAppCheckProvider;

/**
 * Stand-in for the continuation Firestore's FirebaseAuthCredentialsProvider.getToken puts after the
 * token request: if the user's token changed meanwhile (the owner's counter moved on from the
 * snapshot), the request is made again; otherwise the token string, or the failure, is handed on.
 */
public final class TokenContinuation implements Continuation {
	public final FirebaseAppCheckProvider owner;
	public final int savedCounter;

	public TokenContinuation(FirebaseAppCheckProvider owner, int savedCounter) {
		this.owner = owner;
		this.savedCounter = savedCounter;
	}

	@Override
	public Object then(Task task) {
		synchronized (owner) {
			if (savedCounter != owner.pendingRefreshes) {
				return owner.getToken();
			}
			if (task.isSuccessful()) {
				return Tasks.forResult(((GetTokenResult) task.getResult()).getToken());
			}
			return Tasks.forException(task.getException());
		}
	}
}
