/*
 * Event posted through EventBusHelper that carries no data; getTag returns zero.
 */
package com.beldavio.common.event;

import unnamed.EventBusHelper;

/**
 * Description SelectPicEvent
 * <p>
 */
public class SelectPicEvent implements EventBusHelper.Event {
    @Override
    public int getTag() {
        return 0;
    }
}
