/*
 * Initializes the ad SDK when the process starts, then loads the stored favourite GIF and image id
 * lists into the shared static lists before any activity reads them.
 */
package com.Dalsalix.Connector.RomanticLoveGIF;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.ads.AudienceNetworkAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import unnamed.GifData;
import unnamed.ImageData;

public class YourApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        // Reads back the favourites that All_GIF and All_Image store.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Type type = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        // The "[]" default makes a missing key parse to an empty list, so addAll adds nothing on
        // first launch.
        GifData.favouriteGifs.addAll(new Gson().<ArrayList<Integer>>fromJson(preferences.getString("favGIF", "[]"), type));
        ImageData.favourites.addAll(new Gson().<ArrayList<Integer>>fromJson(preferences.getString("favIMG", "[]"), type));
    }
}
