/*
 * Handles LoginActivity button clicks according to the index fixed at construction. Index 0 starts
 * Google sign-in and 1 opens the privacy policy page. Index 2 shows the classic intro text and
 * calls onClassicSelected. Any other index shows the GPT-4 intro and calls onGpt4Selected.
 */
package app.chat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.taltenia.aichat.LoginActivity;
import com.taltenia.aichat.R;

import kotlin.jvm.internal.Intrinsics;
import loginui.LoginBinding;

public final class LoginClickListener implements View.OnClickListener {
  public final int index;
  public final LoginActivity activity;

  public LoginClickListener(final LoginActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    switch (this.index) {
      case 0:
        final LoginActivity this_ = this.activity;
        // Asks for an ID token issued for the default web client ID and for the user's email.
        var gso = new GoogleSignInOptions
                    .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(this_.getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build();
        var googleSignInClient = GoogleSignIn.getClient(this_, gso);
        Intrinsics.checkNotNullExpressionValue(googleSignInClient, "getClient(this, gso)");
        var signInIntent = googleSignInClient.getSignInIntent();
        Intrinsics.checkNotNullExpressionValue(signInIntent, "googleSignInClient.signInIntent");
        // The result comes back through the activity's signInLauncher callback.
        this_.signInLauncher.launch(signInIntent);

        // Brings the user database online as soon as sign-in is launched, before any result
        // arrives.
        UserStore.getDatabase().goOnline();
        break;
      case 1:
        var browserIntent = new Intent("android.intent.action.VIEW");
        browserIntent.setData(Uri.parse("https://privacy.example/ai-classic-privacy-policy/"));
        this.activity.startActivity(browserIntent);
        break;
      case 2:
        LoginBinding binding = this.activity.binding;
        // Clicking before the activity sets binding throws the same error as reading an
        // uninitialized lateinit property.
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        ((TextView) binding.introText).setText(this.activity.getString(R.string.app_intro));
        // The intro text is set before onClassicSelected runs.
        this.activity.onClassicSelected();
        break;
      // Any index other than 0, 1 or 2 ends up here.
      default:
        binding = this.activity.binding;
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        ((TextView) binding.introText).setText(this.activity.getString(R.string.app_intro_gpt4));
        this.activity.onGpt4Selected();
        break;
    }
  }
}
