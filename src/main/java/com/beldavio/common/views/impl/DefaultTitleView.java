/*
 * Inflates one title-bar layout and serves its back and title views by id lookups on that root;
 * subclasses pass another layout through the protected constructor and reuse the same root and
 * lookups.
 */
package com.beldavio.common.views.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.R;

/**
 * 默认标题栏：返回按钮 + 居中标题。
 */
public class DefaultTitleView implements ITitleView {

    protected final View view;

    public DefaultTitleView(Context context) {
        this(context, R.layout.common_title_default);
    }

    protected DefaultTitleView(Context context, int layoutId) {
        // Inflated without a parent, so it shows only after attachTo adds it, and it can sit in
        // one container at a time.
        view = LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    @Override
    public void attachTo(FrameLayout container) {
        // A null container is ignored and the view stays unattached.
        if (container != null) {
            container.addView(view);
        }
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public View getLeftView() {
        return view.findViewById(R.id.common_title_back);
    }

    @Override
    public TextView getTitleTextView() {
        return view.findViewById(R.id.common_title_text);
    }
}
