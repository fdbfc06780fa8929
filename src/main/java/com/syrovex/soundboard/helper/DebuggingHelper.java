/*
 * Serialises any object with Gson and writes it to the debug log under this class's simple name as
 * the tag.
 */
package com.syrovex.soundboard.helper;

import android.util.Log;

import com.google.gson.Gson;

public class DebuggingHelper {

    private static final String TAG = DebuggingHelper.class.getSimpleName();

    /**
     * Writes the object to the debug log as JSON.
     */
    public static void dumpObject(Object object) {
        // Gson reads private fields directly, so objects without getters, such as ErrorResponse,
        // still show their values.
        Log.d(TAG, new Gson().toJson(object));
    }
}
