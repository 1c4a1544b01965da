package com.google.firebase.firestore;

/** Stand-in for Firestore's CollectionReference: a path in the in-process store (see FirebaseFirestore). */
public class CollectionReference {
	final FirebaseFirestore firestore;
	final String path;

	CollectionReference(FirebaseFirestore firestore, String path) {
		this.firestore = firestore;
		this.path = path;
	}

	public DocumentReference document(String documentPath) {
		return new DocumentReference(firestore, path + "/" + documentPath);
	}
}
