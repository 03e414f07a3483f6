/*
 * Tests two EditText views. ClearEditText shows its right-hand clear icon, here a colour from XML,
 * only while focused with text, and clears on a tap over it. RegionNumberEditText with a range
 * watcher replaces a value above the maximum with the maximum and keeps its hint.
 */
package com.beldavio.common.views.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditTextViewsTest {

    @Test
    public void clearIconFromXmlShowsWhileFocusedWithTextAndTapOnItClears() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.drawableRight, "#FF3F6FFF")
                .build();
        ClearEditText edit = new ClearEditText(activity, attrs);
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(edit, new FrameLayout.LayoutParams(300, FrameLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        // Slot 2 is the right-hand drawable. It starts empty because the field is unfocused and
        // empty.
        assertNull(edit.getCompoundDrawables()[2]);

        edit.requestFocus();
        edit.setText("abc");
        assertTrue(edit.getCompoundDrawables()[2] instanceof ColorDrawable);

        long now = SystemClock.uptimeMillis();
        // x is one pixel inside the right padding, where the compound icon sits, so the ACTION_UP
        // lands on it.
        float x = edit.getWidth() - edit.getPaddingRight() - 1;
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, edit.getHeight() / 2f, 0);
        edit.onTouchEvent(up);
        up.recycle();
        assertEquals("", edit.getText().toString());
        // Clearing the text also hides the icon, since the field is now empty.
        assertNull(edit.getCompoundDrawables()[2]);
    }

    @Test
    public void rangeWatcherReplacesAValueAboveTheMaximum() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.hint, "0-100")
                .build();
        RegionNumberEditText edit = new RegionNumberEditText(activity, attrs);
        // Read as max 100 then min 0. 42 staying as it is shows the range is 0 to 100.
        edit.setRange(100, 0);
        edit.addRangeWatcher();

        edit.setText("42");
        assertEquals("42", edit.getText().toString());
        // 150 is over 100 and is replaced by 100, not rejected or cut to 15.
        edit.setText("150");
        assertEquals("100", edit.getText().toString());
        // The hint from XML is left as it was by the range watcher.
        assertEquals("0-100", edit.getHint().toString());
    }
}
