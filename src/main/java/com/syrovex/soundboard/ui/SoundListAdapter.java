/*
 * Supplies grid cells for the sound list, creating each cell as a `SoundViewHolder_` built with
 * the root context. On every bind it gives the cell the current selection listener and the `Sound`
 * at that position, so item events reach whoever registered through `setSoundSelectionListener`.
 */
package com.syrovex.soundboard.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.bilgetech.base.BaseRecyclerViewAdapter;
import com.bilgetech.base.ViewWrapper;
import com.syrovex.soundboard.model.Sound;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class SoundListAdapter  extends BaseRecyclerViewAdapter<Sound, SoundViewHolder> {
    @RootContext Context context;

    private SoundSelectionListener soundSelectionListener;

    @Override
    protected SoundViewHolder onCreateItemView(ViewGroup viewGroup, int viewType) {
        return SoundViewHolder_.build(context);
    }

    @Override
    public void onBindViewHolder(ViewWrapper<SoundViewHolder> holder, int position) {
        // The listener is set again on every bind, so recycled cells always report to the current
        // listener along with their newly bound sound.
        holder.getView().setItemListener(getSoundSelectionListener()).bind(items.get(position));
    }

    public SoundSelectionListener getSoundSelectionListener () {
        // When no listener is set, it throws and catches its own exception only to print a stack
        // trace, then returns null.
        try {
            if (soundSelectionListener != null) {
                return soundSelectionListener;
            } else {
                throw new IllegalAccessException("YOU MUST IMPLEMENT A SoundSelectionListener INTERFACE");
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setSoundSelectionListener(SoundSelectionListener listener) {
        this.soundSelectionListener = listener;
    }
}
