package com.google.firebase.database;

/** Stand-in for Firebase Realtime Database's DatabaseError: a read was refused (permission denied). */
public class DatabaseError {
	DatabaseError() {
	}
}
