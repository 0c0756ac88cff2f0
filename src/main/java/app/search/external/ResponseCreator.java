/*
 * Rebuilds a PluginResponse from five strings read in write order; Java evaluates constructor
 * arguments left to right, which keeps that order.
 */
package app.search.external;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a {@link PluginResponse} in the order that it writes itself.
 */
public final class ResponseCreator implements Parcelable.Creator<PluginResponse> {
    @Override
    public PluginResponse createFromParcel(Parcel source) {
        return new PluginResponse(source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString());
    }

    @Override
    public PluginResponse[] newArray(int size) {
        return new PluginResponse[size];
    }
}
