/*
 * Immutable reply row that crosses processes as a Parcel, written field by field in declaration
 * order.
 */
package app.search.external;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One reply of a search plugin to a query: a row's title and subtitle, its icon as Base64 image
 * data (or null for the plugin app's own icon), the url that a click opens, and the query.
 */
public final class PluginResponse implements Parcelable {
    /**
     * Android finds a Parcelable's reader through this public static CREATOR field.
     */
    public static final ResponseCreator CREATOR = new ResponseCreator();

    public final String title;
    public final String subtitle;
    public final String iconBase64;
    public final String url;
    public final String query;

    public PluginResponse(String title, String subtitle, String iconBase64, String url, String query) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconBase64 = iconBase64;
        this.url = url;
        this.query = query;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match ResponseCreator's reads exactly; writeString carries null, so a
        // null icon survives the trip.
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(iconBase64);
        dest.writeString(url);
        dest.writeString(query);
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are written.
        return 0;
    }
}
