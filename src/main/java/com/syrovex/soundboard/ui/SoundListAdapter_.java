/*
 * Builds a SoundListAdapter with the given context stored in its context field; each getInstance_
 * call returns a new object rather than a shared one.
 */
package com.syrovex.soundboard.ui;

import android.content.Context;

/**
 * The adapter bean; the context it is built in becomes its root context.
 */
public final class SoundListAdapter_ extends SoundListAdapter {

    private SoundListAdapter_(Context context) {
        this.context = context;
    }

    public static SoundListAdapter_ getInstance_(Context context) {
        return new SoundListAdapter_(context);
    }
}
