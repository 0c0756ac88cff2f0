/*
 * Receives a plugin's search reply over Binder and hands it to a coroutine. Each instance belongs
 * to one host and one plugin name. QueryPluginsContinuation creates a new one per query and gives
 * it to the plugin as the callback. onTransact answers the descriptor request, unmarshals a
 * PluginResponse for transaction 1, and launches LoadIconContinuation.
 */
package app.search.external;

import coroutines.CoroutineUtils;

import dispatch.MainDispatcherHolder;

import kotlin.jvm.internal.Intrinsics;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class PluginCallbackStub extends Binder implements IInterface {
    public final PluginHost host;
    public final String pluginName;

    public PluginCallbackStub(PluginHost host, String pluginName) {
        this.host = host;
        this.pluginName = pluginName;
        // Registering the descriptor lets a local caller get this object back directly from
        // queryLocalInterface.
        attachInterface(this, "com.devrinth.launchpad.search.external.IPluginCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel data, Parcel reply, int flag) throws RemoteException {
        // The range from FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION covers user-defined
        // calls, which must start with the matching interface token.
        if (i >= 1 && i <= 16777215) {
            data.enforceInterface("com.devrinth.launchpad.search.external.IPluginCallback");
        }
        // INTERFACE_TRANSACTION asks for the descriptor and carries no token to check.
        if (i == 1598968902) {
            reply.writeString(
                    "com.devrinth.launchpad.search.external.IPluginCallback");
            return true;
        }
        if (i != 1) {
            return super.onTransact(i, data, reply, flag);
        }
        PluginResponse response = null;
        // A leading int of 0 marks a null parcelable, which leaves response null so the check
        // below throws.
        if (data.readInt() != 0) {
            ResponseCreator creator = PluginResponse.CREATOR;
            response = (PluginResponse) creator.createFromParcel(data);
        }

        Intrinsics.checkNotNullParameter(response, "response");

        // The UI work runs on the dispatcher from MainDispatcherHolder, not on the binder thread
        // that calls onTransact.
        CoroutineUtils.launch(CoroutineUtils.createScope(MainDispatcherHolder.dispatcher), new LoadIconContinuation(host, response, pluginName, null));
        reply.writeNoException();
        return true;
    }
}
