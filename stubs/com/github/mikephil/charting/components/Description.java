// Stand-in for MPAndroidChart 3.0.x (not served on Maven Central): a line chart with only the members the app calls.
package com.github.mikephil.charting.components;

public class Description {
    boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
