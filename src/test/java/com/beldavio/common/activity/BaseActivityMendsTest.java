package com.beldavio.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldavio.base.base.AppStart;
import com.beldavio.main.ui.LowBatteryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityMendsTest {

    /** A LoadSir page whose first load fails with a timeout. */
    public static class LoadPage extends KMyLoadSirActivity {
        public LoadPage() {
            super(R.layout.base_layout_empty_blue);
        }

        @Override
        public void initView() {
        }

        @Override
        public void initData() {
        }

        void firstLoadTimesOut() {
            showLoading();
            showTimeout();
        }
    }

    private static MotionEvent down(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void aTapBesideTheFocusedFieldAtItsHeightCountsAsOutside() throws Exception {
        AppStart.started();
        LowBatteryActivity activity = Robolectric.buildActivity(LowBatteryActivity.class).setup().get();
        EditText field = new EditText(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 60);
        params.leftMargin = 120;
        params.topMargin = 40;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(field, params);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        field.getLocationInWindow(at);

        assertFalse(activity.isShouldHideInput(field, down(at[0] + 50, at[1] + 30)));
        assertTrue(activity.isShouldHideInput(field, down(at[0] - 20, at[1] + 30)));
        assertTrue(activity.isShouldHideInput(field, down(at[0] + 150, at[1] + 30)));
        assertTrue(activity.isShouldHideInput(field, down(at[0] + 50, at[1] + 90)));
    }

    @Test
    public void afterShowLoadingAFirstLoadTimeoutShowsTheTimeoutPage() throws Exception {
        AppStart.started();
        LoadPage page = Robolectric.buildActivity(LoadPage.class).setup().get();

        page.firstLoadTimesOut();

        assertEquals(View.INVISIBLE, page.rootView.getVisibility());
        assertTrue(shownText((ViewGroup) page.getWindow().getDecorView(), page.getString(R.string.base_network_timeout)));
    }

    private static boolean shownText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText()) && child.isShown()) {
                return true;
            }
            if (child instanceof ViewGroup && shownText((ViewGroup) child, text)) {
                return true;
            }
        }
        return false;
    }
}
