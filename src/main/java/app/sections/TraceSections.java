/*
 * Thin static wrapper that opens a named system trace section.
 */
package app.sections;

import android.os.Trace;

public final class TraceSections {
    private TraceSections() {}

    public static void beginSection(String name) {
        Trace.beginSection(name);
    }
}
