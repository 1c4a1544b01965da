package com.google.firebase.installations;

import java.util.UUID;

import app.components.ComponentContainer;

/** Stand-in for Firebase Installations' registrar: a is its component factory. */
public final class FirebaseInstallationsRegistrar {
	/** The installations component: this install's id, made once. */
	public static final class Installations {
		private String id;

		public synchronized String getId() {
			if (id == null) {
				id = UUID.randomUUID().toString();
			}
			return id;
		}
	}

	private FirebaseInstallationsRegistrar() {
	}

	public static Object a(ComponentContainer container) {
		return new Installations();
	}
}
