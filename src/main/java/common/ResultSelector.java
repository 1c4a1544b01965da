package common;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.taltenia.aichat.LoginActivity;

/**
 * Completion of the menu's sign-out (SettingsClickListener action 6, kind 5): once the Google
 * sign-out has finished, the app goes back to the login screen and the signed-in screen closes.
 */
public final class ResultSelector implements OnCompleteListener<Void> {
	private final Fragment fragment;

	/** kind names the completion; 5, the sign-out one, is the only kind this class serves. */
	public ResultSelector(Fragment fragment, int kind) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete(Task<Void> task) {
		Activity activity = fragment.requireActivity();
		activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.finish();
	}
}
