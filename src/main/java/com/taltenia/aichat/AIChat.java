package com.taltenia.aichat;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import androidx.appcompat.app.AppCompatDelegate;

import android.content.Context;

import storage.Prefs;

import app.chat.AdInitListener;

public final class AIChat extends Application {
	public static final int DEFAULT_VALUE = 0;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Switch to mode 2 and apply it to every delegate that is still alive.
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
		// The one SharedPreferences of the app, ready before any screen reads it.
		Prefs.sharedPreferences = getSharedPreferences("App", Context.MODE_PRIVATE);
		// Ads are initialized only after the night mode is in place.
		MobileAds.initialize(this, new AdInitListener());
	}
}
