/*
 * Callback interface that receives a typeface once it has been retrieved.
 */
package app.callbacks;

import android.graphics.Typeface;

public interface TypefaceListener {
    void onTypefaceRetrieved(Typeface typeface);
}
