/*
 * Shows the bundled sounds in a three-column grid and plays one when it is tapped. A long press or
 * the item's menu button opens a dialog to share the sound or set it as a call, notification or
 * alarm tone. The sound list is parsed from a raw JSON resource into `soundList` and handed to
 * `SoundListAdapter`, which sends item events back here through `SoundSelectionListener`. AdMob is
 * set up in `onCreate` before `onResume` asks it for a banner. Sharing first asks for storage
 * permissions, and setting a tone on API 23 and above first needs the write-settings grant.
 */
package com.syrovex.soundboard.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bilgetech.widgets.RecyclerViewLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrovex.soundboard.R;
import com.syrovex.soundboard.base.BaseActivity;
import com.syrovex.soundboard.helper.AdMobHelper;
import com.syrovex.soundboard.helper.DebuggingHelper;
import com.syrovex.soundboard.helper.Helper;
import com.syrovex.soundboard.helper.PermissionHelper;
import com.syrovex.soundboard.model.ButtonMenuActionEnum;
import com.syrovex.soundboard.model.ButtonMenuItem;
import com.syrovex.soundboard.model.Sound;
import com.syrovex.soundboard.ui.playstore.PlayStoreAppListActivity_;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_soundlist)
public class SoundListActivity extends BaseActivity implements SoundSelectionListener {

    private static final String TAG = SoundListActivity.class.getSimpleName();

    /**
     * Replaced as a whole each time `loadSounds` runs; it is never changed in place.
     */
    private ArrayList<Sound> soundList;
    private ArrayAdapter<ButtonMenuItem> buttonAdapter;
    private PermissionHelper mPermissionHelper;

    @ViewById RecyclerViewLayout recyclerViewLayout;
    @Bean SoundListAdapter adapter;

    /**
     * The array order is the order of the dialog rows, and the dialog's `which` index is read
     * straight back into this same array, so the adapter and the switch in `onLongClicked` stay in
     * step.
     */
    final ButtonMenuItem[] items = new ButtonMenuItem[] {
            new ButtonMenuItem(ButtonMenuActionEnum.SHARE, "Share", R.drawable.ic_share),
            new ButtonMenuItem(ButtonMenuActionEnum.CALL, "Set as call tone", R.drawable.ic_phone),
            new ButtonMenuItem(ButtonMenuActionEnum.NOTIFICATION, "Set as notification tone", R.drawable.ic_bell),
            new ButtonMenuItem(ButtonMenuActionEnum.ALARM, "Set as alarm tone", R.drawable.ic_alarm)
    };

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init the Ad Mob instance
        AdMobHelper.init(this);
    }

    @AfterViews
    void afterViews() {
        mPermissionHelper = new PermissionHelper(this);

        recyclerViewLayout.getRecyclerView().setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewLayout.setDataAdapter(adapter);
        recyclerViewLayout.setSwipeable(true);
        // A swipe to refresh re-reads and re-parses the raw resource, so the list is rebuilt, not
        // merged.
        recyclerViewLayout.setOnRefreshListener(this::loadSounds);
        adapter.setSoundSelectionListener(this);
        // `prepareButtonMenu` runs last but before any item can be long-pressed, so
        // `buttonAdapter` is ready when a dialog is built.
        loadSounds();
        prepareButtonMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // prepares the smart banner
        AdMobHelper.getInstance().prepareSmartBanner();
    }

    private void prepareButtonMenu() {
        // Backed by `items`, with `getView` overridden so that each row shows its item's text and
        // a tinted icon, not just the string the default row would use.
        buttonAdapter = new ArrayAdapter<ButtonMenuItem>(
                this,
                android.R.layout.select_dialog_item,
                android.R.id.text1,
                items){
            public View getView(int position, View convertView, ViewGroup parent) {
                //Use super class to create the View
                View v = super.getView(position, convertView, parent);
                TextView tv = v.findViewById(android.R.id.text1);

                //Put the text and the image on the TextView
                tv.setText(items[position].getText());
                // The icon goes on the left (start) side only, since the other three resource ids
                // are 0.
                tv.setCompoundDrawablesWithIntrinsicBounds(items[position].getIcon(), 0, 0, 0);

                //Add margin between image and text (support various screen densities)
                int dp5 = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
                tv.setCompoundDrawablePadding(dp5);

                setTextViewDrawableColor(tv, R.color.colorAccent);

                return v;
            }
        };
    }

    private void loadSounds() {
        final String audioListJson = Helper.getInstance().inputStreamToString(getResources().openRawResource(R.raw.sound_list));
        // The anonymous `TypeToken` subclass keeps the generic element type that erasure would
        // drop, so Gson builds `Sound` objects and not generic maps.
        final Type listType = new TypeToken<ArrayList<Sound>>(){}.getType();
        soundList = new Gson().fromJson(audioListJson, listType);

        adapter.setItems(soundList);
    }

    private void setTextViewDrawableColor(TextView textView, int color) {
        // Walks all four compound drawable slots; slots with no drawable are null and are skipped.
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                // SRC_IN keeps each icon's shape but replaces its colour with the accent colour.
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    @Override
    public void onSoundSelected(Sound sound) {
        DebuggingHelper.dumpObject(sound);
        Helper.getInstance().playSound(sound);
    }

    @Override
    public void onSoundShareSelected(Sound sound) {
        // The item's menu button opens the same action dialog as a long press.
        onLongClicked(sound);
    }

    @Override
    public void onLongClicked(Sound sound) {
        DebuggingHelper.dumpObject(sound);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Choose")
                .setAdapter(buttonAdapter, (dialog, which) -> {
                    Log.d(TAG, "onLongClicked: " + which);
                    Log.d(TAG, "onLongClicked: " + items[which].getActionEnum().name());

                    switch (items[which].getActionEnum()) {
                        case SHARE:
                            share(sound);
                            break;
                        case CALL:
                            // Each tone action maps to a `RingtoneManager` type, and the
                            // write-settings check is left to `setSongWithGrant`.
                            setSongWithGrant(sound, RingtoneManager.TYPE_RINGTONE);
                            break;
                        case NOTIFICATION:
                            setSongWithGrant(sound, RingtoneManager.TYPE_NOTIFICATION);
                            break;
                        case ALARM:
                            setSongWithGrant(sound, RingtoneManager.TYPE_ALARM);
                            break;
                    }
                });
        builder.show();
    }

    private void share(Sound sound) {
        // Sharing needs both storage permissions, and the outcome is handled by one of the three
        // callbacks registered before `run()`.
        mPermissionHelper.check(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onSuccess(()-> {
                    Helper.getInstance().shareAudio(this, sound);
                })
                .onFailure(()-> {
                    // On a plain denial the action dialog reopens, so the user can try again or
                    // pick another action.
                    onLongClicked(sound);
                })
                .onNeverAskAgain(()-> {
                    // When the user has chosen never to be asked again, the only route left is the
                    // app's system settings page.
                    showPermissionAlert();
                })
                .run();
    }

    @Click(R.id.btnRight)
    void onRightButtonClick() {
        PlayStoreAppListActivity_.intent(this).start();
    }

    private void playDefaultRingtone() {
        MediaPlayer player = MediaPlayer.create(this, Settings.System.DEFAULT_RINGTONE_URI);
        player.start();
    }

    private void setSongWithGrant(Sound sound, int soundType) {
        // `Settings.System.canWrite` only exists from API 23, and below that the grant is not
        // checked at all.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.System.canWrite(getApplicationContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + this.getPackageName()));
                // Opens this app's write-settings screen with request code 200, and this call does
                // not set the tone.
                startActivityForResult(intent, 200);
            } else {
                Helper.setSong(soundType, sound);
            }
        } else {
            Helper.setSong(soundType, sound);
        }
    }

    private void showPermissionAlert() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set title
        alertDialogBuilder.setTitle("Permission Error");

        // set dialog message
        alertDialogBuilder
                .setMessage("You need to grant storage permission to shareAudio sounds with your friends.")
                .setCancelable(false)
                .setPositiveButton("Settings", (dialog, id) -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Builds a `package:<this app>` URI so the settings screen opens on this app's
                    // details page.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                })
                .setNegativeButton("Cancel",(dialog, id) -> dialog.cancel());

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
