/*
 * Stand-in for AgentWeb (com.just.agentweb, not served by any registry here): a real
 * android.webkit.WebView placed in the given parent. It holds only the members this app calls.
 */
package com.just.agentweb;

/** The chrome client type a page may bring (BaseAgentWebActivity.createWebChromeClient). */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
