/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served by any registry here).
 * It holds only the members this app calls: the two constructors and setLogging.
 */
package com.tbruyelle.rxpermissions2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Permission helper bound to the activity or fragment that asks. The app's base screens build one
 * and switch its logging on; they request nothing through it.
 */
public class RxPermissions {

    private final FragmentActivity activity;
    private final Fragment fragment;
    private boolean logging;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Switches logging of permission results on or off. */
    public void setLogging(boolean logging) {
        this.logging = logging;
    }
}
