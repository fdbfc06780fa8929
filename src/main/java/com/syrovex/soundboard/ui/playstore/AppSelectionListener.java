/*
 * Package-private, so only classes in the playstore package can implement it; both methods receive
 * the AndroidAppInfo of the row.
 */
package com.syrovex.soundboard.ui.playstore;

import com.syrovex.soundboard.api.model.AndroidAppInfo;

/**
 * Callbacks from one app row: the menu button and a tap on the row.
 */
interface AppSelectionListener {
    void onAppShareSelected(AndroidAppInfo appInfo);
    void onAppClicked(AndroidAppInfo appInfo);
}
