package com.Dalsalix.Connector.RomanticLoveGIF.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.GifData;
import unnamed.ImageData;

/** Follows the app from its start as a user does. */
final class Screens {
    private Screens() {
    }

    /**
     * The launcher screen, after YourApplication has started, with its storage request left
     * unanswered; the favourites start empty.
     */
    static MainActivity start() {
        GifData.favouriteGifs.clear();
        ImageData.favourites.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** The screen that {@code from} started last, opened as Android opens it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger down and up on the list's item at {@code position}. */
    static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a category or the favourites button and waits out the 3 s ad wait, if any. */
    static <T extends Activity> T open(MainActivity main, int button) {
        click(main, button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return follow(main);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the view shows the drawable, compared as MainActivity compares them. */
    static boolean shows(ImageView view, int drawable) {
        return view.getDrawable().getConstantState() == view.getResources().getDrawable(drawable).getConstantState();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
