/*
 * Robolectric tests that start the sound list screen fully and drive it as a user would: reading
 * the grid cells, tapping and long-pressing them, picking rows of the Choose dialog, and feeding
 * permission results straight into onRequestPermissionsResult. Audio written by Share or by a
 * set-as-tone row is checked byte for byte against the raw resources. The main looper is drained
 * after interactions, so posted work, dialogs and started activities are visible before the
 * assertions.
 */
package com.syrovex.soundboard.ui;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.media.RingtoneManager.getActualDefaultRingtoneUri;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bilgetech.widgets.RecyclerViewLayout;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.syrovex.soundboard.R;
import com.syrovex.soundboard.ui.playstore.PlayStoreAppListActivity_;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SoundListActivityTest {

    /**
     * Both storage permissions, in the order the screen requests them; tests compare this array
     * with the recorded request.
     */
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * The result array for denying both permissions.
     */
    private static final int[] DENIED = {PERMISSION_DENIED, PERMISSION_DENIED};

    private final Application app = RuntimeEnvironment.getApplication();
    private SoundListActivity_ activity;
    private RecyclerView grid;

    /**
     * Runs every task queued on the main looper, so clicks that post work have finished before
     * anything is asserted.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a pull on the list does: the spinner shows and the listener runs. */
    public static SwipeRefreshLayout pull(RecyclerViewLayout layout) throws Exception {
        // The RecyclerView's direct parent is the refresh layout inside RecyclerViewLayout.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) layout.getRecyclerView().getParent();
        // The listener field is private with no getter, so reflection reads it, and its name must
        // match the support library's field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Turned on first, so the test can check that the listener switches the spinner off again.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idle();
        return swipe;
    }

    @Before
    public void setUp() {
        // Robolectric's player rejects sources it has no media info for; giving every source empty
        // info lets any sound load and start.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        // setup runs create, start, post-create, resume and visible, so both afterViews and
        // onResume have run.
        activity = Robolectric.buildActivity(SoundListActivity_.class).setup().get();
        grid = activity.recyclerViewLayout.getRecyclerView();
    }

    private View cell(int position, int id) {
        // The position is a child index, which equals the adapter position only while all cells
        // fit on screen without scrolling.
        return grid.getChildAt(position).findViewById(id);
    }

    private AlertDialog dialog() {
        // Returns the latest dialog shown anywhere in the test, so call it again after each action
        // to see a new one.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** Long-presses the cell and taps the given row of the Choose dialog. */
    private void choose(int position, int row) {
        cell(position, R.id.cbPlayButtonAndMenu).performLongClick();
        ListView list = dialog().getListView();
        // performItemClick needs a view, so the row is built from the adapter; both position and
        // id are the row index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
    }

    private void assertHoldsSound(int position, Uri uri) throws Exception {
        // Indexed by grid position: cells 0 to 2 must hold these three resources, in this order.
        int[] raw = {R.raw.tone_low, R.raw.tone_mid, R.raw.tone_high};
        try (InputStream expected = app.getResources().openRawResource(raw[position]);
             InputStream actual = app.getContentResolver().openInputStream(uri)) {
            // readAllBytes needs Java 9 or later on the test JVM.
            assertArrayEquals(expected.readAllBytes(), actual.readAllBytes());
        }
    }

    @Test
    public void startShowsEverySoundThreePerRow() {
        String[] titles = {"Low Tone", "Mid Tone", "High Tone", "Top Tone"};
        assertEquals(titles.length, grid.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) cell(i, R.id.tvSoundName)).getText().toString());
        }
        // Cells 0 and 2 share a row and cell 3 starts a lower one, which holds only when the grid
        // has three columns.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
        assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(2).getTop());
    }

    @Test
    public void pullToRefreshReadsTheListAgain() throws Exception {
        // Emptying the adapter first shows that the refresh reloads all four sounds rather than
        // keeping the old items.
        activity.adapter.setItems(new ArrayList<>());
        assertFalse(pull(activity.recyclerViewLayout).isRefreshing());
        assertEquals(4, grid.getChildCount());
    }

    @Test
    public void tapPlaysThatSound() {
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // Captures the shadow of the player that Helper creates, since Helper keeps its player
        // private.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        cell(1, R.id.cbPlayButtonAndMenu).performClick();
        assertEquals(R.raw.tone_mid, player[0].getSourceResId());
        assertTrue(player[0].isReallyPlaying());
    }

    @Test
    public void longPressAndMenuButtonOpenTheChooseDialog() {
        // performLongClick returns true only when a listener consumed the press.
        assertTrue(cell(0, R.id.cbPlayButtonAndMenu).performLongClick());
        AlertDialog dialog = dialog();
        assertEquals("Choose", title(dialog));
        String[] rows = {"Share", "Set as call tone", "Set as notification tone", "Set as alarm tone"};
        ListView list = dialog.getListView();
        // Every row icon must be tinted with the accent colour in SRC_IN mode;
        // PorterDuffColorFilter compares by colour and mode.
        PorterDuffColorFilter accent = new PorterDuffColorFilter(app.getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        for (int i = 0; i < rows.length; i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            assertEquals(rows[i], row.getText().toString());
            assertEquals(accent, row.getCompoundDrawables()[0].getColorFilter());
        }
        dialog.dismiss();
        // The small menu button on cell 2 must open a fresh dialog, not show the dismissed one
        // again.
        cell(2, R.id.cbMenu).performClick();
        assertNotSame(dialog, dialog());
        assertTrue(dialog().isShowing());
    }

    @Test
    public void shareAsksForStorageThenSendsTheSoundsAudio() throws Exception {
        // Row 0 is Share; the third cell is used, so the audio check reads tone_high.
        choose(2, 0);
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The grant is recorded in the shadow too, so the next Share finds the permissions already
        // held and skips the request.
        shadowOf(app).grantPermissions(STORAGE);
        // 100 is the code PermissionHelper requests with.
        activity.onRequestPermissionsResult(100, STORAGE, new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED});
        // The started activity is the chooser, and the actual send intent sits in its
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getType().startsWith("audio/"));
        assertHoldsSound(2, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Once granted, Share sends at once.
        choose(0, 0);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareDeniedReopensTheDialogOrShowsThePermissionError() {
        choose(0, 0);
        AlertDialog choose = dialog();
        // A true rationale flag stands for an ordinary denial, which must reopen the Choose
        // dialog.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        activity.onRequestPermissionsResult(100, STORAGE, DENIED);
        assertNotSame(choose, dialog());
        assertEquals("Choose", title(dialog()));

        // Denied with "never ask again": the alert, whose Settings opens this app's details.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
        activity.onRequestPermissionsResult(100, STORAGE, DENIED);
        assertEquals("Permission Error", title(dialog()));
        // Cleared so that the next started activity read is the settings screen and not an earlier
        // one.
        shadowOf(activity).clearNextStartedActivities();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.syrovex.soundboard", details.getDataString());

        // Denying again shows a new alert, whose negative button must only close it.
        activity.onRequestPermissionsResult(100, STORAGE, DENIED);
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog().isShowing());
    }

    @Test
    public void setAsToneMakesTheSoundTheDefaultOfThatType() throws Exception {
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        for (int i = 0; i < types.length; i++) {
            // Sound i goes to dialog row i + 1: cell 0 to call tone, cell 1 to notification tone,
            // cell 2 to alarm tone.
            choose(i, i + 1);
        }
        for (int i = 0; i < types.length; i++) {
            // Each default URI must hold its own sound's bytes, which shows the three inserts did
            // not overwrite each other.
            assertHoldsSound(i, getActualDefaultRingtoneUri(app, types[i]));
        }
    }

    @Test
    public void setAsToneWithoutTheGrantOpensWriteSettings() {
        // MODE_ERRORED makes the write-settings check fail, so the screen must ask for the grant
        // instead.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        choose(0, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        assertEquals("package:com.syrovex.soundboard", intent.getDataString());
        // No default was written, because the screen asked for the grant instead of writing.
        assertNull(getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void rightButtonOpensTheAppList() {
        activity.findViewById(R.id.btnRight).performClick();
        // Compared by class name, because the screen is expected to start the wired subclass.
        assertEquals(PlayStoreAppListActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smartBannerIsPreparedOnResume() {
        // After resume, the banner is the container's only child.
        AdView banner = (AdView) ((ViewGroup) activity.findViewById(R.id.adContainer)).getChildAt(0);
        // SMART_BANNER is a shared constant, so an identity check holds when that same size was
        // set.
        assertSame(AdSize.SMART_BANNER, banner.getAdSize());
    }
}
