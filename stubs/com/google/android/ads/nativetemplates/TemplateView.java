// Stand-in for the native ad templates' TemplateView, not the real view: only the members this app calls.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    private NativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the loaded ad and shows the view. */
    public void setNativeAd(NativeAd ad) {
        // Only stored here; the real template fills its views from the ad.
        this.nativeAd = ad;
        setVisibility(VISIBLE);
    }
}
