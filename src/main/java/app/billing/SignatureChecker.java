package app.billing;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * The purchase check: a purchase counts only if the store's signature over its JSON verifies
 * (SHA1withRSA) against the app's licence public key from the Play Console. No key is configured,
 * so every purchase is refused; the key is never made or relaxed here.
 */
public final class SignatureChecker {
	private static final String TAG = "SignatureChecker";
	/** The app's base64 (X.509) licence public key; none is configured. */
	static final String BASE64_PUBLIC_KEY = "";

	public SignatureChecker(int kind) {
	}

	/** True only if signature is the store's valid signature of signedData under the app's key. */
	public boolean verify(String signedData, String signature) throws IOException {
		if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(BASE64_PUBLIC_KEY) || TextUtils.isEmpty(signature)) {
			Log.w(TAG, "Purchase verification failed: missing data.");
			return false;
		}
		PublicKey key = generatePublicKey(BASE64_PUBLIC_KEY);
		byte[] signatureBytes;
		try {
			signatureBytes = Base64.decode(signature, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			Log.w(TAG, "Base64 decoding failed.");
			return false;
		}
		try {
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(key);
			verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
			if (!verifier.verify(signatureBytes)) {
				Log.w(TAG, "Signature verification failed.");
				return false;
			}
			return true;
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (InvalidKeyException e) {
			Log.w(TAG, "Invalid key specification.");
		} catch (SignatureException e) {
			Log.w(TAG, "Signature exception.");
		}
		return false;
	}

	private static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
		try {
			byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
			return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (InvalidKeySpecException | IllegalArgumentException e) {
			throw new IOException("Invalid key specification: " + e);
		}
	}
}
