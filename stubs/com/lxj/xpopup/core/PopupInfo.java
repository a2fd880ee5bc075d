// Stand-in for XPopup (not served here in the version the app uses): the settings XPopup.Builder hands to the popup it shows.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

/** Settings of one popup, filled by XPopup.Builder; a popup shown without a builder uses the defaults. */
public class PopupInfo {
    /** The view a PartShadowPopupView opens below. */
    public View atView;
    /** null means a plain fade. */
    public PopupAnimation popupAnimation;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean autoOpenSoftInput = false;
}
