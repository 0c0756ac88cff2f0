/*
 * Click listener that ignores every click, given to results without an intent.
 */
package app.results;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener() {}

    @Override
    public void onClick(View v) {
        // No-op
    }
}
