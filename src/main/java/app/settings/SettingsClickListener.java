/*
 * Dispatches clicks on the settings screen by an action code fixed at construction. Code 0 checks
 * the contacts permission and requests it if it is missing, and code 1 opens the system voice
 * input settings. Code 2 asks the launcher to pin a shortcut to LaunchpadOverlayActivity. Any
 * other code asks the status bar to add the LaunchpadTileService quick settings tile, with the
 * answer passed to TileAddedCallback. A toast replaces each request that cannot be made.
 */
package app.settings;

import util.PermissionUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.StatusBarManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.devrinth.launchpad.activities.LaunchpadOverlayActivity;
import com.devrinth.launchpad.activities.SettingsActivity;
import com.devrinth.launchpad.services.LaunchpadTileService;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    @SuppressLint({"IntentWithNullActionLaunch", "NewApi"})
    public void onClick(View v) {
        switch (action) {
            case 0:
            {
                // A granted permission only shows a toast; the request dialog appears only when
                // the check returns something other than PERMISSION_GRANTED.
                if (PermissionUtils.checkPermission(activity) == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(activity.getBaseContext(), activity.getBaseContext().getResources()
                            .getString(2131886152), Toast.LENGTH_SHORT).show();
                } else {
                    // contactsRequestCode identifies this request when the activity receives the
                    // permission result.
                    activity.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                            activity.contactsRequestCode);
                }
                break;
            }
            case 1:
            {
                activity.startActivity(new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS));
                break;
            }
            case 2:
            {
                ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);
                // The manager can be null, and pinning can be unsupported by the current launcher;
                // both cases fall through to the toast.
                if (shortcutManager != null && shortcutManager.isRequestPinShortcutSupported()) {
                    // The fixed id means repeated requests describe the same shortcut. The intent
                    // is given an explicit ACTION_VIEW because ShortcutInfo rejects an intent
                    // without an action.
                    ShortcutInfo shortcut = new ShortcutInfo.Builder(activity, "launchpad_shortcut")
                            .setShortLabel(activity.getString(2131886311))
                            .setLongLabel(activity.getString(2131886310))
                            .setIcon(Icon.createWithResource(activity, 2131230964))
                            .setIntent(new Intent(activity, LaunchpadOverlayActivity.class)
                                    .setAction(Intent.ACTION_VIEW))
                            .build();
                    // The result intent is broadcast back once the shortcut is pinned;
                    // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
                    PendingIntent pinnedShortcutCallback = PendingIntent.getBroadcast(activity, 0,
                            shortcutManager.createShortcutResultIntent(shortcut), PendingIntent.FLAG_IMMUTABLE);
                    shortcutManager.requestPinShortcut(shortcut, pinnedShortcutCallback.getIntentSender());
                } else {
                    Toast.makeText(activity, activity.getString(2131886137),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
            {
                // requestAddTileService exists only from API 33, so older versions get a toast
                // instead.
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(activity, LaunchpadTileService.class);
                    StatusBarManager statusBarManager = activity.getSystemService(StatusBarManager.class);
                    // The user's answer is delivered on the main executor to TileAddedCallback.
                    statusBarManager.requestAddTileService(
                            componentName,
                            activity.getString(2131886311),
                            Icon.createWithResource(activity, 2131230964),
                            activity.getMainExecutor(),
                            new TileAddedCallback(activity)
                    );
                } else {
                    Toast.makeText(activity, activity.getString(2131886138),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
