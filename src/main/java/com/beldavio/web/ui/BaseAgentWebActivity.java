/*
 * Hosts a web page inside an activity through one AgentWeb instance and forwards pause, resume,
 * destroy and key events to it. initView builds that instance through initAgentWeb, which asks a
 * chain of overridable hooks for the parent view, indicator, clients, layout, permission
 * interceptor, middleware, settings and error page, then loads getUrl(). Subclasses must supply
 * createAgentWebParent; most other hooks return null by default. The lifecycle methods check
 * agentWeb for null because it stays null until initAgentWeb has run.
 */
package com.beldavio.web.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.beldavio.common.activity.KMyActivity;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public  abstract class BaseAgentWebActivity extends KMyActivity {
    private AgentWebUIControllerImplBase uiController;
    /**
     * Hold the middleware instance most recently made by its create hook; each call replaces the
     * stored one.
     */
    private MiddlewareWebChromeBase middlewareWebChrome;
    private MiddlewareWebClientBase middlewareWebClient;
    /**
     * Created lazily by getErrorPageConfig and reused after that, so changes made to it before
     * initAgentWeb runs take effect.
     */
    private BaseAgentWebActivity.ErrorPageConfig errorConfig;
    /**
     * Null until initAgentWeb assigns it; getAgentWeb returns this same field.
     */
    public AgentWeb agentWeb;

    public BaseAgentWebActivity(int layoutId) {
        super(layoutId);
    }

    @NonNull
    public MiddlewareWebClientBase createMiddlewareWebClient() {
        // An anonymous subclass with no overrides, so it adds no behavior to the client chain; a
        // fresh instance is made on each call.
        this.middlewareWebClient = new MiddlewareWebClientBase() {
        };
        return this.middlewareWebClient;
    }

    @Override
    public void initView() {
        // Delegates all view setup to initAgentWeb, so an override that skips super leaves
        // agentWeb null and makes the lifecycle forwarding below do nothing.
        this.initAgentWeb();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (this.agentWeb != null) {
            // The web lifecycle is shut down before super.onDestroy, while the activity is still
            // alive.
            this.agentWeb.getWebLifeCycle().onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // && binds tighter than ||, so AgentWeb sees the key first when it exists; the activity's
        // own handling runs only if agentWeb is null or handleKeyEvent returns false.
        return this.agentWeb != null && this.agentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onPause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onResume();
        }

        super.onResume();
    }

    @Override
    public void initData() {
    }

    public void initAgentWeb() {
        // The config is fetched once, so the error layout and the reload id both come from the
        // same instance. Null results from the hooks are handed to the builder as they are. Strict
        // security checking and interception of unknown URLs are fixed here and cannot be changed
        // through any hook.
        BaseAgentWebActivity.ErrorPageConfig errorPageConfig = this.getErrorPageConfig();
        // Every create and get hook is called once per build, in the order of this chain.
        this.agentWeb = com.just.agentweb.AgentWeb.with(this).setAgentWebParent(this.createAgentWebParent(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)).useDefaultIndicator(this.getIndicatorColor(), this.getIndicatorHeight()).setWebChromeClient(this.createWebChromeClient()).setWebViewClient(this.createWebViewClient()).setWebView(this.createWebView()).setPermissionInterceptor(this.createPermissionInterceptor()).setWebLayout(this.createWebLayout()).setAgentWebUIController(this.createAgentWebUIController()).interceptUnkownUrl().setOpenOtherPageWays(this.createOpenOtherPageWays()).useMiddlewareWebChrome(this.createMiddlewareWebChrome()).useMiddlewareWebClient(this.createMiddlewareWebClient()).setAgentWebWebSettings(this.getAgentWebSettings()).setMainFrameErrorView(ErrorPageConfig.getErrorLayout(errorPageConfig), ErrorPageConfig.getReloadId(errorPageConfig)).setSecurityType(AgentWeb.SecurityType.STRICT_CHECK).createAgentWeb().ready().go(this.getUrl());
    }

    public AgentWeb getAgentWeb() {
        return this.agentWeb;
    }

    @Nullable
    public IAgentWebSettings getAgentWebSettings() {
        return AbsAgentWebSettings.getInstance();
    }

    @ColorInt
    public int getIndicatorColor() {
        // Both -1 defaults are passed unchanged to useDefaultIndicator; subclasses override these
        // two methods to change the indicator.
        return -1;
    }

    public int getIndicatorHeight() {
        return -1;
    }

    @Nullable
    public WebView createWebView() {
        return null;
    }

    @Nullable
    public WebChromeClient createWebChromeClient() {
        return null;
    }

    @Nullable
    public WebViewClient createWebViewClient() {
        return null;
    }

    @Nullable
    public AgentWebUIControllerImplBase createAgentWebUIController() {
        return null;
    }

    @Nullable
    public IWebLayout createWebLayout() {
        return null;
    }

    @Nullable
    public PermissionInterceptor createPermissionInterceptor() {
        return null;
    }

    @Nullable
    public String getUrl() {
        return null;
    }

    @Nullable
    public DefaultWebClient.OpenOtherPageWays createOpenOtherPageWays() {
        return null;
    }

    @NonNull
    public abstract ViewGroup createAgentWebParent();

    @NonNull
    public ErrorPageConfig getErrorPageConfig() {
        // Lazy creation means repeated calls return the same object rather than resetting a layout
        // or reload id set earlier.
        if (this.errorConfig == null) {
            this.errorConfig = new ErrorPageConfig();
        }

        return this.errorConfig;
    }

    @NonNull
    public MiddlewareWebChromeBase createMiddlewareWebChrome() {
        // Each call makes a new wrapper; onReceivedTitle keeps the base handling and then forwards
        // the title to onPageTitleReceived.
        this.middlewareWebChrome = new MiddlewareWebChromeBase() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                BaseAgentWebActivity.this.onPageTitleReceived(view, title);
            }
        };
        return this.middlewareWebChrome;
    }

    /**
     * An empty hook, called for each title the middleware chrome client receives; override it to
     * react to page titles.
     */
    public void onPageTitleReceived(WebView view, String title) {
    }

    public static class ErrorPageConfig {
        private int errorLayoutRes;
        private int reloadId;

        public ErrorPageConfig() {
            // Only the layout gets a default value; reloadId stays at the int default of 0 until
            // setReloadId is called.
            this.errorLayoutRes = com.just.agentweb.R.layout.agentweb_error_page;
        }

        public static int getErrorLayout(BaseAgentWebActivity.ErrorPageConfig errorConfig) {
            // These static accessors read the fields of the given config directly, so passing null
            // throws a NullPointerException.
            return errorConfig.errorLayoutRes;
        }

        public static int getReloadId(BaseAgentWebActivity.ErrorPageConfig errorConfig) {
            return errorConfig.reloadId;
        }

        public void setErrorLayout(int errorLayout) {
            this.errorLayoutRes = errorLayout;
        }

        public void setReloadId(int reloadId) {
            this.reloadId = reloadId;
        }

    }
}
