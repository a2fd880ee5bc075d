// Stand-in for the Aliyun player view module (not served): a tap on a playback line of the line menu.
package com.aliyun.vodplayerview.view.interfaces;

public interface LineAction {
    void click(Object object, int index);
}
