// Stand-in for the Audience Network ads SDK (not rebuilt; see README): there is no ad network here.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** The native ad's options icon: blank, with no size of its own. */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout layout) {
        super(context);
    }
}
