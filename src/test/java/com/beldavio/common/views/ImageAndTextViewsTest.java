/*
 * Robolectric checks for the image and text views. SelectorImageView swaps between its src and its
 * selector drawable by checked state, and ResizableImageView takes its height from the image
 * aspect. CircleImageView made in code paints its bitmap through a shader and keeps a drawable
 * that has no size. RadiuImageView clips to a path, and CommonCustomTextView gets a non-default
 * typeface while keeping its XML text.
 */
package com.beldavio.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class ImageAndTextViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void selectorImageSwapsBetweenItsTwoImagesAsChecked() {
        SelectorImageView view = new SelectorImageView(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.src, "@drawable/common_delete")
                .addAttribute(R.attr.common_selector_src, "@drawable/common_circle_f7f7f7_2bc793_25")
                .build());
        // The two drawables are told apart by intrinsic width, 20 dp for src and 25 dp for the
        // selector. At density 2 they read 40 and 50 px.
        float density = context.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(20 * density), view.getDrawable().getIntrinsicWidth());

        // true shows the selector drawable and false goes back to src.
        view.applyChecked(true);
        assertEquals(Math.round(25 * density), view.getDrawable().getIntrinsicWidth());
        view.applyChecked(false);
        assertEquals(Math.round(20 * density), view.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void resizableImageTakesItsHeightFromTheImageAspect() {
        // An empty attribute set builds the view as if from XML with no extra attributes.
        ResizableImageView view = new ResizableImageView(context, Robolectric.buildAttributeSet().build());
        // A 200 by 100 bitmap has a 2:1 aspect, so at an exact width of 300 the height is 300 *
        // 100 / 200 = 150.
        view.setImageDrawable(new BitmapDrawable(context.getResources(),
                Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(150, view.getMeasuredHeight());
    }

    @Test
    public void circleImageMadeInCodeDrawsItsImageAndTakesADrawableWithoutASize() {
        CircleImageView view = new CircleImageView(context);
        // Laid out at 100 by 100 before the bitmap is set, so the view already has bounds when the
        // image arrives.
        view.layout(0, 0, 100, 100);
        view.setImageBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        List<Paint> circles = new ArrayList<>();
        // This Canvas records each drawCircle paint without drawing, so the first circle's paint
        // can be inspected.
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                circles.add(paint);
            }
        });
        // A shader on the first circle's paint shows the bitmap is painted through it and not as a
        // flat colour.
        assertTrue(circles.get(0).getShader() != null);

        // A ShapeDrawable built with no arguments has no set size, and the view must still keep
        // it.
        view.setImageDrawable(new ShapeDrawable());
        assertNotNull(view.getDrawable());
    }

    @Test
    public void roundedImageClipsASquareWhoseRadiusIsHalfItsSide() {
        // A 50 px radius on a 100 px square is half the side, so the corners meet and the clip is
        // a full circle.
        RadiuImageView view = new RadiuImageView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.common_radius, "50px")
                .build());
        view.layout(0, 0, 100, 100);
        AtomicBoolean clipped = new AtomicBoolean();
        // Records whether draw clips with a path, while still applying the clip.
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public boolean clipPath(Path path) {
                clipped.set(true);
                return super.clipPath(path);
            }
        });
        assertTrue(clipped.get());
    }

    @Test
    public void customTextViewUsesTheAssetFont() {
        CommonCustomTextView view = new CommonCustomTextView(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Aa")
                .build());
        // The typeface is checked only as set and not Typeface.DEFAULT. The text check shows the
        // font change leaves the XML text in place.
        assertNotNull(view.getTypeface());
        assertNotSame(Typeface.DEFAULT, view.getTypeface());
        assertEquals("Aa", view.getText().toString());
    }
}
