package app.chat;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * The failure listener of UserStore's writes: 0 (setChatValueThen) and 1 (setPlusTrue) both take
 * the database offline again.
 */
public final class WriteFailureListener implements OnFailureListener {
	public final int kind;

	public WriteFailureListener(int kind) {
		this.kind = kind;
	}

	@Override
	public void onFailure(Exception e) {
		UserStore.getDatabase().goOffline();
	}
}
