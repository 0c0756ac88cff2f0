/*
 * Tests the search overlay against an installed app that publishes one shortcut. The shortcut
 * matches on its title or its app label. Tapping a row launches it in a new task and closes the
 * overlay unless the preference turns this off. Opening another overlay makes an existing one
 * re-read its settings, and destroying an overlay unregisters its show receiver. Each search sets
 * the field text, then idles the main looper so the filtered list is bound before its children are
 * read.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.Device;
import app.results.ActionViewHolder;
import app.results.ResultViewHolder;
import app.results.ResultsAdapter;
import app.results.SearchResult;

import com.devrinth.launchpad.R;
import com.devrinth.launchpad.activities.LaunchpadOverlayActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OverlaySearchTest {
    private Application app;

    @Before
    public void installShortcutApp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test so that every overlay opened in the test can see the shortcut.
        Device.installShortcutApp(app, "org.example.mail", "Mail", "org.example.mail.NewMessage", "New message");
    }

    private static LaunchpadOverlayActivity open() {
        return Robolectric.buildActivity(LaunchpadOverlayActivity.class).setup().get();
    }

    private static RecyclerView search(LaunchpadOverlayActivity overlay, String query) {
        ((EditText) overlay.findViewById(R.id.search_field)).setText(query);
        // Filtering and binding are posted, so the looper is idled before the list is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return overlay.findViewById(R.id.results_list);
    }

    private static void setCloseOnAction(boolean close) {
        // commit is synchronous, so the next overlay or refresh reads the new value.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("setting_close_on_action", close).commit();
    }

    @Test
    public void queryShowsTheMatchingShortcuts() {
        LaunchpadOverlayActivity overlay = open();
        // "MESS" matches "New message" regardless of case, and the subtitle is built from the
        // owning app's label.
        RecyclerView list = search(overlay, "MESS");
        assertEquals(1, list.getChildCount());
        ResultViewHolder row = (ResultViewHolder) list.getChildViewHolder(list.getChildAt(0));
        assertEquals("New message", row.titleText.getText().toString());
        assertEquals("Open in Mail", row.subtitleText.getText().toString());
        assertNotNull(row.iconImage.getDrawable());

        // "mai" matches through the app label "Mail", and an unrelated query leaves the list
        // empty.
        assertEquals(1, search(overlay, "mai").getChildCount());
        assertEquals(0, search(overlay, "calendar").getChildCount());
    }

    @Test
    public void clickLaunchesTheShortcutAndClosesWhenSet() {
        LaunchpadOverlayActivity overlay = open();
        RecyclerView list = search(overlay, "new");
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The shortcut starts with FLAG_ACTIVITY_NEW_TASK set, and with the default setting the
        // overlay finishes after the launch.
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals("org.example.mail.NewMessage", launched.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, launched.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertTrue(overlay.isFinishing());

        // With close-on-action off, the shortcut still launches but the overlay stays open.
        setCloseOnAction(false);
        LaunchpadOverlayActivity staying = open();
        search(staying, "new").getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(app).getNextStartedActivity());
        assertFalse(staying.isFinishing());
    }

    @Test
    public void overlayComingUpRefreshesEveryAdapter() {
        LaunchpadOverlayActivity first = open();
        assertTrue(first.adapter.closeOnAction);
        setCloseOnAction(false);
        // Opening a second overlay is what makes the first one re-read the setting: it starts as
        // true and then holds false.
        open();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.adapter.closeOnAction);
    }

    @Test
    public void closedOverlayLeavesNoReceiverBehind() {
        Robolectric.buildActivity(LaunchpadOverlayActivity.class).setup().destroy();
        // After destroy, nothing is left registered for the overlay's show action.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(LaunchpadOverlayActivity.ACTION_SHOW)).isEmpty());
    }

    @Test
    public void actionRowsShowLabelsAndLaunchTheirAction() {
        LaunchpadOverlayActivity overlay = open();
        List<SearchResult> actions = new ArrayList<>();
        actions.add(new SearchResult("Compose", null, null, new Intent(Intent.ACTION_SEND).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        // With 1 as the last constructor argument, view type 0 produces an ActionViewHolder for a
        // result that has only a title and an intent.
        ResultsAdapter adapter = new ResultsAdapter(new ArrayList<>(actions), overlay, 1);
        ActionViewHolder row = (ActionViewHolder) adapter.createViewHolder(new FrameLayout(overlay), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("Compose", row.titleText.getText().toString());
        // Clicking the action view starts the result's own intent from the overlay.
        row.actionView.performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(overlay).getNextStartedActivity().getAction());
    }
}
