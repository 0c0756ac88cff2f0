/*
 * Checks what DispatchRunnable does for each kind number by building a real or test-only target,
 * running one dispatch and asserting the visible effect. The run helper executes each dispatch
 * inline on the test thread, so most effects can be asserted straight away. Where the effect is
 * posted instead, such as recreation, menu rebuilding or settling, the test idles the main looper
 * first. Kinds that carry state, such as the pending-runnable holder, the lifecycle counters and
 * the settle tracker, are run more than once to show how that state changes the result.
 */
package app.runnables;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.activity.FullyDrawnReporter;
import androidx.activity.PendingRunnableHolder;
import androidx.appcompat.app.AppCompatActivity;
import androidx.emoji2.text.FontRequestMetadataLoader;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.drag.DragHelper;
import app.emoji.EmojiMetadata;
import app.endicons.ClearTextDelegate;
import app.endicons.DropdownDelegate;
import app.fontloading.FontFetcher;
import app.sheets.SettleTracker;
import app.sink.ValueSink;
import app.support.SupportHelper;
import app.work.GuardedTask;
import app.work.PendingTask;

import com.devrinth.launchpad.activities.SettingsActivity;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.ClockFaceInvalidator;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Semaphore;

import app.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * Shared Robolectric application, used as the context for plain views and for looking up
     * system services.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs the job synchronously rather than posting it, so callers see its direct effects as soon
     * as this returns.
     */
    private static void run(int kind, Object target) {
        new DispatchRunnable(kind, target).run();
    }

    /**
     * Counts onCreateOptionsMenu calls, so that a menu invalidation from kind 4 shows up as
     * exactly one extra call after idling.
     */
    public static class MenuActivity extends AppCompatActivity {
        int menus;

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            menus++;
            return true;
        }
    }

    @Test
    public void activityJobs() {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity before = settings.get();
        // Kind 0 on a live activity recreates it: once the looper idles, the controller holds a
        // new instance.
        run(0, before);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, settings.get());
        settings.get().finish();
        SettingsActivity finishing = settings.get();
        // On an activity that is already finishing, kind 0 does nothing, and the controller keeps
        // the same instance.
        run(0, finishing);
        assertSame(finishing, settings.get());

        EditText field = new EditText(finishing);
        // Kind 3 on a text field brings up the soft keyboard, which the shadow InputMethodManager
        // reports.
        run(3, field);
        assertTrue(shadowOf(context.getSystemService(InputMethodManager.class)).isSoftInputVisible());

        MenuActivity menus = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The menu may first be created by posted work, so the looper is idled before the baseline
        // count is taken.
        shadowOf(Looper.getMainLooper()).idle();
        int created = menus.menus;
        run(4, menus);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(created + 1, menus.menus);
    }

    @Test
    public void standInMembersAreReached() {
        RecyclerView carousel = new RecyclerView(context);
        carousel.setLayoutManager(new CarouselLayoutManager(context));
        // Measuring and laying out first clears the pending-layout flag, so the later
        // isLayoutRequested check can only pass if kind 2 requested a new layout.
        carousel.measure(0, 0);
        carousel.layout(0, 0, 100, 100);
        run(2, carousel.getLayoutManager());
        assertTrue(carousel.isLayoutRequested());

        int[] runs = {0};
        PendingRunnableHolder holder = new PendingRunnableHolder(() -> runs[0]++);
        run(5, holder);
        // The second kind 5 run finds the holder's runnable already cleared, so the counter stays
        // at 1 rather than reaching 2.
        run(5, holder);
        assertEquals(1, runs[0]);
        assertNull(holder.runnable);
        // Kind 6 runs the reporter's callback, which brings the shared counter from 1 to 2.
        run(6, new FullyDrawnReporter(() -> runs[0]++));
        assertEquals(2, runs[0]);

        View clockFace = new View(context);
        run(9, new ClockFaceInvalidator(clockFace));
        assertTrue(shadowOf(clockFace).wasInvalidated());
    }

    /** A font file whose OpenType meta table has one Emji entry holding the given data. */
    private File emojiFont(byte[] data) throws IOException {
        // The size is a 12-byte header, plus a 16-byte table record, plus 28 bytes of table header
        // holding one map entry, plus the data. For the 14-byte "emoji metadata" that makes 70
        // bytes.
        ByteBuffer font = ByteBuffer.allocate(12 + 16 + 28 + data.length);
        font.putInt(0x00010000).putShort((short) 1).putShort((short) 16).putShort((short) 0).putShort((short) 0);
        // The table record points at file offset 28, just past the 12 + 16 bytes, and its length
        // of 28 + data.length covers the table header and the data.
        font.putInt(0x6d657461).putInt(0).putInt(28).putInt(28 + data.length);
        font.putInt(1).putInt(0).putInt(0).putInt(1);
        // The map entry's offset of 28 is relative to the table start, so the data sits at file
        // offset 56 and runs for data.length bytes.
        font.putInt(0x456d6a69).putInt(28).putInt(data.length).put(data);
        File file = File.createTempFile("emoji", ".ttf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(font.array());
        }
        return file;
    }

    /**
     * Records which of the two callbacks fired, so each load outcome can be checked on its own.
     */
    static class Outcome extends SupportHelper {
        EmojiMetadata loaded;
        Throwable failed;

        @Override
        public void onLoaded(EmojiMetadata metadata) {
            loaded = metadata;
        }

        @Override
        public void onFailed(Throwable failure) {
            failed = failure;
        }
    }

    @Test
    public void emojiFontLoad() throws IOException {
        byte[] data = "emoji metadata".getBytes(StandardCharsets.UTF_8);
        Outcome found = new Outcome();
        FontRequestMetadataLoader loader = new FontRequestMetadataLoader(context, new FontFetcher(Uri.fromFile(emojiFont(data))), found);
        // Kind 7 completes the load within the run. On success the typeface is set, the metadata
        // buffer returns exactly the written bytes, no failure is recorded and the loader's
        // callback is cleared.
        run(7, loader);
        assertTrue(found.loaded.typeface != null);
        byte[] read = new byte[found.loaded.metadata.remaining()];
        found.loaded.metadata.get(read);
        assertArrayEquals(data, read);
        assertNull(found.failed);
        assertNull(loader.callback);

        Outcome missing = new Outcome();
        FontRequestMetadataLoader notFound = new FontRequestMetadataLoader(context, new FontFetcher(Uri.fromFile(new File("/nonexistent/emoji.ttf"))), missing);
        run(7, notFound);
        // A file that can't be opened is reported through onFailed with status 1, and the callback
        // is cleared in this case too.
        assertEquals("fetchFonts result is not OK. (1)", missing.failed.getMessage());
        assertNull(missing.loaded);
        assertNull(notFound.callback);

        // With no fetcher and no callback, the run must still return without throwing.
        run(7, new FontRequestMetadataLoader(context, null, null));
    }

    @Test
    public void lifecycleOwnerPausesAndStopsByItsCounters() {
        ProcessLifecycleOwner resumed = new ProcessLifecycleOwner();
        resumed.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        resumed.resumedCounter = 1;
        // Kind 8 lowers the registry according to the counters. A resumed count of 1 keeps it
        // RESUMED. Resumed 0 with started 1 drops it to STARTED without a stop. Both at 0 drops it
        // to CREATED and sets stopSent.
        run(8, resumed);
        assertEquals(Lifecycle.State.RESUMED, resumed.registry.getCurrentState());

        resumed.resumedCounter = 0;
        resumed.startedCounter = 1;
        run(8, resumed);
        assertEquals(Lifecycle.State.STARTED, resumed.registry.getCurrentState());
        assertFalse(resumed.stopSent);

        resumed.startedCounter = 0;
        run(8, resumed);
        assertEquals(Lifecycle.State.CREATED, resumed.registry.getCurrentState());
        assertTrue(resumed.stopSent);
    }

    @Test
    public void sheetSettlesThenTakesItsTargetState() {
        View sheet = Device.shownView();
        SideSheetBehavior behavior = new SideSheetBehavior();
        // The drag helper settles the sheet toward a left edge of 100. With state 2 and target
        // state 3, kind 10 keeps settling, and one second of looper time is enough for it to
        // finish.
        behavior.viewDragHelper = new DragHelper(sheet, 100);
        behavior.state = 2;
        SettleTracker tracker = new SettleTracker(behavior, sheet);
        tracker.targetState = 3;
        run(10, tracker);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(100, sheet.getLeft());
        assertEquals(3, behavior.state);
        // After settling, the tracker takes on its target state and clears pending, so a later run
        // starts from a clean tracker.
        assertFalse(tracker.pending);

        behavior.state = 1;
        // When the behavior's state isn't 2, kind 10 leaves it unchanged, here at 1.
        run(10, tracker);
        assertEquals(1, behavior.state);
    }

    @Test
    public void fieldJobs() {
        View clearIcon = new View(context);
        clearIcon.setVisibility(View.GONE);
        // Kind 11 makes a hidden clear icon visible.
        run(11, new ClearTextDelegate(clearIcon));
        assertEquals(View.VISIBLE, clearIcon.getVisibility());

        View arrow = new View(context);
        arrow.setActivated(true);
        DropdownDelegate dropdown = new DropdownDelegate(new AutoCompleteTextView(context), arrow);
        dropdown.popupShowing = true;
        // Kind 12 deactivates the dropdown arrow and resets popupShowing.
        run(12, dropdown);
        assertFalse(arrow.isActivated());
        assertFalse(dropdown.popupShowing);

        TextInputLayout layout = new TextInputLayout(context);
        // Laying out first clears the flag, so the assertion only passes if kind 13 requested a
        // new layout on the layout's editText.
        layout.measure(0, 0);
        layout.layout(0, 0, 100, 50);
        run(13, layout);
        assertTrue(layout.editText.isLayoutRequested());
    }

    @Test
    public void streamSinkAndPendingWork() throws Exception {
        ByteArrayInputStream stream = new ByteArrayInputStream(new byte[]{1, 2, 3});
        // Kind 14 reads the stream to its end, so none of its 3 bytes remain available.
        run(14, stream);
        assertEquals(0, stream.available());

        ValueSink source = new ValueSink();
        source.submit("latest");
        ValueSink sink = new ValueSink();
        Semaphore semaphore = new Semaphore(1);
        // With one permit, kind 15 copies the source's latest value into the sink and gives the
        // permit back, leaving 1 available.
        run(15, new GuardedTask(semaphore, source, sink));
        assertEquals("latest", sink.current());
        assertEquals(1, semaphore.availablePermits());
        Semaphore none = new Semaphore(0);
        // With no permit available, the count stays at 0 and the run returns without error even
        // though the sink is null.
        run(15, new GuardedTask(none, source, null));
        assertEquals(0, none.availablePermits());

        PendingTask task = new PendingTask(() -> 42);
        // Kind 16 runs the task, so get() then yields the callable's 42.
        run(16, task);
        assertEquals(42, task.get());
    }
}
