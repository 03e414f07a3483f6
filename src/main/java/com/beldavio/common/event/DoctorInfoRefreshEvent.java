/*
 * Event posted through EventBusHelper that carries no data; getTag returns zero.
 */
package com.beldavio.common.event;

import unnamed.EventBusHelper;

/**
 * Description DoctorInfoRefreshEvent
 * <p>
 */
public class DoctorInfoRefreshEvent implements EventBusHelper.Event {
    @Override
    public int getTag() {
        return 0;
    }
}
