/*
 * Contract for push aliases, tags, and turning push delivery on or off.
 */
package com.taltaro.lib_common.service;

public interface IBindPushAliasProvider {
    void addAlias(String alias);
    void addTag(String... tags);
    void deleteAlias(String alias);
    void enablePush();
    void disablePush();
}
