/*
 * Lays out children left to right in rows, starting a new row when the next child and its
 * horizontal margins would pass the width left after padding. onMeasure runs this wrapping against
 * the width spec to size the container from its widest row and summed row heights. onLayout
 * repeats it against the final width, keeps each row's views and height in lineViews and
 * lineHeights, and then places the children row by row. Both passes cast every child's params to
 * MarginLayoutParams, and the four layout-params overrides give each child that type.
 */
package com.beldavio.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/*******************************************************************************
 * 流式布局，当一排view放不下它。自动切换到下一排继续放
 ******************************************************************************/
public class FlowLayout extends ViewGroup {
    private Context context;
    /**
     * Rebuilt on every onLayout and index-matched with lineHeights, where entry i is row i's
     * tallest child plus its vertical margins.
     */
    private List<List<View>> lineViews = new ArrayList<>();
    private List<Integer> lineHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children get MarginLayoutParams, which onLayout and onMeasure cast to: from XML here,
        // in code through the three methods below.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // A child added with no params gets wrap_content in both directions and zero margins.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for plain LayoutParams makes addView convert them with
        // generateLayoutParams(LayoutParams), which keeps width and height and leaves every margin
        // at zero.
        return p instanceof MarginLayoutParams;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cleared first so rows from an earlier pass don't mix with the new ones.
        lineViews.clear();
        lineHeights.clear();

        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;

        List<View> lineView = new ArrayList<>();

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            // GONE children take no room, so they join no row.
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Example: with 300 px free and a row already 120 px wide, a 200 px child (margins
            // included) makes 320, so the row closes and the child opens the next one, its own
            // height starting that row's height.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingRight() - getPaddingLeft()) {

                lineHeights.add(lineHeight);
                lineViews.add(lineView);

                lineWidth = 0;
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                lineView = new ArrayList<>();
            }

            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);

            lineView.add(child);
        }

        // The last row never meets the wrap test, so it is closed here; with no visible children
        // this adds one empty row of height 0.
        lineHeights.add(lineHeight);
        lineViews.add(lineView);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int size = lineViews.size();

        for (int i = 0; i < size; i++) {
            List<View> views = lineViews.get(i);
            int rowHeight = lineHeights.get(i);

            for (int j = 0; j < views.size(); j++) {

                View child = views.get(j);

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                // 计算childView的left,top,right,bottom
                int lc = left + lp.leftMargin;
                // Each child goes at its row's top plus its top margin, so shorter children in a
                // row are top-aligned.
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);

                // Steps past the width and both horizontal margins, the same amount the wrapping
                // loop added, so placement matches the rows built above.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }

            left = getPaddingLeft();
            top += rowHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // measureChild gives the child this layout's own specs less its padding, with margins
            // not subtracted.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            // 得到child的lp
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            // 当前子空间实际占据的宽度（GONE 的不占）
            int childWidth = child.getVisibility() == View.GONE ? 0 : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // 当前子空间实际占据的高度
            int childHeight = child.getVisibility() == View.GONE ? 0 : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;



            // Same wrap rule as onLayout, but against the spec width, and a GONE child counts as
            // 0. Example: 300 free and children of 120, 120 and 100 make rows of 240 and 100, so
            // width ends at 240 and height at the two row heights summed.
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // The open row is only added on the last child; with no children both sums stay 0 and
            // only padding is left.
            if (i == cCount - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }

        }

        // EXACTLY keeps the parent's size; any other mode uses the measured rows plus padding.
        setMeasuredDimension((modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
