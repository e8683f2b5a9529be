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

/**
 * Grid of bundled GIFs for the category given by the "type" extra. Tapping one opens a preview
 * panel with save, favourite and share actions.
 */
public class All_GIF extends BaseActivity {
    /**
     * Stays empty unless type is 11, 12 or 13. In that case no adapter is set and no item can be
     * tapped.
     */
    public int[] gifIds = new int[0];
    public int gifType;
    public RecyclerView gifList;
    public RelativeLayout gifPanel;
    public ImageView backButton, favButton;
    public LinearLayout shareBar, shareButton, whatsappButton, facebookButton, instagramButton, twitterButton, moreButton,
            bannerBottom;
    public boolean isFavourite = false;
    /**
     * Position in gifIds of the GIF in the preview panel. The share and favourite handlers read
     * it.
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

    public interface ItemClickListener {
        void onItemClick(View view, int i);

        void onItemLongClick(View view, int i);
    }

    /**
     * Turns raw touches on the list into item taps through a GestureDetector, without consuming
     * the events.
     */
    public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        public ItemClickListener listener;
        public GestureDetector gestureDetector;

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean z) {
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
            // Fires only when a child is under the finger, a listener exists, and the detector has
            // seen a single tap end.
            if (!(childView == null || listener == null || !gestureDetector.onTouchEvent(motionEvent))) {
                listener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
                String str = "fpp";
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(childView.getClass().getName());
                stringBuilder.append(" is clicked");
                Log.d(str, stringBuilder.toString());
            }
            // Always false, so the RecyclerView still receives the gesture and scrolling keeps
            // working.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            //no use of this method
        }
    }

    /**
     * Writes arrayList, not the list read back from str, as the JSON stored under key str. The
     * caller removes the id from that list first.
     */
    public void removeFavouriteFromPrefs(int i, ArrayList<Integer> arrayList, String str) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        ArrayList<String> arrayList2 = (ArrayList<String>) new Gson().fromJson(defaultSharedPreferences.getString(str, null), new TypeToken<ArrayList<String>>() {
        }.getType());
        for (int i2 = 0; i2 < arrayList2.size(); i2++) {
            if (((String) arrayList2.get(i2)).equals(i)) {
                Log.e("#equakl", ((String) arrayList2.get(i2)) + "=" + i);
                arrayList.remove(i2);
            }
        }
        // This persists the caller's in-memory list, so the removal made before this call is what
        // gets stored.
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        edit.putString(str, new Gson().toJson(arrayList));
        edit.apply();
        Log.e("#gifprefe", arrayList + "=");
    }

    /**
     * Linear scan of GifData.favouriteGifs for resource id i. It also leaves the result in
     * isFavourite as a side effect.
     */
    public boolean isGifFavourite(int i) {
        this.isFavourite = false;
        Log.e("#fav_gif", String.valueOf(GifData.favouriteGifs));
        for (int i2 = 0; i2 < GifData.favouriteGifs.size(); i2++) {
            // equals on a boxed Integer autoboxes i, so values are compared, not references.
            if (((Integer) GifData.favouriteGifs.get(i2)).equals(i)) {
                Log.e("#isfff", String.valueOf(GifData.favouriteGifs));
                this.isFavourite = true;
                break;
            }
        }
        return this.isFavourite;
    }

    /**
     * False when there is no active network. A network that is still connecting counts as
     * available.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Adds a 50dp banner to banner_container. Load errors are only logged, and the layout keeps
     * its space.
     */
    public final void loadBannerAd() {
        adView = new AdView(getApplicationContext(),
                getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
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
        AdView adView2 = adView;
        adView2.loadAd(adView2.buildLoadAdConfig().withAdListener(adListener).build());
        adView.loadAd();
    }

    @Override
    public void onDestroy() {
        // adView stays null when onCreate found no network and skipped loadBannerAd, so destroy
        // only a banner that was created.
        AdView adView2 = adView;
        if (adView2 != null) {
            adView2.destroy();
        }
        super.onDestroy();
    }

    /**
     * Replaces whatever is stored under str with the whole list as JSON. apply() writes in the
     * background.
     */
    public void saveListToPrefs(ArrayList<Integer> arrayList, String str) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = defaultSharedPreferences.edit();
        edit.putString(str, new Gson().toJson(arrayList));
        edit.apply();
        Log.e("#preff", arrayList + "=");
    }

    public static void saveGif(All_GIF all_GIF, int[] iArr, int i) {
        all_GIF.saveGifToFile(iArr, i);
    }

    /**
     * Copies raw resource iArr[i] to Pictures/<app_name>/GIF/<millis>.gif. All exceptions are
     * caught, printed and clear savedFile.
     */
    public final void saveGifToFile(int[] iArr, int i) {
        try {
            File file = new File(Environment
                    .getExternalStoragePublicDirectory("Pictures"), this.getString(R.string.app_name));
            // mkdir creates a single level, so the app folder must exist before the GIF subfolder
            // is made.
            if (!file.exists()) {
                file.mkdir();
            }
            File file2 = new File(file.getAbsolutePath() + "/GIF");
            if (!file2.exists()) {
                file2.mkdir();
            }
            // A millisecond timestamp name means each save makes a new file rather than
            // overwriting an earlier one.
            this.savedFile = new File(file2, System.currentTimeMillis() + ".gif");
            Log.e("#pathgif", String.valueOf(this.savedFile));
            Log.println(7, "file1 ", String.valueOf(this.savedFile));
            // The whole resource is buffered in memory one byte at a time before anything is
            // written to disk.
            InputStream openRawResource = this.getResources().openRawResource(iArr[i]);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(openRawResource);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                int read = bufferedInputStream.read();
                // read() returns -1 only at end of stream. Only then is the buffer written out.
                if (read != -1) {
                    byteArrayOutputStream.write(read);
                } else {
                    FileOutputStream fileOutputStream = new FileOutputStream(this.savedFile);
                    fileOutputStream.write(byteArrayOutputStream.toByteArray());
                    ToastHelper.success(this.getApplicationContext(), "Download Completed..", 0, true).show();
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    openRawResource.close();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.savedFile = null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_all_gif);
        this.bannerBottom = (LinearLayout) findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            this.loadBannerAd();
            this.bannerBottom.setVisibility(View.VISIBLE);
        } else {
            this.bannerBottom.setVisibility(View.GONE);
        }
        this.gifList = (RecyclerView) findViewById(R.id.gifall);
        this.backButton = (ImageView) findViewById(R.id.backgif);
        this.gifPanel = (RelativeLayout) findViewById(R.id.lin_gif);
        this.selectedGif = (GifImageView) findViewById(R.id.selgif);
        this.shareBar = (LinearLayout) findViewById(R.id.share_btm);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.save);
        this.shareButton = (LinearLayout) findViewById(R.id.share);
        this.favButton = (ImageView) findViewById(R.id.fav);
        this.whatsappButton = (LinearLayout) findViewById(R.id.lyWhatsapp);
        this.facebookButton = (LinearLayout) findViewById(R.id.lyFacebook);
        this.instagramButton = (LinearLayout) findViewById(R.id.lyInstagram);
        this.twitterButton = (LinearLayout) findViewById(R.id.lytwi);
        this.moreButton = (LinearLayout) findViewById(R.id.lymore);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                All_GIF.this.finish();
            }
        });
        findViewById(R.id.backto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the panel without setting panelHidden, so a later back press still treats
                // the panel as never closed by back.
                gifPanel.setVisibility(View.GONE);
            }
        });
        // getExtras() is null when the activity is started without extras, and this call would
        // then throw.
        this.gifType = this.getIntent().getExtras().getInt("type");
        // Each branch feeds the same array to gifIds and to the adapter, so a tapped position
        // indexes gifIds directly.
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
        // Installs the tap listener; long presses are ignored.
        this.gifList.addOnItemTouchListener(new RecyclerTouchListener(this, this.gifList, new ItemClickListener() {
            @Override
            public void onItemLongClick(View view, int i) {
            }

            @Override
            public void onItemClick(View view, int i) {
                All_GIF.this.selectedIndex = i;
                // Refreshes the heart icon and isFavourite for this GIF on every tap, so the
                // favourite button acts on the current selection.
                if (All_GIF.this.isGifFavourite(All_GIF.this.gifIds[i])) {
                    Log.e("#ifss", String.valueOf(All_GIF.this.isFavourite));
                    All_GIF.this.favButton.setImageResource(R.drawable.fav_fill);
                    All_GIF.this.isFavourite = true;
                } else {
                    Log.e("#elsss", String.valueOf(All_GIF.this.isFavourite));
                    All_GIF.this.favButton.setImageResource(R.drawable.favo);
                    All_GIF.this.isFavourite = false;
                }
                All_GIF.this.gifPanel.setVisibility(View.VISIBLE);
                All_GIF.this.panelHidden = false;
                // The share targets stay hidden until Share is pressed, which also saves the file
                // they send.
                All_GIF.this.shareBar.setVisibility(View.GONE);
                All_GIF.this.selectedGif.setImageResource(All_GIF.this.gifIds[i]);
            }
        }));
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving here gives the target buttons a savedFile. The copy runs on the UI
                // thread.
                shareBar.setVisibility(View.VISIBLE);
                saveGif(All_GIF.this, All_GIF.this.gifIds, All_GIF.this.selectedIndex);
            }
        });
        this.favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFavourite was set when the GIF was tapped and is flipped after each toggle
                // below.
                if (All_GIF.this.isFavourite) {
                    for (int i = 0; i < GifData.favouriteGifs.size(); i++) {
                        if (((Integer) GifData.favouriteGifs.get(i)).equals(All_GIF.this.gifIds[All_GIF.this.selectedIndex])) {
                            Log.e("#removeeee", String.valueOf(All_GIF.this.isFavourite));
                            // Removes only the first match. The break stops the loop before
                            // indices shift.
                            GifData.favouriteGifs.remove(i);
                            break;
                        }
                    }
                    Log.e("#fav_gif", GifData.favouriteGifs.size() + "=-" + GifData.favouriteGifs);
                    Log.e("#remov", String.valueOf(All_GIF.this.gifIds[All_GIF.this.selectedIndex]));
                    // Persists the list after the in-memory removal.
                    All_GIF.this.removeFavouriteFromPrefs(All_GIF.this.gifIds[All_GIF.this.selectedIndex], GifData.favouriteGifs, "favGIF");
                    All_GIF.this.favButton.setImageResource(R.drawable.favo);
                    Log.println(7, "else11", "" + All_GIF.this.isFavourite);
                    All_GIF.this.isFavourite = false;
                    return;
                }
                // Adds the id, then writes the whole list back under "favGIF".
                GifData.favouriteGifs.add(Integer.valueOf(All_GIF.this.gifIds[All_GIF.this.selectedIndex]));
                Log.e("#fav_gif2222", GifData.favouriteGifs.size() + "=-" + GifData.favouriteGifs);
                All_GIF.this.saveListToPrefs(GifData.favouriteGifs, "favGIF");
                ToastHelper.success(All_GIF.this.getApplicationContext(), "Favourite Added..", 0, true).show();
                Log.println(7, "if11", "" + All_GIF.this.isFavourite);
                All_GIF.this.favButton.setImageResource(R.drawable.fav_fill);
                All_GIF.this.isFavourite = true;
            }
        });
        this.whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //begin share
                if (All_GIF.this.savedFile != null) {
                    // The authority must match a FileProvider declared for this app, or
                    // getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(All_GIF.this, All_GIF.this.getApplicationContext().getPackageName() + ".my.package.name.provider", All_GIF.this.savedFile);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    // Restricts the send to the target app's package. If it is not installed,
                    // startActivity throws ActivityNotFoundException, which is caught below.
                    intent.setPackage("com.whatsapp");
                    intent.putExtra("android.intent.extra.TEXT", "Created by  https://play.google.com/store/apps/details?id=" + All_GIF.this.getPackageName());
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    // This second setType replaces "text/plain", so the intent goes out as
                    // image/gif.
                    intent.setType("image/gif");
                    try {
                        All_GIF.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastHelper.error(All_GIF.this.getApplicationContext(), "Whatapp not installed", 0, true).show();
                    }
                    return;
                }
                ToastHelper.warning(All_GIF.this.getApplicationContext(), "Download Image First", 0, true).show();
            }
        });
        this.facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //begin share
                if (All_GIF.this.savedFile != null) {
                    // Same share flow as the button above, with a different target package.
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
                        ToastHelper.error(All_GIF.this.getApplicationContext(), "Facebook not installed", 0, true).show();
                    }
                    return;
                }
                ToastHelper.warning(All_GIF.this.getApplicationContext(), "Download Image First", 0, true).show();
            }
        });
        this.instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (All_GIF.this.savedFile != null) {
                    // Same share flow as the button above, with a different target package.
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
                        ToastHelper.error(All_GIF.this.getApplicationContext(), "Instagram not installed", 0, true).show();
                    }
                    return;
                }
                ToastHelper.warning(All_GIF.this.getApplicationContext(), "Download Image First", 0, true).show();
            }
        });
        this.twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //begin share
                if (All_GIF.this.savedFile != null) {
                    // Same share flow as the button above, with a different target package.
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
                        ToastHelper.error(All_GIF.this.getApplicationContext(), "Twitter not installed", 0, true).show();
                    }
                    return;
                }
                ToastHelper.warning(All_GIF.this.getApplicationContext(), "Download Image First", 0, true).show();
            }
        });
        this.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (All_GIF.this.savedFile != null) {
                    Uri uri = FileProvider.getUriForFile(All_GIF.this, All_GIF.this.getApplicationContext().getPackageName() + ".my.package.name.provider", All_GIF.this.savedFile);
                    // No package is set here, so the system offers every app that accepts the
                    // send.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", "Created by https://play.google.com/store/apps/details?id=" + All_GIF.this.getPackageName());
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.setType("image/gif");
                    try {
                        All_GIF.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastHelper.error(All_GIF.this.getApplicationContext(), "No More Share..", 0, true).show();
                    }
                    return;
                }
                ToastHelper.warning(All_GIF.this.getApplicationContext(), "Download Image First", 0, true).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A back press with the panel open only closes it. With the panel closed, back leaves for
        // MainActivity.
        if (!this.panelHidden) {
            if (this.gifPanel.getVisibility() == View.GONE) {

                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                All_GIF.this.finish();
            } else {
                this.gifPanel.setVisibility(View.GONE);
                this.panelHidden = true;
            }
        } else {
            // finish() has already been called, so super.onBackPressed only repeats the close.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            All_GIF.this.finish();
            super.onBackPressed();
        }
    }
}
