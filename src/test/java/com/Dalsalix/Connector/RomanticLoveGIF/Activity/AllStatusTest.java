/*
 * Drives All_Status the way a user reaches it: each test starts MainActivity, switches to the
 * status tab and opens a category, then checks the list contents, tap-to-preview, the share
 * intents, the native banner and back handling. The tests read All_Status's public fields
 * directly, so renaming those fields breaks them. Share targets, their expected packages and their
 * not-installed toasts come from GridScreensTest's arrays, matched by index.
 */
package com.Dalsalix.Connector.RomanticLoveGIF.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dalsalix.Connector.RomanticLoveGIF.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AllStatusTest {
    /**
     * Screens.open waits out any interstitial dialog before following the started intent, so the
     * returned screen is the category MainActivity actually opened.
     */
    private static All_Status open(int button) {
        MainActivity main = Screens.start();
        Screens.click(main, R.id.l_stts);
        return Screens.open(main, button);
    }

    @Test
    public void listShowsTheCategoryTexts() {
        // buttons and texts are parallel: index i of one goes with index i of the other.
        int[] buttons = {R.id.ct1, R.id.ct2, R.id.ct3};
        int[] texts = {R.array.bd_stts, R.array.gm_stts, R.array.luv_stts};
        for (int i = 0; i < 3; i++) {
            All_Status status = open(buttons[i]);
            String[] expected = status.getResources().getStringArray(texts[i]);
            RecyclerView list = status.findViewById(R.id.sttsall);
            assertEquals(Arrays.asList(expected), status.currentItems);
            assertEquals(expected.length, list.getAdapter().getItemCount());
            // Only position 0 is read from the screen, because findViewByPosition returns null for
            // rows that have not been laid out.
            assertEquals(expected[0], ((TextView) list.getLayoutManager().findViewByPosition(0)).getText().toString());
        }
    }

    @Test
    public void tapPreviewsAndTargetsSendTheText() {
        All_Status status = open(R.id.ct2);
        String text = status.getResources().getStringArray(R.array.gm_stts)[2];
        // A tap on row 2 must show the preview with that row's text, while the share bar stays
        // hidden until the share button is pressed.
        Screens.tap(status.recyclerView, 2);
        assertEquals(View.VISIBLE, status.previewLayout.getVisibility());
        assertEquals(text, status.selectedStatusText.getText().toString());
        assertEquals(View.GONE, status.shareBottomLayout.getVisibility());
        Screens.click(status, R.id.share);
        assertEquals(View.VISIBLE, status.shareBottomLayout.getVisibility());

        for (int i = 0; i < GridScreensTest.TARGETS.length; i++) {
            Screens.click(status, GridScreensTest.TARGETS[i]);
            Intent sent = shadowOf(status).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals("text/plain", sent.getType());
            assertEquals(GridScreensTest.PACKAGES[i], sent.getPackage());
            assertEquals(text, sent.getStringExtra(Intent.EXTRA_TEXT));
        }
        // checkActivities(true) makes startActivity fail for intents that no installed activity
        // resolves, so the same clicks now take the not-installed path and toast MISSING[i].
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int i = 0; i < GridScreensTest.TARGETS.length; i++) {
            Screens.click(status, GridScreensTest.TARGETS[i]);
            assertEquals(GridScreensTest.MISSING[i], Screens.toast());
        }
    }

    @Test
    public void nativeBannerRendersOnlyWhenOnline() {
        All_Status status = open(R.id.ct1);
        ViewGroup container = status.findViewById(R.id.native_banner_ad_container);
        assertEquals(View.VISIBLE, status.bannerLayout.getVisibility());
        assertEquals(1, container.getChildCount());
        assertSame(status.adViewLayout, container.getChildAt(0));
        // INVISIBLE rather than GONE, so the call-to-action view still takes its space in the
        // banner.
        assertEquals(View.INVISIBLE, status.adViewLayout.findViewById(R.id.native_ad_call_to_action).getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next All_Status must hide the banner and add no ad view to
        // its container.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        All_Status offline = open(R.id.ct1);
        assertEquals(View.GONE, offline.bannerLayout.getVisibility());
        assertEquals(0, ((ViewGroup) offline.findViewById(R.id.native_banner_ad_container)).getChildCount());
    }

    @Test
    public void backClosesThePreviewThenFinishes() {
        All_Status status = open(R.id.ct2);
        // Each pass opens a preview and checks that a back press only closes it; the activity may
        // finish only on a back press with no preview showing.
        for (int position = 0; position < 2; position++) {
            Screens.tap(status.recyclerView, position);
            status.onBackPressed();
            assertEquals(View.GONE, status.previewLayout.getVisibility());
            assertFalse(status.isFinishing());
        }
        status.onBackPressed();
        assertTrue(status.isFinishing());
    }
}
