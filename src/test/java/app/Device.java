/*
 * Test helpers that fake a device under Robolectric: they register apps, a shortcut activity and a
 * search plugin with the shadow package manager, pump the main looper until asynchronous results
 * land, and read back what a view tree shows. Installs must happen before the code under test
 * queries the package manager.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.search.external.PluginEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import searchplugin.WebSearchPluginService;

/**
 * What a device would have: other apps installed, and the main looper running.
 */
public final class Device {
    private Device() {}

    public static ApplicationInfo installApp(Application app, String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel makes the label load without any resources, so getApplicationLabel
        // returns this text.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        return info.applicationInfo;
    }

    /** Installs an app whose activity offers CREATE_SHORTCUT. */
    public static void installShortcutApp(Application app, String packageName, String appLabel,
                                          String activityName, String activityLabel) {
        ResolveInfo shortcut = new ResolveInfo();
        shortcut.activityInfo = new ActivityInfo();
        shortcut.activityInfo.applicationInfo = installApp(app, packageName, appLabel);
        shortcut.activityInfo.packageName = packageName;
        shortcut.activityInfo.name = activityName;
        shortcut.activityInfo.nonLocalizedLabel = activityLabel;
        // Registering the resolve info against this intent is what lets a query for
        // CREATE_SHORTCUT find the activity.
        shadowOf(app.getPackageManager())
                .addResolveInfoForIntent(new Intent("android.intent.action.CREATE_SHORTCUT"), shortcut);
    }

    /** Installs the stand-in plugin app, its service found and bound as the system would. */
    public static void installPlugin(Application app) {
        installApp(app, WebSearchPluginService.PACKAGE, "Web search");
        shadowOf(app.getPackageManager()).setApplicationIcon(WebSearchPluginService.PACKAGE, new ColorDrawable(Color.BLUE));
        ComponentName plugin = new ComponentName(WebSearchPluginService.PACKAGE, WebSearchPluginService.class.getName());
        // Three steps mirror discovery and binding: the service exists, its filter answers
        // queryIntentServices for ACTION, and bindService for that component returns the binder.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(plugin);
        shadowOf(app.getPackageManager()).addIntentFilterForService(plugin, new IntentFilter(PluginEntry.ACTION));
        // onBind runs once here, so every bind gets this same binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(PluginEntry.ACTION).setComponent(plugin), plugin, new WebSearchPluginService().onBind(null));
    }

    /** Runs the main looper until the condition holds, as replies come from other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 tries of 10 ms, about five seconds; it returns silently when time runs out, so
        // callers must assert afterward.
        for (int tries = 0; tries < 500 && !condition.getAsBoolean(); tries++) {
            Thread.sleep(10);
            // Idling runs whatever other threads posted to the main looper, such as plugin
            // replies.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A small view in a shown activity, where posts on animation frames run. */
    public static View shownView() {
        // setup takes the activity through create, start, resume and visible, so the view ends up
        // attached.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View view = new View(activity);
        root.addView(view, 10, 10);
        activity.setContentView(root);
        // Idling runs the pending layout pass before the view is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /** The texts that a screen shows, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only the view's own visibility is checked, so a visible TextView inside a GONE parent is
        // still listed.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int child = 0; child < ((ViewGroup) view).getChildCount(); child++) {
                // Depth-first, parent before children, children in index order.
                texts.addAll(texts(((ViewGroup) view).getChildAt(child)));
            }
        }
        return texts;
    }
}
