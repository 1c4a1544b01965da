package com.google.firebase.messaging;

import app.components.ComponentContainer;

/** Stand-in for Firebase Messaging's registrar: a is its component factory, giving the messaging instance. */
public final class FirebaseMessagingRegistrar {
	private FirebaseMessagingRegistrar() {
	}

	public static Object a(ComponentContainer container) {
		return new FirebaseMessaging();
	}
}
