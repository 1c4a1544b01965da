package com.google.android.gms.ads;

/**
 * Stand-in for play-services-ads' LoadAdError (AdMob is not served): the error a failed load reports.
 */
public class LoadAdError extends AdError {
}
