package androidx.emoji2.text;

import android.content.Context;

import app.fontloading.FontFetcher;
import app.fonts.FontResult;
import app.support.SupportHelper;

/**
 * Stand-in for AndroidX Emoji2's font-request metadata loader: its context, fetcher, lock and
 * callback; retrieveFontInfo() fetches the font and cleanUp() ends a load.
 */
public final class FontRequestMetadataLoader {
    public final Context context;
    public final FontFetcher fetcher;
    public final Object lock = new Object();
    public SupportHelper callback;

    public FontRequestMetadataLoader(Context context, FontFetcher fetcher, SupportHelper callback) {
        this.context = context;
        this.fetcher = fetcher;
        this.callback = callback;
    }

    public FontResult retrieveFontInfo() {
        // Returns the fetch result unchecked; AndroidX's loader throws on a failed or empty fetch.
        return fetcher.fetch(context);
    }

    /**
     * Drops the callback, so that a load reports to it once.
     */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
