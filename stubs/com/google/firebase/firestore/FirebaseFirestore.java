package com.google.firebase.firestore;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Cloud Firestore's FirebaseFirestore (not served here): an in-process store of
 * documents keyed by path ("Api/3", "Users/uid/Payments/order"). Only the members the app calls.
 * An Api/<n> document that was never written (the chat server's address and keys) is made from the
 * settings each time it is read:
 * aichat.chat.url, aichat.chat.key (the default key) and aichat.chat.keys (comma-separated keys tried
 * in turn before the default one); see apiDocument.
 */
public class FirebaseFirestore {
	private static FirebaseFirestore instance;

	final Map<String, Map<String, Object>> documents = new ConcurrentHashMap<>();

	public static synchronized FirebaseFirestore getInstance() {
		if (instance == null) {
			instance = new FirebaseFirestore();
		}
		return instance;
	}

	public CollectionReference collection(String collectionPath) {
		return new CollectionReference(this, collectionPath);
	}

	/** The fields an Api/<id> document holds, taken from the settings; null when no url is set. */
	Map<String, Object> apiDocument(String id) {
		String url = System.getProperty("aichat.chat.url");
		if (url == null) {
			return null;
		}
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("url", url);
		data.put("key", System.getProperty("aichat.chat.key", ""));
		String keys = System.getProperty("aichat.chat.keys", "");
		data.put("keys", keys.isEmpty() ? Arrays.asList() : Arrays.asList(keys.split(",")));
		data.put("userAgent", System.getProperty("aichat.chat.agent", "AIChat/" + id + " "));
		data.put("showNews", Boolean.parseBoolean(System.getProperty("aichat.news.show", "false")));
		data.put("newsMessage", System.getProperty("aichat.news.message", ""));
		return data;
	}
}
