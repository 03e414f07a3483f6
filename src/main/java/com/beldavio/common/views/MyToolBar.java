/*
 * Toolbar that inflates a fixed layout into itself, finds its title, right text and left and right
 * icon views, and applies the common_MyToolBar XML attributes to them once during construction.
 * Afterwards callers change the bar through getters that return those child views directly, or
 * through setters and listener methods that forward to them. All four view fields are assigned in
 * applyAttributes, so every public method depends on the constructor having completed and on the
 * inflated layout containing the four ids.
 */
package com.beldavio.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.beldavio.base.base.BaseApplication;
import com.beldavio.common.views.click.CImageView;

import unnamed.DensityUtil;
import unnamed.R;

/**
 * 自定义Toolbar，主要用于标题切换，后退按钮等通用视图的快捷设置。通过rootView获取控件，然后操作
 */


public class MyToolBar extends FrameLayout {

    //================================各个控件=============================
    private TextView rightText;
    private CImageView rightIcon;
    private TextView title;
    private CImageView leftIcon;
    public FrameLayout.LayoutParams leftIconParams;
    private View rootView;

    /**
     * Set after super returns, so getContext is ready; a rightIconPadding attribute overwrites it,
     * which changes the fallback a later leftIconPadding in the same loop falls back to.
     */
    private int defaultPadding = dpToPx(10);

    public MyToolBar(Context context) {
        this(context, null);
    }

    public MyToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * 加载toolbar
     */

    public MyToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this as the root, View.inflate attaches the layout to the toolbar and returns the
        // toolbar itself, so rootView is this view and the white background covers the whole bar.
        rootView = View.inflate(context, R.layout.common_toolbar_my_base_toolbar, this);
        rootView.setBackgroundColor(context.getResources().getColor(R.color.base_white));
        // The array is recycled at the end of applyAttributes and must not be read after that
        // call.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.common_MyToolBar);
        applyAttributes(typedArray, context);
    }

    /**
     * 获取各属性值
     */
    private void applyAttributes(TypedArray typedArray, Context context) {
        if (rootView == null) {
            return;
        }

        //找到各种控件
        title = rootView.findViewById(R.id.toolbar_title);
        rightText = rootView.findViewById(R.id.toolbar_right_text);
        leftIcon = rootView.findViewById(R.id.toolbar_left_bt);
        rightIcon = rootView.findViewById(R.id.toolbar_right_bt);


        int typedArrayCount = typedArray.getIndexCount();
        // getIndex only yields attributes that hold a value, so anything not set keeps what the
        // layout gave it.
        for (int i = 0; i < typedArrayCount; i++) {
            int attr = typedArray.getIndex(i);
            //设置标题
            if (attr == R.styleable.common_MyToolBar_common_title) {
                String titleText = typedArray.getString(attr);
                title.setText(titleText);
            }
            //标题颜色
            else if (attr == R.styleable.common_MyToolBar_common_titleColor) {
                title.setTextColor(typedArray.getColor(attr, Color.BLACK));
            }
            //设置文字大小
            else if (attr == R.styleable.common_MyToolBar_common_titleSize) {
                // getDimension returns pixels, and the fallback 17 is pixels too; the value goes
                // through DensityUtil.pxToSp and the int result is passed to setTextSize, which
                // reads it as sp.
                int titleSizeSp = DensityUtil.pxToSp(BaseApplication.getAppContext(), typedArray.getDimension(attr, 17));
                title.setTextSize(titleSizeSp);
            }
            //设置左图标icon
            else if (attr == R.styleable.common_MyToolBar_common_leftIcon) {
                leftIcon.setImageDrawable(typedArray.getDrawable(attr));
            }
            //设置右图标icon
            else if (attr == R.styleable.common_MyToolBar_common_rightIcon) {
                rightIcon.setImageDrawable(typedArray.getDrawable(attr));
                // Setting a drawable doesn't touch visibility, so the icon is shown here once one
                // is supplied.
                rightIcon.setVisibility(VISIBLE);
            }
            //设置右文字
            else if (attr == R.styleable.common_MyToolBar_common_rightText) {
                String rightTexts = typedArray.getString(attr);
                rightText.setText(rightTexts);
            }
            // 设置右文字颜色
            else if (attr == R.styleable.common_MyToolBar_common_rightTextColor) {
                rightText.setTextColor(typedArray.getColor(attr, Color.BLACK));
            }
            // 设置右文字大小
            else if (attr == R.styleable.common_MyToolBar_common_rightTextSize) {
                // Unlike the title, the right text size is applied as raw pixels through
                // COMPLEX_UNIT_PX.
                rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(attr, 13));
            }
            // 设置左图标高度
            else if (attr == R.styleable.common_MyToolBar_common_leftIconHeight) {
                // LayoutParams here resolves to FrameLayout.LayoutParams, so the cast needs the
                // icon's parent in the layout to be a FrameLayout; the height and width branches
                // share the public leftIconParams field.
                leftIconParams = (LayoutParams) leftIcon.getLayoutParams();
                leftIconParams.height = typedArray.getDimensionPixelSize(attr, 0);
                leftIcon.setLayoutParams(leftIconParams);
            }
            // 设置左图标宽度
            else if (attr == R.styleable.common_MyToolBar_common_leftIconWidth) {
                leftIconParams = (LayoutParams) leftIcon.getLayoutParams();
                leftIconParams.width = typedArray.getDimensionPixelSize(attr, 0);
                leftIcon.setLayoutParams(leftIconParams);
            }
            // 设置背景
            else if (attr == R.styleable.common_MyToolBar_common_titleBackground) {
                rootView.setBackground(typedArray.getDrawable(attr));
            }
            // 设置右图标间隔
            else if (attr == R.styleable.common_MyToolBar_common_rightIconPadding) {
                int padding = typedArray.getDimensionPixelSize(attr, defaultPadding);
                defaultPadding = padding;
                rightIcon.setPadding(padding, padding, padding, padding);
            }
            // 设置左图标间隔
            else if (attr == R.styleable.common_MyToolBar_common_leftIconPadding) {
                // The fallback is 10 dp unless a rightIconPadding value was applied earlier in
                // this loop.
                int padding = typedArray.getDimensionPixelSize(attr, defaultPadding);
                leftIcon.setPadding(padding, padding, padding, padding);
            }
            //是否隐藏左按钮
            else if (attr == R.styleable.common_MyToolBar_common_isHideLeftIcon) {
                // Only true acts; false leaves the icon as the layout set it rather than forcing
                // it visible.
                boolean isHide = typedArray.getBoolean(attr, false);
                if (isHide) {
                    leftIcon.setVisibility(GONE);
                }
            }
        }

        //回收内存
        typedArray.recycle();
    }

    /**
     * dip转化为像素
     */
    public int dpToPx(float dp) {
        // applyDimension returns a float that the cast truncates: 10 dp at density 1.5 gives 15
        // px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * 设置视图可见性
     *
     * @param view    目标视图
     * @param visible 可见性
     */
    public void setViewVisible(View view, int visible) {
        view.setVisibility(visible);
    }

    //================================输出控件=============================
    public CImageView getLeftIcon() {
        // The getters hand out the child views themselves, so changes callers make to them appear
        // on the bar directly.
        return leftIcon;
    }

    public CImageView getRightIcon() {
        return rightIcon;
    }

    public TextView getRightText() {
        return rightText;
    }

    public TextView getTitle() {
        return title;
    }


    //================================接口=============================

    /**
     * 左按钮监听
     */
    public void setLeftIconListener(OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }

    /**
     * 右按钮监听
     */
    public void setRightIconListener(OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    /**
     * 设置右文本
     */
    public void setRightText(CharSequence text) {
        rightText.setText(text);
    }

    /**
     * 设置右文本监听
     */
    public void setRightTextListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    /**
     * 设置标题
     */
    public void setTitle(CharSequence text) {
        title.setText(text);
    }
}
