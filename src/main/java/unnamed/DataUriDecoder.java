/*
 * Turns an image data URI into raw bytes plus a file extension, then writes those bytes to disk.
 * The constructor finds a "data:image/...;base64," header, maps its MIME type through a static
 * table filled in the static block, and keeps "jpg" when the type is not in the table. It then
 * Base64-decodes the text that follows the header. writeToDirectory builds the file name from the
 * given name and the extension, and hands the file to writeFile.
 */
package unnamed;

import android.util.Base64;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataUriDecoder{
    public static final HashMap<String, String> MIME_EXTENSIONS = new HashMap<>();
    /**
     * Stays null when no data-URI header is found, and writeToDirectory then returns null without
     * touching the disk.
     */
    public byte[] data;
    public String extension = "jpg";

    static {
        registerMime("image/bmp", "bmp");
        registerMime("image/gif", "gif");
        registerMime("image/ico", "ico");
        registerMime("image/jpeg", "jpg");
        registerMime("image/png", "png");
        registerMime("image/svg+xml", "svg");
        registerMime("image/tiff", "tiff");

    }

    public DataUriDecoder(String dataUri) {
        // Group 1 captures the MIME type up to the first semicolon, so
        // "data:image/png;base64,AAAA" yields "image/png" and the extension "png".
        Pattern pattern = Pattern.compile("data:(image/[^;]+);base64,");
        Matcher mather = pattern.matcher(dataUri);
        if (mather.find()) {
            String mimeType = mather.group(1);
            String extension = MIME_EXTENSIONS.get(mimeType);
            if (null != extension) {
                this.extension = extension;
            }
            // Drops as many leading characters as the matched header has, for example 22 for
            // "data:image/png;base64,", leaving only the Base64 payload.
            dataUri = dataUri.substring(mather.group().length());
            data = Base64.decode(dataUri, Base64.DEFAULT);
        }
    }

    public static DataUriDecoder parse(String dataUri) {
        return new DataUriDecoder(dataUri);
    }

    /**
     * Writes to the shared static table, so a new or replaced mapping affects every decoder
     * constructed afterwards.
     */
    public static void registerMime(String mimeType, String extension) {
        MIME_EXTENSIONS.put(mimeType, extension);
    }

    /**
     * Returns the same file on success, or null after printing the stack trace when opening or
     * writing throws.
     */
    public File writeFile(File file) {
        try {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public File writeToDirectory(File target, String name) {
        if (null == data) {
            return null;
        }

        if (!target.exists()) {
            // A failed directory creation returns null instead of attempting the write.
            if (!target.mkdirs()) {
                return null;
            }
        }
        // For example, the name "avatar" with extension "png" gives avatar.png inside the target
        // directory.
        File file = new File(target, name + "." + extension);
        return writeFile(file);
    }

    public String getExtension() {
        return extension;
    }
}
