/*
 * Immutable pair of a result code and the font's uri, as FontFetcher produces it.
 */
package app.fonts;

import android.net.Uri;

/**
 * A fetched font: 0 when its file can be read, any other code when not, and the file's uri.
 */
public final class FontResult {
    public final int resultCode;
    public final Uri uri;

    public FontResult(int resultCode, Uri uri) {
        this.resultCode = resultCode;
        this.uri = uri;
    }
}
