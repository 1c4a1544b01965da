package app.chat;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/** Tests' one read of the database stand-in: the value at a path, as the main thread delivers it. */
public final class StoredValue {
	private StoredValue() {
	}

	/** Null while the database is offline (the read waits for goOnline) or nothing is stored. */
	public static Object read(String path) {
		Object[] value = new Object[1];
		UserStore.getRootRef().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot snapshot) {
				value[0] = snapshot.getValue();
			}

			@Override
			public void onCancelled(DatabaseError error) {
			}
		});
		shadowOf(getMainLooper()).idle();
		return value[0];
	}
}
