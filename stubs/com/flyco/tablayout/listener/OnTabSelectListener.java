/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout, not served by any registry here).
 * It holds only the members this app calls.
 */
package com.flyco.tablayout.listener;

/** Told when the user taps a tab. */
public interface OnTabSelectListener {
    /** A tap selected another tab. */
    void onTabSelect(int position);

    /** A tap hit the tab that was already selected. */
    void onTabReselect(int position);
}
