// Stand-in for XPopup (not served here in the version the app uses): the builder that configures a custom popup view and hands it back ready to show().
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;

/** Entry point: {@code new XPopup.Builder(context).dismissOnBackPressed(false).asCustom(popup).show()}. */
public class XPopup {

    private XPopup() {
    }

    /** Collects popup settings; {@link #asCustom} applies them to a popup view. */
    public static class Builder {
        private final PopupInfo info = new PopupInfo();

        /** context must be (or wrap) the Activity the popup is shown over. */
        public Builder(Context context) {
        }

        /** The view a PartShadowPopupView opens below. */
        public Builder atView(View atView) {
            info.atView = atView;
            return this;
        }

        public Builder popupAnimation(PopupAnimation popupAnimation) {
            info.popupAnimation = popupAnimation;
            return this;
        }

        /** Whether a tap outside the popup's content dismisses it (default true). */
        public Builder dismissOnTouchOutside(Boolean dismissOnTouchOutside) {
            info.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /** Whether the back key dismisses the popup (default true); either way the popup consumes it. */
        public Builder dismissOnBackPressed(Boolean dismissOnBackPressed) {
            info.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        /** Whether showing the popup focuses its first EditText and opens the soft keyboard (default false). */
        public Builder autoOpenSoftInput(Boolean autoOpenSoftInput) {
            info.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        /** Gives popupView these settings and returns it; call show() on it to display it. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }
    }
}
