/*
 * Provider interface for tracking. It covers app and page lifecycle callbacks, page entry by URL,
 * page views, events keyed by eventId with a JSON payload, and a flush that sends the tracking
 * data.
 */
package com.beldavio.common.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONObject;

/**
 * Description BuriedService
 * <p>
 */

public interface BuriedService extends IProvider {

    void onAppStart();

    void onAppDestroy();

    //页面启动
    void onPageStart();

    //页面停止
    void onPageStop();

    //跳转
    void onPageEnter(String url);

    void onPageView();

    void trackEvent(String eventId, JSONObject jsonObject);

    //发送埋点数据
    void flushEvents();
}
