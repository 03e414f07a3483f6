/*
 * Enum with one constant, NO_CACHE, so no other mode can be chosen.
 */
package com.beldavio.network.cache.model;

/**
 * 缓存模式。客户端不建缓存，NO_CACHE：每个请求都走网络。
 */
public enum CacheMode {
    NO_CACHE
}
