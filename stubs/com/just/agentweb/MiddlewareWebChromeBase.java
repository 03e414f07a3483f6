/*
 * Stand-in for AgentWeb (com.just.agentweb, not served by any registry here): a real
 * android.webkit.WebView placed in the given parent. It holds only the members this app calls.
 */
package com.just.agentweb;

import android.webkit.WebView;

/**
 * A chrome client set in front of the page's own one: each callback it does not handle itself
 * goes on to the next client (super passes it on).
 */
public class MiddlewareWebChromeBase extends WebChromeClient {

    private android.webkit.WebChromeClient next;

    void setNext(android.webkit.WebChromeClient next) {
        this.next = next;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (next != null) {
            next.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (next != null) {
            next.onReceivedTitle(view, title);
        }
    }
}
