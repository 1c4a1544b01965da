package com.google.firebase.database;

import app.components.ComponentContainer;

/** Stand-in for Realtime Database's registrar: a is its component factory. */
public final class DatabaseRegistrar {
	/** The database component: one FirebaseDatabase per database URL. */
	public static final class DatabaseComponent {
		public FirebaseDatabase get(String url) {
			return FirebaseDatabase.getInstance(url);
		}
	}

	private DatabaseRegistrar() {
	}

	public static Object a(ComponentContainer container) {
		return new DatabaseComponent();
	}
}
