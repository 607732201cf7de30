/*
 * Static string helpers that build file URIs and paths from storage directories, and cut object
 * keys and media subtypes out of strings.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;

public class CachePathUtils {

  public static String getCacheFileUri() {
    return "file://" + StoragePaths.getExternalCacheDir().getAbsolutePath();
  }

  public static String toFileUri(String path) {
    return "file://" + path;
  }

  public static String joinPath(String prefix, String suffix) {
    return prefix + "/" + suffix;
  }

  /**
   * Returns the text from the first '/' (kept) up to the last '.'; for example "a/b/c.png" gives
   * "/b/c". With no '/', the start is 0. With no '.', the last character is dropped, so "abc"
   * gives "ab".
   */
  public static String extractObjectKey(@NonNull String objectId) {
    if (TextUtils.isEmpty(objectId)) throw new IllegalArgumentException("objectId is null!");

    int _start = objectId.indexOf("/");
    if (_start == -1) _start = 0;
    int _end = objectId.lastIndexOf(".");
    if (_end == -1) _end = objectId.length() - 1;

    return objectId.substring(_start, _end);
  }

  /**
   * Handles only types that start with image, shorthand, attachment or audio. "image/png" gives
   * "png", and a type with nothing after '/' gives null. With no '/', start is 0, so "image" comes
   * back whole.
   */
  public static String stripMediaType(@NonNull String s) {
    if (s == null) return null;

    int start;
    if (!(s.startsWith("image") || s.startsWith("shorthand") || s.startsWith("attachment") || s.startsWith("audio")))
      return null;

    if ((start = s.indexOf("/") + 1) > s.length() - 1) return null;

    return s.substring(start);
  }

  /**
   * The last path segment of url without query or fragment: "image/a.png?x=1" gives "a.png".
   */
  public static String fileNameOf(String url) {
    String name = url;
    int cut = name.indexOf('?');
    if (cut != -1) name = name.substring(0, cut);
    cut = name.indexOf('#');
    if (cut != -1) name = name.substring(0, cut);
    return name.substring(name.lastIndexOf('/') + 1);
  }

  /**
   * Only image types get a path: the object's image directory, a separator, then the subtype, so
   * "image/png" ends in "png".
   */
  public static String getImagePath(String objectId, String contentType) {
    if (!TextUtils.isEmpty(contentType) && contentType.startsWith("image")) {
      return StoragePaths.getImagePath(objectId) + File.separator + stripMediaType(contentType);
    }
    return null;
  }
}
