/*
 * Stand-in for AgentWeb (com.just.agentweb, not served by any registry here): a real
 * android.webkit.WebView placed in the given parent. It holds only the members this app calls.
 */
package com.just.agentweb;

/** Would vet a page's permission requests. This app supplies none; the stand-in grants none. */
public interface PermissionInterceptor {
}
