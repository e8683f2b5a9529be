package com.Dalsalix.Connector.RomanticLoveGIF;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class YourApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process start, before any activity builds an AdView, so the Audience
        // Network SDK is ready when a banner loads.
        AudienceNetworkAds.initialize(this);
    }
}
