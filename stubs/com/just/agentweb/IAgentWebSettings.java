/*
 * Stand-in for AgentWeb (com.just.agentweb, not served by any registry here): a real
 * android.webkit.WebView placed in the given parent. It holds only the members this app calls.
 */
package com.just.agentweb;

import android.webkit.WebView;

/** Sets up the WebView's settings before the first page loads. */
public interface IAgentWebSettings {
    void applyTo(WebView webView);
}
