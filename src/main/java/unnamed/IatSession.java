package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the audio of one dictation to a file while it is being recognized.
 */
public class IatSession {

    public final String path;
    public FileOutputStream out;

    public IatSession(String path) {
        this.path = path;
        try {
            out = new FileOutputStream(path);
        } catch (IOException e) {
            DebugLog.errorWithThrowable("IatSession", "open " + path, e);
        }
    }

    public void write(byte[] buffer, int length) throws IOException {
        if (out != null) {
            out.write(buffer, 0, length);
        }
    }

    public void close() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                DebugLog.errorWithThrowable("IatSession", "close " + path, e);
            }
            out = null;
        }
    }
}
