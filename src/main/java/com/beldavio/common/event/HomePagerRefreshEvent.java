/*
 * Home page refresh event posted through EventBusHelper with no data; getTag returns zero.
 */
package com.beldavio.common.event;

import unnamed.EventBusHelper;

/**
 * Description HomePagerRefreshEvent 首页刷新事件
 * <p>
 */
public class HomePagerRefreshEvent implements EventBusHelper.Event {
    @Override
    public int getTag() {
        return 0;
    }
}
