/*
 * Contract that returns a Class object and clears stored data.
 */
package com.taltaro.lib_common.service;

public interface IDownloadServiceProvide {
    Class get();
    void clearData();
}
