package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for play-services-ads' InitializationStatus (AdMob is not served): the stand-in has one
 * adapter, itself, ready once MobileAds.initialize ran.
 */
public class InitializationStatus {
	private final boolean ready;

	public InitializationStatus(boolean ready) {
		this.ready = ready;
	}

	public Map<String, Boolean> getAdapterStatusMap() {
		return Collections.singletonMap("com.google.android.gms.ads.MobileAds", ready);
	}
}
