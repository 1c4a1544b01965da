/*
 * Hosts the chat, history and menu screens as three fragments stacked in one container, showing
 * one at a time and tracking it in currentFragment so the back button returns to chat before
 * leaving. At creation it also starts the app-open ad and asks for notification permission. It
 * then fetches one randomly chosen document from the Firestore "Api" collection, reports high
 * credit counts to the realtime database once, and copies the premium flag into preferences.
 * Prefs.sharedPreferences must already be set by the application class before onCreate runs.
 */
package com.taltenia.aichat;

import androidx.core.app.ActivityCompat;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.purchase.MultiTaskHandler;

import app.chat.UserStore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import storage.Prefs;

import androidx.appcompat.app.AppCompatActivity;

import config.AppConfig;

import androidx.core.content.PermissionChecker;

import databinding.ChatBinding;



import failure.FailureHandler;


import handler.ResultHandler;


import kotlin.random.Random;




import app.chat.AppOpenAdShower;
import app.chat.CallbackSuccessListener;
import app.chat.ChatFragment;
import app.chat.HistoryFragment;
import app.chat.LazyInitializer;
import app.chat.MenuFragment;

import util.AdConfig;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends AppCompatActivity {
	public final int permissionRequestCode = 1;
	public final ChatFragment chatFragment = new ChatFragment();
	public final HistoryFragment historyFragment = new HistoryFragment();
	public final MenuFragment menuFragment = new MenuFragment();
	/**
	 * Starts as the chat fragment because onCreate hides the other two; every switch back to chat
	 * resets it, and onBackPressed reads it.
	 */
	public Fragment currentFragment = chatFragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The three fragments are made anew below, so the saved ones are not restored beside them.
		super.onCreate(null);
		setContentView(R.layout.activity_main);
		new AppOpenAdShower(this).start();
		// All three fragments stay added and are only hidden or shown later, so each keeps its
		// state while another screen is in front.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.fragmentContainer, chatFragment, "chat")
				.add(R.id.fragmentContainer, historyFragment, "history")
				.add(R.id.fragmentContainer, menuFragment, "menu")
				.hide(historyFragment)
				.hide(menuFragment)
				.commit();
		boolean isGranted = PermissionChecker.checkSelfPermission(MainActivity.this,
				Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
		if (!isGranted) {
			ActivityCompat.requestPermissions(MainActivity.this, new String[]{
							Manifest.permission.POST_NOTIFICATIONS},
					permissionRequestCode);
		}
		LazyInitializer lazyInitializer = LazyInitializer.instance;
		FirebaseFirestore firestore = FirebaseFirestore.getInstance();
		// Kotlin's nextInt excludes the upper bound, so the id runs from 1 to API_KEY_TYPE minus
		// one; with a bound of 4 it is "1", "2" or "3".
		String documentId = String.valueOf(Random.Default.nextInt(1,
				AdConfig.API_KEY_TYPE));
		DocumentReference documentRef = firestore.collection("Api").document(documentId);
		Task task = documentRef.get();
		ResultHandler resultHandler = new ResultHandler(lazyInitializer, 1);
		task.addOnSuccessListener(new CallbackSuccessListener(0, resultHandler))
				.addOnFailureListener(new FailureHandler(2));
		SharedPreferences sharedPreferences = Prefs.sharedPreferences;
		// Set in AIChat.onCreate; if it is still null, this throws instead of reading preferences.
		if (sharedPreferences == null) {
			Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
			throw null;
		}
		// The "marked" flag is written only after a report is sent, so while credits stay at or
		// below DANGER_THRESHOLD the check repeats on every launch, and once marked the user is
		// not reported again.
		if (!sharedPreferences.contains("marked")) {
			if (AppConfig.credits > AdConfig.DANGER_THRESHOLD) {
				UserStore credits = UserStore.instance;
				UserStore.getDatabase().goOnline();
				UserStore.getRootRef().child("Danger").child(AppConfig.userId)
						.setValue(AppConfig.credits)
						.addOnCompleteListener(new MultiTaskHandler(0))
						.addOnFailureListener(new MultiTaskHandler(28));
				SharedPreferences sharedPreferences2 = Prefs.sharedPreferences;
				if (sharedPreferences2 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
					throw null;
				}
				sharedPreferences2.edit().putBoolean("marked", true).apply();
			}
		}
		boolean isPlus = AppConfig.isPremium;
		SharedPreferences sharedPreferences3 = Prefs.sharedPreferences;
		if (sharedPreferences3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
			throw null;
		}
		// Rewritten on each creation so the stored "plus" value follows AppConfig.isPremium.
		sharedPreferences3.edit().putBoolean("plus", isPlus).apply();
	}
	
	@Override
	public void onBackPressed() {
		// From history or menu, back returns to chat instead of leaving the activity.
		if (currentFragment instanceof HistoryFragment) {
			returnToChatFromHistory();
		} else if (currentFragment instanceof MenuFragment) {
			returnToChatFromMenu();
		} else {
			super.onBackPressed();
		}
	}
	
	public void returnToChatFromHistory() {
		getSupportFragmentManager()
				.beginTransaction()
				.setCustomAnimations(
						R.anim.stationary_with_duration,
						R.anim.slide_out_left
				)
				.hide(currentFragment)
				.show(chatFragment)
				.commit();
		// Keeps onBackPressed in step; without it the next back press would try to leave history
		// again.
		currentFragment = chatFragment;
	}
	
	public void returnToChatFromMenu() {
		getSupportFragmentManager()
				.beginTransaction()
				.setCustomAnimations(
						R.anim.stationary_with_duration,
						R.anim.slide_out_right
				)
				.hide(currentFragment)
				.show(chatFragment)
				.commit();
		currentFragment = chatFragment;
		// Premium users skip this; others see AppConfig.credits refreshed on the chat screen.
		// checkNotNull throws if the chat fragment has no binding at that moment.
		if (!AppConfig.isPremium) {
			ChatBinding binding = chatFragment.getBinding();
			Intrinsics.checkNotNull(binding);
			binding.creditText.setText(String.valueOf(AppConfig.credits));
		}
	}
}
