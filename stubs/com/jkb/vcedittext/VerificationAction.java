// Stand-in for VerificationCodeEditText com.jkb.vcedittext (not served here): what a verification-code
// field offers its screen.
package com.jkb.vcedittext;

public interface VerificationAction {

    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    interface OnVerificationCodeChangedListener {

        /** Called on every change of the text (TextWatcher.onTextChanged arguments). */
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        /** Called when the text reaches the code length. */
        void onInputCompleted(CharSequence s);
    }
}
