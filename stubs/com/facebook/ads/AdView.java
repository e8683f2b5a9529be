// Stand-in for the Audience Network ads SDK (not rebuilt; see README): there is no ad network here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A blank banner of the given height, loaded as BlankAd loads. */
public class AdView extends View implements Ad {
    private final BlankAd<AdListener> ad = new BlankAd<>();

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        ad.source = this;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (adSize.height * context.getResources().getDisplayMetrics().density)));
    }

    public LoadAdConfig<AdListener> buildLoadAdConfig() {
        return ad.buildLoadAdConfig();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        ad.loadAd(config);
    }

    public void loadAd() {
        ad.loadAd();
    }

    public void destroy() {
        ad.destroy();
    }
}
