package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Firestore's DocumentReference: reads and writes one document of the in-process store.
 * set(pojo) stores the object's getters as fields, as Firestore does.
 */
public class DocumentReference {
	final FirebaseFirestore firestore;
	final String path;

	DocumentReference(FirebaseFirestore firestore, String path) {
		this.firestore = firestore;
		this.path = path;
	}

	public String getId() {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public String getPath() {
		return path;
	}

	public CollectionReference collection(String collectionPath) {
		return new CollectionReference(firestore, path + "/" + collectionPath);
	}

	public Task<DocumentSnapshot> get() {
		Map<String, Object> data = firestore.documents.get(path);
		if (data == null && path.startsWith("Api/") && path.indexOf('/', 4) < 0) {
			data = firestore.apiDocument(getId());
		}
		return Tasks.forResult(new DocumentSnapshot(this, data == null ? null : new LinkedHashMap<>(data)));
	}

	public Task<Void> set(Object data) {
		firestore.documents.put(path, toMap(data));
		return Tasks.forResult(null);
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> toMap(Object data) {
		if (data instanceof Map) {
			return new LinkedHashMap<>((Map<String, Object>) data);
		}
		Map<String, Object> map = new LinkedHashMap<>();
		for (Method m : data.getClass().getMethods()) {
			String name = m.getName();
			if (m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers()) || name.equals("getClass")) {
				continue;
			}
			String field = name.startsWith("get") && name.length() > 3 ? name.substring(3)
					: name.startsWith("is") && name.length() > 2 ? name.substring(2) : null;
			if (field == null) {
				continue;
			}
			try {
				map.put(Character.toLowerCase(field.charAt(0)) + field.substring(1), m.invoke(data));
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("Could not serialize " + name, e);
			}
		}
		return map;
	}
}
