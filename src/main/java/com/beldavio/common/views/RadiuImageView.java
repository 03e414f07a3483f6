/*
 * Clips an image to a rectangle whose four corners may each have their own radius. Radii are read
 * once from attributes into pixel fields, and onLayout records the view size. onDraw combines both
 * into a clip path, then lets the superclass draw the image inside it, skipping the clip when the
 * view is too small for the radii.
 */
package com.beldavio.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.R;

/**
 * 圆角/部分圆角 ImageView
 */
public class RadiuImageView extends AppCompatImageView {

    /**
     * Shared radius. Any corner whose own value resolves to 0 falls back to it.
     */
    private int radius;
    private int leftTopRadius;
    private int rightTopRadius;
    private int rightBottomRadius;
    private int leftBottomRadius;
    private float viewWidth;
    private float viewHeight;

    private int defaultRadius = 0;

    public RadiuImageView(Context context) {
        this(context, null);
        initAttributes(context, null);
    }

    public RadiuImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public RadiuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Canvas.clipPath is not supported under hardware acceleration below API 18, so older
        // devices draw this view in software.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.common_RoundCornerImageView);
        radius = typedArray.getDimensionPixelOffset(R.styleable.common_RoundCornerImageView_common_radius, defaultRadius);
        leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.common_RoundCornerImageView_common_left_top_radius, defaultRadius);
        rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.common_RoundCornerImageView_common_right_top_radius, defaultRadius);
        rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.common_RoundCornerImageView_common_right_bottom_radius, defaultRadius);
        leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.common_RoundCornerImageView_common_left_bottom_radius, defaultRadius);
        // An absent corner attribute and an explicit 0 both read as 0 here and take the shared
        // radius. For example, radius 16px with left_top_radius 6px gives corners 6, 16, 16, 16.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {

        float rtr = rightTopRadius;
        float ltr = leftTopRadius;
        float lbr = leftBottomRadius;
        float rbr = rightBottomRadius;

        //宽高足够容纳圆角半径时才裁剪
        int minWidth = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        int minHeight = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);
        // Width and height may equal their minimum, as for a circle; when either check fails the
        // image is drawn unclipped.
        if (viewWidth >= minWidth && viewHeight >= minHeight) {

            Path path = new Path();
            //从左上角顺时针画一个封闭的圆角矩形

            path.moveTo(ltr, 0);
            // Each corner is a quadratic curve whose control point is the true corner,
            // approximating an arc; a radius of 0 makes that corner square.
            path.lineTo(viewWidth - rtr, 0);
            path.quadTo(viewWidth, 0, viewWidth, rtr);

            path.lineTo(viewWidth, viewHeight - rbr);
            path.quadTo(viewWidth, viewHeight, viewWidth - rbr, viewHeight);

            path.lineTo(lbr, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - lbr);

            path.lineTo(0, ltr);
            path.quadTo(0, 0, ltr, 0);

            // The clip must be set before super.onDraw so the image is drawn only inside the path.
            canvas.clipPath(path);
        }

        super.onDraw(canvas);


    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onDraw reads these values. Before the first layout both are 0, so a clip is applied then
        // only if every radius is 0.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

}
