// Stand-in for the Google Mobile Ads SDK, not the real SDK: only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The result is posted to the main looper, so a listener set right after is told. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (MobileAds.fill) listener.onAdLoaded();
            else listener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * destroy, pause and resume do nothing here; in the SDK they act on the loaded ad.
     */
    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
