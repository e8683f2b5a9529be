/*
 * Checks MainActivity, the launcher screen: the GIF tab selected at start, with the bottom banner
 * added only when a network is active; the storage permission request and its result toasts; the
 * three tabs switching icons, text colours and category images; every category opening its screen
 * with type (tab + 1) * 10 + button + 1; and the gate that holds some screens behind a dialog for
 * about three seconds while an interstitial is loaded. Screens.start clears the favourites and the
 * queue of started intents, so each check begins from a fresh screen and counts only what it
 * triggers itself.
 */
package com.Dalsalix.Connector.RomanticLoveGIF.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Dalsalix.Connector.RomanticLoveGIF.R;
import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * assertArrayEquals checks order, so the request must list write before read.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void startsOnGifTabWithBannerOnlyWhenOnline() {
        MainActivity main = Screens.start();
        assertTrue(Screens.shows(main.gif, R.drawable.sel_gif));
        assertEquals(main.getColor(R.color.selected), main.txgif.getCurrentTextColor());
        assertTrue(Screens.shows(main.category1, R.drawable.bd_gif));
        assertEquals(View.VISIBLE, main.bannerbottom.getVisibility());
        LinearLayout banner = main.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity offline = Screens.start();
        assertEquals(View.GONE, offline.bannerbottom.getVisibility());
        assertEquals(0, ((LinearLayout) offline.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void requestsStorageUnlessBothGranted() {
        // With only write granted, the request still asks for both permissions, with request code
        // 1.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Screens.start();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);

        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;
        // All granted gives "Permission Granted."; any denial gives "Permission Denied."; an empty
        // result also gives "Permission Denied.", which shows as a new toast because a granted
        // result comes just before it.
        main.onRequestPermissionsResult(1, STORAGE, new int[]{granted, granted});
        assertEquals("Permission Granted.", Screens.toast());
        main.onRequestPermissionsResult(1, STORAGE, new int[]{granted, denied});
        assertEquals("Permission Denied.", Screens.toast());
        main.onRequestPermissionsResult(1, STORAGE, new int[]{granted, granted});
        main.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("Permission Denied.", Screens.toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // With both permissions granted, no request is made at all.
        assertNull(shadowOf(Screens.start()).getLastRequestedPermission());
    }

    @Test
    public void tabsSelectOneAndSwitchCategoryIcons() {
        MainActivity main = Screens.start();
        Screens.click(main, R.id.l_img);
        assertTabs(main, R.drawable.gif, R.drawable.sel_image, R.drawable.status);
        assertEquals(main.getColor(R.color.selected), main.txImg.getCurrentTextColor());
        assertEquals(main.getColor(R.color.white), main.txgif.getCurrentTextColor());
        assertCategories(main, R.drawable.bd_img, R.drawable.gm_img, R.drawable.lv_img);

        Screens.click(main, R.id.l_stts);
        assertTabs(main, R.drawable.gif, R.drawable.image, R.drawable.sel_stts);
        assertEquals(main.getColor(R.color.selected), main.txStts.getCurrentTextColor());
        assertEquals(main.getColor(R.color.white), main.txImg.getCurrentTextColor());
        assertCategories(main, R.drawable.bd_stts, R.drawable.gm_stts, R.drawable.lv_stts);

        Screens.click(main, R.id.l_gif);
        assertTabs(main, R.drawable.sel_gif, R.drawable.image, R.drawable.status);
        assertEquals(main.getColor(R.color.white), main.txStts.getCurrentTextColor());
        assertCategories(main, R.drawable.bd_gif, R.drawable.gm_gif, R.drawable.lv_gif);
    }

    @Test
    public void categoriesOpenTheirScreenWithType() {
        MainActivity main = Screens.start();
        int[] tabs = {R.id.l_gif, R.id.l_img, R.id.l_stts};
        int[] buttons = {R.id.ct1, R.id.ct2, R.id.ct3};
        Class<?>[] screens = {All_GIF.class, All_Image.class, All_Status.class};
        for (int tab = 0; tab < 3; tab++) {
            Screens.click(main, tabs[tab]);
            for (int button = 0; button < 3; button++) {
                Activity screen = Screens.open(main, buttons[button]);
                assertEquals(screens[tab], screen.getClass());
                // Worked example: the image tab (tab 1) with ct2 (button 1) gives 2 * 10 + 1 + 1 =
                // 22.
                assertEquals((tab + 1) * 10 + button + 1, screen.getIntent().getIntExtra("type", 0));
                // null means this click queued only the one screen that Screens.open already
                // followed.
                assertNull(shadowOf(main).getNextStartedActivity());
            }
        }
    }

    @Test
    public void gatedScreensWaitForTheInterstitialWhenOneIsLoaded() {
        // Each row holds a tab, a button and the expected type; the favourites button adds no
        // type, so getIntExtra returns its default 0.
        int[][] gated = {{R.id.l_img, R.id.ct1, 21}, {R.id.l_stts, R.id.ct3, 33}, {R.id.l_gif, R.id.favs, 0}};
        Class<?>[] screens = {All_Image.class, All_Status.class, FAVActivity.class};
        for (int i = 0; i < gated.length; i++) {
            MainActivity main = Screens.start();
            // The gate applies only while the interstitial reports loaded, so this precondition is
            // asserted first and a failed load shows up here.
            assertTrue(main.adFb.isAdLoaded());
            Screens.click(main, gated[i][0]);
            Screens.click(main, gated[i][1]);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // Nothing is started at 2.9 s; after 100 ms more the dialog is gone and the screen has
            // started, which places the delay between 2.9 and 3 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
            assertNull(shadowOf(main).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(gated[i][2], opened.getIntExtra("type", 0));

            // The interstitial was shown, so none is loaded now: the next tap opens at once.
            assertFalse(main.adFb.isAdLoaded());
            Screens.click(main, gated[i][1]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static void assertTabs(MainActivity main, int gif, int img, int stts) {
        assertTrue(Screens.shows(main.gif, gif) && Screens.shows(main.img, img) && Screens.shows(main.stts, stts));
    }

    private static void assertCategories(MainActivity main, int... icons) {
        ImageView[] categories = {main.category1, main.category2, main.category3};
        for (int i = 0; i < 3; i++) {
            // The failure message lists all expected icons, so a wrong category image can be told
            // apart from a wrong order.
            assertTrue(Arrays.toString(icons), Screens.shows(categories[i], icons[i]));
        }
    }
}
