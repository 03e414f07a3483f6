/*
 * Shows a three-step progress indicator. The constructor inflates a layout into this FrameLayout,
 * binds three step badges, four connecting lines and three titles, and applies the step named by
 * the common_progress_value attribute. Each of the three state methods sets the colours of all ten
 * views, so a state fully replaces the previous one and states may be applied in any order.
 * setStep changes the state from code, and setTitle changes only title text, never colours.
 */
package com.beldavio.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavio.base.base.BaseApplication;
import com.beldavio.common.views.click.CRoundTextView;

import org.jetbrains.annotations.NotNull;

import androidx.core.content.ContextCompat;
import unnamed.R;

public class ProgressStepView extends FrameLayout {

    /**
     * Step badges. Their fill is set through getDelegate() rather than on the view itself. Their
     * text switches between the step number string and common_gou for steps before the current
     * one.
     */
    private CRoundTextView stepOne;
    private CRoundTextView stepTwo;
    private CRoundTextView stepThree;
    /**
     * progressLine1 follows step one, progressLine2 and progressLine3 both follow step two, and
     * progressLine4 follows step three. With step 2 active, lines one to three take the theme
     * colour and line four stays light.
     */
    private View progressLine1;
    private View progressLine2;
    private View progressLine3;
    private View progressLine4;

    /**
     * Titles of the current and earlier steps use the theme colour with fake bold; later ones are
     * grey and not bold.
     */
    private TextView titleOne;
    private TextView titleTwo;
    private TextView titleThree;

    private View rootView;

    public ProgressStepView(@NonNull @NotNull Context context) {
        this(context, null);
    }

    public ProgressStepView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressStepView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before readAttributes, which finds the child views and may recolour
        // them at once.
        rootView = inflate(context, R.layout.common_progress_step, this);
        // 获取自定义属性的数组
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.common_progress);
        readAttributes(typedArray, context);
    }

    /**
     * Values other than 1, 2 or 3 leave every view unchanged.
     */
    private void applyStep(int step) {
        switch (step) {
            case 1:
                applyStepOneState();
                break;
            case 2:
                applyStepTwoState();
                break;
            case 3:
                applyStepThreeState();
                break;
        }
    }
    /**
     * Binds every child-view field before the attribute loop, because applyStep, called from that
     * loop, dereferences them.
     */
    private void readAttributes(TypedArray typedArray, Context context) {
        if (rootView == null) return;
        stepOne = rootView.findViewById(R.id.tvStepOne);
        stepTwo = rootView.findViewById(R.id.tvStepTwo);
        stepThree = rootView.findViewById(R.id.tvStepThree);

        progressLine1 = rootView.findViewById(R.id.vProgressLine1);
        progressLine2 = rootView.findViewById(R.id.vProgressLine2);
        progressLine3 = rootView.findViewById(R.id.vProgressLine3);
        progressLine4 = rootView.findViewById(R.id.vProgressLine4);

        titleOne = rootView.findViewById(R.id.tvTitleOne);
        titleTwo = rootView.findViewById(R.id.tvTitleTwo);
        titleThree = rootView.findViewById(R.id.tvTitleThree);

        // 遍历属性集合
        int count = typedArray.getIndexCount();
        // Only attributes actually present are visited. If common_progress_value is absent,
        // applyStep is never called and the inflated layout's own colours remain until setStep is
        // used.
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.common_progress_common_progress_value) {
                applyStep(typedArray.getInteger(index, 0));
            }
        }
        // 回收资源
        typedArray.recycle();
    }

    /**
     * Step 1 active: badge one, line one and title one take theme_color_3F6FFF, and badge one
     * shows common_one. Badges two and three get grey text on the light fill, lines two to four
     * get the light fill, and their titles turn grey.
     */
    private void applyStepOneState() {
        stepOne.setTextColor(ContextCompat.getColor(getContext(), R.color.base_white));
        // getInstance() is dereferenced directly, so it must return an instance whenever any state
        // is applied. Colours, by contrast, come from getContext().
        stepOne.setText(BaseApplication.getInstance().getResources().getString(R.string.common_one));
        stepOne.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color_3F6FFF));
        progressLine1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color_3F6FFF));
        titleOne.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_color_3F6FFF));
        titleOne.getPaint().setFakeBoldText(true);
        titleOne.invalidate();

        stepTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.base_color_9f9f9f));
        stepTwo.setText(BaseApplication.getInstance().getResources().getString(R.string.common_two));
        stepTwo.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color_e9eefe));
        progressLine2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color_e9eefe));
        progressLine3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color_e9eefe));
        titleTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.base_color_999999));
        titleTwo.getPaint().setFakeBoldText(false);

        stepThree.setTextColor(ContextCompat.getColor(getContext(), R.color.base_color_9f9f9f));
        stepThree.setText(BaseApplication.getInstance().getResources().getString(R.string.common_three));
        stepThree.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color_e9eefe));
        progressLine4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color_e9eefe));
        titleThree.setTextColor(ContextCompat.getColor(getContext(), R.color.base_color_999999));
        titleThree.getPaint().setFakeBoldText(false);
    }

    /**
     * Step 2 active: steps one and two and lines one to three are highlighted. Only badge three,
     * line four and title three keep the inactive colours.
     */
    private void applyStepTwoState() {
        stepOne.setTextColor(ContextCompat.getColor(getContext(), R.color.base_white));
        // A step before the current one shows common_gou in place of its number and keeps the
        // active colours.
        stepOne.setText(BaseApplication.getInstance().getResources().getString(R.string.common_gou));
        stepOne.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color_3F6FFF));
        progressLine1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color_3F6FFF));
        titleOne.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_color_3F6FFF));
        titleOne.getPaint().setFakeBoldText(true);

        stepTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.base_white));
        stepTwo.setText(BaseApplication.getInstance().getResources().getString(R.string.common_two));
        stepTwo.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color_3F6FFF));
        progressLine2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color_3F6FFF));
        progressLine3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color_3F6FFF));
        titleTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_color_3F6FFF));
        titleTwo.getPaint().setFakeBoldText(true);
        titleTwo.invalidate();

        stepThree.setTextColor(ContextCompat.getColor(getContext(), R.color.base_color_9f9f9f));
        stepThree.setText(BaseApplication.getInstance().getResources().getString(R.string.common_three));
        stepThree.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color_e9eefe));
        progressLine4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color_e9eefe));
        titleThree.setTextColor(ContextCompat.getColor(getContext(), R.color.base_color_999999));
        titleThree.getPaint().setFakeBoldText(false);
        titleThree.invalidate();
    }

    /**
     * Step 3 active: every badge, line and title uses the theme colour. Badges one and two show
     * common_gou, and badge three keeps common_three.
     */
    private void applyStepThreeState() {
        stepOne.setTextColor(ContextCompat.getColor(getContext(), R.color.base_white));
        stepOne.setText(BaseApplication.getInstance().getResources().getString(R.string.common_gou));
        stepOne.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color_3F6FFF));
        progressLine1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color_3F6FFF));
        titleOne.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_color_3F6FFF));
        titleOne.getPaint().setFakeBoldText(true);

        stepTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.base_white));
        stepTwo.setText(BaseApplication.getInstance().getResources().getString(R.string.common_gou));
        stepTwo.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color_3F6FFF));
        progressLine2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color_3F6FFF));
        progressLine3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color_3F6FFF));
        titleTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_color_3F6FFF));
        titleTwo.getPaint().setFakeBoldText(true);

        stepThree.setTextColor(ContextCompat.getColor(getContext(), R.color.base_white));
        stepThree.setText(BaseApplication.getInstance().getResources().getString(R.string.common_three));
        stepThree.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color_3F6FFF));
        progressLine4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color_3F6FFF));
        titleThree.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_color_3F6FFF));
        titleThree.getPaint().setFakeBoldText(true);
    }


    /**
     * Uses the same mapping as the attribute path. For example, setStep(2) after setStep(3)
     * restores common_two on badge two and the light fill on line four, because each state sets
     * every view.
     */
    public void setStep(int step) {
        switch (step){
            case 1:
                applyStepOneState();
                break;
            case 2:
                applyStepTwoState();
                break;
            case 3:
                applyStepThreeState();
                break;
            default:
                break;
        }
    }

    /**
     * Assigns titles by position. setTitle("A", "B") changes titles one and two and leaves title
     * three as it was. Arguments past the third are ignored, and a null array or no arguments
     * change nothing.
     */
    public void setTitle(String... titles) {
        if (titles == null) return;
        if (titles.length > 0) {
            titleOne.setText(titles[0]);
        }
        if (titles.length > 1) {
            titleTwo.setText(titles[1]);
        }
        if (titles.length > 2) {
            titleThree.setText(titles[2]);
        }
    }
}
