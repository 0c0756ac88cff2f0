/*
 * Wraps a plugin's raw binder and sends it a query as hand-built transaction 1.
 */
package app.search.external;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a plugin's binder.
 */
public final class SearchPlugin implements PluginEntry {
    public final IBinder binder;

    public SearchPlugin(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /**
     * Sends the query; replies come back through the callback.
     */
    public void search(String query, PluginCallbackStub callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The interface token goes first so the receiving side can check it against DESCRIPTOR
            // before reading the query and callback.
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(query);
            data.writeStrongBinder(callback);
            // Flag 0 makes a blocking call; readException rethrows an exception the plugin
            // reported, and finally recycles both parcels either way.
            binder.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
