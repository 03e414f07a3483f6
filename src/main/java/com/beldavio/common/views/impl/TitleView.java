/*
 * Inflates the search title layout and overrides the two search getters to find the input box and
 * the action view in it; getSearchView and getSearchInput, and getSearchButton and
 * getSearchAction, are extra names for those same two lookups.
 */
package com.beldavio.common.views.impl;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import unnamed.R;

/**
 * 搜索标题栏：返回按钮 + 搜索框 + 搜索按钮（SearchTitleView、SearchBarViewImpl 是它的别名）。
 * 搜索框与搜索按钮在各页面里以不同的名字取用，都是同一对视图。
 */
public class TitleView extends DefaultTitleView {

    public TitleView(Context context) {
        super(context, R.layout.common_title_search);
    }

    @Override
    public EditText getSearchText() {
        // Looked up on every call rather than cached.
        return view.findViewById(R.id.common_title_search_input);
    }

    @Override
    public View getSearchIcon() {
        return view.findViewById(R.id.common_title_search_action);
    }

    public EditText getSearchView() {
        return getSearchText();
    }

    public View getSearchButton() {
        return getSearchIcon();
    }

    public EditText getSearchInput() {
        return getSearchText();
    }

    public View getSearchAction() {
        return getSearchIcon();
    }
}
