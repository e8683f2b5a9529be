/*
 * Shows a two-column grid of GIF resources picked by the "type" extra, opens a tapped GIF in a
 * preview panel, and lets the user mark it as a favourite, save a copy under the public Pictures
 * folder and send that copy to other apps. The tap listener sets images and selectedPosition, and
 * the save, favourite and share handlers all read them; selectedPosition starts at 0 until a tap
 * sets it. Favourites live in the shared ImageData.favourites list and are written to the default
 * SharedPreferences as JSON under "favIMG". The share targets only work once saveImage has set
 * savedFile, and the share button calls saveImage as it reveals the share row. A banner ad is
 * created only when the network check passes, and onDestroy releases it.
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

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.ImageAdapter;
import unnamed.ImageData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import unnamed.ToastHelper;

public class All_Image extends BaseActivity {

    /**
     * Created only in loadBannerAd, so it stays null when the activity starts offline; onDestroy
     * checks for that.
     */
    public com.facebook.ads.AdView adView;
    public LinearLayout bannerBottomLayout, shareBottomLayout, whatsappLayout, facebookLayout, instagramLayout, twitterLayout, moreLayout, shareButton;
    public int selectedPosition;
    public RelativeLayout previewLayout;
    public RecyclerView recyclerView;
    /**
     * Empty until onCreate picks one of the ImageData arrays. It stays empty for any type other
     * than 21, 22 or 23.
     */
    public int[] images = {};
    public int imageType;
    public ImageView backButton, selectedImage, favButton;
    public boolean previewClosed = false;
    /**
     * The GIF most recently written by saveImage, read by all five share handlers.
     */
    public File savedFile;
    /**
     * Tracks whether the previewed GIF is in ImageData.favourites. checkFavourite sets it, and the
     * favourite button flips it along with the icon.
     */
    public boolean isFavourite = false;


    /**
     * Copies the raw resource images[selectedPosition] into Pictures/<app name>/GIF. The file name
     * comes from System.currentTimeMillis(), so each save creates a new file instead of
     * overwriting the last one.
     */
    public final void saveImage(int[] images,int selectedPosition) {
        try {
            String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            File myDir = new File(root, getString(R.string.app_name));


            // mkdir creates only one level, so the app folder has to exist before the GIF
            // subfolder is made. Neither return value is checked; if a folder is missing,
            // FileOutputStream throws later and the catch handles it.
            if (!myDir.exists()) {
                myDir.mkdir();
            }
            File gif = new File(myDir.getAbsolutePath() + "/GIF");
            if (!gif.exists()) {
                gif.mkdir();
            }
            savedFile = new File(gif, System.currentTimeMillis() + ".gif");
            Log.e("#pathgif", String.valueOf(savedFile));

            Log.println(Log.ASSERT, "file1 ", String.valueOf(savedFile));
            InputStream in;
            in = getResources().openRawResource(images[selectedPosition]);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(in);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int current = 0;

            // Reads one byte at a time until read returns -1 at the end of the stream, so the
            // whole GIF is held in memory before anything is written.
            while ((current = bufferedInputStream.read()) != -1) {
                byteArrayOutputStream.write((byte) current);
            }

            // Creates savedFile, or truncates it if it already exists, and writes the buffered
            // bytes in one call.
            FileOutputStream fileOutputStream = new FileOutputStream(savedFile);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            ToastHelper.success(getApplicationContext(), "Download Completed..", Toast.LENGTH_SHORT, true).show();
            fileOutputStream.flush();
            fileOutputStream.close();
            in.close();
        } catch (Exception e) {

            // Any failure, including an out-of-range index or a write error, is printed and no
            // toast is shown. savedFile is cleared, so the share buttons warn instead of sending a
            // missing file.
            e.printStackTrace();
            savedFile = null;
        }
    }

    @Override
    public void onBackPressed() {
        // previewClosed is set when back hides the preview and cleared when a tap opens it again,
        // so back hides an open preview and otherwise finishes the activity.
        if (!previewClosed) {

            if (previewLayout.getVisibility()==View.GONE) {
                finish();
            }else {
                previewLayout.setVisibility(View.GONE);
                previewClosed = true;
            }
        } else {
            finish();
            super.onBackPressed();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_img);

        bannerBottomLayout = findViewById(R.id.baannnerbottom);

        // The banner row is shown only when a connection is active or connecting, and only then is
        // the ad view created and added.
        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerBottomLayout.setVisibility(View.VISIBLE);
        } else {
            bannerBottomLayout.setVisibility(View.GONE);
        }

        /*Initialize variables... start*/
        recyclerView = findViewById(R.id.gifall);
        backButton = findViewById(R.id.backgif);
        previewLayout = findViewById(R.id.lin_gif);
        selectedImage = findViewById(R.id.selgif);
        shareBottomLayout = findViewById(R.id.share_btm);

        LinearLayout saveButton = findViewById(R.id.save);
        shareButton = findViewById(R.id.share);
        favButton = findViewById(R.id.fav);

        whatsappLayout = findViewById(R.id.lyWhatsapp);
        facebookLayout = findViewById(R.id.lyFacebook);
        instagramLayout = findViewById(R.id.lyInstagram);
        twitterLayout = findViewById(R.id.lytwi);
        moreLayout = findViewById(R.id.lymore);
        /*Initialize variables... end*/

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Hides the preview without setting previewClosed, so the next back press finds the
        // preview GONE and finishes the activity.
        findViewById(R.id.backto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewLayout.setVisibility(View.GONE);
            }
        });





        /*Get images according to the "type" extra... start*/

        imageType = getIntent().getExtras().getInt("type");

        // Each branch stores the same array it hands to the adapter, so a grid position is also a
        // valid index into images for the tap, save and favourite handlers.
        if (imageType == 21) {
            images = ImageData.imagesType21;

            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            ImageAdapter imageAdapter = new ImageAdapter(this, ImageData.imagesType21);
            recyclerView.setAdapter(imageAdapter);
        }
        if (imageType == 22) {
            images = ImageData.imagesType22;

            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            ImageAdapter imageAdapter = new ImageAdapter(this, ImageData.imagesType22);
            recyclerView.setAdapter(imageAdapter);
        }
        if (imageType == 23) {
            images = ImageData.imagesType23;

            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            ImageAdapter imageAdapter = new ImageAdapter(this, ImageData.imagesType23);
            recyclerView.setAdapter(imageAdapter);
        }

        /*Get images according to the "type" extra... end*/


        /*Click on image**/
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, recyclerView, new All_Image.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                // Kept so the share, save and favourite buttons act on the GIF shown in the
                // preview.
                selectedPosition = position;
                // checkFavourite already sets isFavourite. These branches pick the matching icon
                // so the button shows the right state for this GIF.
                if (checkFavourite(images[position])) {
                    Log.e("#ifss", String.valueOf(isFavourite));
                    favButton.setImageResource(R.drawable.fav_fill);
                    isFavourite = true;
                } else {
                    Log.e("#elsss", String.valueOf(isFavourite));


                    favButton.setImageResource(R.drawable.favo);
                    isFavourite = false;
                }

                previewLayout.setVisibility(View.VISIBLE);
                previewClosed = false;
                // The share row is hidden each time a new GIF opens, so the user has to press
                // share again to reveal it.
                shareBottomLayout.setVisibility(View.GONE);
                selectedImage.setImageResource(images[position]);
            }
            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // One press both reveals the social row and saves the current GIF, so every press writes a
        // new file.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareBottomLayout.setVisibility(View.VISIBLE);

                saveImage(images, selectedPosition);

            }
        });

        //********Favourite toggle

        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the first entry equal to the selected id, then breaks, so only one copy
                // is removed even if the id appears more than once.
                if (isFavourite) {
                    for (int i = 0; i < ImageData.favourites.size(); i++) {
                        if (ImageData.favourites.get(i).equals(images[selectedPosition])) {
                            Log.e("#removeeee", String.valueOf(isFavourite));
                            ImageData.favourites.remove(i);
                            break;
                        }
                    }

                    Log.e("#fav_img", ImageData.favourites.size() + "=-" + ImageData.favourites);
                    Log.e("#remov", String.valueOf(images[selectedPosition]));
                    // The list passed in has already lost the entry. The value stored under
                    // "favIMG" ends up as this list serialized to JSON.
                    removeFromPreferences(images[selectedPosition], ImageData.favourites, "favIMG");

                    favButton.setImageResource(R.drawable.favo);
                    Log.println(Log.ASSERT, "else11", isFavourite + "");
                    isFavourite = false;

                } else {
                    // This branch only runs while isFavourite is false, which checkFavourite set
                    // from this same list, so the id is normally not present yet.
                    ImageData.favourites.add(images[selectedPosition]);

                    Log.e("#fav_img2222", ImageData.favourites.size() + "=-" + ImageData.favourites);
                    // Serializes the whole list again, replacing the value stored under "favIMG".
                    saveListToPreferences(ImageData.favourites, "favIMG");
                    ToastHelper.success(getApplicationContext(), "Favourite Added..", Toast.LENGTH_SHORT, true).show();
                    Log.println(Log.ASSERT, "if11", isFavourite + "");

                    favButton.setImageResource(R.drawable.fav_fill);
                    isFavourite = true;

                }
            }
        });

        //********Social share
        whatsappLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // savedFile is the last file written by saveImage and is not cleared when another
                // image is opened, so this sends whichever GIF was saved most recently. It stays
                // null until a save has succeeded, and is null again after one fails.
                if (savedFile != null) {

                    // getUriForFile builds a content URI under the package name plus the fixed
                    // suffix. It throws IllegalArgumentException if no provider with that
                    // authority covers the file's folder.
                    Uri uri = FileProvider.getUriForFile(All_Image.this, getApplicationContext().getPackageName() + ".my.package.name.provider", savedFile);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // setPackage limits delivery to one app. If that app is not installed,
                    // startActivity throws ActivityNotFoundException, which the catch below turns
                    // into an error toast.
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Created by https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // setType replaces the earlier "text/plain", so the intent goes out typed as
                    // image/gif and carries both the text and the stream extras.
                    shareIntent.setType("image/gif");

                    try {
                        startActivity(shareIntent);

                    } catch (ActivityNotFoundException e) {
                        ToastHelper.error(getApplicationContext(), "Whatapp not installed", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    ToastHelper.warning(getApplicationContext(), "Download Image First", Toast.LENGTH_SHORT, true).show();
                }
            }
        });
        // Same steps as the handler above, with a different target package and error text.
        facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (savedFile != null) {

                    Uri uri = FileProvider.getUriForFile(All_Image.this, getApplicationContext().getPackageName() + ".my.package.name.provider", savedFile);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.setPackage("com.facebook.katana");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Created by https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.setType("image/gif");

                    try {
                        startActivity(shareIntent);

                    } catch (ActivityNotFoundException e) {
                        ToastHelper.error(getApplicationContext(), "Facebook not installed", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    ToastHelper.warning(getApplicationContext(), "Download Image First", Toast.LENGTH_SHORT, true).show();

                }
            }
        });
        // Same steps again for another target package. savedFile must be non-null or only the
        // warning toast is shown.
        instagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (savedFile != null) {

                    Uri uri = FileProvider.getUriForFile(All_Image.this, getApplicationContext().getPackageName() + ".my.package.name.provider", savedFile);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.setPackage("com.instagram.android");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Created by https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.setType("image/gif");

                    try {
                        startActivity(shareIntent);

                    } catch (ActivityNotFoundException e) {
                        ToastHelper.error(getApplicationContext(), "Instagram not installed", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    ToastHelper.warning(getApplicationContext(), "Download Image First", Toast.LENGTH_SHORT, true).show();

                }
            }
        });
        // Same steps again. The final setType("image/gif") decides which receivers match.
        twitterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (savedFile != null) {

                    Uri uri = FileProvider.getUriForFile(All_Image.this, getApplicationContext().getPackageName() + ".my.package.name.provider", savedFile);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.setPackage("com.twitter.android");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Created by https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.setType("image/gif");

                    try {
                        startActivity(shareIntent);

                    } catch (ActivityNotFoundException e) {
                        ToastHelper.error(getApplicationContext(), "Twitter not installed", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    ToastHelper.warning(getApplicationContext(), "Download Image First", Toast.LENGTH_SHORT, true).show();

                }
            }
        });
        // Has no setPackage, so the system chooses among all apps that accept image/gif.
        // ActivityNotFoundException is thrown only when no app accepts it.
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (savedFile != null) {

                    Uri uri = FileProvider.getUriForFile(All_Image.this, getApplicationContext().getPackageName() + ".my.package.name.provider", savedFile);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Created by https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.setType("image/gif");

                    try {
                        startActivity(shareIntent);

                    } catch (ActivityNotFoundException e) {
                        ToastHelper.error(getApplicationContext(), "No More Share..", Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    ToastHelper.warning(getApplicationContext(), "Download Image First", Toast.LENGTH_SHORT, true).show();

                }
            }
        });
    }
    /**
     * getActiveNetworkInfo returns null when there is no active network, which gives false.
     * Otherwise the result is true for both a connected and a connecting network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Builds a 50dp-high banner whose placement id is the banner_fb string resource. The banner is
     * attached to banner_container before it loads. Of the listener callbacks, only the error
     * callback does anything, and it just logs.
     */
    public final void loadBannerAd() {
        adView = new com.facebook.ads.AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        AdListener adListener = new AdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("Banner Error:: ", error.getErrorMessage() + " " + error.getErrorCode());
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
        };
        // Request an ad
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());

        adView.loadAd();
    }

    /**
     * Destroys the banner before the base class tears down, and only if loadBannerAd created it.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Serializes the whole list to a JSON array and overwrites the value under key. apply()
     * commits in memory at once and writes to disk in the background.
     */
    public void saveListToPreferences(ArrayList<Integer> list, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
        Log.e("#preff", list + "=");
    }

    /**
     * Expects a JSON array already stored under key, which is read back as strings. Whatever the
     * loop removes, the value written at the end is ids serialized, so the stored favourites
     * follow the in-memory list passed in.
     */
    public void removeFromPreferences(int id, ArrayList<Integer> ids, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        ArrayList<String> storedIds = gson.fromJson(pref.getString(key, null), new TypeToken<ArrayList<String>>() {
        }.getType());

        for (int i = 0; i < storedIds.size(); i++) {
            if (storedIds.get(i).equals(id)) {
                Log.e("#equakl", storedIds.get(i) + "=" + id);
                ids.remove(i);
            }
        }

        SharedPreferences.Editor edit = pref.edit();
        edit.putString(key, gson.toJson(ids));
        edit.apply();
        Log.e("#gifprefe", ids + "=");
    }

    /**
     * Linear scan that autoboxes id and compares with Integer.equals, so the match is by value.
     * The result is also stored in the isFavourite field as a side effect.
     */
    public boolean checkFavourite(int id) {
        isFavourite = false;
        Log.e("#fav_img", String.valueOf(ImageData.favourites));

        for (int i = 0; i < ImageData.favourites.size(); i++) {
            if (ImageData.favourites.get(i).equals(id)) {
                Log.e("#isfff", String.valueOf(ImageData.favourites));
                isFavourite = true;
                break;
            }
        }
        return isFavourite;
    }


    /**
     * Callback fed by RecyclerItemTouchListener. Positions come from getChildAdapterPosition on
     * the touched child view.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }


    /**
     * Watches touches on the grid without consuming them. A GestureDetector recognises single taps
     * and long presses on whichever child is under the finger.
     */
    public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
        public ItemClickListener listener;
        public GestureDetector gestureDetector;

        public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, ItemClickListener clickListener) {
            this.listener = clickListener;
            // onSingleTapUp returning true makes gestureDetector.onTouchEvent return true on the
            // lifting event of a tap, which is what the intercept check tests. Long presses bypass
            // that check and call the listener directly from here.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (childView != null && listener != null) {
                        listener.onItemLongClick(childView, recyclerView.getChildAdapterPosition(childView));
                    }
                }
            });
        }
        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            // Only a single tap counts as a click
            if (childView != null && listener != null && gestureDetector.onTouchEvent(motionEvent)) {
                listener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
                Log.d("fpp", childView.getClass().getName() + " is clicked");

            }
            // Returning false means the RecyclerView keeps handling every event itself, so
            // scrolling and flinging still work while taps are observed.
            return false;
        }


        /**
         * Left empty because RecyclerView calls this only after onInterceptTouchEvent returns
         * true, which never happens here.
         */
        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
