/*
 * Stand-in for AgentWeb (com.just.agentweb, not served by any registry here): a real
 * android.webkit.WebView placed in the given parent. It holds only the members this app calls.
 */
package com.just.agentweb;

/** The web view client type a page may bring (BaseAgentWebActivity.createWebViewClient). */
public class WebViewClient extends android.webkit.WebViewClient {
}
