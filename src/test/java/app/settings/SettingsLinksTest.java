/*
 * Launches the settings activity under Robolectric, clicks preferences in its fragment and checks
 * the intent each click starts or the value it stores. Setup builds the activity, runs what is
 * still queued on the main looper and then finds the fragment by its container id. click() needs
 * that fragment, and on each call it takes one intent off the shadow's queue of started
 * activities, or null when the click started none.
 */
package app.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.preference.PreferenceFragmentCompat;

import com.devrinth.launchpad.R;
import com.devrinth.launchpad.activities.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SettingsLinksTest {
    private SettingsActivity activity;
    private PreferenceFragmentCompat settings;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        settings = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settings_fragment);
    }

    private Intent click(String key) {
        // A key missing from the fragment makes findPreference return null and this call throw.
        settings.findPreference(key).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void linksOpenInANewTask() {
        // Row i's key is clicked and its intent is checked against the string at urls[i].
        String[][] links = {{"faq", "faq_url"}, {"privacy", "privacy_url"}, {"terms", "tos_url"}};
        int[] urls = {R.string.faq_url, R.string.privacy_url, R.string.tos_url};
        for (int link = 0; link < urls.length; link++) {
            Intent opened = click(links[link][0]);
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(activity.getString(urls[link]), opened.getDataString());
            // Masking checks only that NEW_TASK is set, whatever other flags the intent carries.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    @Test
    public void bugReportIsMailedOnlyWhenAMailAppIsThere() {
        // No app handles mail yet, so the click must start nothing and click() returns null.
        assertNull(click("bug_report"));

        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mail);
        // Both filters carry CATEGORY_DEFAULT, which an implicit intent passed to startActivity
        // must match.
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mail, mailto);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mail, send);
        Intent sent = click("bug_report");
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertArrayEquals(new String[]{activity.getString(R.string.email_development)},
                sent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(activity.getString(R.string.bug_subject), sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.bug_text, "1.3.0"), sent.getStringExtra(Intent.EXTRA_TEXT));
        // Resolution goes through this SENDTO mailto: selector, which limits the handlers to mail
        // apps.
        assertEquals("mailto:", sent.getSelector().getDataString());
        assertEquals(Intent.ACTION_SENDTO, sent.getSelector().getAction());
    }

    @Test
    public void closeOnActionSwitchIsStored() {
        settings.findPreference("setting_close_on_action").performClick();
        // The default of true makes the assert pass only if false was actually written.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("setting_close_on_action", true));
    }
}
