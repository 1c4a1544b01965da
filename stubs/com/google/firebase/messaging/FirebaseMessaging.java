package com.google.firebase.messaging;

import java.util.UUID;

/**
 * Stand-in for Firebase Messaging's FirebaseMessaging (not served here): blockingGetToken() is this
 * install's messaging token, made once per process.
 */
public final class FirebaseMessaging {
	private static String token;

	public synchronized String blockingGetToken() {
		if (token == null) {
			token = UUID.randomUUID().toString();
		}
		return token;
	}
}
