/*
 * Quick-settings tile whose click collapses the shade and opens the overlay activity; the new-task
 * flag is needed because a service has no task to start into.
 */
package com.devrinth.launchpad.services;

import android.content.Intent;
import android.service.quicksettings.TileService;

import com.devrinth.launchpad.activities.LaunchpadOverlayActivity;

/**
 * The quick-settings tile: a click opens the search overlay.
 */
public final class LaunchpadTileService extends TileService {
    @Override
    public void onClick() {
        startActivityAndCollapse(new Intent(this, LaunchpadOverlayActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
