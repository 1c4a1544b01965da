package g3;

import com.google.android.gms.tasks.OnFailureListener;

import app.chat.UserStore;

/**
 * The app's failure listeners of UserStore's writes, under the name their callers use:
 * 0 (setChatValueThen) and 1 (setPlusTrue) both take the database offline again.
 */
public final class b_2 implements OnFailureListener {
	public final int kind;

	public b_2(int kind) {
		this.kind = kind;
	}

	@Override
	public void onFailure(Exception e) {
		UserStore.getDatabase().goOffline();
	}
}
