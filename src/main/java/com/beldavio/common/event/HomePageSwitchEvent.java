/*
 * Home page switch event carrying a public, mutable int type given at construction; getTag returns
 * zero.
 */
package com.beldavio.common.event;

import unnamed.EventBusHelper;

/**
 * Description HomePageSwitchEvent 首页跳转事件
 * <p>
 */
public class HomePageSwitchEvent implements EventBusHelper.Event {

    public HomePageSwitchEvent(int type) {
        this.type = type;
    }

    public int type;

    @Override
    public int getTag() {
        return 0;
    }
}
