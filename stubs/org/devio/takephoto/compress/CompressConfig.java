// Stand-in for TakePhoto's CompressConfig (the TakePhoto library is not served here): the size limit
// a picked image is re-encoded under.
package org.devio.takephoto.compress;

import org.devio.takephoto.model.LubanOptions;

public class CompressConfig {
    private final int maxSize;
    private boolean reserveRaw = true;

    private CompressConfig(int maxSize) {
        this.maxSize = maxSize;
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig(options.getMaxSize());
    }

    public CompressConfig enableReserveRaw(boolean reserveRaw) {
        this.reserveRaw = reserveRaw;
        return this;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isReserveRaw() {
        return reserveRaw;
    }
}
