package com.google.android.material.textfield;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Stand-in for Material's text input layout: a frame around its text field (d).
 */
public class TextInputLayout extends FrameLayout {
    public final EditText d;

    public TextInputLayout(Context context) {
        super(context);
        d = new EditText(context);
        addView(d);
    }
}
