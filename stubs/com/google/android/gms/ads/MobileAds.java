// Stand-in for the Google Mobile Ads SDK, not the real SDK: only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Off: every load answers "no fill". Only a test sets it on, so loads succeed. */
    public static boolean fill = false;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once, unlike the real SDK, which answers only after initializing.
        if (listener != null) listener.onInitializationComplete(new InitializationStatus());
    }
}
