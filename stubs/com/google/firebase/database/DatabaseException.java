package com.google.firebase.database;

/** Stand-in for Firebase Realtime Database's DatabaseException (an invalid path, value or write). */
public class DatabaseException extends RuntimeException {
	public DatabaseException(String message) {
		super(message);
	}
}
