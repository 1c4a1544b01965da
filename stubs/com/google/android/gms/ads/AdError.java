package com.google.android.gms.ads;

/**
 * Stand-in for play-services-ads' AdError (AdMob is not served): the type a failed load or show
 * reports; the stand-in's loads and shows do not fail.
 */
public class AdError {
}
