/*
 * Keeps query parameters in insertion order under the instance lock. put drops a null key or
 * value, and a repeated key takes the new value but keeps its first position.
 */
package com.beldavio.network.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数：HttpClient 把公共参数加在每个请求的查询串里。
 */
public class HttpParams {

    private final Map<String, String> urlParamsMap = new LinkedHashMap<>();

    public synchronized void put(String key, String value) {
        if (key != null && value != null) {
            urlParamsMap.put(key, value);
        }
    }

    /** 当前所有参数的副本 */
    public synchronized Map<String, String> getUrlParamsMap() {
        return new LinkedHashMap<>(urlParamsMap);
    }
}
