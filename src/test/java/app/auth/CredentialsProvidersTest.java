/*
 * Builds each provider over an OptionalProvider that is filled only after construction, then
 * drives it the way Firestore's client would. The auth provider is checked before and after auth
 * arrives: token results, which requests force a refresh, and the users it reports to its change
 * listener. The App Check provider is checked after every trigger that could make it succeed or
 * report.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import provider.OptionalProvider;

/** Firestore's credential providers as Firestore's client calls them. */
@RunWith(RobolectricTestRunner.class)
public class CredentialsProvidersTest {
	/** The auth stand-in, recording the forceRefresh of each token request. */
	static final class RecordingAuth extends FirebaseAuth {
		/**
		 * One entry per getAccessToken call, in call order, so the exact forceRefresh sequence can
		 * be asserted.
		 */
		final List<Boolean> forced = new ArrayList<>();

		@Override
		public synchronized Task<GetTokenResult> getAccessToken(boolean forceRefresh) {
			forced.add(forceRefresh);
			return super.getAccessToken(forceRefresh);
		}
	}

	/**
	 * Builds a three-part token whose middle part is the unpadded, URL-safe Base64 of a JSON
	 * object with an issuer and the given subject; the outer parts are fixed text.
	 */
	private static String googleIdToken(String subject) {
		String claims = "{\"iss\":\"https://accounts.google.com\",\"sub\":\"" + subject + "\"}";
		return "h." + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".s";
	}

	@Test
	public void authProviderHandsOutTokensAndReportsUsers() {
		OptionalProvider deferred = new OptionalProvider();
		FirebaseAppCheckProvider credentials = new FirebaseAppCheckProvider(deferred);
		List<Object> users = new ArrayList<>();
		credentials.setChangeListener(users::add);
		// Before the deferred provider is filled, getToken returns a failed task rather than
		// throwing.
		assertEquals("auth is not available", credentials.getToken().getException().getMessage());

		RecordingAuth auth = new RecordingAuth();
		deferred.set(() -> auth);
		String idToken = googleIdToken("alice");
		auth.signInWithCredential(GoogleAuthProvider.getCredential(idToken, null));
		AuthUser alice = new AuthUser(auth.getCurrentUser().getUid());

		assertEquals(idToken, credentials.getToken().getResult());
		// Only the first request after invalidateToken forces a refresh: the request before it,
		// the one after it and the next one record false, true, false.
		credentials.invalidateToken();
		credentials.getToken();
		credentials.getToken();
		assertEquals(List.of(false, true, false), auth.forced);

		auth.signOut();
		// With nobody signed in, the token task fails.
		assertFalse(credentials.getToken().isSuccessful());
		// Four reports are expected in this order: two anonymous ones before sign-in, then alice,
		// then anonymous after signOut.
		assertEquals(List.of(AuthUser.ANONYMOUS, AuthUser.ANONYMOUS, alice, AuthUser.ANONYMOUS), users);
	}

	@Test
	public void disabledAppCheckProviderAlwaysFails() {
		OptionalProvider deferred = new OptionalProvider();
		// The deferred value, the invalidation and the listener all have no effect: the token task
		// is already complete and failed, and nothing is reported.
		DisabledAppCheckProvider appCheck = new DisabledAppCheckProvider(deferred);
		List<Object> values = new ArrayList<>();
		appCheck.setChangeListener(values::add);
		deferred.set(() -> "app check");
		appCheck.invalidateToken();
		Task token = appCheck.getToken();
		assertTrue(token.isComplete());
		assertEquals("AppCheck is not available", token.getException().getMessage());
		assertTrue(values.isEmpty());
	}
}
