/*
 * Checks that CTextView lets a first click through and drops a second click right after it, while
 * keeping its text from XML.
 */
package com.beldavio.common.views.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ClickViewsTest {

    @Test
    public void secondClickWithinASecondIsDropped() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "OK")
                .build();
        CTextView view = new CTextView(RuntimeEnvironment.getApplication(), attrs);
        AtomicInteger clicks = new AtomicInteger();
        view.setOnClickListener(v -> clicks.incrementAndGet());

        // Robolectric's clock does not move between the two calls, so the second click falls
        // inside the one-second window. It returns false and leaves the count at 1.
        assertTrue(view.performClick());
        assertFalse(view.performClick());
        assertEquals(1, clicks.get());
        assertEquals("OK", view.getText().toString());
    }
}
