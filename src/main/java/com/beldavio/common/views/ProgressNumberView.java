/*
 * Four-step progress indicator where each step has a frame, a background circle and a number text,
 * and two separators join each step to the next. The constructor inflates the layout, collects the
 * views and, when common_progress_value is set in XML, marks steps one through that value as
 * reached. setProgress instead resets the view to a two-step form with both steps unmarked and
 * then marks step one or both. Marking only ever adds active styling, and resetProgress is the
 * only code that returns views to the inactive look.
 */
package com.beldavio.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavio.base.base.BaseApplication;

import org.jetbrains.annotations.NotNull;

import unnamed.R;

public class ProgressNumberView extends FrameLayout {
    private TextView progressText1;
    private TextView progressText2;
    private TextView progressText3;
    private TextView progressText4;

    private FrameLayout progressFrame1;
    private FrameLayout progressFrame2;
    private FrameLayout progressFrame3;
    private FrameLayout progressFrame4;

    private View progressBg1;
    private View progressBg2;
    private View progressBg3;
    private View progressBg4;

    /**
     * separatorN1 and separatorN2 lie between step N and step N+1: the first is coloured when step
     * N is reached, the second when step N+1 is.
     */
    private View separator11;
    private View separator12;
    private View separator21;
    private View separator22;
    private View separator31;
    private View separator32;

    private View rootView;

    public ProgressNumberView(@NonNull @NotNull Context context) {
        this(context, null);
    }

    public ProgressNumberView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressNumberView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = View.inflate(context, R.layout.common_progress_number, this);
        // Only the progress value is read from this attribute set.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.common_progress);
        applyAttributes(typedArray, context);
    }

    /**
     * 属性
     */
    private void applyAttributes(TypedArray typedArray, Context context) {
        if (rootView == null) {
            return;
        }

        //找到各种控件
        progressFrame1 = rootView.findViewById(R.id.flProgressBg1);
        progressBg1 = rootView.findViewById(R.id.viewProgressBg1);
        progressText1 = rootView.findViewById(R.id.tvProgress1);
        separator11 = rootView.findViewById(R.id.viewSeparate11);
        separator12 = rootView.findViewById(R.id.viewSeparate12);

        progressFrame2 = rootView.findViewById(R.id.flProgressBg2);
        progressBg2 = rootView.findViewById(R.id.viewProgressBg2);
        progressText2 = rootView.findViewById(R.id.tvProgress2);
        separator21 = rootView.findViewById(R.id.viewSeparate21);
        separator22 = rootView.findViewById(R.id.viewSeparate22);

        progressFrame3 = rootView.findViewById(R.id.flProgressBg3);
        progressBg3 = rootView.findViewById(R.id.viewProgressBg3);
        progressText3 = rootView.findViewById(R.id.tvProgress3);
        separator31 = rootView.findViewById(R.id.viewSeparate31);
        separator32 = rootView.findViewById(R.id.viewSeparate32);

        progressFrame4 = rootView.findViewById(R.id.flProgressBg4);
        progressBg4 = rootView.findViewById(R.id.viewProgressBg4);
        progressText4 = rootView.findViewById(R.id.tvProgress4);

        int typedArrayCount = typedArray.getIndexCount();
        for (int i = 0; i < typedArrayCount; i++) {
            int attr = typedArray.getIndex(i);
            // 设置进度
            if (attr == R.styleable.common_progress_common_progress_value) {
                int progress = typedArray.getInteger(attr, 0);
                applyStep(progress);

            }
        }

        //回收内存
        typedArray.recycle();
    }

    /**
     * Cumulative: a value n runs every activation from 1 to n in order, so 3 marks steps 1, 2 and
     * 3; values outside 1 to 4, 0 included, change nothing.
     */
    private void applyStep(int progress) {
        switch (progress) {
            case 1:
                activateStep1();
                break;
            case 2:
                activateStep1();
                activateStep2();
                break;
            case 3:
                activateStep1();
                activateStep2();
                activateStep3();
                break;
            case 4:
                activateStep1();
                activateStep2();
                activateStep3();
                activateStep4();
                break;
        }
    }

    /**
     * Step 1 has no earlier step to finish, so it only styles its own circle, its number colour
     * and the first separator after it.
     */
    private void activateStep1() {
        progressBg1.setBackgroundResource(R.drawable.common_circle_f7f7f7_2bc793_25);
        this.progressText1.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.base_color_2bc793));
        separator11.setBackgroundResource(R.color.base_color_2bc793);

    }

    /**
     * Each later step also replaces the previous step's number with the common_gou string and
     * colours the second separator leading in, so a finished step loses its digit.
     */
    private void activateStep2() {
        this.progressText1.setText(BaseApplication.getAppContext().getResources().getString(R.string.common_gou));
        separator12.setBackgroundResource(R.color.base_color_2bc793);

        progressBg2.setBackgroundResource(R.drawable.common_circle_f7f7f7_2bc793_25);
        this.progressText2.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.base_color_2bc793));
        separator21.setBackgroundResource(R.color.base_color_2bc793);

    }

    private void activateStep3() {
        this.progressText2.setText(BaseApplication.getAppContext().getResources().getString(R.string.common_gou));
        separator22.setBackgroundResource(R.color.base_color_2bc793);

        progressBg3.setBackgroundResource(R.drawable.common_circle_f7f7f7_2bc793_25);
        this.progressText3.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.base_color_2bc793));
        separator31.setBackgroundResource(R.color.base_color_2bc793);

    }

    /**
     * No separators follow step 4, so it only finishes step 3 and styles its own circle and
     * number.
     */
    private void activateStep4() {
        this.progressText3.setText(BaseApplication.getAppContext().getResources().getString(R.string.common_gou));
        separator32.setBackgroundResource(R.color.base_color_2bc793);

        progressBg4.setBackgroundResource(R.drawable.common_circle_f7f7f7_2bc793_25);
        this.progressText4.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.base_color_2bc793));
    }

    /**
     * 设置进度（1 或 2）
     *
     * @param step 步骤
     */
    public void setProgress(int step) {
        // 1 2
        switch (step) {
            case 1:
                // The reset comes first because marking never reverts styling; without it, moving
                // from 2 to 1 would leave step 2 marked.
                resetProgress();
                activateStep1();
                break;
            case 2:
                resetProgress();
                activateStep1();
                activateStep2();
                break;
        }
    }

    /**
     * 重置
     */
    private void resetProgress() {
        // Hides steps 3 and 4 and every separator leading to them, leaving a two-step bar.
        separator21.setVisibility(GONE);
        separator22.setVisibility(GONE);

        progressBg3.setVisibility(GONE);
        progressText3.setVisibility(GONE);

        separator31.setVisibility(GONE);
        separator32.setVisibility(GONE);

        progressBg4.setVisibility(GONE);
        progressText4.setVisibility(GONE);

        progressFrame3.setVisibility(GONE);
        progressFrame4.setVisibility(GONE);

        // Restores the digits that activateStep2 may have replaced with the common_gou string.
        progressText1.setText("1");
        progressText2.setText("2");

        // Steps 1 and 2 go back to the inactive colour and circle resources, and their separators
        // to the inactive colour.
        progressText1.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.base_color_cccccc));
        progressText2.setTextColor(BaseApplication.getAppContext().getResources().getColor(R.color.base_color_cccccc));

        progressBg1.setBackgroundResource(R.drawable.common_circle_f7f7f7_cccccc_25);
        progressBg2.setBackgroundResource(R.drawable.common_circle_f7f7f7_cccccc_25);

        separator11.setBackgroundResource(R.color.base_color_33000000);
        separator12.setBackgroundResource(R.color.base_color_33000000);
        separator21.setBackgroundResource(R.color.base_color_33000000);
        separator22.setBackgroundResource(R.color.base_color_33000000);

        // The cast needs the separator's parent in the layout to be a LinearLayout, else a
        // ClassCastException is thrown; the base_dp_48 dimension is read in pixels and truncated
        // to int.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) separator11.getLayoutParams();
        layoutParams.width = (int) BaseApplication.getAppContext().getResources().getDimension(R.dimen.base_dp_48);
        separator11.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) separator12.getLayoutParams();
        layoutParams1.width = (int) BaseApplication.getAppContext().getResources().getDimension(R.dimen.base_dp_48);
        separator12.setLayoutParams(layoutParams1);
        postInvalidate();
    }
}
