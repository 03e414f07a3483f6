/*
 * Robolectric checks for two containers. CustomNoTouchViewPager must refuse a touch both when
 * intercepting and when handling it. FlowLayout must place children added in code and leave gone
 * ones out of the rows.
 */
package com.beldavio.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContainerViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void noTouchPagerTakesNoTouch() {
        CustomNoTouchViewPager pager = new CustomNoTouchViewPager(context);
        // A two-page adapter gives the pager something to scroll, so the refusal comes from the
        // pager and not from an empty adapter.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0);
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
    }

    @Test
    public void flowLayoutTakesChildrenAddedInCodeAndLeavesGoneOnesOutOfTheRows() {
        FlowLayout flow = new FlowLayout(context);
        View first = new View(context);
        View gone = new View(context);
        View third = new View(context);
        flow.addView(first, new ViewGroup.LayoutParams(40, 20));
        // Added through the width and height overload, the other path besides passing
        // LayoutParams.
        flow.addView(gone, 40, 20);
        flow.addView(third, 40, 20);
        // The child is made gone only after it is added, so the layout must skip it at measure
        // time.
        gone.setVisibility(View.GONE);

        // The width is exactly 100 px and the height is unbounded. first and third take 40 px
        // each, 80 in all, so they fit in one row 20 px high. If the gone child took its 40 px,
        // 120 would exceed 100, third would wrap to a second row and the height would be 40.
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 100, flow.getMeasuredHeight());
        assertEquals(20, flow.getMeasuredHeight());
        // Left 40 equals first's width, so no spacing is added between children.
        assertEquals(40, third.getLeft());
        assertEquals(0, third.getTop());
    }
}
