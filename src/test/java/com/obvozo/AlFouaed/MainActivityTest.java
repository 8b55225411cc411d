/*
 * Checks MainActivity in Robolectric: what onCreate sets before the loader runs, and the first-run
 * copy of the book database, kept by the "firstTime2" flag. It also covers the nested list that
 * opens one title at a time, search swapping the cursor, a menu text size kept across launches,
 * the privacy link and the banner width. Preferences and the database copy persist across launches
 * within one test, so a later launch sees what an earlier one wrote.
 */
package com.obvozo.AlFouaed;

import static com.obvozo.AlFouaed.Launcher.awaitBook;
import static com.obvozo.AlFouaed.Launcher.launch;
import static com.obvozo.AlFouaed.Launcher.listed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCloseGuard;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final String GROUP = "فهرس الكتاب";
    /**
     * This is what listed gives at start: the group text, then four titles that each contain a
     * space. The book also holds "مقدمة", which has no space and is shown only by the empty
     * search.
     */
    static final List<String> TITLES_WITH_SPACE = Arrays.asList(GROUP, "فضل العلم", "آداب المجلس", "حفظ الوقت", "صلة الرحم");

    private static void choose(MainActivity activity, int itemId) {
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        // Fails when no menu item has this id or the item is not handled.
        assertTrue(bar.getMenu().performIdentifierAction(itemId, 0));
    }

    private static void search(MainActivity activity, String word) {
        ((EditText) activity.findViewById(R.id.etSearch)).setText(word);
        // The search runs on the button click, not on a change of the text.
        activity.findViewById(R.id.btnSearch).performClick();
    }

    private static float sp(MainActivity activity, int size) {
        // Converts sp to pixels as getTextSize reports them; at a scaled density of 1.5, 25 sp
        // gives 37.5.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, activity.getResources().getDisplayMetrics());
    }

    @Test
    public void startShowsBookIconRightToLeftAndStartsBookLoader() throws InterruptedException {
        // Only create() runs here, so onCreate's effects are checked before start and resume begin
        // the load.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();

        ActionBar bar = activity.getSupportActionBar();
        int shown = ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_USE_LOGO;
        // Masking keeps just these two flags, so other display options do not matter.
        assertEquals(shown, bar.getDisplayOptions() & shown);
        Toolbar toolbar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        assertEquals(R.drawable.ic_if_book_green, shadowOf(toolbar.getLogo()).getCreatedFromResId());
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // onCreate stores the defaults: initialized is true and the text size is 18.
        assertTrue(prefs.getBoolean("initialized", false));
        assertEquals(18, prefs.getInt("textSize", 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_indicator).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvWaite).getVisibility());

        controller.start().resume().visible();
        assertEquals(BookLoader.class, activity.getLoaderManager().getLoader(1).getClass());
        awaitBook(activity);
    }

    @Test
    public void firstLaunchCopiesTheBookAndLaterLaunchesKeepTheCopy() throws InterruptedException {
        MainActivity activity = launch();
        File copy = activity.getDatabasePath("AlFouad");
        assertTrue(copy.exists());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertTrue(prefs.getBoolean("firstTime2", false));
        // ShadowCloseGuard lists what is still open with the stack that opened it.
        for (Throwable open : ShadowCloseGuard.getErrors())
            for (StackTraceElement at : open.getStackTrace())
                assertFalse(open.toString(), at.getClassName().equals(BookLoader.class.getName()));

        SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        ContentValues row = new ContentValues();
        row.put("title", "عنوان جديد");
        row.put("content", "نص جديد");
        db.insert("alfouad", null, row);
        db.close();
        // The inserted title has a space, so it is listed; seeing it proves that the later launch
        // reused the copy instead of copying the asset over it.
        assertTrue(listed(launch()).contains("عنوان جديد"));

        // Without "firstTime2" (a copy that never finished) the next launch copies the asset again.
        prefs.edit().remove("firstTime2").commit();
        // The fresh copy drops the inserted row, so the list is exactly the starting one.
        assertEquals(TITLES_WITH_SPACE, listed(launch()));
        assertTrue(prefs.getBoolean("firstTime2", false));
    }

    @Test
    public void browseListsTitlesWithASpaceAndOpensOneTitleAtATime() throws InterruptedException {
        MainActivity activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.loading_indicator).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvWaite).getVisibility());
        ExpandableListView list = activity.findViewById(R.id.expandible_listview);
        assertTrue(list.isGroupExpanded(0));
        assertEquals(TITLES_WITH_SPACE, listed(activity));

        // Child 0 is the group row and child 1 is the inner list that holds the titles.
        ExpandableListView titles = (ExpandableListView) list.getChildAt(1);
        // Clicking title 0 expands it, and its text appears right below it.
        titles.performItemClick(titles.getChildAt(0), 0, 0);
        assertEquals(Arrays.asList(GROUP, "فضل العلم", "العلم نور يهدي صاحبه، ومن طلبه بصدق سهل عليه طريقه.",
                "آداب المجلس", "حفظ الوقت", "صلة الرحم"), listed(activity));

        // Position 2 is now title 1, since title 0 and its text take positions 0 and 1; opening it
        // closes title 0.
        titles.performItemClick(titles.getChildAt(2), 2, 1);
        assertFalse(titles.isGroupExpanded(0));
        assertTrue(titles.isGroupExpanded(1));
        assertEquals(Arrays.asList(GROUP, "فضل العلم", "آداب المجلس",
                "من آداب المجلس أن يسلم الداخل، وأن يجلس حيث ينتهي به المجلس.", "حفظ الوقت", "صلة الرحم"), listed(activity));
    }

    @Test
    public void searchListsMatchesAllTitlesOrHidesTheList() throws InterruptedException {
        MainActivity activity = launch();
        View list = activity.findViewById(R.id.expandible_listview);
        // Kept to check that a search closes the cursor it replaces.
        Cursor first = activity.cursor;

        search(activity, "الوقت");
        assertEquals(Arrays.asList(GROUP, "حفظ الوقت"), listed(activity));
        assertTrue(first.isClosed());
        assertFalse(activity.cursor.isClosed());

        search(activity, "");
        // An empty search lists every title, including "مقدمة", which the starting list leaves
        // out.
        assertEquals(Arrays.asList(GROUP, "فضل العلم", "آداب المجلس", "مقدمة", "حفظ الوقت", "صلة الرحم"), listed(activity));

        search(activity, "لا يوجد");
        // No match hides the list instead of showing only the group row; the next match shows it
        // again.
        assertEquals(View.GONE, list.getVisibility());

        search(activity, "الرحم");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(Arrays.asList(GROUP, "صلة الرحم"), listed(activity));
    }

    @Test
    public void textSizeFromTheMenuSizesRowsAndIsKept() throws InterruptedException {
        MainActivity activity = launch();
        // item_styleC sets 25 sp: the group and title rows take that size, and the content row is
        // two sp smaller, 23 sp.
        choose(activity, R.id.item_styleC);
        // Only idles the looper so that the rows are redrawn; the texts themselves are not needed.
        listed(activity);
        // findViewById returns the first row with this id, which is the group row.
        TextView group = activity.findViewById(R.id.rowParentText);
        assertEquals(sp(activity, 25), group.getTextSize(), 0.01f);

        // The chosen size must carry over into a new launch.
        MainActivity next = launch();
        listed(next);
        assertEquals(sp(next, 25), ((TextView) next.findViewById(R.id.rowSecondText)).getTextSize(), 0.01f);
        ExpandableListView titles = (ExpandableListView) ((ViewGroup) next.findViewById(R.id.expandible_listview)).getChildAt(1);
        titles.performItemClick(titles.getChildAt(0), 0, 0);
        listed(next);
        assertEquals(sp(next, 23), ((TextView) next.findViewById(R.id.rowThirdText)).getTextSize(), 0.01f);
    }

    @Test
    public void privacyItemOpensThePolicyPage() throws InterruptedException {
        MainActivity activity = launch();
        choose(activity, R.id.item_Privacy);
        // This is null if nothing was started, which makes the next line throw.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://privacy.example/privacy_policy.html", intent.getDataString());
    }

    @Test
    public void adBannerFillsTheContainerWidth() throws InterruptedException {
        MainActivity activity = launch();
        FrameLayout container = activity.findViewById(R.id.ad_view_container);
        assertEquals(1, container.getChildCount());
        AdView adView = (AdView) container.getChildAt(0);
        float density = activity.getResources().getDisplayMetrics().density;
        assertTrue(container.getWidth() > 0);
        // The banner asks for the container's width in dp, truncated: 480 px at density 1.5 gives
        // 320 dp.
        assertEquals((int) (container.getWidth() / density), adView.getAdSize().getWidth());
    }
}
