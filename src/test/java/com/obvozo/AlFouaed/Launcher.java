/*
 * Starts MainActivity under Robolectric and waits for BookLoader's background load by draining the
 * main looper until the wait text hides. It then reads the list by walking its view tree for
 * TextView texts, in layout order. launch, awaitBook and listed are shared with MainActivityTest.
 * start prints the group text, each title, and which of the list, loading indicator and wait text
 * are visible.
 */
package com.obvozo.AlFouaed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): runs MainActivity in Robolectric as the Android host would, lets BookLoader
 * finish and prints what the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /** Creates, starts, resumes and shows MainActivity, then runs the main looper until the book is listed. */
    static MainActivity launch() throws InterruptedException {
        return awaitBook(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** BookLoader works on a background thread and hands its result to the main looper. */
    static MainActivity awaitBook(MainActivity activity) throws InterruptedException {
        View wait = activity.findViewById(R.id.tvWaite);
        // Runs at most 500 rounds of 20 ms, about 10 seconds, and stops once tvWaite is GONE or
        // INVISIBLE; if it never hides, the method returns anyway and the caller's checks fail.
        for (int i = 0; i < 500 && wait.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            // Runs what the background thread has posted to the paused main looper in the
            // meantime.
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** The texts that the list shows, top to bottom. */
    static List<String> listed(MainActivity activity) {
        // Moves the looper clock on by a second so that delayed posts run before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> texts = new ArrayList<>();
        collect(activity.findViewById(R.id.expandible_listview), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static String shown(MainActivity activity, int id) {
        // GONE and INVISIBLE both read as hidden.
        return activity.findViewById(id).getVisibility() == View.VISIBLE ? "visible" : "hidden";
    }

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = launch();
        List<String> texts = listed(activity);
        System.out.println("group: " + texts.get(0));
        for (String title : texts.subList(1, texts.size()))
            System.out.println("  title: " + title);
        System.out.println("list: " + shown(activity, R.id.expandible_listview)
                + ", loading indicator: " + shown(activity, R.id.loading_indicator)
                + ", wait text: " + shown(activity, R.id.tvWaite));
    }
}
