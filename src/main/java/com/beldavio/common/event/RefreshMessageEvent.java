/*
 * Event wrapping one ChatDTO in a public field, stored exactly as passed, including null; getTag
 * returns zero.
 */
package com.beldavio.common.event;

import com.beldavio.common.entity.ChatDTO;

import unnamed.EventBusHelper;

/**
 * Description RefreshMessageEvent
 * <p>
 */
public class RefreshMessageEvent implements EventBusHelper.Event {
    public ChatDTO chatDTO;

    public RefreshMessageEvent(ChatDTO chatDTO) {
        this.chatDTO = chatDTO;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
