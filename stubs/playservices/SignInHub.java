package playservices;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;

/**
 * Stand-in for the Google Play services sign-in screen (the activity GoogleSignInClient's sign-in
 * intent opens; it needs Play services, which the host does not have). The host (a start command or
 * a test) answers the sign-in intent with what this builds: the result intent Play services would
 * return, read by the real GoogleSignIn.getSignedInAccountFromIntent. The account's ID token is a
 * JWT of Google's issuer carrying the account's id, email, name and picture, unsigned.
 */
public final class SignInHub {
	private SignInHub() {
	}

	/** The result data of a sign-in the user completed with this Google account. */
	public static Intent signedIn(String googleId, String email, String displayName, String photoUrl) {
		long expiresAt = System.currentTimeMillis() / 1000 + 3600;
		String idToken;
		try {
			JSONObject claims = new JSONObject()
					.put("iss", "https://accounts.google.com")
					.put("sub", googleId)
					.put("email", email)
					.put("name", displayName)
					.put("picture", photoUrl)
					.put("exp", expiresAt);
			idToken = encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(claims.toString()) + ".";
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		HashSet<Scope> scopes = new HashSet<>();
		scopes.add(new Scope("email"));
		scopes.add(new Scope("profile"));
		scopes.add(new Scope("openid"));
		GoogleSignInAccount account = GoogleSignInAccount.zaa(googleId, idToken, email, displayName,
				null, null, photoUrl == null ? null : Uri.parse(photoUrl), expiresAt, googleId, scopes);
		return new Intent()
				.putExtra("googleSignInAccount", account)
				.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
	}

	/** The result data when the user backs out of the sign-in screen. */
	public static Intent cancelled() {
		return new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
	}

	private static String encode(String s) {
		return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
	}
}
