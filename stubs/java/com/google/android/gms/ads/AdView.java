/*
 * Plain stand-in for the AdMob SDK's AdView (ads are a service that is not rebuilt here): it keeps
 * its size, and shows and loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * This requests and shows nothing, unlike AdMob's AdView, which fetches an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
