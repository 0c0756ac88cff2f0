/*
 * Turns fetched font files into typefaces and pulls emoji metadata out of a mapped font by walking
 * its OpenType table directory. onLoaded and onFailed do nothing here; subclasses override them.
 */
package app.support;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import app.emoji.EmojiMetadata;
import app.fonts.FontResult;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

/**
 * Builds typefaces from fetched fonts and reads their emoji metadata. As a loader's callback it
 * hears how a load ended; override onLoaded and onFailed to act on it.
 */
public class SupportHelper {
    private static final int META_TAG = 0x6d657461; // "meta"
    private static final int EMOJI_TAG = 0x456d6a69; // "Emji"

    /**
     * The typeface of the first font in the given style, or null when its file cannot be read.
     */
    public Typeface createFromFontInfo(Context context, FontResult[] fonts, int style) {
        // Only fonts[0] is used, so the array must hold at least one entry.
        try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(fonts[0].uri, "r")) {
            return file == null ? null : Typeface.create(new Typeface.Builder(file.getFileDescriptor()).build(), style);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The data of the Emji entry in the font's OpenType meta table.
     */
    public static ByteBuffer readMetadata(MappedByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        // numTables is an unsigned 16-bit value at offset 4; the mask keeps values above 32767
        // from turning negative.
        int tables = buffer.getShort(4) & 0xffff;
        for (int table = 0; table < tables; table++) {
            // Table records follow the 12-byte header, 16 bytes each (tag, checksum, offset,
            // length); record 2 starts at 44.
            int record = 12 + table * 16;
            if (buffer.getInt(record) == META_TAG) {
                int meta = buffer.getInt(record + 8);
                // In the meta table the map count sits at offset 12 and 12-byte maps (tag, data
                // offset from the table's start, length) follow at 16; a table at 1000 puts map 1
                // at 1028.
                int maps = buffer.getInt(meta + 12);
                for (int map = 0; map < maps; map++) {
                    int entry = meta + 16 + map * 12;
                    if (buffer.getInt(entry) == EMOJI_TAG) {
                        buffer.position(meta + buffer.getInt(entry + 4));
                        buffer.limit(buffer.position() + buffer.getInt(entry + 8));
                        return buffer.slice();
                    }
                }
            }
        }
        // Reached when the font has no meta table or that table has no Emji map.
        throw new IOException("Cannot read metadata.");
    }

    public void onLoaded(EmojiMetadata metadata) {
    }

    public void onFailed(Throwable failure) {
    }
}
