/*
 * Shows one of three string arrays of status texts as a one-column list, picked by the integer
 * "type" extra of the launching intent, and lets the user tap an entry to preview it and send it
 * as plain text to another app. onCreate wires everything: it starts a native banner ad load only
 * when a network is reported, fills the matching list, points currentItems at it and sets the
 * listeners. The touch listener stores the tapped position in selectedIndex, which every share
 * button reads back from currentItems, so a share sends the entry last tapped. The preview's
 * visibility and panelDismissed together decide what the back key does.
 */
package com.Dalsalix.Connector.RomanticLoveGIF.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.StatusListAdapter;
import unnamed.ToastHelper;

public class All_Status extends BaseActivity {

     public int type;
     public String[] statusArray;
     public RecyclerView recyclerView;
     /**
      * Only the list that matches the type extra is filled in onCreate; the other two stay empty
      * for the life of the screen.
      */
     public ArrayList<String> gmStatuses = new ArrayList<>();
     public ArrayList<String> loveStatuses = new ArrayList<>();
     public ArrayList<String> birthdayStatuses = new ArrayList<>();

     public ImageView backButton;
     public TextView selectedStatusText;
     public LinearLayout shareLayout;
     public LinearLayout shareBottomLayout;
     public LinearLayout whatsappLayout;
     public LinearLayout facebookLayout;
     public LinearLayout instagramLayout;
     public LinearLayout twitterLayout;
     public LinearLayout moreLayout;
     public RelativeLayout previewLayout;
     /**
      * Starts at 0 and changes only when a list item is tapped, so the share handlers read index 0
      * until the first tap.
      */
     public int selectedIndex;
    /**
     * After onCreate this refers to the same list object as the chosen category list, not a copy,
     * so the adapter and the share handlers read the same entries.
     */
    public ArrayList<String> currentItems = new ArrayList<>();
    /**
     * Set when back hides the preview and cleared by the next item tap; while it is true, the next
     * back press closes the screen.
     */
    public boolean panelDismissed = false;
     public LinearLayout bannerLayout;
    public LinearLayout adViewLayout;
    /**
     * Assigned only in loadNativeBannerAd, so it stays null when no network was reported at start.
     */
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdContainer;


    /**
     * Called from the listener's onAdLoaded once the ad data has arrived. It inflates the ad
     * layout without attaching it, then adds it to the container explicitly, fills the text fields
     * from the loaded ad and registers the views for clicks.
     */
    public final void renderNativeAd(NativeBannerAd nativeBannerAd) {

        // Drops any earlier view binding of the ad before the freshly inflated views are
        // registered below.
        nativeBannerAd.unregisterView();
        nativeAdContainer = findViewById(R.id.native_banner_ad_container);


        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        adViewLayout = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);
        nativeAdContainer.addView(adViewLayout);


        RelativeLayout adChoicesContainer = adViewLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeBannerAd, nativeAdContainer);
        // Clearing first leaves the ad options view as the only child of its container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        TextView nativeAdTitle = adViewLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adViewLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adViewLayout.findViewById(R.id.native_ad_sponsored_label);

        MediaView iconView = adViewLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adViewLayout.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are passed as clickable; the icon view is
        // handed over as the ad's media view.
        nativeBannerAd.registerViewForInteraction(adViewLayout, iconView, clickableViews);
    }

    @Override
    public void onDestroy() {
        // The native ad holds this screen through its listener, so it is released with it.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null result means no active network and gives false; a network that is still
        // connecting already counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void loadNativeBannerAd() {
        // The ad is created with this activity as context and a placement id from string
        // resources.
        nativeBannerAd= new NativeBannerAd(this, getString(R.string.nativebanner_fb));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) { Log.e("Nativebanner", "Native ad finished downloading all assets."); }
            @Override
            public void onError(Ad ad, AdError adError) { Log.e("Nativebanner", "Native ad failed to load: " + adError.getErrorMessage()); }
            @Override
            public void onAdLoaded(Ad ad) { Log.d("Nativebanner", "Native ad is loaded and ready to be displayed!"); renderNativeAd(nativeBannerAd); }
            @Override
            public void onAdClicked(Ad ad) { Log.d("Nativebanner", "Native ad clicked!"); }
            @Override
            public void onLoggingImpression(Ad ad) { Log.d("Nativebanner", "Native ad impression logged!"); }
        };
        // Loading is asynchronous: success reaches renderNativeAd through onAdLoaded, while a
        // failure is only logged, so the banner area shown in onCreate stays without ad content.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    @Override
    public void onBackPressed() {
        // A back press while the preview is visible hides the preview and sets panelDismissed.
        // A tap that opens the preview again clears the flag; otherwise back finishes the
        // activity.
        if (!panelDismissed) {
            // With no preview showing, back closes the screen at once.
            if (previewLayout.getVisibility() == View.GONE) {
                 finish();
            } else {
                 // The first back press with the preview open only hides it and keeps the screen.
                 previewLayout.setVisibility(View.GONE);
                panelDismissed = true;
            }
        } else {
             // Reached when the preview was already hidden by back; both finish and the default
             // back handling run.
             finish();
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_stts);

        bannerLayout = findViewById(R.id.baannnerbottom);
        // The ad load and the banner area both depend on this single check at creation; no later
        // change in connectivity is handled.
        boolean networkAvailable = isNetworkAvailable();
        if (networkAvailable) {
            loadNativeBannerAd();
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }



        recyclerView = findViewById(R.id.sttsall);

        backButton = findViewById(R.id.backgif);

        previewLayout = findViewById(R.id.lin_gif);
        selectedStatusText = findViewById(R.id.selgif);
        shareBottomLayout = findViewById(R.id.share_btm);

        shareLayout = findViewById(R.id.share);
        whatsappLayout = findViewById(R.id.lyWhatsapp);
        facebookLayout = findViewById(R.id.lyFacebook);
        instagramLayout = findViewById(R.id.lyInstagram);
        twitterLayout = findViewById(R.id.lytwi);
        moreLayout = findViewById(R.id.lymore);

        // Tapping the back button closes the screen.
        backButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                finish();
            }
        });

         // Hiding the preview here leaves panelDismissed false, so the next back press finds the
         // preview gone and finishes.
         findViewById(R.id.backto).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                 previewLayout.setVisibility(View.GONE);
            }
        });

        // The type extra is read with no fallback; any value other than 31, 32 or 33 sets no
        // adapter and leaves currentItems empty.
        type = getIntent().getExtras().getInt("type");

        // For example, type 31 loads the bd_stts array, copies each entry into birthdayStatuses,
        // points currentItems at that list and binds it with a one-column grid, which lays items
        // out as a vertical list.
        if (type == 31) {
            statusArray = getResources().getStringArray(R.array.bd_stts);
            for (int i = 0; i < statusArray.length; i++) {
                birthdayStatuses.add(statusArray[i]);
            }
            currentItems = birthdayStatuses;
            recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
            StatusListAdapter adapter = new StatusListAdapter(this, birthdayStatuses);
            recyclerView.setAdapter(adapter);
        }

        if (type == 32) {
            statusArray = getResources().getStringArray(R.array.gm_stts);
            for (int i = 0; i < statusArray.length; i++) {
                gmStatuses.add(statusArray[i]);
            }
            currentItems = gmStatuses;
            recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
            StatusListAdapter adapter = new StatusListAdapter(this, gmStatuses);
            recyclerView.setAdapter(adapter);
        }

        if (type == 33){
            statusArray = getResources().getStringArray(R.array.luv_stts);
            for (int i = 0; i<statusArray.length; i++){
                loveStatuses.add(statusArray[i]);
            }
            currentItems = loveStatuses;
            recyclerView.setLayoutManager(new GridLayoutManager(this,1));
            StatusListAdapter adapter = new StatusListAdapter(this,loveStatuses);
            recyclerView.setAdapter(adapter);
        }

        // A tap records the position, shows the preview with that entry's text, clears
        // panelDismissed so back hides the preview again, and collapses the share bar until Share
        // is pressed.
        recyclerView.addOnItemTouchListener(new All_Status.RecyclerTouchListener(this, recyclerView, new ItemClickCallback() {
            public void onItemClick(View view, int position)
            {
                 selectedIndex = position;
                 previewLayout.setVisibility(View.VISIBLE);
                 panelDismissed = false;
                 shareBottomLayout.setVisibility(View.GONE);
                 selectedStatusText.setText(currentItems.get(position));
            }
            public void onItemLongClick(View view, int position) {}
        }));

        // The share targets stay hidden until this is tapped for the current preview.
        shareLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                 shareBottomLayout.setVisibility(View.VISIBLE);
            }
        });

        // Each app button sends the selected text with ACTION_SEND limited to one package; when
        // that package is absent, startActivity throws ActivityNotFoundException, which is caught
        // and reported by a toast.
        whatsappLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_TEXT, currentItems.get(selectedIndex));
                try
                {
                     startActivity(intent);
                }
                catch(ActivityNotFoundException e)
                {
                    ToastHelper.makeToast(getApplicationContext(), "Whatapp not installed", Toast.LENGTH_SHORT, true).show();
                }
            }
        });

        facebookLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage("com.facebook.katana");
                intent.putExtra(Intent.EXTRA_TEXT, currentItems.get(selectedIndex));
                try
                {
                     startActivity(intent);
                }
                catch(ActivityNotFoundException e)
                {
                    ToastHelper.makeToast(getApplicationContext(), "Facebook not installed", Toast.LENGTH_SHORT, true).show();
                }
            }
        });

        instagramLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage("com.instagram.android");
                intent.putExtra(Intent.EXTRA_TEXT, currentItems.get(selectedIndex));
                try
                {
                     startActivity(intent);
                }
                catch(ActivityNotFoundException e)
                {
                    ToastHelper.makeToast(getApplicationContext(), "Instagram not installed", Toast.LENGTH_SHORT, true).show();
                }
            }
        });

        twitterLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage("com.twitter.android");
                intent.putExtra(Intent.EXTRA_TEXT, currentItems.get(selectedIndex));
                try
                {
                     startActivity(intent);
                }
                catch(ActivityNotFoundException e)
                {
                    ToastHelper.makeToast(getApplicationContext(), "Twitter not installed", Toast.LENGTH_SHORT, true).show();
                }
            }
        });

        // With no package set, the system chooses among every app that accepts text/plain, and the
        // toast appears only when none does.
        moreLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, currentItems.get(selectedIndex));
                try
                {
                     startActivity(intent);
                }
                catch(ActivityNotFoundException e)
                {
                    ToastHelper.makeToast(getApplicationContext(), "No More Share..", Toast.LENGTH_SHORT, true).show();
                }
            }
        });

    }
    /**
     * Receives item positions from RecyclerTouchListener; here only the click path does anything,
     * as onCreate's long-press handler is empty.
     */
    public interface ItemClickCallback {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Turns raw touches on the list into item taps by running every intercepted event through a
     * GestureDetector and mapping it to the child view under the touch point.
     */
    public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        public All_Status.ItemClickCallback clickCallback;

        public GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final All_Status.ItemClickCallback callback) {
            this.clickCallback = callback;
            // onSingleTapUp returning true makes the detector's onTouchEvent report true on the up
            // event of a single tap, which is the signal onInterceptTouchEvent treats as a click.
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent event) {
                    // The long press is resolved to the child under the press point and its
                    // adapter position, and is skipped when the press falls between items.
                    View view = recyclerView.findChildViewUnder(event.getX(), event.getY());
                    if (view != null && callback != null)
                        callback.onItemLongClick(view, recyclerView.getChildAdapterPosition(view));
                }

                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    return true;
                }
            });
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {}

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            View view = recyclerView.findChildViewUnder(event.getX(), event.getY());
            // The click fires only when a child is under the point, a callback exists and the
            // detector recognised a tap, so drags and scrolls produce no click.
            if (view != null && this.clickCallback != null && this.gestureDetector.onTouchEvent(event)) {
                this.clickCallback.onItemClick(view, recyclerView.getChildAdapterPosition(view));
                Log.d("fpp", view.getClass().getName() + " is clicked");
            }
            // Returning false never claims the touch stream, so the RecyclerView still scrolls and
            // its child views still receive their own events.
            return false;
        }
    }

}
