/*
 * Finds the activities that answer the create-shortcut intent and returns, as a list of
 * SearchResult entries, those whose own label or owning app's label contains the query, ignoring
 * case. It runs as a coroutine body: combine builds a fresh instance through create and runs
 * invokeSuspend, which finishes without suspending, so the list comes back directly. Each use of
 * the launcher's package manager checks it first and fails if it is unset. Any error, checked or
 * not, leaves through sneakyThrow.
 */
package app.shortcuts;

import android.content.Intent;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.devrinth.launchpad.R;
import app.results.SearchResult;
import app.callbacks.Combiner;

public final class ShortcutSearcher extends kotlin.coroutines.jvm.internal.SuspendLambda implements Combiner {
    public final LauncherContext launcher;
    public final String query;

    public ShortcutSearcher(LauncherContext launcherContext, String query, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches combine, which takes a scope and a continuation.
        super(2, completion);
        this.launcher = launcherContext;
        this.query = query;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The incoming value is ignored; the captured launcher and query are copied into a new
        // instance tied to the given completion, so each run has its own state.
        return new ShortcutSearcher(launcher, query, completion);
    }

    @Override
    public final Object combine(Object scope, Object continuation) {
        // A scope argument that is not a CoroutineScope fails the cast with ClassCastException
        // before any search work.
        return ((ShortcutSearcher) create((coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows at once if the resumed result holds a failure, so no query runs.
            kotlin.ResultKt.throwOnFailure(result);
            ArrayList results = new ArrayList();
            Intent intent = new Intent("android.intent.action.CREATE_SHORTCUT");
            PackageManager packageManager = launcher.mPackageManager;
            if (packageManager == null) {
                // Raises an exception naming the property; the following throw null is never
                // reached.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mPackageManager");
                throw null;
            }
            // With no flags and no matching activities the loop is skipped and an empty list is
            // returned.
            List queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "queryIntentActivities(...)");
            Iterator it = queryIntentActivities.iterator();
            while (it.hasNext()) {
                ResolveInfo resolveInfo = (ResolveInfo) it.next();
                // Shortcut activities of the launcher itself are not offered
                if (!kotlin.jvm.internal.Intrinsics.areEqual(resolveInfo.activityInfo.packageName, "com.example.launcher")) {
                    PackageManager packageManager2 = launcher.mPackageManager;
                    if (packageManager2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mPackageManager");
                        throw null;
                    }
                    CharSequence loadLabel = resolveInfo.loadLabel(packageManager2);
                    PackageManager packageManager3 = launcher.mPackageManager;
                    if (packageManager3 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mPackageManager");
                        throw null;
                    }
                    // If the package cannot be found here, getApplicationInfo throws, and the
                    // catch below ends the whole search rather than skipping that entry.
                    CharSequence applicationLabel = packageManager3.getApplicationLabel(packageManager3.getApplicationInfo(resolveInfo.activityInfo.packageName, 0));
                    String label = loadLabel.toString();
                    String appLabel = applicationLabel.toString();
                    // For example, query "cam" matches label "Camera Shortcut" regardless of case;
                    // an empty query matches every entry.
                    boolean labelMatches = kotlin.text.StringsKt.contains(label, query, true);
                    boolean appLabelMatches = kotlin.text.StringsKt.contains(appLabel, query, true);
                    if (labelMatches || appLabelMatches) {
                        String string = launcher.context.getString(R.string.search_open_package);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        // The resource string is used as a format pattern with the app label as
                        // its single argument.
                        String subtitle = String.format(string, Arrays.copyOf(new Object[]{appLabel}, 1));
                        PackageItemInfo packageItemInfo = resolveInfo.activityInfo;
                        PackageManager packageManager4 = launcher.mPackageManager;
                        if (packageManager4 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mPackageManager");
                            throw null;
                        }
                        Drawable loadIcon = packageItemInfo.loadIcon(packageManager4);
                        String packageName = resolveInfo.activityInfo.packageName;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                        String name = resolveInfo.activityInfo.name;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "name");
                        // Names the exact package and activity class, so the launch goes to this
                        // resolved activity.
                        Intent launchIntent = new Intent().setClassName(packageName, name).addFlags(268435456);
                        results.add(new SearchResult(label, subtitle, loadIcon, launchIntent));
                    }
                }
            }
            // Results keep the order in which the package manager listed the activities.
            return results;
        } catch (Throwable th) {
            // Passes every throwable on unchanged, without wrapping it.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
