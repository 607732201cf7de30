package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class FileUtil {

    private static final long MILLIS_IN_DAY = 24 * 3600 * 1000L;

    /**
     * Deletes the files in dir older than expireDays days (0 deletes them all), then, when
     * maxFiles is positive, the oldest of the rest until at most maxFiles remain.
     */
    public static void cleanFiles(File dir, int maxFiles, int expireDays) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        int kept = 0;
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (now - file.lastModified() >= expireDays * MILLIS_IN_DAY) {
                deleteRecursively(file);
                files[i] = null;
            } else {
                kept++;
            }
        }
        if (maxFiles > 0 && kept > maxFiles) {
            File[] rest = new File[kept];
            int n = 0;
            for (File file : files) {
                if (file != null) {
                    rest[n++] = file;
                }
            }
            Arrays.sort(rest, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(a.lastModified(), b.lastModified());
                }
            });
            for (int i = 0; i < kept - maxFiles; i++) {
                deleteRecursively(rest[i]);
            }
        }
    }

    /**
     * The file name without its last extension: "a.b.d" gives "a.b".
     */
    public static String getBaseName(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
