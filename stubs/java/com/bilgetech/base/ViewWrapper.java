/*
 * Small working replacement for com.bilgetech.base.ViewWrapper (the bilgetech library is not
 * served): a RecyclerView view holder around one item view.
 */
package com.bilgetech.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewWrapper<V extends View> extends RecyclerView.ViewHolder {
    private final V view;

    public ViewWrapper(V view) {
        super(view);
        this.view = view;
    }

    public V getView() {
        return view;
    }
}
