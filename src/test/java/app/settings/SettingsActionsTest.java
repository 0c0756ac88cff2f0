/*
 * Tests the settings screen's action buttons: the contacts permission, voice-input settings,
 * pinning a home shortcut and adding a quick-settings tile, plus the tile service opening the
 * overlay. A fresh activity is built before each test, and every click is followed by idling the
 * main looper so that toasts and launches have happened before they are asserted. The
 * StatusBarManager shadow stores only the tile request, and the tests deliver the system's answer
 * themselves through the stored callback.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.StatusBarManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Looper;
import android.provider.Settings;

import com.devrinth.launchpad.R;
import com.devrinth.launchpad.activities.LaunchpadOverlayActivity;
import com.devrinth.launchpad.activities.SettingsActivity;
import com.devrinth.launchpad.services.LaunchpadTileService;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Installs TileRequests in place of StatusBarManager's tile request for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsActionsTest.TileRequests.class)
public class SettingsActionsTest {
    /** The system side of requestAddTileService: keeps the last request. */
    @Implements(StatusBarManager.class)
    public static class TileRequests {
        /**
         * Static, so the tests can read the captured request straight from the shadow class.
         */
        static ComponentName tile;
        static CharSequence label;
        static Consumer<Integer> answer;

        /**
         * Never calls the callback itself, so each answer's effect can be checked on its own.
         */
        @Implementation
        protected void requestAddTileService(ComponentName tileService, CharSequence tileLabel, Icon icon,
                                             Executor executor, Consumer<Integer> callback) {
            tile = tileService;
            label = tileLabel;
            answer = callback;
        }
    }

    private SettingsActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Idling after the click lets posted toasts and activity starts happen before the test
     * inspects them.
     */
    private void click(int action) {
        activity.findViewById(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void contactsAreRequestedUntilGranted() {
        click(R.id.action_contacts);
        // Without the permission, the click requests READ_CONTACTS using the activity's own
        // request code.
        assertEquals(activity.contactsRequestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Once the permission is granted, the same click shows a toast instead of asking again.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        click(R.id.action_contacts);
        assertEquals(activity.getString(2131886152), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voiceInputOpensItsSettings() {
        click(R.id.action_voice);
        assertEquals(Settings.ACTION_VOICE_INPUT_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void shortcutIsPinnedWhereTheLauncherCan() {
        // When the launcher can't pin shortcuts, the click only shows a toast.
        shadowOf(activity.getSystemService(ShortcutManager.class)).setIsRequestPinShortcutSupported(false);
        click(R.id.action_shortcut);
        assertEquals(activity.getString(2131886137), ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getSystemService(ShortcutManager.class)).setIsRequestPinShortcutSupported(true);
        click(R.id.action_shortcut);
        // When pinning is supported, the shortcut with id launchpad_shortcut opens the overlay
        // through ACTION_VIEW.
        ShortcutInfo pinned = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals("launchpad_shortcut", pinned.getId());
        assertEquals(activity.getString(2131886311), pinned.getShortLabel());
        assertEquals(activity.getString(2131886310), pinned.getLongLabel());
        assertEquals(Intent.ACTION_VIEW, pinned.getIntent().getAction());
        assertEquals(LaunchpadOverlayActivity.class.getName(), pinned.getIntent().getComponent().getClassName());
    }

    @Test
    public void tileRequestAndItsAnswers() {
        click(R.id.action_tile);
        // The request names this app's tile service and uses the same label string as the pinned
        // shortcut's short label.
        assertEquals(new ComponentName(activity, LaunchpadTileService.class), TileRequests.tile);
        assertEquals(activity.getString(2131886311), TileRequests.label);

        // Answer 2 shows no toast, while answer 1 shows the connection-failed message.
        TileRequests.answer.accept(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        TileRequests.answer.accept(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.get_connection_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tileClickOpensTheOverlay() {
        // A click on the tile service starts the overlay activity.
        Robolectric.setupService(LaunchpadTileService.class).onClick();
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(LaunchpadOverlayActivity.class.getName(), opened.getComponent().getClassName());
    }
}
