package com.obvozo.AlFouaed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The screen shows one top group whose single child is a nested list of titles, each opening to
 * its content. Loading waits for BookLoader to prepare the database file.
 */
public class MainActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Boolean> {

    SharedPreferences prefs;
    DatabaseHelper database;
    String tableName;
    EditText searchEditText;
    String[] groups;
    LoaderManager loaderManager;

    /**
     * This is the filter before any search. Its LIKE pattern becomes "% %", so the first list
     * shows only titles that contain a space.
     */
    String search = " ";


    Cursor cursor;
    List<String> titles = new ArrayList<>();
    List<String[]> titleLists = new ArrayList<>();
    /**
     * titleLists and titleMaps are passed by reference to GroupListAdapter, so clearing them also
     * empties the adapter currently set.
     */
    List<LinkedHashMap<String, String[]>> titleMaps = new ArrayList<>();

    private int textSize = 18;

    private ExpandableListView lv;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setRtlLayout() {
        // setLayoutDirection exists only from API 17.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR1)
            return;

        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    /**
     * Rebuilds titleLists and titleMaps as one entry each, to match the single entry in groups. The
     * adapter indexes both by group position.
     */
    private void loadBookTitles() {

        /*
        * Clear any current items in the title lists.
        *
        * */

        titles.clear();
        titleLists.clear();
        titleMaps.clear();



        /*
        * Create storage containers for the book titles and their content
        * */

        LinkedHashMap<String, String[]> mapBook = new LinkedHashMap<>();
        List<String> contents = new ArrayList<String>();

        /*
        * Query the database for the matching titles and build the list.
        * */

        // The previous cursor is closed here; the new one stays open for OnSearchClick's count.
        if (cursor != null)
            cursor.close();
        cursor = database.searchBooks(tableName, search);

        // Column 1 of searchBooks is the title and column 0 the content.
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(1));
            contents.add(cursor.getString(0));
        }

        /*
        * Convert the database results into an array, this will be
        * used in conjunction with the content of each title as a nested List that
        * will be used for the second level (2 down from the top)
        *
        * */

        String[] titleArray = new String[titles.size()];
        // A title that appears twice keeps its first position in mapBook but takes the later
        // content.
        for(int x = 0; x < titles.size(); x++) {
            titleArray[x] = titles.get(x);

            /*
            * Create a temporary Array to store the content of the title
            *
            */
            String [] content = {contents.get(x)};

            /*
            * Build the nested map of the title and its content.
            * */
            mapBook.put(titleArray[x], content);

        }
        titleLists.add(titleArray);
        titleMaps.add(mapBook);

    }

    private void saveSettings() {
        SharedPreferences.Editor pref = prefs.edit();
        pref.putInt("textSize", textSize);
        pref.putBoolean("initialized", true);
        pref.commit();
    }

    /**
     * Builds a new adapter on each call, so a text size change re-inflates every row. The listener
     * keeps one group open at a time, and previousGroup starts again at -1 for each new adapter.
     */
    private void setupAdapter(int size) {
        GroupListAdapter expandableListAdapter = new GroupListAdapter(MainActivity.this, groups, titleLists, titleMaps, size);
        lv.setAdapter(expandableListAdapter);

        lv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousGroup)
                    lv.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }

        });
    }

    @Override
    public Loader<Boolean> onCreateLoader(int i, Bundle bundle) {
        return new BookLoader(this);
    }

    @Override
    public void onLoadFinished(Loader<Boolean> loader, Boolean data) {
        loadBookTitles();
        setupAdapter(textSize);
        lv.expandGroup(0);
        findViewById(R.id.loading_indicator).setVisibility(View.GONE);
        TextView tv = findViewById(R.id.tvWaite);
        tv.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(Loader<Boolean> loader) {

    }

    public void OnSearchClick(View view){
        // getCurrentFocus() is null when no view has focus, and the catch lets the search go on.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }


        search = searchEditText.getText().toString();
        loadBookTitles();
        // An empty box becomes "", whose pattern "%%" matches every title.
        if (TextUtils.isEmpty(search)) {
            search = "";
        } else {
            search = searchEditText.getText().toString();
            searchEditText.setError(null);
            // cursor is the one loadBookTitles just set. A search with no match clears the lists
            // the current adapter reads and hides the view, since its single group would otherwise
            // ask for row 0 of an empty list.
            if (cursor.getCount() == 0) {
                titleLists.clear();
                titleMaps.clear();
                lv.setVisibility(View.GONE);
                return;
            }
        }
        loadBookTitles();
        setupAdapter(textSize);
        lv.setVisibility(View.VISIBLE);
        lv.expandGroup(0);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.top_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sizes are in sp: 18, 20, 23 and 26. Each is saved before the adapter is rebuilt, so the
        // choice survives a restart.
        switch (item.getItemId()) {
            case R.id.item_styleA:
                textSize = 18;
                saveSettings();
                setupAdapter(textSize);
                return true;
            case R.id.item_styleB:
                textSize = 20;
                saveSettings();
                setupAdapter(textSize);
                return true;
            case R.id.item_styleC:
                textSize = 23;
                saveSettings();
                setupAdapter(textSize);
                return true;
            case R.id.item_styleD:
                textSize = 26;
                saveSettings();
                setupAdapter(textSize);
                return true;
            case R.id.item_Privacy:
                String url = "http://privacy.example/privacy_policy.html";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }
   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setLogo(R.drawable.ic_if_book_green);
        setRtlLayout();




        /**
         * check for saved settings, if none, save the defaults
         */

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // "initialized" is absent only on the first launch, and saveSettings then writes the
        // default size of 18.
        if (!prefs.contains("initialized")) {
            saveSettings();
        } else {

            textSize = prefs.getInt("textSize", textSize);
        }



        /**
         * Initialize a loader manager and start a loader that prepares the book database
         * */
         loaderManager = getLoaderManager();
         // This is loader id 1. onLoadFinished uses lv, database, tableName and groups, which are
         // set at the end of this method. The result arrives later on the main thread.
         loaderManager.initLoader(1, null, this);

          /**
         * Setup AdMob ads using google play services api
         * 1. Use AdBanner Class to find the ad container & load the ad.
         * 2. FrameLayout adContainer = myAdBanner.adContainer at the Main activity
         * 3. Load the ad once the container has been laid out
         */

  
        AdBanner myAdBanner = new AdBanner(this, this.getBaseContext());
        // AdBanner looks up its container in its constructor, so it must be created after
        // setContentView.
        FrameLayout adContainer = myAdBanner.adContainer;

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
            }
        });

        // Pick your test devices.
        RequestConfiguration requestConfiguration = new RequestConfiguration
                .Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainer.post(new Runnable() {
            @Override
            public void run() {
                myAdBanner.loadAd();
            }
        });



        // Bind views and the data source
        lv = findViewById(R.id.expandible_listview);
        database = new DatabaseHelper(this);
        tableName = "alfouad";
        searchEditText = findViewById(R.id.etSearch);
        // There is exactly one group, and titleLists and titleMaps hold one entry each to match it.
        groups = new String[]{
                "فهرس الكتاب"
        };

    }
}
