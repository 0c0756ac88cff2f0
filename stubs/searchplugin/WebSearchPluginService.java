package searchplugin;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.search.external.PluginEntry;
import app.search.external.PluginResponse;

/**
 * Stand-in for another app's search plugin: its service answers each query with a row that
 * searches the web for it, sent back through the callback binder. It sends no icon, so the row
 * shows the plugin app's own.
 */
public final class WebSearchPluginService extends Service {
    public static final String PACKAGE = "org.example.websearch";

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (code != 1) {
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface(PluginEntry.DESCRIPTOR);
                String query = data.readString();
                IBinder callback = data.readStrongBinder();
                Parcel answer = Parcel.obtain();
                Parcel answerReply = Parcel.obtain();
                try {
                    answer.writeInterfaceToken("com.devrinth.launchpad.search.external.IPluginCallback");
                    answer.writeInt(1);
                    new PluginResponse("Search the web for \"" + query + "\"", "example.org", null,
                            "https://example.org/search?q=" + Uri.encode(query), query).writeToParcel(answer, 0);
                    callback.transact(1, answer, answerReply, 0);
                    answerReply.readException();
                } finally {
                    answerReply.recycle();
                    answer.recycle();
                }
                reply.writeNoException();
                return true;
            }
        };
    }
}
