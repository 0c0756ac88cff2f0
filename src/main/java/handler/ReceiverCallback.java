/*
 * Runnable that refreshes a ResultsAdapter's closeOnAction flag from shared preferences.
 */
package handler;

import app.results.ResultsAdapter;

/**
 * Code 3 (result rows) or 4 (action rows): the adapter re-reads whether a launch closes the
 * overlay.
 */
public final class ReceiverCallback implements Runnable {
    public final int code;
    public final Object target;

    public ReceiverCallback(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public void run() {
        // The same for either code; target must be a ResultsAdapter, and the flag is true when the
        // preference was never saved.
        ResultsAdapter adapter = (ResultsAdapter) target;
        adapter.closeOnAction = adapter.preferences.getBoolean("setting_close_on_action", true);
    }
}
