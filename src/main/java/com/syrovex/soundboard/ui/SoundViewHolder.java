/*
 * Shows one sound's title in a square cell and turns taps on its two buttons into
 * `SoundSelectionListener` calls. `bind` stores the `Sound`, so later clicks report the item
 * currently shown, and the listener has to be set before any click arrives.
 */
package com.syrovex.soundboard.ui;

import android.content.Context;
import android.widget.TextView;

import com.syrovex.soundboard.R;
import com.syrovex.soundboard.model.Sound;
import com.syrovex.soundboard.widgets.SquareRelativeLayout;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_square)
public class SoundViewHolder extends SquareRelativeLayout {
    @ViewById TextView tvSoundName;

    private SoundSelectionListener itemListener;
    private Sound sound;

    public SoundViewHolder(final Context context) {
        super(context);
    }

    /**
     * Returns `this` so the adapter can chain `bind` in the same statement.
     */
    public SoundViewHolder setItemListener(SoundSelectionListener listener) {
        this.itemListener = listener;
        return this;
    }

    public SoundSelectionListener getItemListener() {
        // Same pattern as the adapter's getter: with no listener it prints a stack trace and
        // returns null.
        try {
            if (itemListener != null) {
                return itemListener;
            } else {
                throw new IllegalAccessException("YOU MUST IMPLEMENT A SoundSelectionListener INTERFACE");
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void bind(final Sound sound) {
        // Kept for the click handlers, and a recycled cell overwrites it on each bind.
        this.sound = sound;
        tvSoundName.setText(sound.getTitle());
    }

    /**
     * Returns true, so the long press is consumed and no click follows it.
     */
    @LongClick(R.id.cbPlayButtonAndMenu)
    boolean buttonLongClick() {
        getItemListener().onLongClicked(sound);
        return true;
    }

    @Click(R.id.cbPlayButtonAndMenu)
    void buttonClick() {
        // A short tap plays the sound, while a long press on the same view opens the action menu.
        getItemListener().onSoundSelected(sound);
    }

    @Click(R.id.cbMenu)
    void menuClick() {
        getItemListener().onSoundShareSelected(sound);
    }
}
