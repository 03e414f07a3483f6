package com.beldavio.common.entity;

/**
 * 通用响应：只读取 success 和 msg，data 不解析（各接口的 data 类型不同）
 */
public class CommonResponseStrDTO {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
