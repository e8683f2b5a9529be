/*
 * Shows one category of bundled GIF resources in a two-column grid and lets the user open one in a
 * preview panel, mark it as a favourite, save it to shared Pictures storage and share the saved
 * file. onCreate picks the id array from the "type" extra. RecyclerTouchListener turns a tap into
 * onItemClick, which records selectedIndex, syncs isFavourite and the favourite icon through
 * isGifFavourite, and shows the panel. The favourite, share and share-target buttons then all act
 * on gifIds[selectedIndex]. Share targets need savedFile, which only saveGifToFile sets, so the
 * share button must run first. Favourite changes go both to the shared GifData.favouriteGifs list
 * and to preferences under "favGIF".
 */
package com.Dalsalix.Connector.RomanticLoveGIF.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dalsalix.Connector.RomanticLoveGIF.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

import unnamed.BaseActivity;
import unnamed.GifAdapter;
import unnamed.GifData;
import com.google.gson.Gson;
import unnamed.ToastHelper;
import com.google.gson.reflect.TypeToken;

public class All_GIF extends BaseActivity {
    /**
     * Stays empty unless the "type" extra is 11, 12 or 13, and is then the same array the grid
     * adapter was built from, so an adapter position indexes it directly.
     */
    public int[] gifIds = new int[0];
    public int gifType;
    public RecyclerView gifList;
    public RelativeLayout gifPanel;
    public ImageView backButton, favButton;
    public LinearLayout shareBar, shareButton, whatsappButton, facebookButton, instagramButton, twitterButton, moreButton,
            bannerBottom;
    /**
     * Tracks whether the GIF at selectedIndex is a favourite. The favourite button reads it to
     * choose between removing and adding, and flips it afterwards so the next press does the
     * opposite.
     */
    public boolean isFavourite = false;
    /**
     * Adapter position of the last tapped grid cell. The favourite and share buttons use it as an
     * index into gifIds.
     */
    public int selectedIndex;
    /**
     * Set when back closes the panel, and cleared when a tap opens it again.
     */
    public boolean panelHidden = false;
    public GifImageView selectedGif;
    /**
     * Null until a save succeeds and after one fails, and the share targets warn while it is null.
     * It is not cleared when another GIF is selected.
     */
    public File savedFile;
    public AdView adView;

    /**
     * Callback that RecyclerTouchListener uses to report which child view was hit and its adapter
     * position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Lets the grid detect taps on its cells by watching touches that reach the RecyclerView,
     * rather than by setting listeners on each cell view.
     */
    public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        public ItemClickListener listener;
        public GestureDetector gestureDetector;

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, ItemClickListener itemClickListener) {
            this.listener = itemClickListener;
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent motionEvent) {
                    // A long press is resolved to the child under the finger in the same way as a
                    // tap. In this activity the resulting onItemLongClick does nothing.
                    View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                    if (childView != null && itemClickListener != null) {
                        itemClickListener.onItemLongClick(childView, recyclerView.getChildAdapterPosition(childView));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            // A click fires only when all three hold: a child lies under the touch point, a
            // listener exists, and the detector reports a completed tap. Every event is fed to the
            // detector unless the first two checks already fail.
            if (!(childView == null || listener == null || !gestureDetector.onTouchEvent(motionEvent))) {
                listener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
                Log.d("fpp", childView.getClass().getName() + " is clicked");
            }
            // Returning false never claims the gesture, so the RecyclerView still scrolls and the
            // cells still get their own touches.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            //no use of this method
        }
    }

    /**
     * Writes ids, not the list read back from key, as the JSON stored under key. The caller
     * removes the id from that list first.
     */
    public void removeFavouriteFromPrefs(int id, ArrayList<Integer> ids, String key) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        ArrayList<String> storedIds = new Gson().fromJson(defaultSharedPreferences.getString(key, null), new TypeToken<ArrayList<String>>() {
        }.getType());
        for (int i = 0; i < storedIds.size(); i++) {
            if (storedIds.get(i).equals(id)) {
                Log.e("#equakl", storedIds.get(i) + "=" + id);
                ids.remove(i);
            }
        }
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        edit.putString(key, new Gson().toJson(ids));
        edit.apply();
        Log.e("#gifprefe", ids + "=");
    }

    /**
     * Linear scan of GifData.favouriteGifs for resource id. It also leaves the result in
     * isFavourite as a side effect.
     */
    public boolean isGifFavourite(int id) {
        // Resetting first means a miss leaves isFavourite false, even if an earlier call had set
        // it true.
        this.isFavourite = false;
        Log.e("#fav_gif", String.valueOf(GifData.favouriteGifs));
        for (int i = 0; i < GifData.favouriteGifs.size(); i++) {
            // equals on a boxed Integer autoboxes id, so values are compared, not references.
            if (GifData.favouriteGifs.get(i).equals(id)) {
                Log.e("#isfff", String.valueOf(GifData.favouriteGifs));
                this.isFavourite = true;
                break;
            }
        }
        return this.isFavourite;
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // counts as offline. A network that is still connecting counts as available.
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public final void loadBannerAd() {
        // The placement id comes from the banner_fb string resource, and the banner is a fixed
        // 50dp-high strip.
        adView = new AdView(getApplicationContext(),
                getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        // The view is added to its container before loading, so it shows as soon as the ad
        // arrives. A load failure only reaches onError, which logs it.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Banner Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
        adView.loadAd();
    }

    @Override
    public void onDestroy() {
        // adView is only created when onCreate saw a network, so it can be null here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Replaces whatever is stored under key with the whole list as JSON. apply() writes in the
     * background.
     */
    public void saveListToPrefs(ArrayList<Integer> ids, String key) {
        // This key is the same one YourApplication reads at startup, so the list written here
        // becomes GifData.favouriteGifs on the next launch.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        edit.putString(key, new Gson().toJson(ids));
        edit.apply();
        Log.e("#preff", ids + "=");
    }

    /**
     * Copies raw resource gifs[position] to Pictures/<app_name>/GIF/<millis>.gif. All exceptions
     * are caught, printed and clear savedFile.
     */
    public final void saveGifToFile(int[] gifs, int position) {
        try {
            // mkdir creates only one level. The app folder must therefore exist before the GIF
            // subfolder, which is why the two checks run in this order.
            File appFolder = new File(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), this.getString(R.string.app_name));
            if (!appFolder.exists()) {
                appFolder.mkdir();
            }
            File gifFolder = new File(appFolder.getAbsolutePath() + "/GIF");
            if (!gifFolder.exists()) {
                gifFolder.mkdir();
            }
            // The timestamp name means each save makes a new file instead of overwriting the last
            // one. For example, two presses a second apart give two files whose names differ by
            // about 1000.
            this.savedFile = new File(gifFolder, System.currentTimeMillis() + ".gif");
            Log.e("#pathgif", String.valueOf(this.savedFile));
            Log.println(Log.ASSERT, "file1 ", String.valueOf(this.savedFile));
            InputStream inputStream = this.getResources().openRawResource(gifs[position]);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The whole raw resource is copied into memory one byte at a time until read returns
            // -1. Only then is the target file opened and written in a single call.
            while (true) {
                int read = bufferedInputStream.read();
                if (read != -1) {
                    byteArrayOutputStream.write(read);
                } else {
                    FileOutputStream fileOutputStream = new FileOutputStream(this.savedFile);
                    fileOutputStream.write(byteArrayOutputStream.toByteArray());
                    // The success toast is shown once the bytes are written, before flush and
                    // close run.
                    ToastHelper.success(this.getApplicationContext(), "Download Completed..", Toast.LENGTH_SHORT, true).show();
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    inputStream.close();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // savedFile was assigned before any I/O, so clearing it on failure stops the share
            // buttons from offering a path that was never written.
            this.savedFile = null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_all_gif);
        this.bannerBottom = findViewById(R.id.baannnerbottom);
        // The banner is shown or hidden once, based on connectivity at creation. It does not react
        // to later network changes.
        if (isNetworkAvailable()) {
            this.loadBannerAd();
            this.bannerBottom.setVisibility(View.VISIBLE);
        } else {
            this.bannerBottom.setVisibility(View.GONE);
        }
        this.gifList = findViewById(R.id.gifall);
        this.backButton = findViewById(R.id.backgif);
        this.gifPanel = findViewById(R.id.lin_gif);
        this.selectedGif = findViewById(R.id.selgif);
        this.shareBar = findViewById(R.id.share_btm);
        LinearLayout saveButton = findViewById(R.id.save);
        this.shareButton = findViewById(R.id.share);
        this.favButton = findViewById(R.id.fav);
        this.whatsappButton = findViewById(R.id.lyWhatsapp);
        this.facebookButton = findViewById(R.id.lyFacebook);
        this.instagramButton = findViewById(R.id.lyInstagram);
        this.twitterButton = findViewById(R.id.lytwi);
        this.moreButton = findViewById(R.id.lymore);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                All_GIF.this.finish();
            }
        });
        findViewById(R.id.backto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifPanel.setVisibility(View.GONE);
            }
        });
        // Categories 11, 12 and 13 each pick their own GifData array. Any other value leaves
        // gifIds empty and the grid with no adapter.
        this.gifType = this.getIntent().getExtras().getInt("type");
        if (this.gifType == 11) {
            this.gifIds = GifData.gifsType11;
            this.gifList.setLayoutManager(new GridLayoutManager(this, 2));
            gifList.setAdapter(new GifAdapter(this, GifData.gifsType11));
        }
        if (this.gifType == 12) {
            this.gifIds = GifData.gifsType12;
            this.gifList.setLayoutManager(new GridLayoutManager(this, 2));
            gifList.setAdapter(new GifAdapter(this, GifData.gifsType12));
        }
        if (this.gifType == 13) {
            this.gifIds = GifData.gifsType13;
            this.gifList.setLayoutManager(new GridLayoutManager(this, 2));
            gifList.setAdapter(new GifAdapter(this, GifData.gifsType13));
        }
        // Only the tap path does anything here. onItemLongClick is left empty.
        this.gifList.addOnItemTouchListener(new RecyclerTouchListener(this, this.gifList, new ItemClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
            }

            @Override
            public void onItemClick(View view, int position) {
                All_GIF.this.selectedIndex = position;
                // isGifFavourite already sets isFavourite, so the assignments in both branches
                // restate its result. Their job is to choose the filled or outline icon.
                if (All_GIF.this.isGifFavourite(All_GIF.this.gifIds[position])) {
                    Log.e("#ifss", String.valueOf(All_GIF.this.isFavourite));
                    All_GIF.this.favButton.setImageResource(R.drawable.fav_fill);
                    All_GIF.this.isFavourite = true;
                } else {
                    Log.e("#elsss", String.valueOf(All_GIF.this.isFavourite));
                    All_GIF.this.favButton.setImageResource(R.drawable.favo);
                    All_GIF.this.isFavourite = false;
                }
                // Opening the panel clears panelHidden, so the next back press closes the panel
                // instead of leaving the activity.
                All_GIF.this.gifPanel.setVisibility(View.VISIBLE);
                All_GIF.this.panelHidden = false;
                // The share bar is hidden for each new selection and reappears only when the share
                // button saves the GIF.
                All_GIF.this.shareBar.setVisibility(View.GONE);
                All_GIF.this.selectedGif.setImageResource(All_GIF.this.gifIds[position]);
            }
        }));
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareBar.setVisibility(View.VISIBLE);
                // Each press saves the selected GIF again and replaces savedFile with the new
                // file. A failed save sets it to null.
                saveGifToFile(All_GIF.this.gifIds, All_GIF.this.selectedIndex);
            }
        });
        this.favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This branch removes the GIF from the in-memory list first, then persists the
                // shortened list. The return keeps the add path from also running.
                if (All_GIF.this.isFavourite) {
                    for (int i = 0; i < GifData.favouriteGifs.size(); i++) {
                        // Only the first matching entry is removed, because of the break.
                        if (GifData.favouriteGifs.get(i).equals(All_GIF.this.gifIds[All_GIF.this.selectedIndex])) {
                            Log.e("#removeeee", String.valueOf(All_GIF.this.isFavourite));
                            GifData.favouriteGifs.remove(i);
                            break;
                        }
                    }
                    Log.e("#fav_gif", GifData.favouriteGifs.size() + "=-" + GifData.favouriteGifs);
                    Log.e("#remov", String.valueOf(All_GIF.this.gifIds[All_GIF.this.selectedIndex]));
                    // The list passed here has already lost the id, and that list is what gets
                    // written under "favGIF".
                    All_GIF.this.removeFavouriteFromPrefs(All_GIF.this.gifIds[All_GIF.this.selectedIndex], GifData.favouriteGifs, "favGIF");
                    All_GIF.this.favButton.setImageResource(R.drawable.favo);
                    Log.println(Log.ASSERT, "else11", "" + All_GIF.this.isFavourite);
                    All_GIF.this.isFavourite = false;
                    return;
                }
                // This path runs only when isFavourite is false, so it appends the id and then
                // writes the whole list under the same key the remove path uses.
                GifData.favouriteGifs.add(All_GIF.this.gifIds[All_GIF.this.selectedIndex]);
                Log.e("#fav_gif2222", GifData.favouriteGifs.size() + "=-" + GifData.favouriteGifs);
                All_GIF.this.saveListToPrefs(GifData.favouriteGifs, "favGIF");
                ToastHelper.success(All_GIF.this.getApplicationContext(), "Favourite Added..", Toast.LENGTH_SHORT, true).show();
                Log.println(Log.ASSERT, "if11", "" + All_GIF.this.isFavourite);
                All_GIF.this.favButton.setImageResource(R.drawable.fav_fill);
                All_GIF.this.isFavourite = true;
            }
        });
        this.whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //begin share
                if (All_GIF.this.savedFile != null) {
                    // getUriForFile throws IllegalArgumentException unless a FileProvider with
                    // this exact authority is declared and its paths cover savedFile.
                    Uri uri = FileProvider.getUriForFile(All_GIF.this, All_GIF.this.getApplicationContext().getPackageName() + ".my.package.name.provider", All_GIF.this.savedFile);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    // setPackage limits the intent to that one app. If it is missing,
                    // startActivity throws ActivityNotFoundException, which the catch below turns
                    // into an error toast.
                    intent.setPackage("com.whatsapp");
                    intent.putExtra("android.intent.extra.TEXT", "Created by  https://play.google.com/store/apps/details?id=" + All_GIF.this.getPackageName());
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    // This second setType replaces "text/plain", so the intent goes out as
                    // image/gif.
                    intent.setType("image/gif");
                    try {
                        All_GIF.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastHelper.error(All_GIF.this.getApplicationContext(), "Whatapp not installed", Toast.LENGTH_SHORT, true).show();
                    }
                    return;
                }
                // Reached when the share button has not saved a file yet, or when the last save
                // failed.
                ToastHelper.warning(All_GIF.this.getApplicationContext(), "Download Image First", Toast.LENGTH_SHORT, true).show();
            }
        });
        this.facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //begin share
                if (All_GIF.this.savedFile != null) {
                    // Same flow as the button above, with a different target package and error
                    // text.
                    Uri uri = FileProvider.getUriForFile(All_GIF.this, All_GIF.this.getApplicationContext().getPackageName() + ".my.package.name.provider", All_GIF.this.savedFile);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.setPackage("com.facebook.katana");
                    intent.putExtra("android.intent.extra.TEXT", "Created by https://play.google.com/store/apps/details?id=" + All_GIF.this.getPackageName());
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.setType("image/gif");
                    try {
                        All_GIF.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastHelper.error(All_GIF.this.getApplicationContext(), "Facebook not installed", Toast.LENGTH_SHORT, true).show();
                    }
                    return;
                }
                ToastHelper.warning(All_GIF.this.getApplicationContext(), "Download Image First", Toast.LENGTH_SHORT, true).show();
            }
        });
        this.instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (All_GIF.this.savedFile != null) {
                    // Same flow again, only the package and the error text change.
                    Uri uri = FileProvider.getUriForFile(All_GIF.this, All_GIF.this.getApplicationContext().getPackageName() + ".my.package.name.provider", All_GIF.this.savedFile);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.setPackage("com.instagram.android");
                    intent.putExtra("android.intent.extra.TEXT", "Created by https://play.google.com/store/apps/details?id=" + All_GIF.this.getPackageName());
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.setType("image/gif");
                    try {
                        All_GIF.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastHelper.error(All_GIF.this.getApplicationContext(), "Instagram not installed", Toast.LENGTH_SHORT, true).show();
                    }
                    return;
                }
                ToastHelper.warning(All_GIF.this.getApplicationContext(), "Download Image First", Toast.LENGTH_SHORT, true).show();
            }
        });
        this.twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //begin share
                if (All_GIF.this.savedFile != null) {
                    // Same flow again, with its own package and error text.
                    Uri uri = FileProvider.getUriForFile(All_GIF.this, All_GIF.this.getApplicationContext().getPackageName() + ".my.package.name.provider", All_GIF.this.savedFile);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.setPackage("com.twitter.android");
                    intent.putExtra("android.intent.extra.TEXT", "Created by https://play.google.com/store/apps/details?id=" + All_GIF.this.getPackageName());
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.setType("image/gif");
                    try {
                        All_GIF.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastHelper.error(All_GIF.this.getApplicationContext(), "Twitter not installed", Toast.LENGTH_SHORT, true).show();
                    }
                    return;
                }
                ToastHelper.warning(All_GIF.this.getApplicationContext(), "Download Image First", Toast.LENGTH_SHORT, true).show();
            }
        });
        this.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (All_GIF.this.savedFile != null) {
                    Uri uri = FileProvider.getUriForFile(All_GIF.this, All_GIF.this.getApplicationContext().getPackageName() + ".my.package.name.provider", All_GIF.this.savedFile);
                    Intent intent = new Intent("android.intent.action.SEND");
                    // This intent sets no package, so any app that accepts an image/gif SEND can
                    // handle it.
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", "Created by https://play.google.com/store/apps/details?id=" + All_GIF.this.getPackageName());
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.setType("image/gif");
                    try {
                        All_GIF.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastHelper.error(All_GIF.this.getApplicationContext(), "No More Share..", Toast.LENGTH_SHORT, true).show();
                    }
                    return;
                }
                ToastHelper.warning(All_GIF.this.getApplicationContext(), "Download Image First", Toast.LENGTH_SHORT, true).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A back press with the panel open only closes it. With the panel closed, back leaves for
        // MainActivity.
        if (!this.panelHidden) {
            // A gone panel with panelHidden still false means the panel was never opened, or was
            // closed with the backto button, which does not set the flag. Either way back leaves
            // to MainActivity.
            if (this.gifPanel.getVisibility() == View.GONE) {

                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                All_GIF.this.finish();
            } else {
                // With the panel open, the first back press only hides it and sets panelHidden.
                // The next back press then takes the else branch below.
                this.gifPanel.setVisibility(View.GONE);
                this.panelHidden = true;
            }
        } else {
            // Reached after a back press has already closed the panel. MainActivity is started
            // before this activity finishes.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            All_GIF.this.finish();
            super.onBackPressed();
        }
    }
}
