/*
 * Receives tap, menu-button and long-press events for a single sound item.
 */
package com.syrovex.soundboard.ui;

import com.syrovex.soundboard.model.Sound;

interface SoundSelectionListener {
    void onSoundSelected(Sound sound);
    void onSoundShareSelected(Sound sound);
    void onLongClicked(Sound sound);
}
