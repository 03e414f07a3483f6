/*
 * Keeps headers in insertion order behind the instance lock. put silently ignores a null key or
 * value, so nothing null ever reaches the map.
 */
package com.beldavio.network.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求头：HttpClient 把公共头加在每个请求上。
 */
public class HttpHeaders {

    private final Map<String, String> headersMap = new LinkedHashMap<>();

    /** 同名的头被替换 */
    public synchronized void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    /** 当前所有头的副本 */
    public synchronized Map<String, String> getHeadersMap() {
        return new LinkedHashMap<>(headersMap);
    }
}
