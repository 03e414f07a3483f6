/*
 * Stand-in for AgentWeb (com.just.agentweb, not served by any registry here): a real
 * android.webkit.WebView placed in the given parent. It holds only the members this app calls.
 */
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A WebView in a FrameLayout that is added to the given parent, with a thin progress bar along its
 * top while a page loads and an error page laid over it when the main page fails to load.
 */
public class AgentWeb {

    /** How strictly JavaScript objects added to the page are checked; this app adds none. */
    public enum SecurityType {
        STRICT_CHECK
    }

    private static final int DEFAULT_INDICATOR_COLOR = 0xFF1E88E5;
    private static final int DEFAULT_INDICATOR_HEIGHT_DP = 2;

    private final Activity activity;
    private final Builder builder;
    private final FrameLayout frame;
    private final WebView webView;
    private final ProgressBar indicator;
    private final WebLifeCycle webLifeCycle;
    private View errorPage;

    private AgentWeb(Builder builder) {
        this.builder = builder;
        this.activity = builder.activity;
        this.webView = builder.webView != null ? builder.webView : new WebView(activity);
        this.frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int color = builder.indicatorColor == -1 ? DEFAULT_INDICATOR_COLOR : builder.indicatorColor;
        int heightDp = builder.indicatorHeight == -1 ? DEFAULT_INDICATOR_HEIGHT_DP : builder.indicatorHeight;
        int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                activity.getResources().getDisplayMetrics()));
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setMax(100);
        indicator.setProgressTintList(ColorStateList.valueOf(color));
        indicator.setVisibility(View.GONE);
        frame.addView(indicator, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));

        if (builder.layoutParams != null) {
            builder.parent.addView(frame, builder.layoutParams);
        } else {
            builder.parent.addView(frame);
        }
        webLifeCycle = new WebLifeCycle(webView);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** A back key goes back in the page history while there is one; returns whether it did. */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    void ready() {
        if (builder.settings != null) {
            builder.settings.applyTo(webView);
        }
        android.webkit.WebViewClient pageClient = builder.webViewClient;
        if (builder.middlewareWebClient != null) {
            builder.middlewareWebClient.setNext(pageClient);
            pageClient = builder.middlewareWebClient;
        }
        webView.setWebViewClient(new DefaultWebClient(this, pageClient, builder.interceptUnknownUrl));

        android.webkit.WebChromeClient pageChrome = builder.webChromeClient;
        if (builder.middlewareWebChrome != null) {
            builder.middlewareWebChrome.setNext(pageChrome);
            pageChrome = builder.middlewareWebChrome;
        }
        final android.webkit.WebChromeClient next = pageChrome;
        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                showProgress(newProgress);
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
        });
    }

    void loadUrl(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        hideErrorPage();
        webView.loadUrl(url);
    }

    /** Shows the progress bar until the page reaches 100. */
    void showProgress(int progress) {
        indicator.setProgress(progress);
        indicator.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    /** Lays the error page over the WebView; tapping its reload view (or the page) reloads. */
    void showErrorPage() {
        if (builder.errorLayout == 0) {
            return;
        }
        if (errorPage == null) {
            errorPage = LayoutInflater.from(activity).inflate(builder.errorLayout, frame, false);
            View reload = builder.reloadId != 0 ? errorPage.findViewById(builder.reloadId) : null;
            (reload != null ? reload : errorPage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideErrorPage();
                    webView.reload();
                }
            });
            frame.addView(errorPage, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        errorPage.setVisibility(View.VISIBLE);
        errorPage.bringToFront();
    }

    private void hideErrorPage() {
        if (errorPage != null) {
            errorPage.setVisibility(View.GONE);
        }
    }

    /**
     * Collects the parts of an AgentWeb. The web layout, permission interceptor, UI controller,
     * other-page way and security type are taken for the chain but change nothing here: this app
     * passes null for the first four, and the stand-in adds no JavaScript objects to check.
     */
    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor = -1;
        private int indicatorHeight = -1;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private WebView webView;
        private boolean interceptUnknownUrl;
        private MiddlewareWebChromeBase middlewareWebChrome;
        private MiddlewareWebClientBase middlewareWebClient;
        private IAgentWebSettings settings;
        private int errorLayout;
        private int reloadId;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** The WebView's frame is added to this parent with these layout params. */
        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** Colour and height (dp) of the progress bar; -1 keeps the default. */
        public Builder useDefaultIndicator(int color, int height) {
            this.indicatorColor = color;
            this.indicatorHeight = height;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public Builder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /** The WebView to use; null makes a new one. */
        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public Builder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            return this;
        }

        public Builder setWebLayout(IWebLayout webLayout) {
            return this;
        }

        public Builder setAgentWebUIController(AgentWebUIControllerImplBase agentWebUIController) {
            return this;
        }

        /** Links whose scheme is not a web one stay unopened instead of leaving the page. */
        public Builder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            return this;
        }

        public Builder useMiddlewareWebChrome(MiddlewareWebChromeBase middlewareWebChrome) {
            this.middlewareWebChrome = middlewareWebChrome;
            return this;
        }

        public Builder useMiddlewareWebClient(MiddlewareWebClientBase middlewareWebClient) {
            this.middlewareWebClient = middlewareWebClient;
            return this;
        }

        public Builder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        /** The layout shown when the main page fails, and the id of its reload view (0: the page). */
        public Builder setMainFrameErrorView(int errorLayout, int reloadId) {
            this.errorLayout = errorLayout;
            this.reloadId = reloadId;
            return this;
        }

        public Builder setSecurityType(SecurityType securityType) {
            return this;
        }

        /** Builds the WebView into the parent. */
        public PreAgentWeb createAgentWeb() {
            if (parent == null) {
                throw new NullPointerException("setAgentWebParent needs a parent view");
            }
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
