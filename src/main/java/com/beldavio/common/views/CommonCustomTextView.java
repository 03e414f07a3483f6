/*
 * A TextView whose every constructor loads a bundled OTF typeface from assets and applies it, so
 * text uses that font unless setTypeface is called later. The asset is read again for each
 * instance created.
 */
package com.beldavio.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Suppresses the lint warning about extending TextView instead of its AppCompat variant.
 */
@SuppressLint("AppCompatCustomView")
public class CommonCustomTextView extends TextView {

    private void setCustomFont(Context ctx) {
        Typeface tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/Lobster-1.4.otf");
        setTypeface(tf);
    }



    public CommonCustomTextView(Context context) {
        super(context);
        setCustomFont(context);
    }



    public CommonCustomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context);
    }

    public CommonCustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCustomFont(context);
    }

    public CommonCustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setCustomFont(context);
    }
}
