// Stand-in for AgentWeb (not served here): the built AgentWeb before its first page is loaded.
package com.just.agentweb;

import android.text.TextUtils;

/**
 * Returned by createAgentWeb(): ready() then go(url) loads the first page and hands out the
 * AgentWeb. An empty url loads nothing.
 */
public class PreAgentWeb {

    private final AgentWeb agentWeb;
    private boolean isReady;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        isReady = true;
        return this;
    }

    public AgentWeb go(String url) {
        if (!isReady) {
            ready();
        }
        if (!TextUtils.isEmpty(url)) {
            agentWeb.getWebCreator().getWebView().loadUrl(url);
        }
        return agentWeb;
    }

    public AgentWeb get() {
        return agentWeb;
    }
}
