/*
 * Stand-in for AgentWeb (com.just.agentweb, not served by any registry here): a real
 * android.webkit.WebView placed in the given parent. It holds only the members this app calls.
 */
package com.just.agentweb;

/** Would show the page's dialogs. This app supplies none; the WebView's own handling applies. */
public class AgentWebUIControllerImplBase {
}
