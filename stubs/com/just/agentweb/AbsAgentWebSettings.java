/*
 * Stand-in for AgentWeb (com.just.agentweb, not served by any registry here): a real
 * android.webkit.WebView placed in the given parent. It holds only the members this app calls.
 */
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** The usual settings: JavaScript and DOM storage on. */
public abstract class AbsAgentWebSettings implements IAgentWebSettings {

    public static AbsAgentWebSettings getInstance() {
        return new AbsAgentWebSettings() {
        };
    }

    @Override
    public void applyTo(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
