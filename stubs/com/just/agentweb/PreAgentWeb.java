/*
 * Stand-in for AgentWeb (com.just.agentweb, not served by any registry here): a real
 * android.webkit.WebView placed in the given parent. It holds only the members this app calls.
 */
package com.just.agentweb;

/** A built AgentWeb whose WebView is in place but has loaded nothing yet. */
public class PreAgentWeb {

    private final AgentWeb agentWeb;
    private boolean ready;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    /** Applies the settings and installs the clients on the WebView (once). */
    public PreAgentWeb ready() {
        if (!ready) {
            agentWeb.ready();
            ready = true;
        }
        return this;
    }

    /** Loads the url (nothing when it is null or empty) and hands over the AgentWeb. */
    public AgentWeb go(String url) {
        ready();
        agentWeb.loadUrl(url);
        return agentWeb;
    }
}
