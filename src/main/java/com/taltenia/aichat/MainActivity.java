package com.taltenia.aichat;

import activity.PermissionRequester;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.purchase.AsyncListener;
import app.purchase.ClientCore;
import app.purchase.DocumentQuery;
import app.purchase.ListenTask;
import app.purchase.MultiTaskHandler;
import app.purchase.QueryListener;
import app.purchase.RegistrationHandle;

import app.chat.UserStore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestore;

import common.IoDispatchers;
import common.JobContext;
import common.JobContextImpl;
import common.Prefs;

import compat.BaseActivity;

import config.AppConfig;

import content.PermissionChecker;

import databinding.ChatBinding;

import dispatch.MainDispatchers;

import executor.TaskExecutor;
import executor.TaskExecutors;

import failure.FailureHandler;

import firebase.FirebaseProvider;

import handler.ResultHandler;

import options.QueryOptions;

import provider.ApiKeyProvider;

import scheduler.IoDispatcher;

import scope.ScopeFactory;

import store.FirestoreDocumentRef;
import store.FirestoreListener;
import store.ListenerCallbacks;

import app.chat.AppOpenAdShower;
import app.chat.CallbackSuccessListener;
import app.chat.ChatFragment;
import ui.CreditTracker;
import app.chat.HistoryFragment;
import app.chat.LazyInitializer;
import app.chat.MenuFragment;

import util.AdConfig;
import util.Intrinsics;

/**
 * Hosts three fragments in one container; currentFragment tracks the visible one so back presses
 * can return to chat.
 */
public final class MainActivity extends BaseActivity {
	public final int permissionRequestCode = 1;
	public final ChatFragment chatFragment = new ChatFragment();
	public final HistoryFragment historyFragment = new HistoryFragment();
	public final MenuFragment menuFragment = new MenuFragment();
	/**
	 * Chat starts as current because history and menu are hidden at creation.
	 */
	public Fragment currentFragment = chatFragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		JobContext job = new JobContextImpl(null);
		IoDispatcher ioDispatcher = IoDispatchers.io;
		Intrinsics.x(ScopeFactory.create(job.plus(MainDispatchers.dispatcher)),
				new AppOpenAdShower(this, null));
		// All three fragments are added once and later toggled with hide/show, so each keeps its
		// state while switching.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.fragmentContainer, chatFragment, "chat")
				.add(R.id.fragmentContainer, historyFragment, "history")
				.add(R.id.fragmentContainer, menuFragment, "menu")
				.hide(historyFragment)
				.hide(menuFragment)
				.commit();
		// Notification permission is requested only when not yet granted; the answer comes back
		// with request code 1.
		boolean isGranted = PermissionChecker.checkSelfPermission(MainActivity.this,
				Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
		if (!isGranted) {
			PermissionRequester.requestPermissions(MainActivity.this, new String[]{
							Manifest.permission.POST_NOTIFICATIONS},
					permissionRequestCode);
		}
		LazyInitializer lazyInitializer = LazyInitializer.instance;
		FirebaseFirestore firestore = FirebaseProvider.getFirestore();
		// The document id is the result of select(1, API_KEY_TYPE) as a string, read from the
		// "Api" collection.
		String documentId = String.valueOf(ApiKeyProvider.instance.select(1,
				AdConfig.API_KEY_TYPE));
		FirestoreDocumentRef documentRef = firestore.a("Api").document(documentId);
		TaskCompletionSource resultSource = new TaskCompletionSource<>();
		TaskCompletionSource registrationSource = new TaskCompletionSource<>();
		QueryOptions options = new QueryOptions();
		// Metadata-only changes are delivered too, and on a connection the listener waits for a
		// server sync.
		options.includeDocumentMetadataChanges = true;
		options.includeQueryMetadataChanges = true;
		options.waitForSyncWhenOnline = true;
		// The direct executor runs listener callbacks on whichever thread delivers them.
		TaskExecutor executor = TaskExecutors.direct;
		ListenerCallbacks callbacks = new ListenerCallbacks(resultSource, registrationSource);
		FirestoreListener listener = new FirestoreListener(documentRef, callbacks);
		AsyncListener asyncListener = new AsyncListener(executor, listener);
		DocumentQuery query = DocumentQuery.atPath(documentRef.key.path);
		ClientCore client = documentRef.firestore.i;
		// Synchronize with the client's queue before the listener is enqueued.
		synchronized (client.queue.lock) {
		}
		QueryListener queryListener = new QueryListener(query, options, asyncListener);
		ListenTask listenTask = new ListenTask(client, queryListener, 0);
		client.queue.enqueue(listenTask);
		// The registration handle is published only after the listen task is enqueued.
		registrationSource.setResult(new RegistrationHandle(documentRef.firestore.i, queryListener,
				asyncListener));
		Task task = resultSource.getTask();
		ResultHandler resultHandler = new ResultHandler(lazyInitializer, 1);
		// Success goes to the ResultHandler through CallbackSuccessListener; failures go to
		// FailureHandler.
		task.addOnSuccessListener(new CallbackSuccessListener(0, resultHandler))
				.addOnFailureListener(new FailureHandler(2));
		SharedPreferences sharedPreferences = Prefs.sharedPreferences;
		// Prefs.sharedPreferences must be initialized before this activity starts, or creation
		// fails here.
		if (sharedPreferences == null) {
			Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
			throw null;
		}
		// The "marked" flag limits the Danger report to one per install.
		if (!sharedPreferences.contains("marked")) {
			// Only credits above DANGER_THRESHOLD are written under Danger/<userId>.
			if (AppConfig.credits > AdConfig.DANGER_THRESHOLD) {
				UserStore credits = CreditTracker.instance;
				CreditTracker.refresh().connect();
				CreditTracker.getRoot().child("Danger").child(AppConfig.userId)
						.setValue(AppConfig.credits)
						.addOnCompleteListener(new MultiTaskHandler(0))
						.addOnFailureListener(new MultiTaskHandler(28));
				SharedPreferences sharedPreferences2 = Prefs.sharedPreferences;
				if (sharedPreferences2 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
					throw null;
				}
				// The flag is set without waiting for the write to complete.
				sharedPreferences2.edit().putBoolean("marked", true).apply();
			}
		}
		boolean isPlus = AppConfig.isPlus;
		SharedPreferences sharedPreferences3 = Prefs.sharedPreferences;
		if (sharedPreferences3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
			throw null;
		}
		// "plus" is rewritten on every creation from the current AppConfig.isPlus.
		sharedPreferences3.edit().putBoolean("plus", isPlus).apply();
	}
	
	@Override
	public void onBackPressed() {
		// From history or menu, back returns to chat; only from chat does the default back
		// handling run.
		if (currentFragment instanceof HistoryFragment) {
			returnToChatFromHistory();
		} else if (currentFragment instanceof MenuFragment) {
			returnToChatFromMenu();
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * Chat stays still while history slides out to the left.
	 */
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
		currentFragment = chatFragment;
	}
	
	/**
	 * Chat stays still while the menu slides out to the right.
	 */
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
		// Plus users have no credit count to refresh; the chat binding must already exist or
		// checkNotNull throws.
		if (!AppConfig.isPlus) {
			ChatBinding binding = chatFragment.binding;
			Intrinsics.checkNotNull(binding);
			binding.creditsView.setText(String.valueOf(AppConfig.credits));
		}
	}
}
