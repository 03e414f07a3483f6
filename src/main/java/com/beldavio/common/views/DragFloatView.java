/*
 * Floating icon with a message badge that the user drags around. On release it slides to the left
 * or right edge, and a touch that stays within the slop performs a click. The constructor inflates
 * the layout, reads start-position and margin attributes, then measures the screen through an
 * Activity context, so any other context type fails the cast. onLayout places the view through
 * updatePosition whenever its layout top changes, first taking the parent's height as the vertical
 * bound. onTouchEvent then moves it with setX and setY, clamped between paddingTop at the top and
 * marginBottom above the bottom.
 */
package com.beldavio.common.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.logger.Logger;

import unnamed.AppConstantsKt;
import unnamed.DensityUtil;
import unnamed.R;

public class DragFloatView extends LinearLayout {

    private static final String TAG = "DragFloatView";
    private ImageView icon;
    private TextView msgBadge;
    private int srcResId;
    /**
     * Smallest Y the view may take, both when dragged and in the top start position; it defaults
     * to the 30dp dimension.
     */
    private float paddingTop;
    /**
     * Gap kept between the view's bottom and the vertical bound; it defaults to the 30dp
     * dimension.
     */
    private float marginBottom;
    private int screenWidth;
    private int screenHeight;
    /**
     * Fraction of the screen height used as the vertical bound until a measured parent height
     * replaces it.
     */
    private float heightPercent;
    /**
     * Vertical start codes are 0 top, 1 center and 2 bottom; horizontal codes are 0 left and 1
     * right. The defaults are bottom and right.
     */
    private int startVertical, startHorizontal;// 初始位置
    private int touchSlopPx;// 移动阈值
    private int halfScreenWidth;// 半屏宽
    private boolean isDragging;// 是否在拖动
    private boolean isClickCandidate;// 是否是点击事件
    /**
     * The 20 is only a starting value; initPosition overwrites it with 10dp in pixels.
     */
    private float touchSlop = 20;// 拖动阈值 -> 区别于点击
    private int lastRawX, lastRawY;// 上次的坐标
    public float downRawX, downRawY;// 按下的坐标
    /**
     * Layout top recorded at the last successful positioning; onLayout compares against it to
     * detect a shift.
     */
    private int lastTop;// 上次的顶部位置，外边界变化的位置
    /**
     * Starts true so the first layout places the view.
     */
    private boolean needsPositionUpdate = true;// 是否需要更新位置

    public DragFloatView(Context context) {
        this(context, null);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View itemView = inflate(context, R.layout.common_layout_view_float, this);
        icon = itemView.findViewById(R.id.iv_icon);
        msgBadge = itemView.findViewById(R.id.tv_msg);
        readAttributes(context, attrs, defStyleAttr);
        initPosition();
    }

    private void initPosition() {
        // Needs an Activity context; any other context fails this cast in the constructor.
        screenWidth = DensityUtil.getScreenWidth((Activity) getContext());
        halfScreenWidth = screenWidth / 2;
        screenHeight = (int) (DensityUtil.getScreenHeight((Activity) getContext()) * heightPercent);
        touchSlopPx = DensityUtil.dp2px(getContext(), 10f);
        touchSlop = touchSlopPx;
        // -1 means the src attribute was absent, so no icon is set.
        if (srcResId != -1) {
            setImageSrc(srcResId);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.common_DragFloatView);
        startHorizontal = arr.getInteger(R.styleable.common_DragFloatView_common_starting_position_horizontal, 1);
        startVertical = arr.getInteger(R.styleable.common_DragFloatView_common_starting_position_vertical, 2);
        heightPercent = arr.getFloat(R.styleable.common_DragFloatView_common_height_percent, 1f);
        marginBottom = arr.getDimension(R.styleable.common_DragFloatView_common_marginBottom, getResources().getDimension(R.dimen.base_dp_30));
        paddingTop = arr.getDimension(R.styleable.common_DragFloatView_common_paddingTop, getResources().getDimension(R.dimen.base_dp_30));
        srcResId = arr.getResourceId(R.styleable.common_DragFloatView_common_dfv_src, -1);
        arr.recycle();
    }


    /**
     * 更新浮窗位置
     */
    public void updatePosition() {
        Logger.i("----setRightBottom" + getTop());
        // The top is recorded only once the view has a height. Otherwise the flag stays set and
        // the next layout retries.
        if (getHeight() > 0) {
            lastTop = getTop();
            needsPositionUpdate = false;
        }
        //初始位置：竖直方向 0顶部 1居中 2底部
        switch (startVertical) {
            case 0:
                setY(paddingTop + 0);
                break;
            case 1:
                // Center case: with marginBottom 90 and touchSlopPx 20, h = 30. A screenHeight of
                // 1000 and view height 100 then give y = 485 - 50 = 435. When marginBottom is no
                // more than three slops, h is 0.
                float h = marginBottom > touchSlopPx * 3 ? marginBottom - touchSlopPx * 3 : 0;
                setY((screenHeight - h) / 2 - getHeight() / 2);
                break;
            case 2:
                // Bottom case with the same numbers: 1000 - 100 - 90 = 810. Codes outside 0 to 2
                // leave Y unchanged.
                setY(screenHeight - getHeight() - marginBottom);
                break;
        }
        //初始位置：水平方向 0左 1右
        switch (startHorizontal) {
            case 0:
                setX(0);
                break;
            case 1:
                // The right start position aligns the view's right edge with the screen width.
                setX(screenWidth - getWidth());
                break;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Any shift of the layout top triggers repositioning, which puts the view back at its
        // start position rather than where it was dragged.
        if (lastTop != getTop()) {
            needsPositionUpdate = true;
        }
        if (needsPositionUpdate) {
            if (getParent() != null && getParent() instanceof ViewGroup) {
                ViewGroup parentView = (ViewGroup) getParent();
                if (parentView.getHeight() > 0) {
                    Logger.i(screenHeight + "----" + parentView.getHeight());
                    // Once the parent is measured, its height replaces the screen-based bound, so
                    // clamping matches the container.
                    screenHeight = parentView.getHeight();
                }
            }
            updatePosition();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // The mask removes the pointer index bits, so a multi-touch action maps to its base
        // action.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            //按下事件 -> down
            case MotionEvent.ACTION_DOWN:
                isClickCandidate = true;
                isDragging = false;
                // Stops the parent from intercepting the rest of the gesture, such as a scroll.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                break;
            //移动事件 -> move
            case MotionEvent.ACTION_MOVE:
                isDragging = true;
                int dx = rawX - lastRawX;
                int dy = rawY - lastRawY;
                // Only used to detect a zero move; a zero move clears isDragging and leaves the
                // event to the superclass.
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance == 0) {
                    isDragging = false;
                    break;
                }
                // Moves by the change since the previous event, not since the down point.
                float x = getX() + dx;
                float y = getY() + dy;
                //检测是否到达边缘  左上右下
                x = x < 0 ? 0 : x > screenWidth - getWidth() ? screenWidth - getWidth() : x;
                y = y < paddingTop ? paddingTop : y > screenHeight - getHeight() - marginBottom ? screenHeight - getHeight() - marginBottom : y;
                setX(x);
                setY(y);
                lastRawX = rawX;
                lastRawY = rawY;
                //手指移动的时候计算位置是否超过点击阈值
                float moveX = event.getRawX();
                float moveY = event.getRawY();
                // The click is cancelled once the finger has moved touchSlop from the down point
                // on either axis, even if it later comes back.
                if (Math.abs(moveX - downRawX) >= touchSlop || Math.abs(moveY - downRawY) >= touchSlop) {
                    isClickCandidate = false;
                }
                break;
            //抬起事件 -> up
            case MotionEvent.ACTION_UP:
                //恢复按压效果
                setPressed(false);
                // The snap side depends on the finger's raw X, not the view's center: at or past
                // half the screen the view glides to the right edge over 500ms, otherwise to the
                // left.
                if (rawX >= halfScreenWidth) {
                    animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).x(screenWidth - getWidth()).start();
                } else {
                    animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).x(0).start();
                }
                if (isClickCandidate) {
                    performClick();
                    // A click consumes the up event here, after the snap animation has already
                    // started.
                    return true;
                }
                break;
        }
        // isDragging keeps its value from the last move event, so an up after a drag is consumed
        // without reaching the superclass.
        return isDragging || super.onTouchEvent(event);
    }

    //设置浮窗图片
    public void setImageSrc(int res) {
        icon.setImageResource(res);
    }

    //设置浮窗图片
    public void setImageSrc(String url) {
        // Loads the URL into the icon through Glide with center crop.
        Glide.with(getContext()).applyDefaultRequestOptions((new RequestOptions()).centerCrop()).load(url).into(icon);
    }

    //设置浮窗消息数
    public void setMsgNum(int num) {
        // Zero or negative counts hide the badge. Counts above 99 show
        // AppConstantsKt.common_99Str, and any other count shows its number, so 5 shows "5".
        if (num > 0) {
            msgBadge.setVisibility(VISIBLE);
            String text = String.valueOf(num);
            if (num > 99) {
                text = AppConstantsKt.common_99Str;
            }
            msgBadge.setText(text);
        } else {
            msgBadge.setVisibility(GONE);
        }
    }
}
