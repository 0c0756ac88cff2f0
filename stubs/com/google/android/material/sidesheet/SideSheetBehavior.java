package com.google.android.material.sidesheet;

import app.drag.DragHelper;

/**
 * Stand-in for Material's side sheet behaviour: its drag helper, its state and
 * setStateInternal(int), which sets the state.
 */
public class SideSheetBehavior {
    public static final int STATE_SETTLING = 2;

    public DragHelper viewDragHelper;
    public int state;

    public void setStateInternal(int state) {
        // Only stores the state; Material's version also notifies its callbacks.
        this.state = state;
    }
}
