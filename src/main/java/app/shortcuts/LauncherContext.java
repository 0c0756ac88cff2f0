/*
 * Bundles a context with its PackageManager, fetched once at construction so searches reuse that
 * instance.
 */
package app.shortcuts;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the shortcut search reads: the context for strings and its package manager.
 */
public final class LauncherContext {
    public final Context context;
    public final PackageManager mPackageManager;

    public LauncherContext(Context context) {
        this.context = context;
        this.mPackageManager = context.getPackageManager();
    }
}
