/*
 * Feeds a list of AndroidAppInfo items into a RecyclerView, building one AppViewHolder per row and
 * giving each row the shared AppSelectionListener before binding its item. The listener has to be
 * set through setAppSelectionListener before rows are bound; otherwise getAppSelectionListener
 * prints a stack trace and rows receive null.
 */
package com.syrovex.soundboard.ui.playstore;

import android.content.Context;
import android.view.ViewGroup;

import com.bilgetech.base.BaseRecyclerViewAdapter;
import com.bilgetech.base.ViewWrapper;
import com.syrovex.soundboard.api.model.AndroidAppInfo;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class AppListAdapter extends BaseRecyclerViewAdapter<AndroidAppInfo, AppViewHolder> {
    private AppSelectionListener appSelectionListener;

    @RootContext
    Context context;

    @Override
    protected AppViewHolder onCreateItemView(ViewGroup parent, int viewType) {
        return AppViewHolder_.build(context);
    }

    @Override
    public void onBindViewHolder(ViewWrapper<AppViewHolder> holder, int position) {
        // The listener is set again on every bind because row views are reused across positions;
        // items is the list held by the base adapter.
        holder.getView().setItemListener(getAppSelectionListener())
                .bind(items.get(position));
    }

    public AppSelectionListener getAppSelectionListener() {
        if (appSelectionListener != null) {
            return appSelectionListener;
        }

        // The exception is thrown and caught right away, so it only prints its message and stack
        // trace; callers get null, not an exception.
        try {
            throw new IllegalAccessException("YOU MUST IMPLEMENT A AppSelectionListener INTERFACE");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setAppSelectionListener(AppSelectionListener appSelectionListener) {
        this.appSelectionListener = appSelectionListener;
    }
}
