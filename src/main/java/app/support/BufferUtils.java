/*
 * Opens a content uri and memory-maps the whole file read-only, returning null when it cannot be
 * opened or mapped.
 */
package app.support;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class BufferUtils {
    private BufferUtils() {}

    /**
     * Maps the file read-only, or returns null when it cannot be opened.
     */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(uri, "r")) {
            if (file == null) {
                return null;
            }
            try (FileChannel channel = new FileInputStream(file.getFileDescriptor()).getChannel()) {
                // The mapping stays valid after the channel and descriptor close on return, so the
                // buffer can be used afterward.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException e) {
            return null;
        }
    }
}
