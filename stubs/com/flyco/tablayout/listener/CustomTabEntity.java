/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout, not served by any registry here).
 * It holds only the members this app calls.
 */
package com.flyco.tablayout.listener;

/** One tab of a CommonTabLayout: its title and its icons (0 for no icon). */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
