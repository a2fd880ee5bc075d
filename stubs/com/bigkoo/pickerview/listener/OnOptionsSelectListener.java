// Stand-in for Android-PickerView (not served): the options picker's confirm callback.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called on confirm with the chosen index of each column (0 for columns not shown). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
