package com.taltenia.aichat;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import app.chat.GeoLookupCallback;
import app.chat.IpLookupCoroutine;
import app.chat.LoginClickListener;
import app.chat.UserLoginCallback;
import app.chat.UserStore;
import app.session.ChatSession;
import config.AppConfig;
import contract.StartActivityIntentContract;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import loginui.LoginBinding;

/**
 * The launcher: the two modes (classic, GPT-4), the privacy-policy link and Google sign-in. A
 * sign-in goes on to Firebase Auth and the Users/<uid> record (created on the first login), read
 * by UserLoginCallback, which opens MainActivity. The server-time offset and the city and country
 * are looked up while the screen shows.
 */
public final class LoginActivity extends AppCompatActivity {
	public static int initMarker;

	public ActivityResultLauncher<Object> signInLauncher;
	public LoginBinding binding;
	/** Set by GeoLookupCallback: the server's date ("dd-MM-yy") is the device's date. */
	public boolean isDateSynced;
	public String todayDate = "";
	public String yesterdayDate = "";
	public String city = "";
	public String country = "";
	public int versionCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = LoginBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		try {
			versionCode = (int) PackageInfoCompat.getLongVersionCode(
					getPackageManager().getPackageInfo(getPackageName(), 0));
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		binding.signInButton.setOnClickListener(new LoginClickListener(this, 0));
		binding.privacyPolicy.setOnClickListener(new LoginClickListener(this, 1));
		binding.classicMode.setOnClickListener(new LoginClickListener(this, 2));
		binding.gpt4Mode.setOnClickListener(new LoginClickListener(this, 3));
		(ChatSession.useGpt4 ? binding.gpt4Mode : binding.classicMode).performClick();
		signInLauncher = registerForActivityResult(new StartActivityIntentContract(),
				result -> onSignInResult((ActivityResult) result));

		UserStore.getRootRef().child(".info/serverTimeOffset")
				.addListenerForSingleValueEvent(new GeoLookupCallback(this));
		BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(),
				CoroutineStart.DEFAULT, new IpLookupCoroutine(this, null));
	}

	public void onClassicSelected() {
		ChatSession.useGpt4 = false;
		binding.classicMode.setSelected(true);
		binding.gpt4Mode.setSelected(false);
	}

	public void onGpt4Selected() {
		ChatSession.useGpt4 = true;
		binding.classicMode.setSelected(false);
		binding.gpt4Mode.setSelected(true);
	}

	/** The Google account's ID token signs in to Firebase; then the user's record is read. */
	private void onSignInResult(ActivityResult result) {
		Task<GoogleSignInAccount> signIn = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
		if (!signIn.isSuccessful()) {
			UserStore.getDatabase().goOffline();
			Toast.makeText(this, "Sign in failed", Toast.LENGTH_SHORT).show();
			return;
		}
		GoogleSignInAccount account = signIn.getResult();
		FirebaseAuth.getInstance()
				.signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null))
				.addOnCompleteListener(this, auth -> {
					if (!auth.isSuccessful()) {
						UserStore.getDatabase().goOffline();
						Toast.makeText(this, "Authentication failed", Toast.LENGTH_SHORT).show();
						return;
					}
					AppConfig.userId = auth.getResult().getUser().getUid();
					readUser(UserStore.getRootRef().child("Users").child(AppConfig.userId));
				});
	}

	/** A first login has no record yet: it is created (nothing bought or earned) before the read. */
	private void readUser(DatabaseReference userRef) {
		userRef.addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot snapshot) {
				if (!snapshot.exists()) {
					userRef.setValue(new Users(AppConfig.userId, false, 0, 0, 0, 0, 0));
				}
				userRef.addListenerForSingleValueEvent(new UserLoginCallback(LoginActivity.this, true));
			}

			@Override
			public void onCancelled(DatabaseError error) {
				new UserLoginCallback(LoginActivity.this, true).onCancelled(error);
			}
		});
	}

	/** Fills the app state from the user's record: the plus flag and the four credit buckets. */
	public void applyUser(Users users) {
		AppConfig.isPremium = users.getPlus();
		AppConfig.adCredit = users.getAdCredit();
		AppConfig.boughtCredit = users.getBoughtCredit();
		AppConfig.shareCredit = users.getShareCredit();
		AppConfig.bonusCredit = users.getBonusCredit();
		AppConfig.credits = users.getAdCredit() + users.getBoughtCredit() + users.getShareCredit()
				+ users.getBonusCredit();
	}

	/** Takes the signed-in account's name and picture into the app state. */
	public void refresh() {
		FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
		if (user != null) {
			AppConfig.userName = user.getDisplayName() == null ? "" : user.getDisplayName();
			Uri photo = user.getPhotoUrl();
			AppConfig.profileImageUrl = photo == null ? "" : photo.toString();
		}
	}
}
