/*
 * Runs MainActivity under Robolectric against a local ShopServer. The server's address replaces
 * Config.server before the activity is created, so the activity's first requests reach it. Each
 * test starts once the first page of two videos is shown. The tests check the initial web page and
 * grid, paging by dragging past the grid's end, and that tapping a video opens the player.
 */
package com.yhj.sdad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.dyft.kjhi.player.Player_health;
import com.example.healthvideo.config.Config;

import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    GridView grid;

    @Before
    public void open() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from the bound address.
        int port = shop.ShopServer.start(0, "stubs/videos.txt").getAddress().getPort();
        Config.server = "http://127.0.0.1:" + port;
        activity = Robolectric.setupActivity(MainActivity.class);
        grid = activity.findViewById(R.id.softgridview);
        idleUntil(() -> grid.getCount() == 2);
    }

    void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up silently after 100 rounds, about two seconds, so a timeout surfaces as the
        // failing assertion that follows.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Volley posts responses to the main looper, so they run only when the test idles it
            // here.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    void touch(int action, int y) {
        // A negative y drags the finger above the grid, pulling the list upward past its end.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    @Test
    public void openShowsPageAndFirstVideos() {
        WebView web = activity.findViewById(R.id.webvie);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://info.3g.qq.com/"));
        assertEquals("Video 2", ((TextView) grid.getChildAt(1)).getText());
    }

    @Test
    public void scrollingToTheEndLoadsEachPageThenSaysAllIsLoaded() throws Exception {
        // With two videos a page, the first two drags should add one page each, taking the count
        // from 2 to 4 and then to 6. The third drag finds no further page, so the count stays at
        // 6.
        for (int count : new int[] {4, 6, 6}) {
            touch(MotionEvent.ACTION_DOWN, 20);
            touch(MotionEvent.ACTION_MOVE, -150);
            // Holds the finger down until the maxpagno reply has set maxno, so the release happens
            // after the page count is known.
            idleUntil(() -> Config.maxno > 0);
            touch(MotionEvent.ACTION_UP, -150);
            idleUntil(() -> grid.getCount() == count);
            assertEquals(count, grid.getCount());
        }
        assertEquals("Video 6", ((TextView) grid.getChildAt(5)).getText());
        // The final drag should show a toast saying everything is loaded instead of fetching more.
        assertEquals("加载完所有数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAVideoPlaysIt() {
        shadowOf(grid).performItemClick(1);
        // Replays the intent that the tap started into a real Player_health, so its view tree can
        // be inspected.
        Player_health player = Robolectric.buildActivity(Player_health.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewGroup content = player.findViewById(android.R.id.content);
        VideoView video = (VideoView) content.getChildAt(0);
        // The tapped second video's path should reach the player unchanged.
        assertEquals("2.mp4", shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
    }
}
