/*
 * A plain horizontal linear layout, unlike Material's keyline-based carousel.
 */
package com.google.android.material.carousel;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Stand-in for Material's carousel layout manager: refreshKeylineState() asks for a new layout of the carousel.
 */
public class CarouselLayoutManager extends LinearLayoutManager {
    public CarouselLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void refreshKeylineState() {
        requestLayout();
    }
}
