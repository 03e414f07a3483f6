/*
 * Wraps a single data value of type T behind a read-only getter.
 */
package com.beldavio.mycommon.entity.response;

/**
 * 通用响应，data 按调用方给出的类型解析
 */
public class CommonResponseAnyDTO<T> {

    private T data;

    public T getData() {
        return data;
    }
}
