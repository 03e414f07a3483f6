/*
 * Draws the image as a circle filled by a BitmapShader, with an optional stroke ring around it.
 * Each overridden image setter turns its content into a Bitmap and calls setupShader. setupShader
 * sizes the image circle to the view minus the border width and builds a center-crop matrix in
 * updateShaderMatrix. onDraw then only draws one or two circles with the prepared paints. Setup
 * requested before the three-argument constructor ends is only flagged in hasPendingSetup and
 * replayed at its end. The scale type is fixed to CENTER_CROP.
 */
package com.beldavio.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.R;

public class CircleImageView extends AppCompatImageView {

    private static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;
    /**
     * Used only for the bitmaps that toBitmap renders from drawables that are not BitmapDrawables.
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_4444;
    /**
     * A ColorDrawable becomes a 1x1 bitmap; updateShaderMatrix then scales that one pixel up to
     * fill the whole circle.
     */
    private static final int COLORDRAWABLE_DIMENSION = 1;

    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;

    private final RectF drawableRect = new RectF();
    private final RectF viewBounds = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();

    /**
     * Source of the shader; null when there is no image or conversion failed, in which case
     * setupShader returns before building anything.
     */
    private Bitmap bitmap;
    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = DEFAULT_BORDER_WIDTH;

    private BitmapShader shader;
    private int bitmapHeight;
    private int bitmapWidth;
    private float borderRadius;
    private float circleRadius;

    /**
     * Stays false until the end of the three-argument constructor; until then setupShader only
     * sets hasPendingSetup.
     */
    private boolean isReadyToDraw;
    private boolean hasPendingSetup;

    public CircleImageView(Context context) {
        this(context, null);
    }

    //Drawable转Bitmap
    private Bitmap toBitmap(Drawable drawable) {

        if (drawable == null) return null;
        // A BitmapDrawable hands over its own bitmap, so nothing is drawn or allocated.
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();

        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(COLORDRAWABLE_DIMENSION, COLORDRAWABLE_DIMENSION, BITMAP_CONFIG);
            } else {
                // A drawable with no intrinsic size reports -1 here; createBitmap then throws
                // IllegalArgumentException, caught below like a failed allocation.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            // Bounds match the new bitmap so the drawable fills it exactly.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError | IllegalArgumentException e) {
            // A null result makes setupShader return early without building a shader.
            return null;
        }
    }

    //缩放，居中造型。
    private void setupShader() {
        if (!isReadyToDraw) {
            hasPendingSetup = true;
            return;
        }

        if (bitmap == null) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewBounds.set(0, 0, getWidth(), getHeight());
        // Stroke radius: for a 100x80 view with border 4, min((80-4)/2, (100-4)/2) = 38, so the
        // 4px stroke spans radii 36 to 40 and stays inside the view.
        borderRadius = Math.min((viewBounds.height() - borderWidth) / 2, (viewBounds.width() - borderWidth) / 2);

        // The image area is inset by the border width on each side; in the same example it is
        // 92x72, giving circleRadius 36, exactly where the stroke begins.
        drawableRect.set(borderWidth, borderWidth, viewBounds.width() - borderWidth, viewBounds.height() - borderWidth);
        circleRadius = Math.min(drawableRect.height() / 2, drawableRect.width() / 2);

        updateShaderMatrix();
        invalidate();
    }

    private void updateShaderMatrix() {
        final float scale;
        float dx = 0;
        float dy = 0;

        // Resetting to identity keeps the scale and translation from piling up on the previous
        // setup.
        shaderMatrix.set(null);

        // Compares aspect ratios by cross-multiplying. Example: a 200x100 bitmap in 92x72 gives
        // 14400 > 9200, so it fits the height with scale 0.72. The scaled width is 144, so dx =
        // -26 and both sides are cropped equally.
        if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
            scale = drawableRect.height() / bitmapHeight;
            dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = drawableRect.width() / bitmapWidth;
            dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // dx and dy are rounded with +0.5 and int truncation, then shifted by the border width
        // because drawableRect starts there. The example yields (int)(-25.5) + 4 = -21.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
    }


    public int getBorderColor() {
        return borderColor;
    }

    /**
     * The scale type always reads as CENTER_CROP, since the matrix built here always center-crops.
     */
    @Override
    public ImageView.ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no drawable, nothing is drawn, not even the border.
        if (getDrawable() == null) {
            return;
        }

        // Both circles are centered on the view, using integer halves of its size; the radii come
        // from the last setupShader run.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, imagePaint);
        if (borderWidth != 0) {
            // The ring is drawn only for a nonzero border width.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radii, drawableRect and matrix all depend on the view size, so they are rebuilt on
        // every resize.
        setupShader();
    }

    public void setBorderColor(int borderColor) {
        // A color change only needs a repaint, not a shader rebuild, and an unchanged color does
        // nothing.
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        // Width changes both radii and the image inset, so the full setup is rerun.
        setupShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        setupShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = toBitmap(drawable);
        setupShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Reads back the drawable that the superclass resolved from the resource id.
        bitmap = toBitmap(getDrawable());
        setupShader();
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        // Only CENTER_CROP is accepted and any other value throws; passing CENTER_CROP does
        // nothing, because the constructor already set it.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Calls the superclass directly, because this class's override would not store the value.
        super.setScaleType(DEFAULT_SCALE_TYPE);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.base_CircleImageView, defStyleAttr, 0);
        // The border width is read as a pixel size; the defaults are 0, meaning no ring, and
        // black.
        borderWidth = a.getDimensionPixelSize(R.styleable.base_CircleImageView_base_border_width, DEFAULT_BORDER_WIDTH);
        borderColor = a.getColor(R.styleable.base_CircleImageView_base_border_color, DEFAULT_BORDER_COLOR);
        a.recycle();

        isReadyToDraw = true;

        // 构造过程中被推迟的初始化在此补做
        if (hasPendingSetup) {
            setupShader();
            hasPendingSetup = false;
        }
    }

}
