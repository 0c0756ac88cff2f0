/*
 * Drains a byte-array stream: returns the unread bytes, or an empty array once it is exhausted.
 */
package app.streams;

import java.io.ByteArrayInputStream;

public final class StreamUtils {
    private StreamUtils() {}

    /**
     * Reads what is left of the stream.
     */
    public static byte[] process(ByteArrayInputStream stream) {
        return stream.readAllBytes();
    }
}
