// Stand-in for XPopup (not served here in the version the app uses): the show animations a popup can be given through XPopup.Builder.popupAnimation.
package com.lxj.xpopup.enums;

/** Show animation of a popup. */
public enum PopupAnimation {
    /** The content grows from the center while fading in. */
    ScaleAlphaFromCenter
}
