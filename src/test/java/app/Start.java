/*
 * Installs the plugin and a shortcut app before any activity is built, so that both are present
 * when the screens start. It then opens the settings screen and the search overlay and prints
 * every text each one shows. The overlay is queried with "mail" and the run waits for exactly two
 * results: the shortcut row matched through its app label, and the plugin's web-search row.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.devrinth.launchpad.R;
import com.devrinth.launchpad.activities.LaunchpadOverlayActivity;
import com.devrinth.launchpad.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app on its host: the settings screen, then the search overlay with a query typed,
 * and prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Device.installPlugin(app);
        Device.installShortcutApp(app, "org.example.mail", "Mail", "org.example.mail.NewMessage", "New message");
        show("Settings", Robolectric.buildActivity(SettingsActivity.class).setup().get());
        LaunchpadOverlayActivity overlay = Robolectric.buildActivity(LaunchpadOverlayActivity.class).setup().get();
        ((EditText) overlay.findViewById(R.id.search_field)).setText("mail");
        // setText returns before the whole result list is filled, so this waits until the overlay
        // holds two results instead of reading the rows too early.
        Device.waitFor(() -> overlay.results.size() == 2);
        show("Search overlay", overlay);
    }

    private static void show(String screen, Activity activity) {
        // Runs the work posted on the main looper first, so the printed texts reflect the finished
        // layout rather than a half-bound one.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + screen);
        Device.texts(activity.getWindow().getDecorView()).forEach(text -> System.out.println("  " + text));
    }
}
