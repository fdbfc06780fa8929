/*
 * Builds an AppListAdapter around the given context; every call to getInstance_ creates a separate
 * adapter, and nothing is cached.
 */
package com.syrovex.soundboard.ui.playstore;

import android.content.Context;

/**
 * The adapter bean; the context it is built in becomes its root context.
 */
public final class AppListAdapter_ extends AppListAdapter {

    private AppListAdapter_(Context context) {
        this.context = context;
    }

    public static AppListAdapter_ getInstance_(Context context) {
        return new AppListAdapter_(context);
    }
}
