/*
 * Checks whether a font uri can be opened for reading and reports the outcome as a FontResult
 * carrying that uri.
 */
package app.fontloading;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.fonts.FontResult;

import java.io.IOException;

/**
 * Fetches the font file at a uri: result 0 when it opens, 1 (not found) when it does not.
 */
public class FontFetcher {
    public final Uri uri;

    public FontFetcher(Uri uri) {
        this.uri = uri;
    }

    public FontResult fetch(Context context) {
        // The descriptor is opened only as a probe and closed by try-with-resources; a null
        // descriptor and an IOException both yield code 1.
        try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(uri, "r")) {
            return new FontResult(file == null ? 1 : 0, uri);
        } catch (IOException e) {
            return new FontResult(1, uri);
        }
    }
}
