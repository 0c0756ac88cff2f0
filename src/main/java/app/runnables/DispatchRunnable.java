/*
 * Runs one of eighteen deferred branches against one target object. The kind code set at
 * construction picks the branch, and the branch casts the target to the type it expects, so a
 * mismatched target fails with ClassCastException when run. Most branches forward to a single
 * method. The longer ones recreate an activity, using reflection below API 28 when the needed
 * members exist. Others load emoji font metadata and report it to the loader's callback under its
 * lock, dispatch process pause and stop events, step a side sheet's settle animation, or hand a
 * value to a sink under a semaphore. The recreation path posts TaskRunnable kinds 0 and 1 to store
 * a token and later unregister its callbacks.
 */
package app.runnables;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.FullyDrawnReporter;
import androidx.activity.PendingRunnableHolder;
import androidx.emoji2.text.FontRequestMetadataLoader;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.drag.DragHelper;
import app.emoji.EmojiMetadata;
import app.endicons.ClearTextDelegate;
import app.endicons.DropdownDelegate;
import app.fontloading.FontFetcher;
import app.fonts.FontResult;
import app.search.SearchSession;
import app.sections.TraceSections;
import app.sheets.SettleTracker;
import app.sink.ValueSink;
import app.streams.StreamUtils;
import app.support.BufferUtils;
import app.support.SupportHelper;
import app.typeface.TypefaceSupport;
import app.work.GuardedTask;
import app.work.PendingTask;

import com.devrinth.launchpad.R;
import com.devrinth.launchpad.activities.SettingsActivity;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.timepicker.ClockFaceInvalidator;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.concurrent.Semaphore;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 16 have their own cases and any other value shows
     * the connection-failure toast.
     */
    public final int kind;
    /**
     * Object the chosen branch casts and acts on; its runtime type must match the kind.
     */
    public final Object target;

    public DispatchRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object subject = this.target;
        switch (this.kind) {
            case 0:
                Activity activity = (Activity) subject;
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    // From API 28 the platform recreate is used directly, with no reflection.
                    if (sdk >= 28) {
                        activity.recreate();
                        return;
                    }
                    // On API 26 and 27 the reflective relaunch needs the requestRelaunch method,
                    // and other older levels use recreate. Either path also needs one of the two
                    // stop methods; otherwise control falls to the plain recreate below.
                    boolean relaunch = sdk == 26 || sdk == 27;
                    Method method = RecreateHelper.requestRelaunch;
                    if ((!relaunch || method != null)
                            && (RecreateHelper.performStop != null || RecreateHelper.performStopWithReason != null)) {
                        try {
                            // The activity's token and main-thread object are read reflectively;
                            // if either is null, control leaves the block and reaches the plain
                            // recreate.
                            Object token = RecreateHelper.tokenField.get(activity);
                            if (token != null) {
                                Object thread = RecreateHelper.mainThreadField.get(activity);
                                if (thread != null) {
                                    Application application = activity.getApplication();
                                    // The callbacks watch the activity while it is recreated. The
                                    // first posted task stores the token in them, and it runs
                                    // later on the main handler, not immediately.
                                    RecreationCallbacks callbacks = new RecreationCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler handler = RecreateHelper.mainHandler;
                                    handler.post(new TaskRunnable(callbacks, 0, token));
                                    try {
                                        if (relaunch) {
                                            Integer num = 0;
                                            Boolean bool = Boolean.FALSE;
                                            // The relaunch request is invoked on the main-thread
                                            // object with the token, and null, zero and false for
                                            // the remaining parameters.
                                            method.invoke(thread, token, null, null, num, bool, null, null, bool, bool);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        // Unregistering is posted in finally, so the callbacks are
                                        // removed even when the relaunch or recreate throws; that
                                        // throw then reaches the catch below and a plain recreate
                                        // follows.
                                        handler.post(new TaskRunnable(application, callbacks, 1, false));
                                    }
                                    return;
                                }
                            }
                        } catch (Throwable ignored) {
                            // Any failure of the reflective path falls back to a plain recreate.
                        }
                    }
                    activity.recreate();
                }
                return;
            case 1:
                ((SearchSession) subject).start();
                return;
            case 2:
                ((CarouselLayoutManager) subject).refreshKeylineState();
                return;
            case 3:
                View view = (View) subject;
                // Asks the input method to show the keyboard for this view, marking the request as
                // implicit rather than user-initiated.
                view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 4:
                ((Activity) subject).invalidateOptionsMenu();
                return;
            case 5:
                PendingRunnableHolder holder = (PendingRunnableHolder) subject;
                Runnable runnable = holder.runnable;
                if (runnable != null) {
                    runnable.run();
                    // runnable is cleared only after a normal run; if it throws, runnable stays set.
                    holder.runnable = null;
                    return;
                }
                return;
            case 6:
                FullyDrawnReporter.report((FullyDrawnReporter) subject);
                return;
            case 7:
                FontRequestMetadataLoader loader = (FontRequestMetadataLoader) subject;
                // With no callback registered there is nothing to notify, so no font is fetched;
                // the lock guards callback against concurrent changes.
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }
                Throwable failure;
                try {
                    FontResult font = loader.retrieveFontInfo();
                    int resultCode = font.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any nonzero result code fails the load: for result 1 the exception message
                    // ends in "(1)", and the catch below passes it to onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    EmojiMetadata metadata;
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontFetcher fetcher = loader.fetcher;
                        Context context = loader.context;
                        fetcher.getClass();
                        // createFromFontInfo takes an array, so the single result is wrapped in a
                        // one-element array.
                        FontResult[] fonts = {font};
                        TraceSections.beginSection("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = TypefaceSupport.impl.createFromFontInfo(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = BufferUtils.mapFile(loader.context, font.uri);
                        // Both the mapped buffer and the typeface are needed to build the
                        // metadata; a null in either is reported as a failure.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        // The MetadataRepo trace section is ended once whether creation succeeds
                        // or throws, and the outer catch then ends the buildTypeface section
                        // before rethrowing, keeping begins and ends paired.
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new EmojiMetadata(typeface, SupportHelper.readMetadata(buffer));
                        } catch (Throwable th) {
                            Trace.endSection();
                            throw th;
                        }
                        Trace.endSection();
                    } catch (Throwable th) {
                        Trace.endSection();
                        throw th;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock, because it may have become null
                    // while the font was being built.
                    synchronized (loader.lock) {
                        SupportHelper callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadata);
                        }
                    }
                    // cleanUp() runs once on the success path and once on the failure path below.
                    loader.cleanUp();
                    return;
                } catch (Throwable th) {
                    failure = th;
                }
                synchronized (loader.lock) {
                    SupportHelper callback = loader.callback;
                    if (callback != null) {
                        callback.onFailed(failure);
                    }
                }
                loader.cleanUp();
                return;
            case 8:
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) subject;
                // Example: with no activity resumed and one still started, only ON_PAUSE is sent
                // and pauseSent becomes true; ON_STOP waits until the started count is also zero.
                int resumedCount = owner.resumedCounter;
                LifecycleRegistry registry = owner.registry;
                // ON_PAUSE is dispatched and pauseSent set only when nothing is resumed. ON_STOP
                // needs nothing started and pauseSent, and stopSent is set only after ON_STOP.
                if (resumedCount == 0) {
                    owner.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.stopSent = true;
                    return;
                }
                return;
            case 9:
                ((ClockFaceInvalidator) subject).invalidate();
                return;
            case 10:
                SettleTracker tracker = (SettleTracker) subject;
                // The pending flag is cleared first, marking that this posted step has now run.
                tracker.pending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) tracker.owner;
                DragHelper dragHelper = sideSheetBehavior.viewDragHelper;
                // Settling continues toward targetState while the helper still reports motion.
                // Once it stops, the target state is set only while the sheet is settling.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (sideSheetBehavior.state == SideSheetBehavior.STATE_SETTLING) {
                        sideSheetBehavior.setStateInternal(tracker.targetState);
                        return;
                    }
                    return;
                }
                // While the helper still moves the sheet, another settle step toward the same
                // target state is requested.
                tracker.continueSettlingTo(tracker.targetState);
                return;
            case 11:
                ((ClearTextDelegate) subject).updateEndIcon(true);
                return;
            case 12:
                DropdownDelegate delegate = (DropdownDelegate) subject;
                // The icon is updated from the popup's current visibility, and that visibility is
                // then stored in popupShowing.
                boolean isPopupShowing = delegate.textView.isPopupShowing();
                delegate.updateEndIcon(isPopupShowing);
                delegate.popupShowing = isPopupShowing;
                return;
            case 13:
                ((TextInputLayout) subject).editText.requestLayout();
                return;
            case 14:
                StreamUtils.process((ByteArrayInputStream) subject);
                return;
            case 15:
                GuardedTask task = (GuardedTask) subject;
                Semaphore semaphore = task.semaphore;
                ValueSink sink = task.sink;
                // With no sink there is nothing to deliver and the semaphore is not touched.
                if (sink != null) {
                    try {
                        // A permit is held while the current source value is read and submitted,
                        // so the semaphore's permits limit how many submissions overlap. The
                        // release in finally returns the permit even when submit throws.
                        semaphore.acquire();
                    } catch (InterruptedException interrupted) {
                        // On interruption the thread's interrupt status is restored and nothing is
                        // submitted; no permit was taken, so none is released.
                        Thread.currentThread().interrupt();
                        return;
                    }
                    try {
                        sink.submit(task.source.current());
                    } finally {
                        semaphore.release();
                    }
                }
                return;
            case 16:
                ((PendingTask) subject).execute();
                return;
            default:
                // Any kind outside 0 to 16 lands here; the target must be a SettingsActivity,
                // which shows a short toast from its connection-failure string.
                SettingsActivity settingsActivity = (SettingsActivity) subject;
                Toast.makeText(settingsActivity, settingsActivity.getString(R.string.get_connection_failed), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
