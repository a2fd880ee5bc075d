// Stand-in for the OkGo HTTP library (not served here): an error about cached data.
package com.lzy.okgo.exception;

public class CacheException extends Exception {
    public CacheException(String message) {
        super(message);
    }
}
