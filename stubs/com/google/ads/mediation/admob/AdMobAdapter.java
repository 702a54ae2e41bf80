// Stand-in for the Google Mobile Ads SDK, not the real SDK: only the members this app calls.
package com.google.ads.mediation.admob;

/**
 * Empty here; the SDK's class is a full mediation adapter.
 */
public class AdMobAdapter {
}
