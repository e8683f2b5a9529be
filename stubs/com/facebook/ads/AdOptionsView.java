// Stand-in for the Audience Network ads SDK (not rebuilt; see README): there is no ad network here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** The native ad's options icon: blank. */
public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout layout) {
        super(context);
    }
}
