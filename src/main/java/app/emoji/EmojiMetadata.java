/*
 * Immutable pair of a typeface and its emoji metadata buffer, the value handed to SupportHelper's
 * onLoaded.
 */
package app.emoji;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

/**
 * An emoji font's typeface with the metadata read from its file.
 */
public final class EmojiMetadata {
    public final Typeface typeface;
    public final ByteBuffer metadata;

    public EmojiMetadata(Typeface typeface, ByteBuffer metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
