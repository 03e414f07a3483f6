/*
 * Stand-in for AgentWeb (com.just.agentweb, not served by any registry here): a real
 * android.webkit.WebView placed in the given parent. It holds only the members this app calls.
 */
package com.just.agentweb;

/** A layout to hold the WebView. This app supplies none, and the stand-in uses none. */
public interface IWebLayout {
}
