/*
 * Supplies SoundListActivity's wiring. During onCreate it registers itself to be told when views
 * appear and creates the adapter. After setContentView it looks up the views and attaches the
 * click handler, so afterViews runs only once recyclerViewLayout and adapter are both set.
 */
package com.syrovex.soundboard.ui;

import android.os.Bundle;
import android.view.View;

import com.syrovex.soundboard.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Builds the adapter bean, sets activity_soundlist as the content view, then finds the views and
 * wires the right button before afterViews runs.
 */
public final class SoundListActivity_ extends SoundListActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current while init_ and the superclass onCreate run, so
        // listeners registered there attach to this instance; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set only after super.onCreate returns, so views are not yet available during the
        // superclass's onCreate.
        setContentView(R.layout.activity_soundlist);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each activity gets its own new adapter, built with this activity as its context.
        this.adapter = SoundListAdapter_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView call, not only the first, triggers onViewChanged and therefore
        // afterViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @SuppressWarnings({ "unchecked", "TypeParameterUnusedInFormals" })
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong view type fails where the result is assigned, not
        // here.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.recyclerViewLayout = hasViews.internalFindViewById(R.id.recyclerViewLayout);
        View view_btnRight = hasViews.internalFindViewById(R.id.btnRight);
        // A layout without btnRight simply gets no handler.
        if (view_btnRight != null) {
            view_btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundListActivity_.this.onRightButtonClick();
                }
            });
        }
        afterViews();
    }
}
