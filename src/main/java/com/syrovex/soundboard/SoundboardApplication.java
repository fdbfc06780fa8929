/*
 * Runs once per process before any activity starts, so every screen can rely on
 * Helper.getInstance.
 */
package com.syrovex.soundboard;

import android.app.Application;

import com.syrovex.soundboard.helper.Helper;

/**
 * The app's start: hands the application context to Helper before any screen opens.
 */
public class SoundboardApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Passing the Application rather than an activity keeps Helper's context valid for the
        // whole life of the process.
        Helper.init(this);
    }
}
