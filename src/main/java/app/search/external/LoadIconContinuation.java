/*
 * Turns one plugin's search reply into a row of the search list, running as the coroutine that
 * PluginCallbackStub launches. invokeSuspend builds a SearchResult from the response's title and
 * subtitle, plus an icon. The icon is decoded from the Base64 field, or, when that field is null,
 * taken from the plugin package's installed application icon. It also adds a VIEW intent when the
 * URL is non-empty. The result is appended to the session's list and the adapter is told about the
 * new last position. create and combine give the coroutine machinery a fresh instance for each
 * run.
 */
package app.search.external;

import coroutines.CoroutineScope;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;

import app.search.SearchSession;

import app.results.SearchResult;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import ui.SearchHolder;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import app.callbacks.Combiner;

public final class LoadIconContinuation extends SuspendLambda implements Combiner {
    public final PluginHost host;
    public final PluginResponse response;
    public final String pluginName;

    public LoadIconContinuation(PluginHost host, PluginResponse response, String pluginName, Continuation continuation) {
        // Arity 2 matches the two arguments, scope and continuation, that combine receives.
        super(2, continuation);
        this.host = host;
        this.response = response;
        this.pluginName = pluginName;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadIconContinuation(host, response, pluginName, continuation);
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        // The scope argument is only cast and passed along; the body never reads it.
        LoadIconContinuation continuation = (LoadIconContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Everything thrown in the body, including the checked exception getApplicationIcon raises
        // for an unknown package name, is caught and rethrown through sneakyThrow.
        try {
            ResultKt.throwOnFailure(obj);
            SearchHolder searchHolder = (SearchHolder) host.searchHolder;
            // With no search holder attached there is nowhere to show the result, so the response
            // is dropped and the method still returns Unit.
            if (searchHolder != null) {
                String title = response.title;
                String subtitle = String.valueOf(response.subtitle);
                String iconData = response.iconBase64;
                Drawable drawable;
                // A null Base64 field means the plugin sent no icon, so the plugin package's own
                // launcher icon is used.
                if (iconData == null) {
                    drawable = ((ContextWrapper) host.context)
                            .getPackageManager()
                            .getApplicationIcon(pluginName);
                } else {
                    Context context = (ContextWrapper) host.context;
                    try {
                        // Malformed Base64 raises IllegalArgumentException here, which the catch
                        // below turns into a null icon instead of failing the result.
                        byte[] bytes = Base64.decode(iconData, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes));
                        // decodeStream returns null for bytes that are not an image, so a failed
                        // decode still yields a result, just without an icon.
                        if (bitmap != null) {
                            Resources resources = context.getResources();
                            drawable = new BitmapDrawable(resources, bitmap);
                        } else {
                            System.out.println("Error: Could not decode Base64 string to Bitmap.");
                            drawable = null;
                        }
                    } catch (IllegalArgumentException exception) {
                        String message = "Error: Invalid Base64 string - " + exception.getMessage();
                        System.out.println(message);
                        drawable = null;
                    }
                }
                Intent intent;
                // An empty URL means there is no tap action, and the result carries a null intent.
                if (!response.url.equals("")) {
                    Uri uri = Uri.parse(response.url);
                    intent =
                        new Intent("android.intent.action.VIEW", uri)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intrinsics.checkNotNullExpressionValue(intent, "addFlags(...)");
                } else {
                    intent = null;
                }
                SearchResult result =
                    new SearchResult(title, subtitle, drawable, intent);
                String id = response.query;
                SearchSession session = (SearchSession) searchHolder.session;
                // The result is added only if the session's current query equals the response's
                // query. Otherwise it is discarded.
                if (Intrinsics.areEqual(session.query, id)) {
                    ArrayList mutableList = session.results;
                    mutableList.add(result);
                    // After the add, the new item is the last one: with 3 results already present,
                    // the size becomes 4 and position 3 is reported.
                    int lastPos = mutableList.size() - 1;
                    session.adapter.notifyItemInserted(lastPos);
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // After erasure the cast does nothing at runtime, so the original Throwable propagates as
        // is; the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
