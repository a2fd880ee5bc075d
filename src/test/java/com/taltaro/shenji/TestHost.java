package com.taltaro.shenji;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Points every host of the app at this machine before the app starts (CommonConstant reads the
 * setting once per test JVM).
 */
final class TestHost {

    private TestHost() {
    }

    static synchronized void set() {
        if (System.getProperty("shenji.host") != null) {
            return;
        }
        try (ServerSocket socket = new ServerSocket(0)) {
            // a loopback port that nobody listens on: requests fail at once and stay on this machine
            System.setProperty("shenji.host", "http://127.0.0.1:" + socket.getLocalPort());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
