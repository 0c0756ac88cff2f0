/*
 * Immutable holder that ties a font request to the listener receiving its typeface.
 */
package app.fontcallbacks;

import app.callbacks.TypefaceListener;

/**
 * A font request's listener, told when the typeface has been retrieved.
 */
public final class FontRequestHolder {
    public final TypefaceListener callback;

    public FontRequestHolder(TypefaceListener callback) {
        this.callback = callback;
    }
}
