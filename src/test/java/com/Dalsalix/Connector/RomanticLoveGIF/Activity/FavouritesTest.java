/*
 * Checks favourites end to end. marked() starts the app and marks, through the grid screens' heart
 * button, the second GIF of the second GIF category and the first image of the third image
 * category. The tests then open FAVActivity, follow its button into ViewAllDown and inspect the
 * type, the adapter list, the preview, the saved file and the share intents. Screens.start clears
 * the static favourite lists, so every test builds its own state through marked(). The last test
 * checks that the lists are rebuilt from preferences when the application's onCreate runs again.
 */
package com.Dalsalix.Connector.RomanticLoveGIF.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.Dalsalix.Connector.RomanticLoveGIF.R;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import unnamed.GifData;
import unnamed.ImageData;

/** Favourites marked in All_GIF and All_Image, shown by ViewAllDown through FAVActivity. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    /** Marks item {@code position} of the tab's category as a favourite, as a user does. */
    private static void markFavourite(MainActivity main, int tab, int category, int position) {
        // The tab is switched first so that the category button opens this tab's grid screen.
        Screens.click(main, tab);
        Activity grid = Screens.open(main, category);
        Screens.tap(grid.findViewById(R.id.gifall), position);
        Screens.click(grid, R.id.fav);
    }

    private static ViewAllDown openFavourites(MainActivity main, int button) {
        // The first hop may be gated by an interstitial, so it goes through Screens.open;
        // FAVActivity starts ViewAllDown straight away, so follow is enough for the second hop.
        FAVActivity favourites = Screens.open(main, R.id.favs);
        Screens.click(favourites, button);
        return Screens.follow(favourites);
    }

    /** The main screen with the second GIF of good morning and the first image of love marked. */
    private static MainActivity marked() {
        MainActivity main = Screens.start();
        markFavourite(main, R.id.l_gif, R.id.ct2, 1);
        markFavourite(main, R.id.l_img, R.id.ct3, 0);
        return main;
    }

    @Test
    public void favouritesScreenOpensTheMarkedGifsAndImages() {
        MainActivity main = marked();
        ViewAllDown gifs = openFavourites(main, R.id.fav_gifs);
        assertEquals(11, gifs.type);
        // Exactly one id is expected: gifsType12[1], the item that marked() tapped at position 1
        // under ct2.
        assertEquals(Arrays.asList(GifData.gifsType12[1]), ((ViewAllDown.GifAdapter) gifs.recyclerView.getAdapter()).list);
        assertEquals(1, gifs.recyclerView.getChildCount());

        ViewAllDown images = openFavourites(main, R.id.fav_images);
        assertEquals(22, images.type);
        assertEquals(Arrays.asList(ImageData.imagesType23[0]), ((ViewAllDown.GifAdapter) images.recyclerView.getAdapter()).list);
        assertEquals(1, images.recyclerView.getChildCount());
    }

    @Test
    public void previewAndEachTargetSaveAndShare() throws Exception {
        MainActivity main = marked();
        int[] buttons = {R.id.fav_gifs, R.id.fav_images};
        int[] favourites = {GifData.gifsType12[1], ImageData.imagesType23[0]};
        for (int type = 0; type < 2; type++) {
            ViewAllDown down = openFavourites(main, buttons[type]);
            Screens.tap(down.recyclerView, 0);
            assertEquals(View.VISIBLE, down.gifPanel.getVisibility());
            // Glide decodes away from the main thread; the loop sleeps and drains the main looper
            // up to 100 times, about 2 s at 20 ms each, until a drawable is set.
            for (int i = 0; i < 100 && down.gifSelected.getDrawable() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(down.gifSelected.getDrawable() instanceof GlideDrawable);

            for (int i = 0; i < GridScreensTest.TARGETS.length; i++) {
                Screens.click(down, GridScreensTest.TARGETS[i]);
                // Unlike the grid screens, ViewAllDown saves on each target click, so every click
                // is expected to toast completion and write into the ShareIG folder.
                assertEquals("Download Completed..", Screens.toast());
                File saved = down.savedFile;
                assertEquals(GridScreensTest.saveFolder("ShareIG"), saved.getParentFile());
                assertArrayEquals(GridScreensTest.raw(favourites[type]), java.nio.file.Files.readAllBytes(saved.toPath()));
                GridScreensTest.assertSharedFile(shadowOf(down).getNextStartedActivity(), GridScreensTest.PACKAGES[i], saved);
            }
        }
        // From here no target resolves to an installed app, so each click must toast its MISSING
        // message.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ViewAllDown down = openFavourites(main, R.id.fav_gifs);
        for (int i = 0; i < GridScreensTest.TARGETS.length; i++) {
            Screens.click(down, GridScreensTest.TARGETS[i]);
            assertEquals(GridScreensTest.MISSING[i], Screens.toast());
        }
    }

    @Test
    public void failedSaveLeavesNothingToSend() throws Exception {
        ViewAllDown down = openFavourites(marked(), R.id.fav_gifs);
        // A plain file created where the ShareIG folder should be makes the save fail, so the
        // click that follows must toast and start nothing.
        File folder = GridScreensTest.saveFolder("ShareIG");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        Screens.tap(down.recyclerView, 0);
        Screens.click(down, R.id.lyWhatsapp);
        assertEquals("Download Image First", Screens.toast());
        assertNull(shadowOf(down).getNextStartedActivity());
    }

    @Test
    public void backClosesThePreviewThenReturnsHome() {
        ViewAllDown down = openFavourites(marked(), R.id.fav_gifs);
        // Each pass opens the preview and checks that a back press only closes it.
        for (int i = 0; i < 2; i++) {
            Screens.tap(down.recyclerView, 0);
            down.onBackPressed();
            assertEquals(View.GONE, down.gifPanel.getVisibility());
            assertFalse(down.isFinishing());
        }
        down.onBackPressed();
        assertTrue(down.isFinishing());
        // When ViewAllDown finishes it also starts MainActivity.
        Intent home = shadowOf(down).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void favouritesSurviveARestart() {
        marked();
        // The in-memory lists are emptied and the application's onCreate is rerun, so equal lists
        // afterwards can only come from the stored preferences.
        GifData.favouriteGifs.clear();
        ImageData.favourites.clear();
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(Arrays.asList(GifData.gifsType12[1]), GifData.favouriteGifs);
        assertEquals(Arrays.asList(ImageData.imagesType23[0]), ImageData.favourites);

        // Built directly rather than through Screens.start, which would clear the lists that were
        // just reloaded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        All_GIF gifs = Screens.open(main, R.id.ct2);
        Screens.tap(gifs.gifList, 1);
        // A reloaded favourite shows the filled heart, and clicking it removes the entry, leaving
        // the list empty.
        assertTrue(Screens.shows(gifs.favButton, R.drawable.fav_fill));
        Screens.click(gifs, R.id.fav);
        assertTrue(GifData.favouriteGifs.isEmpty());
    }
}
