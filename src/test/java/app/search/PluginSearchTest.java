/*
 * Tests the path from a search plugin to result rows. The overlay starts with the web-search
 * plugin installed, typing a query waits for the plugin's asynchronous answer, and extra replies
 * are injected by sending Parcels straight to a PluginCallbackStub bound to the overlay's plugin
 * host. A reply is kept only when its last field matches the current query, and it is inserted
 * below the rows already shown. Its icon is decoded from base64 when possible, and its URL opens
 * in a new task when present.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.Device;
import app.results.ResultViewHolder;
import app.search.external.PluginCallbackStub;
import app.search.external.PluginEntry;
import app.search.external.PluginResponse;
import app.search.external.SearchPlugin;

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

import searchplugin.WebSearchPluginService;

@RunWith(RobolectricTestRunner.class)
public class PluginSearchTest {
    /**
     * Interface descriptor that the stub expects as the token of every reply, and that it returns
     * for an interface query.
     */
    private static final String CALLBACK = "com.devrinth.launchpad.search.external.IPluginCallback";
    /**
     * A base64 image that the reply path decodes into a BitmapDrawable.
     */
    private static final String RED_PIXEL_PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    private LaunchpadOverlayActivity overlay;

    @Before
    public void openWithThePluginInstalled() {
        Device.installPlugin(RuntimeEnvironment.getApplication());
        overlay = Robolectric.buildActivity(LaunchpadOverlayActivity.class).setup().get();
        // Idling lets the plugin host finish binding before any query is typed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(String query) throws InterruptedException {
        ((EditText) overlay.findViewById(R.id.search_field)).setText(query);
        // The plugin answers asynchronously rather than during setText, so this waits until at
        // least one result arrives.
        Device.waitFor(() -> !overlay.results.isEmpty());
    }

    private ResultViewHolder row(int position) {
        RecyclerView list = overlay.findViewById(R.id.results_list);
        // The overlay's list isn't laid out on its own here, so an explicit 480 by 800 layout
        // creates the child views to read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return (ResultViewHolder) list.getChildViewHolder(list.getChildAt(position));
    }

    private void reply(PluginResponse response) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(CALLBACK);
        // The 1 marks a non-null response ahead of its fields, the layout a proxy would write.
        // Transaction code 1 delivers it as a reply.
        data.writeInt(1);
        response.writeToParcel(data, 0);
        new PluginCallbackStub(overlay.pluginHost, WebSearchPluginService.PACKAGE).transact(1, data, Parcel.obtain(), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pluginReplyBecomesARowThatOpensItsUrl() throws InterruptedException {
        type("weather");
        ResultViewHolder row = row(0);
        assertEquals("Search the web for \"weather\"", row.titleText.getText().toString());
        // The default answer has no image, so its icon is a plain ColorDrawable.
        assertEquals("example.org", row.subtitleText.getText().toString());
        assertTrue(row.iconImage.getDrawable() instanceof ColorDrawable);
        row.itemView.performClick();
        Intent opened = shadowOf(overlay).getNextStartedActivity();
        assertEquals("https://example.org/search?q=weather", opened.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void replyToAnOlderQueryIsDropped() throws Exception {
        type("new");
        // The reply names "ne" while the field holds "new", so it is dropped and only the plugin's
        // own row remains.
        reply(new PluginResponse("Old", "", null, "", "ne"));
        assertEquals(1, overlay.results.size());
    }

    @Test
    public void replyIsInsertedBelowTheShownRows() throws Exception {
        type("rows");
        List<Integer> inserted = new ArrayList<>();
        overlay.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        reply(new PluginResponse("Second", "", RED_PIXEL_PNG, "", "rows"));
        // With one row already shown, the reply goes in at position 1, below it.
        assertEquals(List.of(1), inserted);
    }

    @Test
    public void iconsAndUrlsOfReplies() throws Exception {
        type("icons");
        reply(new PluginResponse("Decoded", "", RED_PIXEL_PNG, "", "icons"));
        // An icon string that can't be decoded still yields a row, with no drawable set.
        reply(new PluginResponse("Undecodable", "", "not base64!", "", "icons"));
        assertTrue(row(1).iconImage.getDrawable() instanceof BitmapDrawable);
        assertEquals("Undecodable", row(2).titleText.getText().toString());
        assertNull(row(2).iconImage.getDrawable());
        row(1).itemView.performClick();
        // The decoded reply has an empty URL, so clicking it starts nothing.
        assertNull(shadowOf(overlay).getNextStartedActivity());
    }

    @Test
    public void failingPluginDoesNotStopTheOthers() throws InterruptedException {
        PluginEntry working = overlay.pluginHost.plugins.remove(WebSearchPluginService.PACKAGE);
        overlay.pluginHost.plugins.put("org.example.broken", new SearchPlugin(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw new RemoteException("plugin crashed");
            }
        }));
        // The working plugin is taken out and put back after the crashing one. Its row still
        // appears, so a RemoteException from one plugin doesn't keep the others from answering.
        overlay.pluginHost.plugins.put(WebSearchPluginService.PACKAGE, working);
        type("still");
        assertEquals("Search the web for \"still\"", row(0).titleText.getText().toString());
    }

    @Test
    public void callbackAnswersItsDescriptorAndRejectsAMissingResponse() throws RemoteException {
        PluginCallbackStub callback = new PluginCallbackStub(overlay.pluginHost, WebSearchPluginService.PACKAGE);
        Parcel reply = Parcel.obtain();
        // An interface query answers with the descriptor alone.
        callback.transact(Binder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0);
        assertEquals(CALLBACK, reply.readString());

        Parcel missing = Parcel.obtain();
        missing.writeInterfaceToken(CALLBACK);
        // A 0 flag means no response follows. The stub writes an exception into the reply, which
        // readException rethrows as a NullPointerException.
        missing.writeInt(0);
        Parcel rejected = Parcel.obtain();
        callback.transact(1, missing, rejected, 0);
        assertThrows(NullPointerException.class, rejected::readException);
    }
}
