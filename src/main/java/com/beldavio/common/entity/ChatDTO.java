package com.beldavio.common.entity;

/**
 * 会话消息（RefreshMessageEvent 携带）
 */
public class ChatDTO {
}
