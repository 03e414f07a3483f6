/*
 * Tests DragFloatView in a 40 by 40 px slot of a plain activity. Attributes place it at the top
 * left below a 10 px top padding. Dragged right of centre, it settles against the right edge. Its
 * message badge caps at 99+ and hides at zero.
 */
package com.beldavio.common.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class DragFloatViewTest {

    private DragFloatView showAtTopLeft(Activity activity) {
        // Start position 0,0 with a 10 px top padding, which the first test expects as the
        // starting y.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.common_starting_position_horizontal, "0")
                .addAttribute(R.attr.common_starting_position_vertical, "0")
                .addAttribute(R.attr.common_paddingTop, "10px")
                .build();
        DragFloatView view = new DragFloatView(activity, attrs);
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(view, new FrameLayout.LayoutParams(40, 40));
        activity.setContentView(parent);
        // Idling runs the pending layout and placement, so getX and getY hold the starting
        // position.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /**
     * Events go through dispatchTouchEvent, as they would from the window. Each is obtained fresh
     * and recycled after use.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void releasedRightOfCentreItSnapsToTheRightEdge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DragFloatView view = showAtTopLeft(activity);
        assertEquals(0f, view.getX(), 0f);
        // The starting y is the 10 px top padding, not 0.
        assertEquals(10f, view.getY(), 0f);

        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The drag moves the view by the finger's offset from the down point, so y goes from 10 to
        // 10 + (80 - 30) = 60.
        touch(view, MotionEvent.ACTION_DOWN, 20, 30);
        // Release at three quarters of the width is right of centre. For example, on a 320 px
        // screen a release at 240 is past 160.
        touch(view, MotionEvent.ACTION_MOVE, screenWidth * 3 / 4f, 80);
        touch(view, MotionEvent.ACTION_UP, screenWidth * 3 / 4f, 80);
        // One second of idle time lets any delayed or animated snap finish before the position is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The snap puts the right edge at the screen edge. On a 320 px screen, x ends at 320 - 40
        // = 280.
        assertEquals(screenWidth - view.getWidth(), view.getX(), 0f);
        assertEquals(60f, view.getY(), 0f);
    }

    @Test
    public void badgeShowsCountsAboveNinetyNineAsNinetyNinePlus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DragFloatView view = showAtTopLeft(activity);
        TextView badge = view.findViewById(R.id.tv_msg);

        // 150 is above 99, so the badge shows 99+. 7 is shown as it is, and 0 hides the badge
        // instead of showing 0.
        view.setMsgNum(150);
        assertEquals("99+", badge.getText().toString());
        view.setMsgNum(7);
        assertEquals("7", badge.getText().toString());
        view.setMsgNum(0);
        assertEquals(View.GONE, badge.getVisibility());
    }
}
