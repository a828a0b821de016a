/*
 * Robolectric tests for the floating ball that JYAdPlatform.requestDisplayWindow adds to an
 * activity's decor view. The first test covers several cases: no ball before initSdk; the size and
 * margins taken from the location map; a tap reaching the DisplaySindowHandler and logging a
 * flow-action event; reuse and re-showing of an existing ball; and the ball moving to another
 * activity. The second test builds a FloatBall directly through its Builder, drags it past the
 * middle of its parent, and checks that it slides flush to the right edge without counting as a
 * click. findBall idles the main looper before scanning, so additions that were posted have run.
 */
package com.cytavia.inland.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cytavia.inland.JYAdPlatform;
import com.cytavia.inland.SdkTest;
import com.cytavia.inland.config.JYConfig;
import com.cytavia.inland.interf.DisplaySindowHandler;
import com.cytavia.inland.track.JYEventTrack;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloatBallTest extends SdkTest {
    /**
     * Holds handler results ("success", "cancel") and the Builder's click listener result
     * ("click") in call order.
     */
    private final List<String> clicks = new ArrayList<>();

    private final DisplaySindowHandler handler = new DisplaySindowHandler() {
        @Override
        public void onDisplaySindowHandlerSuccess() {
            clicks.add("success");
        }

        @Override
        public void onDisplaySindowHandlercancel() {
            clicks.add("cancel");
        }
    };

    private FloatBall findBall() {
        return findBall(game);
    }

    /**
     * Searches only the decor view's direct children. The test fails if more than one FloatBall is
     * found, and the method returns null when there is none.
     */
    private static FloatBall findBall(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FloatBall found = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof FloatBall) {
                assertNull("one ball only", found);
                found = (FloatBall) decor.getChildAt(i);
            }
        }
        return found;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Builds a single-pointer event whose down time and event time are both now, with meta
        // state 0. x and y are in the view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void ballShowsOnlyAfterInitAtTheGivenPlaceAndTapSendsFlowAction() {
        JYAdPlatform.requestDisplayWindow(game, handler);
        // Before initSdk, the request must not add a ball.
        assertNull(findBall());

        initSdk();
        Map<String, Integer> adPoint = new HashMap<>();
        // Margins are compared as given, in pixels. Width and height are treated as dp and
        // converted with rounding: at density 2.0, width 40 gives (int)(80 + 0.5) = 80 and height
        // 60 gives 120.
        adPoint.put(JYConfig.FloatBallLocationMap_initBottomMargin, 300);
        adPoint.put(JYConfig.FloatBallLocationMap_initLeftMargin, 20);
        adPoint.put(JYConfig.FloatBallLocationMap_Height, 60);
        adPoint.put(JYConfig.FloatBallLocationMap_Width, 40);
        adPoint.put(JYConfig.FloatBallLocationMap_Duration, 200);
        JYAdPlatform.requestDisplayWindow(game, adPoint, handler);

        FloatBall ball = findBall();
        assertNotNull(ball);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ball.getLayoutParams();
        float density = game.getResources().getDisplayMetrics().density;
        assertEquals((int) (40 * density + 0.5f), params.width);
        assertEquals((int) (60 * density + 0.5f), params.height);
        assertEquals(20, params.leftMargin);
        assertEquals(300, params.bottomMargin);

        // A down and an up at the same point with no move count as a tap. That gives one "success"
        // and one s_flow_action event.
        touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
        touch(ball, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(List.of("success"), clicks);
        assertEquals(1, eventsNamed(JYEventTrack.s_flow_action, 1).size());

        ball.setVisibility(View.GONE);
        // On an activity that already has a ball, the request reuses that same object and makes it
        // visible again instead of adding a second ball.
        JYAdPlatform.requestDisplayWindow(game, handler);
        assertSame(ball, findBall());
        assertEquals(View.VISIBLE, ball.getVisibility());

        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        // Requesting on another activity adds the ball there, and the old activity's decor view no
        // longer has one.
        JYAdPlatform.requestDisplayWindow(next, handler);
        assertNotNull(findBall(next));
        assertNull(findBall());
    }

    @Test
    public void draggedBallSlidesToTheNearerSideOnRelease() {
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        // Built without JYAdPlatform, so no handler is involved. Any click reaches the listener
        // and would add "click".
        FloatBall ball = new FloatBall.Builder(game, decor).setWidth(100).setHeight(100).setDuration(200)
                .setOnClickListener(v -> clicks.add("click")).setBall(new View(game)).build();
        // Lets the ball attach and lay out, so its parent has a real width before the drag is
        // computed.
        shadowOf(Looper.getMainLooper()).idle();
        int parentWidth = ((View) ball.getParent()).getWidth();

        touch(ball, MotionEvent.ACTION_DOWN, 5, 5);
        // Dragging to 70% of the parent width puts the release point past the middle, so the right
        // edge is the nearer side.
        touch(ball, MotionEvent.ACTION_MOVE, parentWidth * 0.7f, 5);
        touch(ball, MotionEvent.ACTION_UP, parentWidth * 0.7f, 5);
        // Two seconds of looper time is well past the 200 ms duration set on the Builder, so the
        // slide has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The on-screen left edge (getLeft plus translationX) must be flush with the right side,
        // within 1 px. For example, parent 1080 and ball 100 give 980.
        assertEquals(parentWidth - ball.getWidth(), ball.getLeft() + ball.getTranslationX(), 1f);
        // A press that moved before release must not count as a click.
        assertEquals(List.of(), clicks);
    }
}
