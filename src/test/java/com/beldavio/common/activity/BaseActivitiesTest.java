/*
 * Robolectric tests for the activity bases. They cover when a tap near a focused field counts as
 * outside it, what a LoadSir page shows after its first load times out, whether delayed runnables
 * survive their activity's destruction, and whether a repeat launch through
 * startIntentWithCallback is dropped without blocking later ones. LoadPage and FragPage are
 * minimal concrete subclasses over an empty layout. Each test first calls AppStart.started so that
 * routing and application state point at this test's Application.
 */
package com.beldavio.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class BaseActivitiesTest {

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

        /**
         * Calls the two states in the order a failing first load produces them: loading, then
         * timeout.
         */
        void firstLoadTimesOut() {
            showLoading();
            showTimeout();
        }
    }

    /** The fragment-activity base, with its protected post exposed. */
    public static class FragPage extends KBaseFragActivity {
        public FragPage() {
            super(R.layout.base_layout_empty_blue);
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initData() {
        }

        /**
         * Goes through the fragment base's own delayed post with a one-second delay, the path the
         * destroy test checks.
         */
        void later(Runnable runnable) {
            postDelayed(runnable, 1000);
        }
    }

    /**
     * Builds a down event at window coordinates with no meta state. Callers add offsets to the
     * field's window position.
     */
    private static MotionEvent down(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void aTapBesideTheFocusedFieldAtItsHeightCountsAsOutside() throws Exception {
        AppStart.started();
        // LowBatteryActivity serves as a started activity that has isShouldHideInput.
        LowBatteryActivity activity = Robolectric.buildActivity(LowBatteryActivity.class).setup().get();
        EditText field = new EditText(activity);
        // The field is 100 by 60 px at margins 120 and 40. The margin keeps at[0] - 20 inside the
        // window for the left-hand tap.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 60);
        params.leftMargin = 120;
        params.topMargin = 40;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(field, params);
        // Idling runs the pending layout pass so getLocationInWindow returns the laid-out
        // position.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        field.getLocationInWindow(at);

        // 50,30 from the field's corner lies inside its 100 by 60 box, so it does not count as
        // outside.
        assertFalse(activity.isShouldHideInput(field, down(at[0] + 50, at[1] + 30)));
        // x 20 px left of the field and x 150 px, past its 100 px width, both count as outside
        // even though y 30 is within its height.
        assertTrue(activity.isShouldHideInput(field, down(at[0] - 20, at[1] + 30)));
        assertTrue(activity.isShouldHideInput(field, down(at[0] + 150, at[1] + 30)));
        // y 90 lies below the field's 60 px height, so it counts as outside too.
        assertTrue(activity.isShouldHideInput(field, down(at[0] + 50, at[1] + 90)));
    }

    @Test
    public void afterShowLoadingAFirstLoadTimeoutShowsTheTimeoutPage() throws Exception {
        AppStart.started();
        LoadPage page = Robolectric.buildActivity(LoadPage.class).setup().get();

        // showLoading makes the content root INVISIBLE, which keeps its layout space.
        page.showLoading();
        assertEquals(View.INVISIBLE, page.rootView.getVisibility());
        page.firstLoadTimesOut();

        // The timeout that follows must leave the content root hidden instead of showing the blank
        // content again.
        assertEquals(View.INVISIBLE, page.rootView.getVisibility());
        // The timeout page is found by its text being shown anywhere under the decor view, not by
        // view id.
        assertTrue(shownText((ViewGroup) page.getWindow().getDecorView(), page.getString(R.string.base_network_timeout)));
    }

    @Test
    public void runnablesPostedForLaterDieWithTheirActivity() throws Exception {
        AppStart.started();
        AtomicInteger ran = new AtomicInteger();
        ActivityController<LoadPage> base = Robolectric.buildActivity(LoadPage.class).setup();
        // One runnable goes through the LoadSir base's postDelayed and one through the fragment
        // base. Both are due after one second.
        base.get().postDelayed(ran::incrementAndGet, 1000);
        ActivityController<FragPage> frag = Robolectric.buildActivity(FragPage.class).setup();
        frag.get().later(ran::incrementAndGet);

        base.pause().stop().destroy();
        frag.pause().stop().destroy();
        // Two seconds of clock would run both if they were still queued, so a count of 0 shows
        // that destroy removed them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, ran.get());
    }

    @Test
    public void aCallbackLaunchDroppedAsARepeatLeavesLaterOnesWorking() throws Exception {
        AppStart.started();
        FragPage page = Robolectric.buildActivity(FragPage.class).setup().get();
        Intent target = new Intent(page, LowBatteryActivity.class);
        AtomicInteger results = new AtomicInteger();
        Function2<Integer, Intent, Unit> callback = (code, data) -> {
            results.incrementAndGet();
            return Unit.INSTANCE;
        };
        // A plain startActivity just before makes the callback launch a repeat. The first fetch
        // takes the plain launch and the second finds nothing, so the callback launch was dropped.
        page.startActivity(target);
        page.startIntentWithCallback(target, callback);
        shadowOf(page).getNextStartedActivityForResult();
        assertNull(shadowOf(page).getNextStartedActivityForResult());

        // Moving the clock on by one second takes the next launch out of the repeat window.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        page.startIntentWithCallback(target, callback);
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull(started);
        // A count of 1 shows the result reached the accepted launch's callback and nothing fired
        // for the dropped one.
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(1, results.get());
    }

    /**
     * Depth-first search for a TextView whose text is exactly this string and which isShown,
     * meaning it and all its ancestors are visible.
     */
    private static boolean shownText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // contentEquals compares against the CharSequence directly, so spanned text matches
            // too.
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
