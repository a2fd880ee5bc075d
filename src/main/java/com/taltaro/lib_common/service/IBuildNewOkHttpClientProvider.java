/*
 * Single-method contract that takes a base URL to build a client from.
 */
package com.taltaro.lib_common.service;

public interface IBuildNewOkHttpClientProvider {
    void build(String baseUrl);
}
