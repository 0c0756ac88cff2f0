package com.google.android.material.textfield;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Stand-in for Material's text input layout: a frame around its text field.
 */
public class TextInputLayout extends FrameLayout {
    public final EditText editText;

    public TextInputLayout(Context context) {
        super(context);
        // Makes its own field; Material's adopts an added EditText child.
        editText = new EditText(context);
        addView(editText);
    }
}
