/*
 * Receives the status bar's answer to a tile-add request. Only when the tile was already added
 * does it post DispatchRunnable with code 17 to the settings container, so it runs on that view's
 * UI thread.
 */
package app.settings;

import android.annotation.SuppressLint;
import android.app.StatusBarManager;

import app.runnables.DispatchRunnable;

import com.devrinth.launchpad.activities.SettingsActivity;

import java.util.function.Consumer;

@SuppressLint("NewApi")
public final class TileAddedCallback implements Consumer<Integer> {
    public final SettingsActivity activity;

    public TileAddedCallback(SettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void accept(Integer status) {
        // Checked first, because switching on a null Integer would throw NullPointerException when
        // it is unboxed.
        if (status == null) return;
        switch (status) {
            case StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ALREADY_ADDED:
            {
                activity.settingsContainer.post(new DispatchRunnable(17, activity));
                break;
            }
            default:
                break;
        }
    }
}
