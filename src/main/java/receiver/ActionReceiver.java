/*
 * Broadcast receiver that runs a settable callback on each delivery; callback must be set before
 * the first broadcast arrives.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Runs its callback for each broadcast that it is registered for.
 */
public final class ActionReceiver extends BroadcastReceiver {
    public Runnable callback;

    @Override
    public void onReceive(Context context, Intent intent) {
        callback.run();
    }
}
