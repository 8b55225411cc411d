/*
 * Builds and loads an adaptive anchored banner ad into the activity's ad_view_container frame. The
 * constructor looks up the container. loadAd creates a fresh AdView, swaps it into the container,
 * sizes it with getAdSize and then requests an ad. getAdSize reads the container's width, so it
 * only gets a real width once the container has been laid out.
 */
package com.obvozo.AlFouaed;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdBanner {
    private Activity activity;
    private Context context;
    private AdView adView;
    public FrameLayout adContainer;

    public AdBanner(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        this.adContainer = activity.findViewById(R.id.ad_view_container);
    }

    public AdSize getAdSize(Activity a) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = a.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units; for example, 1080 px at density 2.625
        // gives 411 dp, because the int cast drops the fraction.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    public void loadAd() {
        adView = new AdView(context);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Replace ad container with new ad view.
        adContainer.removeAllViews();
        adContainer.addView(adView);


        AdSize adSize = getAdSize(activity);
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


    }
}
