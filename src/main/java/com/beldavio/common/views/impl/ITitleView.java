/*
 * Defines the title-bar contract; attach, getBackView and titleText forward to attachTo,
 * getLeftView and getTitleTextView, so implementations supply only those, while the two search
 * getters default to null.
 */
package com.beldavio.common.views.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 标题栏：把自己的视图加入页面的标题容器，提供返回视图和标题文字视图。
 * 搜索类标题栏另外提供搜索框和搜索按钮，其他标题栏没有（返回 null）。
 */
public interface ITitleView {

    /** 把标题栏视图加入容器 */
    void attachTo(FrameLayout container);

    default void attach(FrameLayout container) {
        attachTo(container);
    }

    /** 标题栏视图 */
    View getView();

    /** 返回视图（左侧） */
    View getLeftView();

    default View getBackView() {
        return getLeftView();
    }

    TextView getTitleTextView();

    default TextView titleText() {
        return getTitleTextView();
    }

    /** 搜索框 */
    default EditText getSearchText() {
        // Null unless a search title bar overrides it, so callers must check before use.
        return null;
    }

    /** 搜索按钮 */
    default View getSearchIcon() {
        return null;
    }
}
