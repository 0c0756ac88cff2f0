/*
 * Holds a drop-down field and its end icon; updateEndIcon sets the icon's activated state, which
 * state-list drawables can use to draw it differently while the popup is open.
 */
package app.endicons;

import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * A drop-down field's end icon, activated while the popup shows.
 */
public final class DropdownDelegate {
    public final AutoCompleteTextView textView;
    public final View endIcon;
    public boolean popupShowing;

    public DropdownDelegate(AutoCompleteTextView textView, View endIcon) {
        this.textView = textView;
        this.endIcon = endIcon;
    }

    public void updateEndIcon(boolean open) {
        endIcon.setActivated(open);
    }
}
