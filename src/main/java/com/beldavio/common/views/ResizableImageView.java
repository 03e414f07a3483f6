/*
 * Measures to the full width offered by the parent and derives the height from the drawable's
 * aspect ratio. When no drawable is set, it falls back to normal ImageView measuring.
 */
package com.beldavio.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 大小自适应的ImageView
 */
public class ResizableImageView extends AppCompatImageView {
    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable drawable = getDrawable();
        if (drawable != null) {
            // Height follows the available width and the drawable's aspect ratio
            int w = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 300 with a 200x100 drawable gives ceil(300 * 100 / 200) = 150. The
            // height spec is not consulted.
            int h = (int) Math.ceil((float) w * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
            setMeasuredDimension(w, h);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
