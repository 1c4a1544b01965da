package credentials;

import com.google.android.gms.tasks.Task;

import async.Listener;

/** Stand-in for Firestore's auth.CredentialsProvider: hands out a token and reports who is signed in. */
public abstract class CredentialsProvider {
	/** The current token (a String), or a failed task. */
	public abstract Task getToken();

	/** Makes the next getToken fetch a fresh token. */
	public abstract void invalidateToken();

	/** Registers the listener told of each user change. */
	public abstract void setChangeListener(Listener listener);
}
