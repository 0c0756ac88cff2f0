/*
 * Checks the contacts-read permission; the result is PERMISSION_GRANTED (0) or PERMISSION_DENIED
 * (-1).
 */
package util;

import android.Manifest;
import android.app.Activity;

public final class PermissionUtils {
    private PermissionUtils() {}

    /**
     * 0 (PERMISSION_GRANTED) when the app may read contacts.
     */
    public static int checkPermission(Activity activity) {
        return activity.checkSelfPermission(Manifest.permission.READ_CONTACTS);
    }
}
