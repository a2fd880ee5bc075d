// Stand-in for TakePhoto (not served): picks an image from the gallery or the camera into a file result.
package org.devio.takephoto.compress;

import org.devio.takephoto.model.LubanOptions;

/** How a picked image is compressed (a result larger than the limit is refused). */
public class CompressConfig {
    private final LubanOptions options;
    private boolean reserveRaw = true;

    private CompressConfig(LubanOptions options) {
        this.options = options;
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig(options);
    }

    public CompressConfig enableReserveRaw(boolean reserveRaw) {
        this.reserveRaw = reserveRaw;
        return this;
    }

    public int getMaxSize() {
        return options == null ? 0 : options.getMaxSize();
    }
}
