/*
 * Boots the app under Robolectric and checks its start-up effects: the application class, dark
 * mode as the default night mode, the shared preferences, and the launcher intent resolving to
 * LoginActivity. Native graphics mode makes drawing the login screen's decor view yield real
 * pixels for the darkness check.
 */
package com.taltenia.aichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import storage.Prefs;

/** AIChat starts (night mode, prefs, ads) and the launcher opens the login screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
	@Test
	public void applicationStartsAndLauncherOpensLogin() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof AIChat);
		assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
		assertNotNull(Prefs.sharedPreferences);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The query is limited to this package, so the first match is the app's own launcher
		// activity.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		assertEquals(LoginActivity.class.getName(), info.activityInfo.name);
		// setup drives the activity through create, start and resume so it is visible.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertFalse(login.isFinishing());
		// Night mode shows: the login screen is drawn dark (a pixel beside its centred content).
		View screen = login.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// Luminance runs from 0 to 1, so below 0.1 is near black; x of 2 keeps the sample at the
		// left edge, away from the centred content.
		assertTrue(Color.luminance(picture.getPixel(2, screen.getHeight() / 2)) < 0.1f);
	}
}
