// Stand-in for the OkGo HTTP library (not served here): how a request uses the response cache.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Always ask the network; nothing is cached. */
    NO_CACHE,
    /** Deliver a fresh cached body first (onCacheSuccess), then ask the network and cache its answer. */
    FIRST_CACHE_THEN_REQUEST
}
