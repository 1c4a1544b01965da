package com.google.android.gms.ads.initialization;

/**
 * Stand-in for play-services-ads' InitializationStatus (AdMob is not served): what
 * MobileAds.initialize hands its listener when done.
 */
public class InitializationStatus {
}
