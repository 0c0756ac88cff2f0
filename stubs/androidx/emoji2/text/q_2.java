package androidx.emoji2.text;

import android.content.Context;

import app.fontloading.FontFetcher;
import app.fonts.FontResult;
import app.support.SupportHelper;

/**
 * Stand-in for AndroidX Emoji2's font-request metadata loader: its context (a), fetcher (c), lock
 * (d) and callback (h); b() fetches the font and a() cleans up after a load.
 */
public final class q_2 {
    public final Context a;
    public final FontFetcher c;
    public final Object d = new Object();
    public SupportHelper h;

    public q_2(Context context, FontFetcher fetcher, SupportHelper callback) {
        this.a = context;
        this.c = fetcher;
        this.h = callback;
    }

    public FontResult b() {
        return c.fetch(a);
    }

    /**
     * Drops the callback, so that a load reports to it once.
     */
    public void a() {
        synchronized (d) {
            h = null;
        }
    }
}
