/*
 * Stand-in for LoadSir (com.kingja.loadsir, not served by any registry here).
 * It holds only the members this app calls.
 */
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The state pages of one registered target. The target is moved into a FrameLayout that takes
 * its place (same parent, index and layout params); a state page is inflated on first use and
 * laid over the target, which is hidden while a page shows.
 *
 * @param <T> the type of the registered target
 */
public class LoadService<T> {

    private final Map<Class<? extends Callback>, Callback> callbacks;
    private final Map<Class<? extends Callback>, View> pages = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private final FrameLayout container;
    private final View content;

    LoadService(T target, Map<Class<? extends Callback>, Callback> callbacks,
                Callback.OnReloadListener onReloadListener) {
        this.callbacks = callbacks;
        this.onReloadListener = onReloadListener;
        this.content = contentOf(target);
        this.container = new FrameLayout(content.getContext());
        ViewGroup parent = content.getParent() instanceof ViewGroup ? (ViewGroup) content.getParent() : null;
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            parent.removeViewAt(index);
            if (params != null) {
                parent.addView(container, index, params);
            } else {
                parent.addView(container, index);
            }
        } else if (params != null) {
            container.setLayoutParams(params);
        }
        container.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static View contentOf(Object target) {
        if (target instanceof View) {
            return (View) target;
        }
        if (target instanceof Activity) {
            ViewGroup root = ((Activity) target).findViewById(android.R.id.content);
            if (root != null && root.getChildCount() > 0) {
                return root.getChildAt(0);
            }
            throw new IllegalArgumentException("The Activity has no content view to register.");
        }
        throw new IllegalArgumentException("A LoadSir target must be a View or an Activity, not " + target);
    }

    /** Shows the page of the given callback over the target. */
    public void showCallback(Class<? extends Callback> callbackClass) {
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            throw new IllegalArgumentException("The Callback (" + callbackClass.getName()
                    + ") was not added through LoadSir.beginBuilder().addCallback(...).commit().");
        }
        if (callback instanceof SuccessCallback) {
            showSuccess();
            return;
        }
        View page = pages.get(callbackClass);
        if (page == null) {
            page = createPage(callback);
            pages.put(callbackClass, page);
            container.addView(page, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        for (View other : pages.values()) {
            if (other != page) {
                other.setVisibility(View.GONE);
            }
        }
        page.setVisibility(View.VISIBLE);
        page.bringToFront();
        content.setVisibility(View.INVISIBLE);
    }

    /** The container that took the target's place: the view to show where a parentless target was registered. */
    public FrameLayout getLoadLayout() {
        return container;
    }

    /** Hides every state page and shows the target again. */
    public void showSuccess() {
        for (View page : pages.values()) {
            page.setVisibility(View.GONE);
        }
        content.setVisibility(View.VISIBLE);
    }

    private View createPage(final Callback callback) {
        final Context context = container.getContext();
        View page = LayoutInflater.from(context).inflate(callback.onCreateView(), container, false);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!callback.onReloadEvent(context, v) && onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        return page;
    }
}
