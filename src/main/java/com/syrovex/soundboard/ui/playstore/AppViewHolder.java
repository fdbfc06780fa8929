/*
 * Row view for one app entry. bind stores the AndroidAppInfo and fills in the image, the title and
 * the id text, and the two click handlers pass that stored item to the listener given through
 * setItemListener. setItemListener returns this so the adapter can chain it with bind, and bind
 * has to run before any click so a stored item exists to pass on.
 */
package com.syrovex.soundboard.ui.playstore;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bilgetech.widgets.ui.imageview.SquareImageView;
import com.syrovex.soundboard.R;
import com.syrovex.soundboard.api.model.AndroidAppInfo;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_app_info)
public class AppViewHolder extends RelativeLayout {

    @ViewById
    SquareImageView sivApp;
    @ViewById
    TextView tvAppTitle;
    @ViewById
    TextView tvAppUrl;

    private AppSelectionListener itemListener;
    private AndroidAppInfo appInfo;

    public AppViewHolder(Context context) {
        super(context);
    }

    public AppViewHolder setItemListener(AppSelectionListener itemListener) {
        this.itemListener = itemListener;
        return this;
    }

    public AppSelectionListener getItemListener() {
        if (itemListener != null) {
            return itemListener;
        }
        // With no listener set, a stack trace is printed and null is returned instead of a
        // listener.
        try {
            throw new IllegalAccessException("YOU MUST IMPLEMENT A AppSelectionListener INTERFACE");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void bind(AndroidAppInfo appInfo) {
        this.appInfo = appInfo;
        sivApp.loadImage(appInfo.getImage());
        tvAppTitle.setText(appInfo.getTitle());
        // The view named for the URL shows the app id, not getUrl.
        tvAppUrl.setText(appInfo.getId());
    }

    /**
     * The menu button asks the listener to share the item, and a tap anywhere on rlContainer asks
     * it to open the item.
     */
    @Click(R.id.ibMenu)
    void menuClick() {
        getItemListener().onAppShareSelected(appInfo);
    }

    @Click(R.id.rlContainer)
    void containerClick() {
        getItemListener().onAppClicked(appInfo);
    }
}
