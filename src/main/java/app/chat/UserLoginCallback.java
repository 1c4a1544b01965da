/*
 * Handles the user record that Firebase returns after login. When GeoLookupCallback has marked the
 * date as synced, it updates the login streak and the stored last-login date and resets ad_number.
 * It then applies the Users record to the activity, refreshes the activity if asked, and takes the
 * database offline. Finally it opens MainActivity, or sends the user to the Play Store listing
 * when a forced update needs a newer version.
 */
package app.chat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.taltenia.aichat.LoginActivity;
import com.taltenia.aichat.MainActivity;
import com.taltenia.aichat.Users;

import common.AdConfig;
import kotlin.jvm.internal.Intrinsics;
import config.AppConfig;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.DataSnapshot;
import storage.Prefs;

public final class UserLoginCallback implements ValueEventListener {
  public final LoginActivity activity;
  public final boolean shouldRefresh;

  public UserLoginCallback(LoginActivity activity, boolean shouldRefresh) {
    this.activity = activity;
    this.shouldRefresh = shouldRefresh;
  }

  @Override
  public void onCancelled(DatabaseError databaseError) {
    Intrinsics.checkNotNullParameter(databaseError, "databaseError");
    // A cancelled read only takes the database offline; nothing is navigated.
    UserStore.getDatabase().goOffline();
  }

  @Override
  public void onDataChange(DataSnapshot dataSnapshot) {
    Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
    var users = dataSnapshot.getValue(Users.class);
    var activity = this.activity;
    if (activity.isDateSynced) {
      var currentStreak = Prefs.getInt(1, "streak");
      AppConfig.streak = currentStreak;
      var lastLogin = activity.todayDate;
      SharedPreferences preferences = Prefs.sharedPreferences;
      if (preferences == null) {
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
        throw null;
      }
      // With no stored lastLogin the value falls back to today, so a first login never raises the
      // streak.
      String storedLogin = preferences.getString("lastLogin", lastLogin);
      if (storedLogin != null) {
        lastLogin = storedLogin;
      }
      AppConfig.lastLogin = lastLogin;
      var streak = activity.yesterdayDate;
      // Example: with today 15-06-24, a stored lastLogin of 14-06-24 raises the streak by one,
      // while 15-06-24 or an older date leaves it unchanged.
      var isYesterday = Intrinsics.areEqual(streak, lastLogin);
      if (isYesterday) {
        Prefs.putInt(++AppConfig.streak, "streak");
      }
      // ad_number is reset on every synced login, including repeated logins on the same day.
      Prefs.putInt(0, "ad_number");
      // lastLogin is written only when it is not already today, so a second login that day finds
      // no yesterday match and cannot raise the streak again.
      if (!Intrinsics.areEqual(activity.todayDate, preferences.getString("lastLogin", null))) {
        String today = activity.todayDate;
        SharedPreferences editPreferences = Prefs.sharedPreferences;
        if (editPreferences == null) {
          Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
          throw null;
        }
        editPreferences.edit().putString("lastLogin", today).apply();
      }
    }
    // Throws NullPointerException if the snapshot held no user record.
    Intrinsics.checkNotNull(users);
    activity.applyUser(users);
    if (shouldRefresh) {
      activity.refresh();
    }
    // Takes the database offline before navigating, which balances the goOnline made when sign-in
    // started.
    UserStore.getDatabase().goOffline();
    // Navigation goes ahead unless a forced update is on and versionCode is below minVersionCode;
    // for example, with a minimum of 20 and version 18 the Play Store opens instead.
    if (!AdConfig.forceUpdate || activity.versionCode >= AdConfig.minVersionCode) {
      activity.startActivity(new Intent(activity, MainActivity.class));
      // finishAffinity also closes the activities below this one in the task, so Back does not
      // return to login.
      activity.finishAffinity();
    } else {
      Toast.makeText(activity, "Update App", Toast.LENGTH_SHORT).show();
      var intent = new Intent(
              "android.intent.action.VIEW",
              Uri.parse("market://details?id=com.taltenia.aichat"));
      intent.setPackage("com.android.vending");
      activity.startActivity(intent);
    }
  }
}
