package com.google.firebase.firestore;

import app.components.ComponentContainer;

/** Stand-in for Firestore's registrar: a is its component factory, giving the Firestore instance. */
public final class FirestoreRegistrar {
	private FirestoreRegistrar() {
	}

	public static Object a(ComponentContainer container) {
		return FirebaseFirestore.getInstance();
	}
}
