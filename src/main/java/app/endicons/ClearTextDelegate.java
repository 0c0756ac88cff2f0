/*
 * Shows or removes a field's clear-text end icon; hiding uses GONE, so the icon also frees its
 * layout space.
 */
package app.endicons;

import android.view.View;

/**
 * A text field's clear-text end icon.
 */
public final class ClearTextDelegate {
    public final View endIcon;

    public ClearTextDelegate(View endIcon) {
        this.endIcon = endIcon;
    }

    public void updateEndIcon(boolean visible) {
        endIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
