/*
 * Provides PlayStoreAppListActivity's wiring and a typed way to start it. onCreate registers the
 * activity as a view listener and builds the adapter, then the superclass runs. Setting
 * activity_applist then triggers onViewChanged, which stores the list and toolbar views, routes
 * the back button to onBackPressed and calls afterView. Callers start the screen with
 * intent(context) followed by the builder's start methods.
 */
package com.syrovex.soundboard.ui.playstore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.syrovex.soundboard.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Builds the adapter bean, sets activity_applist as the content view, then finds the views and
 * wires the back button before afterView runs; use intent to start it.
 */
public final class PlayStoreAppListActivity_ extends PlayStoreAppListActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is current only while init_ and super.onCreate run; restoring
        // the previous one afterwards keeps another screen's registrations from crossing into this
        // one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored, yet it still reaches onViewChanged, because
        // setContentView notifies this activity's own notifier directly.
        setContentView(R.layout.activity_applist);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter exists before the content view is set, so afterView can attach it to the
        // list.
        this.adapter = AppListAdapter_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @SuppressWarnings({ "unchecked", "TypeParameterUnusedInFormals" })
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.recyclerViewLayout = hasViews.internalFindViewById(R.id.recyclerViewLayout);
        this.toolbarLayout = hasViews.internalFindViewById(R.id.toolbarLayout);
        View view_ibBack = hasViews.internalFindViewById(R.id.ibBack);
        if (view_ibBack != null) {
            view_ibBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back button behaves like the system back key, which finishes the screen
                    // unless onBackPressed is overridden.
                    PlayStoreAppListActivity_.this.onBackPressed();
                }
            });
        }
        // Runs last, after the list and toolbar fields are filled.
        afterView();
    }

    /**
     * Targets this class, so the screen always starts with its wiring in place.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, PlayStoreAppListActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The context must be an Activity, since only an activity can receive a result;
            // lastOptions is passed as the start options bundle.
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            return new PostActivityStarter(context);
        }
    }
}
