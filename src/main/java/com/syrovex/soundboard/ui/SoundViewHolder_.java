/*
 * Builds `SoundViewHolder` cells from code: it inflates the `item_square` layout into itself,
 * finds the title view, and wires the click and long-click listeners to the parent class's
 * handlers. The constructor registers the instance with its own `OnViewChangedNotifier`, and
 * inflation later fires that notifier so `onViewChanged` can look the views up. `build` is the
 * entry point that does both steps in order.
 */
package com.syrovex.soundboard.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syrovex.soundboard.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class SoundViewHolder_ extends SoundViewHolder implements HasViews, OnViewChangedListener {
    /**
     * Guards against inflating the layout twice if `onFinishInflate` is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public SoundViewHolder_(Context context) {
        super(context);
        init_();
    }
    public static SoundViewHolder build(Context context) {
        SoundViewHolder_ instance = new SoundViewHolder_(context);
        // Called by hand because a view created in code is never inflated from XML, so the
        // framework would not trigger this step.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflation must come before the notifier fires, or the view lookups in
            // `onViewChanged` would find nothing.
            inflate(getContext(), R.layout.item_square, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this instance's notifier the current one so that the static
        // registration attaches to it, then restores the previous notifier so other views are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({ "unchecked", "TypeParameterUnusedInFormals" })
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's target type decides `T`, and a wrong type fails
        // only when the result is used.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvSoundName = hasViews.internalFindViewById(R.id.tvSoundName);
        View view_cbPlayButtonAndMenu = hasViews.internalFindViewById(R.id.cbPlayButtonAndMenu);
        View view_cbMenu = hasViews.internalFindViewById(R.id.cbMenu);
        // Listeners are attached only when the layout actually contains the view, so a missing id
        // is skipped and does not crash.
        if (view_cbPlayButtonAndMenu!= null) {
            view_cbPlayButtonAndMenu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundViewHolder_.this.buttonClick();
                }
            });
            view_cbPlayButtonAndMenu.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returns the parent handler's result, which consumes the long press.
                    return SoundViewHolder_.this.buttonLongClick();
                }
            });
        }
        if (view_cbMenu!= null) {
            view_cbMenu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundViewHolder_.this.menuClick();
                }
            });
        }
    }
}
