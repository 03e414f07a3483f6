/*
 * Wraps one title as a CustomTabEntity for the tab layout.
 */
package com.beldavio.common.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 只有标题、没有图标的标签
 */
public class CommonTabEntity implements CustomTabEntity {

    private final String title;

    public CommonTabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    /**
     * Both icon getters return 0, which is never a valid resource id.
     */
    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
