package com.velmedex.project.commonview;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Input for the SMS verification code: one digits-only field of at most 6 characters, built in
 * code. getPhoneCode returns what was typed; requestFocus puts the cursor into the field.
 */
public class PhoneCode extends LinearLayout {
    /**
     * Longest code accepted.
     */
    public static final int MAX_LENGTH = 6;

    private EditText codeEdit;

    public PhoneCode(Context context) {
        super(context);
        init(context);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhoneCode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        codeEdit = new EditText(context);
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        codeEdit.setSingleLine(true);
        codeEdit.setHint("请输入验证码");
        codeEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(codeEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * The code typed so far, trimmed; empty when nothing was typed.
     */
    public String getPhoneCode() {
        return codeEdit.getText() == null ? "" : codeEdit.getText().toString().trim();
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return codeEdit.requestFocus(direction, previouslyFocusedRect);
    }
}
