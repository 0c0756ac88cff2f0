/*
 * Finds plugin services by intent action, binds each with this one connection, and keeps connected
 * binders in connection order by package. query hands the asking to a background coroutine; unbind
 * releases the connection and forgets every plugin.
 */
package app.search.external;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import coroutines.CoroutineUtils;
import coroutines.DispatcherHolder;

import java.util.LinkedHashMap;

import ui.SearchHolder;

/**
 * Binds every installed search plugin and keeps each bound one under its package name.
 */
public final class PluginHost implements ServiceConnection {
    public final Context context;
    public final SearchHolder searchHolder;
    /**
     * Keyed by package name, so a second plugin service in the same package replaces the first.
     */
    public final LinkedHashMap<String, PluginEntry> plugins = new LinkedHashMap<>();
    private boolean bound;

    public PluginHost(Context context, SearchHolder searchHolder) {
        this.context = context;
        this.searchHolder = searchHolder;
    }

    public void bind() {
        for (ResolveInfo service : context.getPackageManager().queryIntentServices(new Intent(PluginEntry.ACTION), 0)) {
            Intent intent = new Intent(PluginEntry.ACTION)
                    .setClassName(service.serviceInfo.packageName, service.serviceInfo.name);
            // Once any bind succeeds bound stays true, so unbind calls unbindService only for a
            // connection the system knows; unbinding one that never bound throws
            // IllegalArgumentException.
            bound |= context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        }
    }

    public void unbind() {
        if (bound) {
            context.unbindService(this);
        }
        plugins.clear();
    }

    /**
     * Asks every bound plugin, off the main thread.
     */
    public void query(String query) {
        CoroutineUtils.launch(CoroutineUtils.createScope(DispatcherHolder.defaultDispatcher),
                new QueryPluginsContinuation(this, query, null));
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        plugins.put(name.getPackageName(), new SearchPlugin(service));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // A disconnected plugin is dropped; if the system reconnects it, onServiceConnected adds
        // it back.
        plugins.remove(name.getPackageName());
    }
}
