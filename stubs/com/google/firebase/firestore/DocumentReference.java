package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.ClassMapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Firestore's DocumentReference: reads and writes one document of the in-process store.
 * set(pojo) stores the object's getters as fields (see the database stand-in's ClassMapper).
 */
public class DocumentReference {
	final FirebaseFirestore firestore;
	final String path;

	DocumentReference(FirebaseFirestore firestore, String path) {
		this.firestore = firestore;
		this.path = path;
	}

	public CollectionReference collection(String collectionPath) {
		return new CollectionReference(firestore, path + "/" + collectionPath);
	}

	public Task<DocumentSnapshot> get() {
		Map<String, Object> data = firestore.documents.get(path);
		if (data == null && path.startsWith("Api/") && path.indexOf('/', 4) < 0) {
			data = firestore.apiDocument(path.substring(4));
		}
		return Tasks.forResult(new DocumentSnapshot(data == null ? null : new LinkedHashMap<>(data)));
	}

	@SuppressWarnings("unchecked")
	public Task<Void> set(Object data) {
		firestore.documents.put(path, (Map<String, Object>) ClassMapper.toStored(data));
		return Tasks.forResult(null);
	}
}
