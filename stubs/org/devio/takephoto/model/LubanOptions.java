// Stand-in for TakePhoto (not served): picks an image from the gallery or the camera into a file result.
package org.devio.takephoto.model;

/** Compression options: the largest size of a result in bytes. */
public class LubanOptions {
    private int maxSize;

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final LubanOptions options = new LubanOptions();

        public Builder setMaxSize(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public LubanOptions create() {
            return options;
        }
    }
}
