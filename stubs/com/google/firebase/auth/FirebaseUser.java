/*
 * Profile fields stay fixed from sign-in, unlike Firebase's updatable abstract FirebaseUser.
 */
package com.google.firebase.auth;

import android.net.Uri;

/** Stand-in for Firebase Auth's FirebaseUser: the signed-in user's uid and profile. */
public class FirebaseUser {
	private final String uid;
	private final String email;
	private final String displayName;
	private final String photoUrl;

	FirebaseUser(String uid, String email, String displayName, String photoUrl) {
		this.uid = uid;
		this.email = email;
		this.displayName = displayName;
		this.photoUrl = photoUrl;
	}

	public String getUid() {
		return uid;
	}

	public String getEmail() {
		return email;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Uri getPhotoUrl() {
		return photoUrl == null ? null : Uri.parse(photoUrl);
	}
}
