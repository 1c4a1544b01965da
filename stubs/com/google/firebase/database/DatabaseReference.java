package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.List;

/** Stand-in for Firebase Realtime Database's DatabaseReference: one location in the database. */
public class DatabaseReference {
	private final FirebaseDatabase database;
	private final List<String> path;

	DatabaseReference(FirebaseDatabase database, List<String> path) {
		this.database = database;
		this.path = path;
	}

	public DatabaseReference child(String pathString) {
		if (pathString == null) {
			throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
		}
		return new DatabaseReference(database, FirebaseDatabase.join(path, pathString));
	}

	/** Writes the value here (null deletes it); the task ends when the server has it. */
	public Task<Void> setValue(Object value) {
		return database.write(path, value);
	}

	/** The listener hears the value once, then is dropped. */
	public void addListenerForSingleValueEvent(ValueEventListener listener) {
		database.listen(path, listener);
	}
}
