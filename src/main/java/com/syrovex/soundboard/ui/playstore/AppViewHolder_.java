/*
 * The row view for one app in the list. On its first onFinishInflate it inflates item_app_info
 * into itself. The notifier then calls onViewChanged, which stores the image and text views and
 * routes taps on the menu button and on the row container to menuClick and containerClick.
 */
package com.syrovex.soundboard.ui.playstore;

import android.content.Context;
import android.view.View;

import com.syrovex.soundboard.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates item_app_info into this row and wires its views and click handlers; use build to
 * create one in code.
 */
public final class AppViewHolder_ extends AppViewHolder implements HasViews, OnViewChangedListener {
    /**
     * Guards against inflating twice, since onFinishInflate can run both from build and from the
     * framework when the view is created from XML.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppViewHolder_(Context context) {
        super(context);
        init_();
    }

    public static AppViewHolder build(Context context) {
        AppViewHolder_ instance = new AppViewHolder_(context);
        // A view created in code never gets onFinishInflate from the framework, so build calls it
        // to trigger inflation.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Attaches the layout's views as children of this view, so findViewById on this view
            // finds them.
            inflate(getContext(), R.layout.item_app_info, this);
            // Calls onViewChanged right after inflation, so the fields are set before
            // super.onFinishInflate runs.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to this view's own notifier: it is made current, used, and the
        // previous one restored, so registering never touches another screen's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({ "unchecked", "TypeParameterUnusedInFormals" })
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.sivApp = hasViews.internalFindViewById(R.id.sivApp);
        this.tvAppTitle = hasViews.internalFindViewById(R.id.tvAppTitle);
        this.tvAppUrl = hasViews.internalFindViewById(R.id.tvAppUrl);
        View view_ibMenu = hasViews.internalFindViewById(R.id.ibMenu);
        View view_rlContainer = hasViews.internalFindViewById(R.id.rlContainer);
        // The null checks let a layout leave out either clickable view.
        if (view_ibMenu != null) {
            view_ibMenu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppViewHolder_.this.menuClick();
                }
            });
        }
        if (view_rlContainer != null) {
            view_rlContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppViewHolder_.this.containerClick();
                }
            });
        }
    }
}
