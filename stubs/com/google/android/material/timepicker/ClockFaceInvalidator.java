package com.google.android.material.timepicker;

import android.view.View;

/**
 * Stand-in for a private part of Material's time picker: invalidate() redraws its clock face.
 */
public final class ClockFaceInvalidator {
    public final View clockFace;

    public ClockFaceInvalidator(View clockFace) {
        this.clockFace = clockFace;
    }

    public void invalidate() {
        clockFace.invalidate();
    }
}
