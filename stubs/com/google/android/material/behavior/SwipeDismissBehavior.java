package com.google.android.material.behavior;

import app.drag.DragHelper;

/**
 * Stand-in for Material's swipe-to-dismiss behaviour: its drag helper.
 */
public class SwipeDismissBehavior {
    public DragHelper viewDragHelper;
}
