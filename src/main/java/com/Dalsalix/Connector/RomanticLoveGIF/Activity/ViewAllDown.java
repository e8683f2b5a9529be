/*
 * Shows one of two built-in GIF lists in a two-column grid, opens a preview panel when a cell is
 * tapped, and shares the previewed GIF with a fixed target app or with any app that accepts GIFs.
 * A tap stores the position in selectedIndex. Each share button then calls saveGif, which copies
 * that raw resource to a file under the public Pictures folder and sets savedFile. The button
 * wraps savedFile in a FileProvider content URI and starts an ACTION_SEND intent. A native banner
 * ad is requested only when a network is connected at creation, and showBannerAd builds its views
 * once loading succeeds.
 */
package com.Dalsalix.Connector.RomanticLoveGIF.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dalsalix.Connector.RomanticLoveGIF.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.GifResources;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import unnamed.ToastHelper;

public class ViewAllDown extends BaseActivity {

    /**
     * Last file saved by saveGif, or null after a failed save. All share buttons use it.
     */
    public File savedFile;
    /**
     * Created in loadBannerAd and destroyed in onDestroy. It stays null when no network was found
     * in onCreate, so onDestroy checks for null before releasing it.
     */
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout adViewLayout;
    public LinearLayout bannerBottomLayout;
    public boolean backPressed = false;
    /**
     * type is read once from the launching intent's extras and picks which GIF list the grid and
     * share buttons use. selectedIndex is the last tapped grid position and is read by every share
     * button. It starts at 0, so a share tap before any grid tap uses the first GIF of the list.
     */
    public int type, selectedIndex;

    /**
     * Share buttons inside the preview panel. Their listeners are set in onCreate only when type
     * is 11 or 22; otherwise tapping them does nothing.
     */
    public LinearLayout whatsappLayout, facebookLayout, instagramLayout, twitterLayout, moreLayout;

    @Override
    public void onBackPressed() {
        // backPressed is set when back hides the panel and cleared when a tap reopens it. With the
        // panel hidden, back returns to MainActivity.
        if (backPressed) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
            super.onBackPressed();
        } else {
            // With backPressed false, a panel that is already hidden (for example by the backto
            // button, which does not set the flag) also leads to MainActivity. A visible panel is
            // only hidden, and the flag is set so the next back press leaves this screen.
            if (gifPanel.getVisibility() == View.GONE) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                gifPanel.setVisibility(View.GONE);
                backPressed = true;
            }
        }
    }

    /**
     * Preview panel holding gifSelected and the share buttons. Its visibility decides what a back
     * press does.
     */
    public RelativeLayout gifPanel;
    public ImageView gifSelected;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewalldown);
        bannerBottomLayout = findViewById(R.id.baannnerbottom);

        // The network check runs only once, at creation. Without a network no ad is requested and
        // the bottom banner layout is hidden for the life of this screen.
        if (isNetworkConnected()) {
            loadBannerAd();
            bannerBottomLayout.setVisibility(View.VISIBLE);
        } else {
            bannerBottomLayout.setVisibility(View.GONE);
        }
        // Hides the preview panel without setting backPressed. The next back press then takes the
        // GONE branch in onBackPressed and goes to MainActivity.
        findViewById(R.id.backto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifPanel.setVisibility(View.GONE);
            }
        });

        // Closes this screen directly, without starting MainActivity as onBackPressed does.
        findViewById(R.id.backgif).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.saves);
        gifPanel = findViewById(R.id.lin_gif);
        gifSelected = findViewById(R.id.selgif);

        ImageView selectedStatus = findViewById(R.id.selgifst);

        whatsappLayout = findViewById(R.id.lyWhatsapp);
        facebookLayout = findViewById(R.id.lyFacebook);
        instagramLayout = findViewById(R.id.lyInstagram);
        twitterLayout = findViewById(R.id.lytwi);
        moreLayout = findViewById(R.id.lymore);


        // getExtras returns null when the intent carries no extras, so the launching code has to
        // pass them. A missing "type" key reads as 0 and matches neither branch below, which
        // leaves the grid with no adapter and the share buttons with no listeners.
        Bundle b = getIntent().getExtras();
        type = b.getInt("type");

        // The type 11 and type 22 blocks differ only in the list they read, gifs11 or gifs22. A
        // change to a share button has to be made in both blocks, or the two lists will behave
        // differently.
        if (type == 11) {
            recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
            GifAdapter adapter = new GifAdapter(getApplicationContext(), GifResources.gifs11);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // Cell taps come through RecyclerTouchListener, not through GifAdapter's own
            // clickListener hook, which stays unset here.
            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position is stored so the share buttons save the same GIF that is shown.
                    // The panel is shown and backPressed cleared, so the next back press only
                    // hides the panel again.
                    selectedIndex = position;
                    gifPanel.setVisibility(View.VISIBLE);
                    backPressed = false;
                    // Glide loads the raw GIF resource at the tapped position of the same list
                    // into the preview image view.
                    GlideDrawableImageViewTarget imageTarget = new GlideDrawableImageViewTarget(gifSelected);
                    Glide.with(getApplicationContext())
                            .load(GifResources.gifs11.get(position))
                            .into(imageTarget);
                }

                // Long presses reach this callback but have no effect.
                @Override
                public void onItemLongClick(View view, int position) {

                }
            }));


            // Each tap calls saveGif again, so every share writes a fresh, time-named copy of the
            // selected GIF before the intent is built.
            whatsappLayout.setOnClickListener(v -> {

                saveGif(GifResources.gifs11, selectedIndex);
                // saveGif leaves savedFile null when the save failed.
                if (savedFile != null) {
                    // The authority is the package name plus a fixed suffix. It has to match a
                    // FileProvider declared by this app whose paths cover the folder saveGif
                    // writes to, or getUriForFile throws.
                    Uri imageUri = FileProvider.getUriForFile(
                            ViewAllDown.this,
                            getApplicationContext().getPackageName() + ".my.package.name.provider",
                            savedFile);

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    // The text extra is a store link built from this app's package name and is
                    // sent along with the GIF stream.
                    String shareAppLink = "Created by  " + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    sharingIntent.setType("text/plain");
                    // setPackage limits the intent to that one app. When it is not installed,
                    // startActivity throws ActivityNotFoundException and the catch shows an error
                    // toast instead.
                    sharingIntent.setPackage("com.whatsapp");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareAppLink);

                    sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // setType replaces the earlier value, so the intent goes out as image/gif and
                    // the text/plain call has no effect on the type.
                    sharingIntent.setType("image/gif");
                    try {
                        startActivity(sharingIntent);

                    } catch (ActivityNotFoundException ex) {
                        ToastHelper.error(getApplicationContext(), "Whatapp not installed", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    // Reached when saveGif failed, since it sets savedFile to null on any
                    // exception.
                    ToastHelper.warning(getApplicationContext(), "Download Image First", Toast.LENGTH_SHORT, true).show();
                }
            });

            // Same save, URI and intent steps as the button above, with a different target package
            // and error text.
            facebookLayout.setOnClickListener(v -> {
                saveGif(GifResources.gifs11, selectedIndex);

                if (savedFile != null) {

                    Uri imageUri = FileProvider.getUriForFile(
                            ViewAllDown.this,
                            getApplicationContext().getPackageName() + ".my.package.name.provider",
                            savedFile);
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    String shareAppLink = "Created by " + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    sharingIntent.setType("text/plain");
                    sharingIntent.setPackage("com.facebook.katana");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareAppLink);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    sharingIntent.setType("image/gif");
                    try {
                        startActivity(sharingIntent);

                    } catch (ActivityNotFoundException ex) {
                        ToastHelper.error(getApplicationContext(), "Facebook not installed", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    ToastHelper.warning(getApplicationContext(), "Download Image First", Toast.LENGTH_SHORT, true).show();
                }
            });


            // Same flow again, aimed at another fixed target package.
            instagramLayout.setOnClickListener(v -> {
                saveGif(GifResources.gifs11, selectedIndex);

                if (savedFile != null) {

                    Uri imageUri = FileProvider.getUriForFile(
                            ViewAllDown.this,
                            getApplicationContext().getPackageName() + ".my.package.name.provider",
                            savedFile);
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    String shareAppLink = "Created by " + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    sharingIntent.setType("text/plain");
                    sharingIntent.setPackage("com.instagram.android");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareAppLink);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    sharingIntent.setType("image/gif");
                    try {
                        startActivity(sharingIntent);
                    } catch (ActivityNotFoundException ex) {
                        ToastHelper.error(getApplicationContext(), "Instagram not installed", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    ToastHelper.warning(getApplicationContext(), "Download Image First", Toast.LENGTH_SHORT, true).show();
                }
            });


            // Same flow again, aimed at another fixed target package.
            twitterLayout.setOnClickListener(v -> {
                saveGif(GifResources.gifs11, selectedIndex);
                if (savedFile != null) {

                    Uri imageUri = FileProvider.getUriForFile(ViewAllDown.this, getApplicationContext().getPackageName() + ".my.package.name.provider", savedFile);
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    String shareAppLink = "Created by " + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    sharingIntent.setType("text/plain");
                    sharingIntent.setPackage("com.twitter.android");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareAppLink);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    sharingIntent.setType("image/gif");
                    try {
                        startActivity(sharingIntent);
                    } catch (ActivityNotFoundException ex) {
                        ToastHelper.error(getApplicationContext(), "Twitter not installed", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    ToastHelper.warning(getApplicationContext(), "Download Image First", Toast.LENGTH_SHORT, true).show();
                }
            });

            moreLayout.setOnClickListener(v -> {

                saveGif(GifResources.gifs11, selectedIndex);
                if (savedFile != null) {

                    Uri imageUri = FileProvider.getUriForFile(ViewAllDown.this, getApplicationContext().getPackageName() + ".my.package.name.provider", savedFile);

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    String shareAppLink = "Created by " + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareAppLink);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // No package is set here, so the system resolves any app accepting image/gif.
                    // The catch runs only when no such app exists.
                    sharingIntent.setType("image/gif");
                    try {
                        startActivity(sharingIntent);
                    } catch (ActivityNotFoundException ex) {
                        ToastHelper.error(getApplicationContext(), "No More Share..", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    ToastHelper.warning(getApplicationContext(), "Download Image First", Toast.LENGTH_SHORT, true).show();
                }
            });


        }
        // Mirror of the type 11 block, bound to gifs22. The two checks are independent, but a
        // single type value can match only one of them.
        if (type == 22) {
            recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
            GifAdapter adapter = new GifAdapter(getApplicationContext(), GifResources.gifs22);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // As in the type 11 block, the tapped position is stored for the share buttons
                    // and the panel is reopened.
                    selectedIndex = position;
                    gifPanel.setVisibility(View.VISIBLE);
                    backPressed = false;
                    GlideDrawableImageViewTarget imageTarget = new GlideDrawableImageViewTarget(gifSelected);
                    Glide.with(getApplicationContext())
                            .load(GifResources.gifs22.get(position))
                            .into(imageTarget);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            }));


            // Saves from gifs22 at the last tapped position, then shares exactly as the type 11
            // buttons do.
            whatsappLayout.setOnClickListener(v -> {

                saveGif(GifResources.gifs22, selectedIndex);
                if (savedFile != null) {
                    Uri imageUri = FileProvider.getUriForFile(
                            ViewAllDown.this,
                            getApplicationContext().getPackageName() + ".my.package.name.provider",
                            savedFile);

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    String shareAppLink = "Created by " + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    sharingIntent.setType("text/plain");
                    sharingIntent.setPackage("com.whatsapp");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareAppLink);

                    sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    sharingIntent.setType("image/gif");
                    try {
                        startActivity(sharingIntent);

                    } catch (ActivityNotFoundException ex) {
                        ToastHelper.error(getApplicationContext(), "Whatapp not installed", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    ToastHelper.warning(getApplicationContext(), "Download Image First", Toast.LENGTH_SHORT, true).show();
                }
            });

            facebookLayout.setOnClickListener(v -> {

                saveGif(GifResources.gifs22, selectedIndex);

                if (savedFile != null) {

                    Uri imageUri = FileProvider.getUriForFile(
                            ViewAllDown.this,
                            getApplicationContext().getPackageName() + ".my.package.name.provider",
                            savedFile);
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    String shareAppLink = "Created by " + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    sharingIntent.setType("text/plain");
                    sharingIntent.setPackage("com.facebook.katana");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareAppLink);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    sharingIntent.setType("image/gif");
                    try {
                        startActivity(sharingIntent);

                    } catch (ActivityNotFoundException ex) {
                        ToastHelper.error(getApplicationContext(), "Facebook not installed", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    ToastHelper.warning(getApplicationContext(), "Download Image First", Toast.LENGTH_SHORT, true).show();
                }
            });


            instagramLayout.setOnClickListener(v -> {
                saveGif(GifResources.gifs22, selectedIndex);

                if (savedFile != null) {

                    Uri imageUri = FileProvider.getUriForFile(
                            ViewAllDown.this,
                            getApplicationContext().getPackageName() + ".my.package.name.provider",
                            savedFile);
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    String shareAppLink = "Created by " + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    sharingIntent.setType("text/plain");
                    sharingIntent.setPackage("com.instagram.android");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareAppLink);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    sharingIntent.setType("image/gif");
                    try {
                        startActivity(sharingIntent);
                    } catch (ActivityNotFoundException ex) {
                        ToastHelper.error(getApplicationContext(), "Instagram not installed", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    ToastHelper.warning(getApplicationContext(), "Download Image First", Toast.LENGTH_SHORT, true).show();
                }
            });


            twitterLayout.setOnClickListener(v -> {
                saveGif(GifResources.gifs22, selectedIndex);

                if (savedFile != null) {

                    Uri imageUri = FileProvider.getUriForFile(ViewAllDown.this, getApplicationContext().getPackageName() + ".my.package.name.provider", savedFile);
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    String shareAppLink = "Created by " + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    sharingIntent.setType("text/plain");
                    sharingIntent.setPackage("com.twitter.android");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareAppLink);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    sharingIntent.setType("image/gif");
                    try {
                        startActivity(sharingIntent);
                    } catch (ActivityNotFoundException ex) {
                        ToastHelper.error(getApplicationContext(), "Twitter not installed", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    ToastHelper.warning(getApplicationContext(), "Download Image First", Toast.LENGTH_SHORT, true).show();
                }
            });

            // With no package set, any installed app that accepts image/gif can receive the
            // intent.
            moreLayout.setOnClickListener(v -> {

                saveGif(GifResources.gifs22, selectedIndex);
                if (savedFile != null) {

                    Uri imageUri = FileProvider.getUriForFile(ViewAllDown.this, getApplicationContext().getPackageName() + ".my.package.name.provider", savedFile);

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    String shareAppLink = "Created by " + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareAppLink);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    sharingIntent.setType("image/gif");
                    try {
                        startActivity(sharingIntent);
                    } catch (ActivityNotFoundException ex) {
                        ToastHelper.error(getApplicationContext(), "No More Share..", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    ToastHelper.warning(getApplicationContext(), "Download Image First", Toast.LENGTH_SHORT, true).show();
                }
            });


        }

    }


    // Copies the raw GIF resource into Pictures/<app name>/ShareIG so it can be shared
    public final void saveGif(ArrayList<Integer> gifs, int position) {
        // Every step inside this try feeds the single catch below, so any failure ends with
        // savedFile null.
        try {
            // The app folder is named after the app_name string and sits in the public Pictures
            // folder. mkdir creates only one level, so the app folder is made before ShareIG
            // inside it. If either folder cannot be made, opening the FileOutputStream below
            // throws and the catch clears savedFile.
            File appFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
            if (!appFolder.exists()) {
                appFolder.mkdir();
            }
            File directory = new File(appFolder.getAbsolutePath() + "/" + "ShareIG");
            if (!directory.exists()) {
                directory.mkdir();
            }
            // The file name is the current time in milliseconds plus ".gif", so repeated shares
            // write new files instead of overwriting the last one.
            savedFile = new File(directory, System.currentTimeMillis() + ".gif");
            Log.e("#pathgif", String.valueOf(savedFile));
            Log.println(Log.ASSERT, "file1 ", String.valueOf(savedFile));

            // gifs.get(position) throws for an index outside the list. Like every other failure in
            // this method, it is caught below and printed, and savedFile is cleared.
            InputStream inputStream = getResources().openRawResource(gifs.get(position));
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);

            // The whole resource is read into memory one byte at a time and then written out in a
            // single call. The BufferedInputStream serves these one-byte reads from its buffer
            // instead of the raw resource stream.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            int byteRead = -1;
            while ((byteRead = bufferedInputStream.read()) != -1) {
                stream.write(byteRead);
            }

            // FileOutputStream creates the file, or empties it if it already exists. The success
            // toast is shown once the bytes have been written.
            FileOutputStream fileOutputStream = new FileOutputStream(savedFile);
            fileOutputStream.write(stream.toByteArray());
            ToastHelper.success(getApplicationContext(), "Download Completed..", Toast.LENGTH_SHORT, true).show();
            fileOutputStream.flush();
            fileOutputStream.close();
            inputStream.close();

        } catch (Exception e) {
            // The share buttons treat the null savedFile as "not downloaded" and show the warning
            // toast instead of sharing.
            e.printStackTrace();
            savedFile = null;
        }
    }

    /**
     * Called from the load listener once the ad is ready. unregisterView drops any earlier binding
     * of this ad before it is bound to the newly inflated layout.
     */
    public final void showBannerAd(NativeBannerAd bannerAd) {
        bannerAd.unregisterView();

        // The inflated layout is appended to the container, so each call adds one more ad layout
        // to it.
        nativeAdContainer = findViewById(R.id.native_banner_ad_container);

        LayoutInflater inflater = LayoutInflater.from(ViewAllDown.this.getApplicationContext());
        adViewLayout = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);
        nativeAdContainer.addView(adViewLayout);

        RelativeLayout adChoicesContainer = adViewLayout.findViewById(R.id.ad_choices_container);
        // AdOptionsView is the ad library's ad-choices control. Its holder is emptied first so
        // that only one such control is shown.
        AdOptionsView adOptionsView = new AdOptionsView(ViewAllDown.this.getApplicationContext(), bannerAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adViewLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adViewLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adViewLayout.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adViewLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adViewLayout.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(bannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(bannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(bannerAd.getAdSocialContext());
        sponsoredLabel.setText(bannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button respond to taps. The icon view is passed
        // separately as the ad's icon media view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        bannerAd.registerViewForInteraction(adViewLayout, nativeAdIconView, clickableViews);
    }

    @Override
    public void onDestroy() {
        // The native ad holds this screen through its listener, so it is released with it.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Used only in onCreate to decide whether to request the ad.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline. A network that is still connecting already counts as online.
        return activeInfo != null && activeInfo.isConnectedOrConnecting();
    }
    //-----------------BANNER----------FACEBOOK--------------------------------------------------
    public final void loadBannerAd() {

        // The placement id comes from string resources. The ad is kept in a field so that the
        // listener, showBannerAd and onDestroy all reach the same instance.
        nativeBannerAd = new NativeBannerAd(ViewAllDown.this, getString(R.string.nativebanner_fb));
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("Nativebanner", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On failure only a log line is written. No ad views are added, and the bottom
                // layout keeps the visibility set in onCreate.
                Log.e("Nativebanner", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Runs after a successful load. showBannerAd reads the loaded ad from the field
                // and binds its views.
                Log.d("Nativebanner", "Native ad is loaded and ready to be displayed!");
                // Inflate Native Ad into Container
                showBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("Nativebanner", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("Nativebanner", "Native ad impression logged!");
            }
        };

        // The listener is attached through the load config. Its callbacks arrive later, after this
        // method has returned.
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());


    }

    /**
     * Binds a list of raw GIF resource ids to grid cells, each loaded by Glide into the cell's
     * image view. The adapter keeps the list object it is given rather than a copy, so
     * getItemCount and binding follow that shared list.
     */
    public static class GifAdapter extends RecyclerView.Adapter<GifAdapter.GifViewHolder> {
        public LayoutInflater inflater;
        public ArrayList<Integer> list;
        public Context context;

        public GifAdapter(Context context, ArrayList<Integer> list) {
            this.inflater = LayoutInflater.from(context);
            this.list = list;
            this.context = context;
        }

        @Override
        public GifViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_view_gif, parent, false);
            return new GifViewHolder(view);
        }

        @Override
        public void onBindViewHolder(GifViewHolder holder, int position) {
            // Each bind starts a Glide load of the resource id at this position into the holder's
            // image view, which may be a recycled view from another position.
            GlideDrawableImageViewTarget imageTarget = new GlideDrawableImageViewTarget(holder.gifImage);
            Glide.with(context)
                    .load(list.get(position))
                    .into(imageTarget);
        }

        @Override
        public int getItemCount() {
            // An empty list gives an empty grid. Positions passed to onBindViewHolder stay below
            // this count.
            return list.size();
        }

        /**
         * Wraps one grid cell and forwards taps on it to the adapter's clickListener when that is
         * set.
         */
        public class GifViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ImageView gifImage;

            public GifViewHolder(View itemView) {
                super(itemView);
                gifImage = itemView.findViewById(R.id.original);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition can return -1 (NO_POSITION) while the holder is being removed
                // or before layout, and that value is passed on unchanged.
                if (clickListener != null) clickListener.onItemClick(v, getAdapterPosition());
            }
        }

        public interface GifClickListener {
            void onItemClick(View view, int position);
        }

        /**
         * Optional tap hook for GifViewHolder. While it is null, the holder ignores taps on cells.
         */
        public GifAdapter.GifClickListener clickListener;
    }

    /**
     * RecyclerView item click listener.
     */
    public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * Detects taps and long presses on the RecyclerView's own event stream. A tap becomes
         * onItemClick from onInterceptTouchEvent, and a long press becomes onItemLongClick from
         * the detector callback.
         */
        public GestureDetector gestureDetector;
        public ViewAllDown.ItemClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ViewAllDown.ItemClickListener clickListener) {
            this.clickListener = clickListener;
            // Returning true from onSingleTapUp makes the detector's onTouchEvent report true for
            // the up event that ends a tap. onInterceptTouchEvent uses that result as its click
            // signal.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Finds the cell under the press point. A press between cells finds nothing
                    // and reports no long click.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null)
                        clickListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The cell is looked up before the detector sees the event. The click fires only when
            // the detector reports a completed tap, that is, a finger lifted within the tap region
            // and not part of a long press or double tap.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onItemClick(child, rv.getChildAdapterPosition(child));
                Log.d("fpp", child.getClass().getName() + " is clicked");
            }
            // Returning false never claims the gesture, so the RecyclerView keeps scrolling and
            // its children still receive every event.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /**
     * Callbacks fired by RecyclerTouchListener. position comes from getChildAdapterPosition and
     * can be -1 for a cell that is being removed.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
