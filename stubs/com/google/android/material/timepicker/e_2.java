package com.google.android.material.timepicker;

import android.view.View;

/**
 * Stand-in for a private part of Material's time picker: m() redraws its clock face.
 */
public final class e_2 {
    public final View clockFace;

    public e_2(View clockFace) {
        this.clockFace = clockFace;
    }

    public void m() {
        clockFace.invalidate();
    }
}
