/*
 * Stand-in for AgentWeb (com.just.agentweb, not served by any registry here): a real
 * android.webkit.WebView placed in the given parent. It holds only the members this app calls.
 */
package com.just.agentweb;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * The client AgentWeb installs on its WebView: it runs the progress bar and the error page, keeps
 * links of unknown schemes from leaving the page when asked to, and passes every callback on to
 * the middleware / page client.
 */
public class DefaultWebClient extends WebViewClient {

    /** How links to other apps would be opened; this app names none. */
    public enum OpenOtherPageWays {
    }

    private final AgentWeb agentWeb;
    private final android.webkit.WebViewClient next;
    private final boolean interceptUnknownUrl;

    DefaultWebClient(AgentWeb agentWeb, android.webkit.WebViewClient next, boolean interceptUnknownUrl) {
        this.agentWeb = agentWeb;
        this.next = next;
        this.interceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (next != null && next.shouldOverrideUrlLoading(view, request)) {
            return true;
        }
        return interceptUnknownUrl && !isWebScheme(request.getUrl());
    }

    private static boolean isWebScheme(Uri uri) {
        String scheme = uri.getScheme();
        return scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")
                || scheme.equalsIgnoreCase("file") || scheme.equalsIgnoreCase("about")
                || scheme.equalsIgnoreCase("data") || scheme.equalsIgnoreCase("javascript");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        agentWeb.showProgress(0);
        if (next != null) {
            next.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        agentWeb.showProgress(100);
        if (next != null) {
            next.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            agentWeb.showErrorPage();
        }
        if (next != null) {
            next.onReceivedError(view, request, error);
        }
    }
}
