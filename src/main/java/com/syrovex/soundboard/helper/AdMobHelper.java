/*
 * Holds one activity per process and fills that activity's adContainer with a freshly loaded smart
 * banner on demand. init must be called for the current screen before getInstance is used.
 */
package com.syrovex.soundboard.helper;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.syrovex.soundboard.R;

/**
 * Keeps the activity that init was last called with and puts a new smart banner into its
 * adContainer, since an ad view takes its size only once.
 */
public class AdMobHelper {

    /**
     * Replaced on every init, so the banner always goes into the screen that called init last.
     */
    private static AdMobHelper instance;

    private final Activity activity;

    private AdMobHelper(Activity activity) {
        this.activity = activity;
    }

    public static void init(Activity activity) {
        instance = new AdMobHelper(activity);
    }

    public static AdMobHelper getInstance() {
        return instance;
    }

    public void prepareSmartBanner() {
        final AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.SMART_BANNER);

        final ViewGroup adContainer = activity.findViewById(R.id.adContainer);
        // Clears any earlier banner, so repeated calls leave exactly one ad view in the container.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
