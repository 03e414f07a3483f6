/*
 * Stand-in for LoadSir (com.kingja.loadsir, not served by any registry here).
 * It holds only the members this app calls.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/**
 * One state page (loading, empty, error ...). A subclass names its layout in onCreateView; each
 * LoadService inflates its own copy of that layout.
 */
public abstract class Callback {

    /** Told when the user taps a state page, unless the page's callback consumed the tap. */
    public interface OnReloadListener {
        void onReload(View v);
    }

    /** The layout id of this state page. */
    public abstract int onCreateView();

    /** Returns true to keep a tap on this page from reaching the OnReloadListener. */
    public boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
