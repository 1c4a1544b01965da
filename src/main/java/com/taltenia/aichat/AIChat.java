package com.taltenia.aichat;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import compat.ThemeDelegate;
import compat.ThemeDelegateImpl;

import java.lang.ref.WeakReference;

import app.chat.AdInitListener;

public final class AIChat extends Application {
	public static final int DEFAULT_VALUE = 0;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Switch to mode 2 and apply it to every delegate that is still alive.
		if (ThemeDelegate.nightMode != 2) {
			ThemeDelegate.nightMode = 2;
			// Delegates are held weakly, so collected ones come back null and are skipped; the
			// lock keeps the list steady while it is walked.
			synchronized (ThemeDelegate.delegatesLock) {
				for (WeakReference reference : ThemeDelegate.delegates) {
					ThemeDelegate delegate = (ThemeDelegate) reference.get();
					if (delegate != null) {
						((ThemeDelegateImpl) delegate).applyNightMode(true, true);
					}
				}
			}
		}
		// Ads are initialized only after the night mode is in place.
		MobileAds.initialize(this, new AdInitListener());
	}
}
