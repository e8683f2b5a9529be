/*
 * Home screen where the user picks a content kind (GIF, image or status) in a bottom selector,
 * then one of three categories, and a list screen opens with a two-digit "type" extra. The tens
 * digit gives the kind (1, 2, 3) and the units digit the category, so GIF category 2 sends 12. No
 * field stores the chosen kind: onClick reads it back from whichever selector icon currently shows
 * its "sel_" drawable, which the selector branches set after resetCategoryIcons. onCreate preloads
 * one interstitial into adFb, which gates three routes (image category 1, status category 3 and
 * favourites) through a 3000 ms dialog. onDestroy releases both ad views.
 */
package com.Dalsalix.Connector.RomanticLoveGIF.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Dalsalix.Connector.RomanticLoveGIF.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import lal.adhish.gifprogressbar.GifView;

import unnamed.BaseActivity;
import android.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

/**
 * Implements OnClickListener itself, so one onClick switch on view id serves every view registered
 * in initViews.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * circle only spins, started in initViews; fav opens the favourites screen through the ad
     * gate.
     */
    public ImageView circle, fav;
    /**
     * Selector icons whose current drawable is the only record of the selected kind; onClick
     * compares each with its sel_ drawable.
     */
    public ImageView gif, img, stts;
    /**
     * The three category buttons. Their images change with the kind, but the screen they open is
     * decided by the selector icons, not by these images.
     */
    public ImageView category1, category2, category3;
    /**
     * Clickable containers that select a kind; each has the same listener as the category buttons.
     */
    public LinearLayout lGif, lImg, lStts;
    /**
     * Stays null unless a network was available in onCreate, which is why onDestroy checks it.
     */
    public AdView bannerAd;
    /**
     * One interstitial shared by the onCreate preload and all three ad gates; each gate reloads it
     * with its own listener.
     */
    public InterstitialAd adFb;
    /**
     * Labels under the selector icons, white when unselected and the selected color for the chosen
     * kind.
     */
    public TextView txgif, txImg, txStts;
    /**
     * Holds the most recent dialog from showAdDialog so the gate listeners can dismiss it; each
     * call overwrites it.
     */
    public AlertDialog dialog;
    /**
     * Wrapper around the banner, hidden when no network was found at creation.
     */
    public LinearLayout bannerbottom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; the platform rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        bannerbottom = findViewById(R.id.baannnerbottom);
        // Checked once here. If the network comes up later, the banner stays hidden until the
        // activity is created again.
        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerbottom.setVisibility(View.VISIBLE);
        } else {
            bannerbottom.setVisibility(View.GONE);
        }
        // Loaded whether or not a network is present; if loading fails, isAdLoaded stays false and
        // every gate opens its screen directly.
        loadInterstitialAd();

        // The permission request is asynchronous, so initViews wires the screen while the system
        // prompt is up; the answer arrives in onRequestPermissionsResult.
        checkPermissions();
        initViews();
    }

    public final void checkPermissions() {
        // Devices at API level 21 (LOLLIPOP) or lower skip the check and the request entirely.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (!hasStoragePermissions()) {
                requestStoragePermissions();
            }
        }
    }

    /**
     * True only when both read and write are granted; if either is missing,
     * requestStoragePermissions asks for both again.
     */
    public final boolean hasStoragePermissions() {
        int permissionWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return permissionWrite == PackageManager.PERMISSION_GRANTED &&
                permissionRead == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * getActiveNetworkInfo gives null when there is no active network, which yields false; a
     * network that is still connecting counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Creates the banner with the placement id from the banner_fb string and adds it to
     * banner_container before requesting an ad. Its listener only logs errors, so a failed load
     * leaves an empty container visible.
     */
    public final void loadBannerAd() {
        // Instantiate an AdView object.
        bannerAd = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);

        // Request an ad
        bannerAd.loadAd(
                bannerAd.buildLoadAdConfig()
                        .withAdListener(new AdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // Ad error callback
                                Log.e("Banner Error:: ", adError.getErrorMessage() + " "
                                        + adError.getErrorCode());
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Ad loaded callback
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                // Ad clicked callback
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                // Ad impression logged callback
                            }
                        })
                        .build());
        bannerAd.loadAd();
    }

    /**
     * Builds adFb from the interstitial_fb placement and attaches a listener that reloads after
     * each dismissal, so a fresh ad can be ready for the next gate.
     */
    public final void loadInterstitialAd() {
        // Instantiate an InterstitialAd object.
        adFb = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Load the next interstitial once this one is dismissed
                adFb.loadAd();
            }

            // Errors are only logged; nothing here schedules a retry.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("Interstitial Error:: ", adError.getErrorMessage() + " "
                        + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // The listener travels inside the load config, so it takes effect through this loadAd
        // call.
        adFb.loadAd(
                adFb.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        // Request an ad
        adFb.loadAd();
    }

    /**
     * Must run after setContentView because it looks up views from activity_main; it also
     * registers this activity as the click listener for all seven clickable views.
     */
    public void initViews() {
        circle = findViewById(R.id.circle);
        fav = findViewById(R.id.favs);
        lGif = findViewById(R.id.l_gif);
        lImg = findViewById(R.id.l_img);
        lStts = findViewById(R.id.l_stts);
        gif = findViewById(R.id.i_gif);
        img = findViewById(R.id.i_img);
        stts = findViewById(R.id.i_stts);
        category1 = findViewById(R.id.ct1);
        category2 = findViewById(R.id.ct2);
        category3 = findViewById(R.id.ct3);
        txgif = findViewById(R.id.tx_gif);
        txImg = findViewById(R.id.tx_img);
        txStts = findViewById(R.id.tx_stts);

        // On click Listeners
        category1.setOnClickListener(this);
        category2.setOnClickListener(this);
        category3.setOnClickListener(this);
        lGif.setOnClickListener(this);
        lImg.setOnClickListener(this);
        lStts.setOnClickListener(this);
        fav.setOnClickListener(this);

        // Pivot at the view's center (0.5f of its own width and height). Each cycle turns from 0
        // to 180 degrees and restarts at 0, with no end.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(3000); // duration of one half-turn in millisec
        // A linear interpolator keeps the speed constant, about 60 degrees per second given 180
        // degrees in 3000 ms.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        circle.startAnimation(rotateAnimation);
    }

    /**
     * Returns all three selector icons and labels to the unselected look, so that after a selector
     * branch marks one, at most one icon matches its sel_ drawable in onClick.
     */
    public void resetCategoryIcons() {
        gif.setImageResource(R.drawable.gif);
        img.setImageResource(R.drawable.image);
        stts.setImageResource(R.drawable.status);
        txgif.setTextColor(getResources().getColor(R.color.white));
        txImg.setTextColor(getResources().getColor(R.color.white));
        txStts.setTextColor(getResources().getColor(R.color.white));
    }


    /**
     * Request code 1 must match the case in onRequestPermissionsResult, or the answer is ignored.
     */
    public final void requestStoragePermissions() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(this, perms, 1);
    }

    /**
     * Only shows a toast; no other behavior in this class depends on the outcome.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // grantResults follows the order of perms in requestStoragePermissions, so index 0 is
            // write and index 1 is read, and both must be granted for the success toast.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted.
                    Toast.makeText(this, "Permission Granted.", Toast.LENGTH_SHORT).show();
                } else {
                    // permission denied.
                    Toast.makeText(this, "Permission Denied.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * Shows the animated ad mipmap in a GifView inside a dialog that the back button can't close,
     * so only a gate listener calling dismiss removes it.
     */
    public void showAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        builder.setView(dialogLayout);
        builder.setCancelable(false);
        GifView gifView = dialogLayout.findViewById(R.id.gifView);
        gifView.setImageResource(R.mipmap.ad);
        dialog = builder.create();
        // A transparent window background means only the inflated layout shows, without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Category cases test the three selector icons in turn, and each match starts an activity.
     * Example: after tapping l_img and then ct2, only img shows sel_image, so only the second test
     * passes and All_Image opens with type 22.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ct1:
                // The icon counts as selected when its drawable shares a ConstantState with a
                // freshly loaded sel_gif; this is how the selected kind is read back from the
                // view.
                if (gif.getDrawable().getConstantState() ==
                        getResources().getDrawable(R.drawable.sel_gif).getConstantState()) {
                    Intent intent = new Intent(getApplicationContext(), All_GIF.class);
                    intent.putExtra("type", 11);
                    startActivity(intent);
                }
                // Image in category 1 is the gated route in this case; GIF and status open
                // directly.
                if (img.getDrawable().getConstantState() ==
                        getResources().getDrawable(R.drawable.sel_image).getConstantState()) {
                    // With no ad loaded, the screen opens at once; otherwise the dialog and
                    // delayed reload run first.
                    if (!adFb.isAdLoaded()) {
                        Intent intent = new Intent(getApplicationContext(), All_Image.class);
                        intent.putExtra("type", 21);
                        startActivity(intent);
                    } else {
                        // The dialog goes into the dialog field so the listener built after the
                        // delay can dismiss it.
                        showAdDialog();
                        // The non-cancelable dialog covers a fixed 3000 ms wait. The ad's load
                        // state is checked again when the delay ends, and the interstitial is shown
                        // once the reload that carries the listener below has answered.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Guards the callback, which runs 3000 ms later on the main
                                // thread.
                                if (adFb != null) {
                                    if (adFb.isAdLoaded()) {
                                        // A fresh listener per gate carries the destination
                                        // screen, so the shared adFb reports to the route the user
                                        // tapped.
                                        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                                            @Override
                                            public void onInterstitialDisplayed(Ad ad) {
                                                // Interstitial displayed callback
                                            }

                                            @Override
                                            public void onInterstitialDismissed(Ad ad) {
                                                // Same screen and type 21 as the no-ad branch, so
                                                // the user lands in the same place either way.
                                                Intent intent = new Intent(getApplicationContext(), All_Image.class);
                                                intent.putExtra("type", 21);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onError(Ad ad, AdError adError) {
                                                // No ad to show: the screen opens as on dismissal
                                                dialog.dismiss();
                                                onInterstitialDismissed(ad);
                                            }

                                            @Override
                                            public void onAdLoaded(Ad ad) {
                                                // Interstitial ad is loaded and ready to be displayed
                                                // (the reload below answers here; only now can it show)
                                                dialog.dismiss();
                                                adFb.show();
                                            }

                                            @Override
                                            public void onAdClicked(Ad ad) {
                                                // Ad clicked callback
                                            }

                                            @Override
                                            public void onLoggingImpression(Ad ad) {
                                                // Ad impression logged callback
                                            }
                                        };
                                        // This reload, not the earlier preload, is the load that
                                        // calls onAdLoaded here and leads to show.
                                        adFb.loadAd(
                                                adFb.buildLoadAdConfig()
                                                        .withAdListener(interstitialAdListener)
                                                        .build());
                                    }
                                }
                            }
                        }, 3000);

                    }
                }
                // Status in category 1 opens directly, without the ad gate.
                if (stts.getDrawable().getConstantState() ==
                        getResources().getDrawable(R.drawable.sel_stts).getConstantState()) {
                    Intent intent = new Intent(getApplicationContext(), All_Status.class);
                    intent.putExtra("type", 31);
                    startActivity(intent);
                }
                break;
            // Category 2 has no ad gate for any kind; each matching selector opens its screen
            // directly with a type ending in 2.
            case R.id.ct2:
                if (gif.getDrawable().getConstantState() ==
                        getResources().getDrawable(R.drawable.sel_gif).getConstantState()) {
                    Intent intent = new Intent(getApplicationContext(), All_GIF.class);
                    intent.putExtra("type", 12);
                    startActivity(intent);
                }
                if (img.getDrawable().getConstantState() ==
                        getResources().getDrawable(R.drawable.sel_image).getConstantState()) {
                    Intent intent = new Intent(getApplicationContext(), All_Image.class);
                    intent.putExtra("type", 22);
                    startActivity(intent);
                }
                if (stts.getDrawable().getConstantState() ==
                        getResources().getDrawable(R.drawable.sel_stts).getConstantState()) {
                    Intent intent = new Intent(getApplicationContext(), All_Status.class);
                    intent.putExtra("type", 32);
                    startActivity(intent);
                }
                break;
            // Category 3 gates only the status route; GIF and image open directly with types 13
            // and 23.
            case R.id.ct3:
                if (gif.getDrawable().getConstantState() ==
                        getResources().getDrawable(R.drawable.sel_gif).getConstantState()) {
                    Intent intent = new Intent(getApplicationContext(), All_GIF.class);
                    intent.putExtra("type", 13);
                    startActivity(intent);
                }
                if (img.getDrawable().getConstantState() ==
                        getResources().getDrawable(R.drawable.sel_image).getConstantState()) {
                    Intent intent = new Intent(getApplicationContext(), All_Image.class);
                    intent.putExtra("type", 23);
                    startActivity(intent);
                }
                if (stts.getDrawable().getConstantState() ==
                        getResources().getDrawable(R.drawable.sel_stts).getConstantState()) {
                    // Same gate as the image route in category 1, aimed at All_Status with type
                    // 33.
                    if (!adFb.isAdLoaded()) {
                        Intent intent = new Intent(getApplicationContext(), All_Status.class);
                        intent.putExtra("type", 33);
                        startActivity(intent);
                    } else {
                        showAdDialog();
                        // Same 3000 ms wait under the non-cancelable dialog before the ad is
                        // checked again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (adFb != null) {
                                    if (adFb.isAdLoaded()) {
                                        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                                            @Override
                                            public void onInterstitialDisplayed(Ad ad) {
                                                // Interstitial displayed callback
                                            }

                                            @Override
                                            public void onInterstitialDismissed(Ad ad) {
                                                // Matches the no-ad branch: All_Status with type 33.
                                                Intent intent = new Intent(getApplicationContext(), All_Status.class);
                                                intent.putExtra("type", 33);
                                                startActivity(intent);

                                            }

                                            @Override
                                            public void onError(Ad ad, AdError adError) {
                                                // No ad to show: the screen opens as on dismissal
                                                dialog.dismiss();
                                                onInterstitialDismissed(ad);
                                            }

                                            @Override
                                            public void onAdLoaded(Ad ad) {
                                                // Interstitial ad is loaded and ready to be displayed
                                                // (the reload below answers here; only now can it show)
                                                dialog.dismiss();
                                                adFb.show();
                                            }

                                            @Override
                                            public void onAdClicked(Ad ad) {
                                                // Ad clicked callback
                                            }

                                            @Override
                                            public void onLoggingImpression(Ad ad) {
                                                // Ad impression logged callback
                                            }
                                        };
                                        // Reload with the status listener; its onAdLoaded
                                        // dismisses the dialog and shows the ad.
                                        adFb.loadAd(
                                                adFb.buildLoadAdConfig()
                                                        .withAdListener(interstitialAdListener)
                                                        .build());
                                    }
                                }
                            }
                        }, 3000);
                    }
                }
                break;
            // Each selector case first clears all three selections, then marks its own icon and
            // label, then swaps the category images to that kind's set.
            case R.id.l_gif:
                resetCategoryIcons();
                // This drawable is what the category cases test, so it decides which screen the
                // next category tap opens.
                gif.setImageResource(R.drawable.sel_gif);
                txgif.setTextColor(getResources().getColor(R.color.selected));
                category1.setImageResource(R.drawable.bd_gif);
                category2.setImageResource(R.drawable.gm_gif);
                category3.setImageResource(R.drawable.lv_gif);
                break;
            // Image kind: sel_image on the icon and the image set on the category buttons.
            case R.id.l_img:
                resetCategoryIcons();
                img.setImageResource(R.drawable.sel_image);
                txImg.setTextColor(getResources().getColor(R.color.selected));
                category1.setImageResource(R.drawable.bd_img);
                category2.setImageResource(R.drawable.gm_img);
                category3.setImageResource(R.drawable.lv_img);
                break;
            // Status kind: sel_stts on the icon and the status set on the category buttons.
            case R.id.l_stts:
                resetCategoryIcons();
                stts.setImageResource(R.drawable.sel_stts);
                txStts.setTextColor(getResources().getColor(R.color.selected));
                category1.setImageResource(R.drawable.bd_stts);
                category2.setImageResource(R.drawable.gm_stts);
                category3.setImageResource(R.drawable.lv_stts);
                break;
            // Favourites go through the same ad gate as the gated category routes, but open
            // FAVActivity with no type extra.
            case R.id.favs:
                if (!adFb.isAdLoaded()) {
                    Intent intent=new Intent(getApplicationContext(),FAVActivity.class);
                    startActivity(intent);
                } else {
                    showAdDialog();
                    // Runs the same delayed check and reload as the other gates, with a listener
                    // that opens FAVActivity.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (adFb != null) {
                                if (adFb.isAdLoaded()) {
                                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {
                                            // Interstitial displayed callback
                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            // Reached either after the ad is dismissed or from
                                            // onError, so favourites open in both cases.
                                            Intent intent = new Intent(getApplicationContext(), FAVActivity.class);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            // No ad to show: the screen opens as on dismissal
                                            dialog.dismiss();
                                            onInterstitialDismissed(ad);
                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {
                                            // Interstitial ad is loaded and ready to be displayed
                                            // (the reload below answers here; only now can it show)
                                            dialog.dismiss();
                                            adFb.show();
                                        }

                                        @Override
                                        public void onAdClicked(Ad ad) {
                                            // Ad clicked callback
                                        }

                                        @Override
                                        public void onLoggingImpression(Ad ad) {
                                            // Ad impression logged callback
                                        }
                                    };
                                    // Reload with the favourites listener; onAdLoaded then
                                    // dismisses the dialog and shows the ad.
                                    adFb.loadAd(
                                            adFb.buildLoadAdConfig()
                                                    .withAdListener(interstitialAdListener)
                                                    .build());
                                }
                            }
                        }
                    }, 3000);
                }
                break;
        }
    }


    /**
     * Releases both ad views before super.onDestroy; the null checks cover a banner that was never
     * created when offline.
     */
    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (adFb != null) {
            adFb.destroy();
        }
        super.onDestroy();
    }
}
