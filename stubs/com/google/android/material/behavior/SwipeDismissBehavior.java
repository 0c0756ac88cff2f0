package com.google.android.material.behavior;

import app.drag.DragHelper;

/**
 * Stand-in for Material's swipe-to-dismiss behaviour: its drag helper (a).
 */
public class SwipeDismissBehavior {
    public DragHelper a;
}
