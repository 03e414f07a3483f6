/*
 * Event carrying a public boolean status, set by the constructor and writable afterwards; getTag
 * returns zero.
 */
package com.beldavio.common.event;

import unnamed.EventBusHelper;

/**
 * Description NetWorkEvent
 * <p>
 */
public class NetWorkEvent implements EventBusHelper.Event {
    public NetWorkEvent(boolean status) {
        this.status = status;
    }

    public boolean status;

    @Override
    public int getTag() {
        return 0;
    }
}
