/*
 * Sends one query to each entry in the host's plugin map. Each plugin gets its own
 * PluginCallbackStub, so its reply is tagged with that plugin's name. The entries are visited in
 * the map's iteration order, and search is called on each one. Results do not come back as a
 * return value; they arrive later through the callback. A failure from one plugin is logged, and
 * the loop moves on to the next.
 */
package app.search.external;

import coroutines.CoroutineScope;

import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.callbacks.Combiner;

public final class QueryPluginsContinuation extends SuspendLambda implements Combiner {
    public final PluginHost host;
    public final String query;

    public QueryPluginsContinuation(PluginHost host, String query, Continuation continuation) {
        // Arity 2 matches combine's scope and continuation arguments.
        super(2, continuation);
        this.host = host;
        this.query = query;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new QueryPluginsContinuation(host, query, continuation);
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        QueryPluginsContinuation continuation = (QueryPluginsContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = query;
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) host.plugins).entrySet()) {
            String pluginName = (String) entry.getKey();
            PluginEntry pluginEntry = (PluginEntry) entry.getValue();
            try {
                // A new stub is made for every plugin on every query, so a reply carries its own
                // plugin's name into LoadIconContinuation.
                PluginCallbackStub callback = new PluginCallbackStub(host, pluginName);
                ((SearchPlugin) pluginEntry).search(str, callback);
            } catch (Exception exception) {
                // Only Exception is caught, so one failing plugin is skipped and the remaining
                // plugins are still queried.
                Log.e(
                        "ExternalPlugin",
                        "Error querying " + pluginName + ": " + exception.getLocalizedMessage());
            }
        }
        return Unit.INSTANCE;
    }
}
