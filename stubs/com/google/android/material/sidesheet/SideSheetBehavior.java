package com.google.android.material.sidesheet;

import app.drag.DragHelper;

/**
 * Stand-in for Material's side sheet behaviour: its drag helper (i), its state (h, 2 while it
 * settles) and r(int), which sets the state.
 */
public class SideSheetBehavior {
    public DragHelper i;
    public int h;

    public void r(int state) {
        h = state;
    }
}
