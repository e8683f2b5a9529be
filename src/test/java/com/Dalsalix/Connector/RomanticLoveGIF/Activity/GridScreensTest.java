/*
 * Runs every test twice through the parameterised runner: once for All_GIF under the GIF tab and
 * once for All_Image under the image tab. Each row of screens() supplies the expected screen name,
 * the tab button, the three category id arrays, the static favourites list and its preference key.
 * The tests cover the grid contents, tap-to-preview, the heart toggle with its stored value,
 * saving then sharing to each target, a failed save, and back handling. TARGETS, PACKAGES,
 * MISSING, saveFolder, raw and assertSharedFile are package-visible, and AllStatusTest and
 * FavouritesTest use them too.
 */
package com.Dalsalix.Connector.RomanticLoveGIF.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Dalsalix.Connector.RomanticLoveGIF.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.GifData;
import unnamed.ImageData;

/** All_GIF under the GIF tab and All_Image under the image tab: the same jobs, written twice. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GridScreensTest {
    /**
     * The three arrays are parallel by index; the last target's null package means its intent
     * names no package, so any app may take it.
     */
    static final int[] TARGETS = {R.id.lyWhatsapp, R.id.lyFacebook, R.id.lyInstagram, R.id.lytwi, R.id.lymore};
    static final String[] PACKAGES = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.twitter.android", null};
    static final String[] MISSING = {"Whatapp not installed", "Facebook not installed", "Instagram not installed", "Twitter not installed", "No More Share.."};

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // The favourites entries are the static lists themselves, so the tests see every change
        // the screen makes to them.
        return Arrays.asList(
                new Object[]{"All_GIF", R.id.l_gif, new int[][]{GifData.gifsType11, GifData.gifsType12, GifData.gifsType13}, GifData.favouriteGifs, "favGIF"},
                new Object[]{"All_Image", R.id.l_img, new int[][]{ImageData.imagesType21, ImageData.imagesType22, ImageData.imagesType23}, ImageData.favourites, "favIMG"});
    }

    private final String screen;
    private final int tab;
    private final int[][] categories;
    private final List<Integer> favourites;
    private final String key;

    public GridScreensTest(String screen, int tab, int[][] categories, List<Integer> favourites, String key) {
        this.screen = screen;
        this.tab = tab;
        this.categories = categories;
        this.favourites = favourites;
        this.key = key;
    }

    /**
     * The class is checked by simple name, so a tab click that opens the wrong kind of screen
     * fails here.
     */
    private Activity open(int button) {
        MainActivity main = Screens.start();
        Screens.click(main, tab);
        Activity opened = Screens.open(main, button);
        assertEquals(screen, opened.getClass().getSimpleName());
        return opened;
    }

    @Test
    public void gridShowsTheCategory() {
        int[] buttons = {R.id.ct1, R.id.ct2, R.id.ct3};
        for (int i = 0; i < 3; i++) {
            RecyclerView grid = open(buttons[i]).findViewById(R.id.gifall);
            assertEquals(toList(categories[i]), ((ViewAllDown.GifAdapter) grid.getAdapter()).list);
            // The child count equals the array length only while every item is laid out; each
            // category here holds two ids.
            assertEquals(categories[i].length, grid.getChildCount());
        }
    }

    @Test
    public void tapPreviewsAndHeartTogglesTheFavourite() {
        Activity grid = open(R.id.ct2);
        int[] ids = categories[1];
        ImageView heart = grid.findViewById(R.id.fav);
        Screens.tap(grid.findViewById(R.id.gifall), 1);
        assertEquals(View.VISIBLE, grid.findViewById(R.id.lin_gif).getVisibility());
        assertEquals(View.GONE, grid.findViewById(R.id.share_btm).getVisibility());
        // The preview must show the tapped id, ids[1]; Screens.shows compares drawables by their
        // constant state.
        assertTrue(Screens.shows(grid.findViewById(R.id.selgif), ids[1]));
        assertTrue(Screens.shows(heart, R.drawable.favo));

        Screens.click(grid, R.id.fav);
        assertEquals("Favourite Added..", Screens.toast());
        assertEquals(Arrays.asList(ids[1]), favourites);
        // The preference holds the list's toString: one id gives "[" + id + "]" and an empty list
        // gives "[]".
        assertEquals("[" + ids[1] + "]", stored());
        assertTrue(Screens.shows(heart, R.drawable.fav_fill));

        // The heart tracks whether the tapped item is a favourite: item 0 shows it empty and item
        // 1 shows it filled again.
        Screens.tap(grid.findViewById(R.id.gifall), 0);
        assertTrue(Screens.shows(heart, R.drawable.favo));
        Screens.tap(grid.findViewById(R.id.gifall), 1);
        assertTrue(Screens.shows(heart, R.drawable.fav_fill));

        Screens.click(grid, R.id.fav);
        assertTrue(favourites.isEmpty());
        assertEquals("[]", stored());
        assertTrue(Screens.shows(heart, R.drawable.favo));
    }

    @Test
    public void shareSavesTheFileAndSendsItToEachTarget() throws Exception {
        Activity grid = open(R.id.ct3);
        Screens.tap(grid.findViewById(R.id.gifall), 1);
        // Before share is pressed nothing has been saved, so every target must toast "Download
        // Image First" and start nothing.
        for (int target : TARGETS) {
            Screens.click(grid, target);
            assertEquals("Download Image First", Screens.toast());
            assertNull(shadowOf(grid).getNextStartedActivity());
        }

        Screens.click(grid, R.id.share);
        assertEquals(View.VISIBLE, grid.findViewById(R.id.share_btm).getVisibility());
        assertEquals("Download Completed..", Screens.toast());
        File[] saved = saveFolder("GIF").listFiles();
        assertEquals(1, saved.length);
        // The saved name is digits followed by .gif, and its bytes must equal the raw resource of
        // the tapped item, categories[2][1].
        assertTrue(saved[0].getName().matches("\\d+\\.gif"));
        assertArrayEquals(raw(categories[2][1]), Files.readAllBytes(saved[0].toPath()));

        for (int i = 0; i < TARGETS.length; i++) {
            Screens.click(grid, TARGETS[i]);
            Intent sent = shadowOf(grid).getNextStartedActivity();
            assertSharedFile(sent, PACKAGES[i], saved[0]);
        }

        // From here no target resolves to an installed app, so each click must toast MISSING[i].
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int i = 0; i < TARGETS.length; i++) {
            Screens.click(grid, TARGETS[i]);
            assertEquals(MISSING[i], Screens.toast());
        }
    }

    @Test
    public void failedSaveLeavesNothingToSend() throws Exception {
        Activity grid = open(R.id.ct1);
        // A plain file in place of the GIF folder makes the save fail, so a later target click
        // must start nothing.
        File folder = saveFolder("GIF");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        Screens.tap(grid.findViewById(R.id.gifall), 0);
        Screens.click(grid, R.id.share);
        Screens.click(grid, R.id.lyWhatsapp);
        assertEquals("Download Image First", Screens.toast());
        assertNull(shadowOf(grid).getNextStartedActivity());
    }

    @Test
    public void backClosesThePreviewFirst() {
        Activity grid = open(R.id.ct1);
        for (int position = 0; position < 2; position++) {
            Screens.tap(grid.findViewById(R.id.gifall), position);
            grid.onBackPressed();
            assertEquals(View.GONE, grid.findViewById(R.id.lin_gif).getVisibility());
            assertFalse(grid.isFinishing());
        }
        grid.onBackPressed();
        assertTrue(grid.isFinishing());
        Intent next = shadowOf(grid).getNextStartedActivity();
        // Only All_GIF starts MainActivity as it finishes; All_Image is expected to start nothing.
        if (screen.equals("All_GIF")) {
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } else {
            assertNull(next);
        }
    }

    private String stored() {
        // getString defaults to null, so a key that was never written reads as null, not "[]".
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, null);
    }

    static File saveFolder(String name) {
        // Files are saved under the public Pictures directory in "Romantic Love GIF/" plus a
        // subfolder: "GIF" for the grid screens and "ShareIG" for ViewAllDown.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Romantic Love GIF/" + name);
    }

    static byte[] raw(int id) throws Exception {
        // try-with-resources closes the raw stream even when reading fails.
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(id)) {
            return in.readAllBytes();
        }
    }

    /** An image/gif send of the saved file through the app's FileProvider, with the app's link. */
    static void assertSharedFile(Intent sent, String pkg, File file) throws Exception {
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/gif", sent.getType());
        assertEquals(pkg, sent.getPackage());
        // The text must be "Created by", one or more spaces, then the store link, with the "?"
        // escaped in the pattern.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).matches("Created by +https://play.google.com/store/apps/details\\?id=com.Dalsalix.Connector.RomanticLoveGIF"));
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The URI must use the app's FileProvider authority, and reading it back must give the
        // saved file's bytes, which shows the provider maps to that path.
        assertEquals("com.Dalsalix.Connector.RomanticLoveGIF.my.package.name.provider", uri.getAuthority());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    /**
     * Returns a List so that it compares by element with the adapter's list through equals.
     */
    static List<Integer> toList(int[] ids) {
        List<Integer> list = new ArrayList<>();
        for (int id : ids) {
            list.add(id);
        }
        return list;
    }
}
