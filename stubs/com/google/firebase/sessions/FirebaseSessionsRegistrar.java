package com.google.firebase.sessions;

import java.util.UUID;

import app.components.ComponentContainer;

/** Stand-in for Firebase Sessions' registrar: a is its component factory. */
public final class FirebaseSessionsRegistrar {
	/** The sessions component: the id of the current app session. */
	public static final class Sessions {
		public final String sessionId = UUID.randomUUID().toString();
	}

	private FirebaseSessionsRegistrar() {
	}

	public static Object a(ComponentContainer container) {
		return new Sessions();
	}
}
