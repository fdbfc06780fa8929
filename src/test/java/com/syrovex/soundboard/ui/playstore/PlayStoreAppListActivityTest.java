package com.syrovex.soundboard.ui.playstore;

import static com.bilgetech.widgets.RecyclerViewLayout.State.EMPTY;
import static com.bilgetech.widgets.RecyclerViewLayout.State.LOADING;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.syrovex.soundboard.R;
import com.syrovex.soundboard.ui.SoundListActivityTest;

import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Against a server on this machine at the playstore.url that pom.xml gives the tests. */
@RunWith(RobolectricTestRunner.class)
public class PlayStoreAppListActivityTest {

    /**
     * The list arrives as b, a, g, and "beta" is lowercase. The expected rows Alpha, beta, Gamma
     * therefore hold only if titles are sorted ignoring case; a plain String order would put
     * "beta" last.
     */
    private static final String APPS = "[" + app("b", "beta") + "," + app("a", "Alpha") + "," + app("g", "Gamma") + "]";

    private final MockWebServer server = new MockWebServer();

    private static String app(String id, String title) {
        return String.format("{'id':'%s','title':'%s','image':'file:///%1$s','url':'https://%1$s.test/'}", id, title).replace('\'', '"');
    }

    @Before
    public void setUp() throws Exception {
        // The port is fixed, so setUp fails if another process already holds 18080.
        server.start(InetAddress.getByName("127.0.0.1"), 18080);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The condition is checked before each 50 ms sleep, so there is no wait if it already holds.
     * There are at most 200 rounds, about 10 seconds, and SoundListActivityTest.idle() runs after
     * each sleep. The final assertTrue fails the test on timeout.
     */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            SoundListActivityTest.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private PlayStoreAppListActivity_ start(String body) throws Exception {
        // A null body stands for a server failure and queues a 500 response. MockWebServer answers
        // requests with queued responses in order.
        server.enqueue(body == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(body));
        PlayStoreAppListActivity_ activity = Robolectric.buildActivity(PlayStoreAppListActivity_.class).setup().get();
        // Any state other than LOADING ends the wait, so both DATA and EMPTY results return.
        await(() -> activity.recyclerViewLayout.getCurrentState() != LOADING);
        return activity;
    }

    private View row(PlayStoreAppListActivity_ activity, int position, int id) {
        // getChildAt indexes the attached child views, not adapter positions, so it finds only
        // rows that are laid out.
        return activity.recyclerViewLayout.getRecyclerView().getChildAt(position).findViewById(id);
    }

    private String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void listsTheAppsSortedByTitleWithTheirCount() throws Exception {
        PlayStoreAppListActivity_ activity = start(APPS);
        // takeRequest gives the first recorded request, which is the activity's initial fetch.
        assertEquals("/apps.json", server.takeRequest().getPath());
        String[][] rows = {{"Alpha", "a"}, {"beta", "b"}, {"Gamma", "g"}};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], text(row(activity, i, R.id.tvAppTitle)));
            assertEquals(rows[i][1], text(row(activity, i, R.id.tvAppUrl)));
        }
        // Index 1 is the toolbar's title view; index 0 is the back button.
        assertEquals("Sample Studio's App Count : 3", text(activity.toolbarLayout.getChildAt(1)));
    }

    @Test
    public void emptyListErrorAndNoServerShowEmpty() throws Exception {
        assertEquals(EMPTY, start("[]").recyclerViewLayout.getCurrentState());
        // The 500 response must also end in EMPTY rather than staying in LOADING.
        assertEquals(EMPTY, start(null).recyclerViewLayout.getCurrentState());
        // With the server stopped, the queued APPS is never served and the connection fails, which
        // must still show EMPTY.
        server.shutdown();
        assertEquals(EMPTY, start(APPS).recyclerViewLayout.getCurrentState());
    }

    @Test
    public void pullToRefreshFetchesAgain() throws Exception {
        PlayStoreAppListActivity_ activity = start("[" + app("z", "Zeta") + "]");
        // This is queued before the pull so the refresh request finds it; the Zeta response was
        // already used by the first load.
        server.enqueue(new MockResponse().setBody(APPS));
        SwipeRefreshLayout swipe = SoundListActivityTest.pull(activity.recyclerViewLayout);
        // Three rows show that the refresh replaced the one-row list.
        await(() -> activity.recyclerViewLayout.getRecyclerView().getChildCount() == 3);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void tapOnARowOpensItsUrl() throws Exception {
        PlayStoreAppListActivity_ activity = start(APPS);
        row(activity, 1, R.id.rlContainer).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://b.test/", intent.getDataString());
    }

    @Test
    public void menuButtonSharesTheTitleAndUrl() throws Exception {
        PlayStoreAppListActivity_ activity = start(APPS);
        row(activity, 2, R.id.ibMenu).performClick();
        // The started intent is read from the application's shadow, and its EXTRA_INTENT holds the
        // ACTION_SEND intent. Position 2 is Gamma, so the text is its title, a newline, then its
        // url.
        Intent send = shadowOf(activity.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Gamma\nhttps://g.test/", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backButtonClosesTheScreen() throws Exception {
        PlayStoreAppListActivity_ activity = start(APPS);
        activity.findViewById(R.id.ibBack).performClick();
        // isFinishing() being true means the back click called finish().
        assertTrue(activity.isFinishing());
    }
}
