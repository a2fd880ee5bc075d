// Stand-in for VerificationCodeEditText com.jkb.vcedittext (not served here): a plain EditText for an
// SMS code. The code length is android:maxLength in the layout (6 when unset); every change is reported
// with onVerCodeChanged, and onInputCompleted(text) follows when the text reaches that length.
package com.jkb.vcedittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The constructor replaces the layout's input filters with a single length cap of figures, so
 * onInputCompleted fires on each change that leaves exactly that many characters: with 6, typing
 * the sixth digit fires it, and deleting one and typing it again fires it a second time.
 */
public class VerificationCodeEditText extends EditText implements VerificationAction {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int DEFAULT_FIGURES = 6;

    private int figures = DEFAULT_FIGURES;
    private OnVerificationCodeChangedListener listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            int max = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", -1);
            if (max > 0) {
                figures = max;
            }
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(figures)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                OnVerificationCodeChangedListener l = listener;
                if (l == null) {
                    return;
                }
                l.onVerCodeChanged(s, start, before, count);
                if (s.length() == figures) {
                    l.onInputCompleted(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }
}
