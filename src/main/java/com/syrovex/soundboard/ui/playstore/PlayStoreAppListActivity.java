/*
 * Screen that fetches an app list from the Play Store endpoint, sorts it by title and shows it in
 * a list with swipe-to-refresh. afterView wires up the adapter, the refresh callback and this
 * activity as selection listener, shows the loading state and starts the first fetch; each refresh
 * repeats the same asynchronous call. A success with items fills the adapter and the toolbar
 * title, while empty data, a failure or an error all show the empty state. Row taps open the app's
 * URL with a VIEW intent, and menu taps share the app.
 */
package com.syrovex.soundboard.ui.playstore;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bilgetech.widgets.RecyclerViewLayout;
import com.bilgetech.widgets.ui.toolbar.SimpleToolbarLayout;
import com.syrovex.soundboard.R;
import com.syrovex.soundboard.api.Api;
import com.syrovex.soundboard.api.SimpleCallback;
import com.syrovex.soundboard.api.model.AndroidAppInfo;
import com.syrovex.soundboard.api.model.ErrorResponse;
import com.syrovex.soundboard.base.BaseActivity;
import com.syrovex.soundboard.helper.AdMobHelper;
import com.syrovex.soundboard.helper.Helper;

import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;

@EActivity(R.layout.activity_applist)
public class PlayStoreAppListActivity extends BaseActivity implements AppSelectionListener {

    private static final String TAG = PlayStoreAppListActivity.class.getSimpleName();

    @ViewById
    RecyclerViewLayout recyclerViewLayout;
    @ViewById
    SimpleToolbarLayout toolbarLayout;
    @Bean
    AppListAdapter adapter;

    @AfterViews
    void afterView() {
        recyclerViewLayout.setDataAdapter(adapter);
        recyclerViewLayout.setSwipeable(true);
        // A swipe refresh reruns the same request and does not set the LOADING state again.
        recyclerViewLayout.setOnRefreshListener(this::loadAppList);
        recyclerViewLayout.setCurrentState(RecyclerViewLayout.State.LOADING);
        // The listener is set before the first load, so rows bound from the first response already
        // have it.
        adapter.setAppSelectionListener(this);
        loadAppList();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ads helper is set up here, before onResume calls getInstance to prepare the banner.
        AdMobHelper.init(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        AdMobHelper.getInstance().prepareSmartBanner();
    }

    private void loadAppList() {
        Api.PLAY_STORE_ENDPOINT.getAppList().enqueue(new SimpleCallback<List<AndroidAppInfo>>() {
            @Override
            public void onSuccess(List<AndroidAppInfo> data) {
                if (data == null || data.size() == 0) {
                    recyclerViewLayout.setCurrentState(RecyclerViewLayout.State.EMPTY);
                } else {
                    // The sort ignores case, so "beta" comes before "Gamma" even though 'b' (98)
                    // is greater than 'G' (71) under plain compareTo.
                    Collections.sort(data, (appInfo, other) -> appInfo.getTitle().compareToIgnoreCase(other.getTitle()));
                    adapter.setItems(data);
                    recyclerViewLayout.setCurrentState(RecyclerViewLayout.State.DATA);
                    toolbarLayout.setTitle("Sample Studio's App Count : " + data.size());
                }
            }

            @Override
            public void onFailure(Call<List<AndroidAppInfo>> call, Throwable t) {
                // super runs first so the base callback's own handling still happens before the
                // list switches to the empty state.
                super.onFailure(call, t);
                recyclerViewLayout.setCurrentState(RecyclerViewLayout.State.EMPTY);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                super.onError(errorResponse);
                recyclerViewLayout.setCurrentState(RecyclerViewLayout.State.EMPTY);
            }
        });
    }

    @Override
    public void onAppShareSelected(AndroidAppInfo appInfo) {
        Helper.getInstance().shareAndroidApp(appInfo);
    }

    @Override
    public void onAppClicked(AndroidAppInfo appInfo) {
        // Uri.parse takes any string, so which screen opens depends on the URL stored in the item.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(appInfo.getUrl()));
        startActivity(intent);
    }

    @Override
    @Click(R.id.ibBack)
    public void onBackPressed() {
        super.onBackPressed();
    }
}
