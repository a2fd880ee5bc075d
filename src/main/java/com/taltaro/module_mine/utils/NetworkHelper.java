package com.taltaro.module_mine.utils;

import java.net.InetAddress;

/**
 * Reachability checks of the network check screen. The system property shenji.netcheck.host, when
 * set, stands for every address and host asked about (so a run can point the checks at this
 * machine).
 */
public final class NetworkHelper {

    private NetworkHelper() {
    }

    private static String target(String address) {
        return System.getProperty("shenji.netcheck.host", address);
    }

    /**
     * One ping with a one-second wait; where no ping program exists or it may not ping, an echo
     * attempt of the JVM.
     */
    public static boolean isAvailableByPing(String ip) {
        String address = target(ip);
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-w", "1", address});
            if (process.waitFor() == 0) {
                return true;
            }
        } catch (Exception noPing) {
            // falls back to the JVM's echo attempt
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        try {
            return InetAddress.getByName(address).isReachable(1000);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when the host name resolves to an address.
     */
    public static boolean isAvailableByDns(String host) {
        try {
            return InetAddress.getByName(target(host)) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
