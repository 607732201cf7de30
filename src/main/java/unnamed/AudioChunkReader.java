package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads one part of a file for upload.
 */
public class AudioChunkReader {

    /**
     * At most size bytes from offset; fewer at the end of the file, none when it cannot be read.
     */
    public static byte[] readChunk(long offset, String path, int size) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            long left = file.length() - offset;
            if (left <= 0) {
                return new byte[0];
            }
            byte[] bytes = new byte[(int) Math.min(size, left)];
            file.seek(offset);
            file.readFully(bytes);
            return bytes;
        } catch (IOException e) {
            DebugLog.errorWithThrowable("AudioChunkReader", "readChunk " + path, e);
            return new byte[0];
        }
    }
}
