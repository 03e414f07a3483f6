/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout, not served by any registry here).
 * It holds only the members this app calls.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of equally wide tabs, one per entity: icon (if any) above the title, and a
 * bar under the selected tab. Tapping a tab selects it and tells the listener.
 */
public class CommonTabLayout extends LinearLayout {

    /**
     * These fixed colours, the 15sp text and the 20x2dp bar replace styling. FlycoTabLayout reads
     * its tl_* layout attributes (indicator, text colours and sizes, icon visibility), while this
     * class passes the attributes only to LinearLayout.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#3F6FFF");
    private static final int UNSELECTED_COLOR = Color.parseColor("#666666");

    private final List<CustomTabEntity> entities = new ArrayList<>();
    private final List<View> tabs = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Replaces the tabs with one tab per entity; the first becomes the selected one. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        // FlycoTabLayout throws IllegalStateException for a null or empty list. Here an empty list
        // just leaves the strip empty, and null fails with a NullPointerException at addAll.
        entities.clear();
        entities.addAll(tabEntities);
        tabs.clear();
        removeAllViews();
        currentTab = 0;
        for (int i = 0; i < entities.size(); i++) {
            View tab = createTab(entities.get(i));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            tabs.add(tab);
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Selects a tab without telling the listener (the caller already knows). */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    private void onTabClick(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private View createTab(CustomTabEntity entity) {
        Context context = getContext();
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);

        ImageView icon = new ImageView(context);
        tab.addView(icon, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(context);
        title.setText(entity.getTabTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setGravity(Gravity.CENTER);
        tab.addView(title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View bar = new View(context);
        bar.setBackgroundColor(SELECTED_COLOR);
        LayoutParams barParams = new LayoutParams(dp(20), dp(2));
        barParams.topMargin = dp(4);
        tab.addView(bar, barParams);
        return tab;
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            boolean selected = i == currentTab;
            LinearLayout tab = (LinearLayout) tabs.get(i);
            CustomTabEntity entity = entities.get(i);
            ImageView icon = (ImageView) tab.getChildAt(0);
            TextView title = (TextView) tab.getChildAt(1);
            View bar = tab.getChildAt(2);
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
                icon.setVisibility(VISIBLE);
            } else {
                icon.setImageDrawable(null);
                icon.setVisibility(GONE);
            }
            title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            bar.setVisibility(selected ? VISIBLE : INVISIBLE);
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
