/*
 * Builds the app's local storage paths, all under an external files folder named by run mode, with
 * a per-user folder under it and typed subfolders for images, thumbnails, audio, attachments,
 * shorthand and net-disk downloads. Most getters create the folders they return as a side effect.
 * Paths built from URL or name parts are checked with isInsideDir against their base folder and
 * rejected when they resolve outside it. It also clears cached audio and attachment folders
 * together with their download records.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.orm.DbEntity;
import com.iflytek.docs.App;
import com.iflytek.docs.business.edit.download.ExtendInfo;
import com.iflytek.docs.common.db.tables.FsItem;

import java.io.File;
import java.io.IOException;

public class StoragePaths {
  public static final String TAG;
  public static File externalCacheDir;
  public static final String APP_DIR_NAME;

  static {
    TAG = "kv0";
    // 1: test, 2: dev
    int runMode = AppConfig.runMode;
    // Run mode 1 and 2 pick separate folder names, so test and development builds keep their files
    // apart from each other and from the default build.
    APP_DIR_NAME = runMode == 1 ? "iflydocsTest"
        : (runMode == 2 ? "iflydocsDev" : "iflydocs");
    String sdcardRoot = Environment.getExternalStorageDirectory().toString() + File.separator + APP_DIR_NAME + File.separator;
  }

  /**
   * Cached in a static field and looked up again if the folder has been removed; the lookup
   * assumes getExternalFilesDir returns a non-null folder.
   */
  public static File getExternalCacheDir() {
    if (externalCacheDir == null || !externalCacheDir.exists()) {
      externalCacheDir = App.getAppContext().getExternalFilesDir(APP_DIR_NAME);
      DebugLog.info(TAG, "externalCacheDir:" + externalCacheDir.getAbsolutePath());
      if (!externalCacheDir.exists()) {
        externalCacheDir.mkdirs();
      }
    }
    return externalCacheDir;
  }

  /**
   * The root is the current user's folder, and the uid argument (a document id in the callers
   * here) nests under it: cache/currentUid/uid/dirName.
   */
  public static File getUserSubDir(String uid, String dirName) {
    File root = getUserCacheDir("" + UserManager.getInstance().getUid());
    File dataDir = new File(root, uid + File.separator + dirName);
    if (!dataDir.exists()) {
      dataDir.mkdirs();
    }
    // 创建 .nomedia 文件，防止图片被相册等媒体库扫描
    if ("image".equals(dirName) || "thumb".equals(dirName)) {
      File nomediaFile = new File(dataDir, ".nomedia");
      if (!nomediaFile.exists()) {
        try {
          nomediaFile.createNewFile();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return dataDir;
  }

  public static String getDownloadPathForItem(FsItem item) {
    return getNetDiskPath(item.getFid(), item.getName());
  }

  public static File getPicturesDir() {
    return App.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
  }

  /**
   * Returns null on Android Q (API 29) and later; earlier versions get
   * external/folder/currVersion, created when missing.
   */
  public static File getLegacyExternalDir(String folder) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      return null;
    }
    File dir = new File(Environment.getExternalStorageDirectory(), folder);
    File file = new File(dir, Editions.currVersion());
    if (!file.exists()) {
      file.mkdirs();
    }
    return file;
  }

  /**
   * Builds only the relative string uid/currVersion and creates nothing.
   */
  public static String getUserRootPath(String uid) {
    String path = uid + File.separator + Editions.currVersion();
    return path;
  }

  public static File getUserCacheDir(String uid) {
    File userRoot = new File(getExternalCacheDir(), uid);
    if (!userRoot.exists()) {
      userRoot.mkdirs();
    }
    return userRoot;
  }

  public static String getFileDirPath(String uid, String fileDir) {
    return getUserSubDir(uid, fileDir).getAbsolutePath();
  }

  /**
   * Returns null when the joined object key and file name resolve outside the shorthand folder,
   * for example through "..", and creates the note folder only after that check passes.
   */
  public static String getShorthandPath(String uid, @NonNull String shorthandUrl) {
    File dir = getUserSubDir(uid, "shorthand");
    String noteDir = CachePathUtils.extractObjectKey(shorthandUrl);
    File shDir = new File(dir.getAbsoluteFile() + File.separator + noteDir);
    String fileName = CachePathUtils.stripMediaType(shorthandUrl);
    String path = shDir.getAbsolutePath() + File.separator + fileName;
    if (!isInsideDir(dir, new File(path))) {
      return null;
    }
    if (!shDir.exists()) {
      shDir.mkdirs();
    }
    return path;
  }

  /**
   * 返回图片存放目录路径
   */
  public static String getImagePath(String id) {
    return getFileDirPath(id, "image");
  }

  public static String getThumbPath(String id) {
    return getFileDirPath(id, "thumb");
  }

  public static String getAttachmentPath(String id, String noteUrl, String attName) {
    return getTypedFilePath(id, noteUrl, attName, "attachment");
  }

  /**
   * 返回录音文件存放路径
   */
  public static String getAudioPath(String id, String noteUrl, String audioName) {
    return getTypedFilePath(id, noteUrl, audioName, "audio");
  }

  /**
   * Only "attachment" and "audio" are accepted, and any other kind returns null before a folder is
   * created.
   */
  public static String getTypedFilePath(String id, String noteUrl, String name, String audioOrAtt) {
    if (!"attachment".equals(audioOrAtt) && !"audio".equals(audioOrAtt)) {
      return null;
    }
    File dir = getUserSubDir(id, audioOrAtt);
    String noteKey = CachePathUtils.extractObjectKey(noteUrl);
    File subDir = new File(dir.getAbsoluteFile() + File.separator + noteKey);
    String path = subDir.getAbsolutePath() + File.separator + name;
    if (!isInsideDir(dir, new File(path))) {
      return null;
    }
    if (!subDir.exists()) {
      subDir.mkdirs();
    }
    return path;
  }

  /**
   * The separator added to the base stops a sibling such as ".../image2" from matching
   * ".../image"; canonical paths resolve ".." and symbolic links, and an IOException counts as
   * outside.
   */
  private static boolean isInsideDir(File dir, File file) {
    try {
      String base = dir.getCanonicalPath() + File.separator;
      return file.getCanonicalPath().startsWith(base);
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Builds a fixed string only; nothing is created or checked.
   */
  public static String getSdcardPath(String uid, String dirName) {
    return "/sdcard/" + uid + "/" + Editions.currVersion() + "/" + dirName;
  }

  /**
   * Unlike the audio and shorthand paths, the stripped name is joined without an isInsideDir
   * check.
   */
  public static String getFileStoragePath(@NonNull String id, @NonNull String fileUrl) {
    String name = CachePathUtils.stripMediaType(fileUrl);
    String dir = getImagePath(id);
    return dir + File.separator + name;
  }

  public static String buildExportFileName(String title, String fileType) {
    return (TextUtils.isEmpty(title) ? "无标题" : title) + "." + fileType;
  }

  public static File getUserInfoFile() {
    return new File(getExternalCacheDir(), "uinfo.data");
  }

  /**
   * Deletes cache/uid/audioOrAtt after clearing download records for the audio and attachment
   * folders inside it; a missing folder or a plain file is skipped.
   */
  public static void deleteResourceDir(String audioOrAtt) {
    long uid = UserManager.getInstance().getUid();
    File userDir = getUserCacheDir("" + uid);
    File resourceDir = new File(userDir, audioOrAtt);
    if (!resourceDir.exists() || !resourceDir.isDirectory()) {
      return;
    }
    deleteDownloadRecords(uid, audioOrAtt, resourceDir, "audio");
    deleteDownloadRecords(uid, audioOrAtt, resourceDir, "attachment");
    boolean deleteSuc = FileUtils2.delete(resourceDir.getAbsolutePath());
    DebugLog.error(TAG, "[delete res]     " + audioOrAtt + " | " + deleteSuc + " | " + resourceDir.getAbsolutePath());
  }

  public static void deleteDownloadRecords(long uid, String audioOrAtt, File rootFile, String attOrAudio) {
    File audioDir = new File(rootFile, attOrAudio);
    if (!audioDir.exists() || !audioDir.isDirectory()) {
      return;
    }
    // Each entry is a note folder, and the record key uses the extension of the first file listed
    // in it; an empty folder gives no extension.
    String[] noteIds = audioDir.list();
    ExtendInfo info = new ExtendInfo();
    if (noteIds != null && noteIds.length > 0) {
      for (int i = 0; i < noteIds.length; i++) {
        File noteDir = new File(audioDir, noteIds[i]);
        String[] audios = noteDir.list();
        String audio = "";
        if (audios != null && audios.length != 0) {
          audio = audios[0];
        }
        String suffix = "";
        if (audio.lastIndexOf(".") != -1) {
          suffix = audio.substring(audio.lastIndexOf("."));
        }
        info.fid = audioOrAtt;
        // For example, attOrAudio "audio", note "n1" and file "a.mp3" give objectId
        // "audio/n1.mp3"; the JSON of the whole info object is matched against the str column.
        info.objectId = attOrAudio + "/" + noteIds[i] + suffix;
        info.uid = uid;
        DbEntity.deleteData(DownloadEntity.class, "str=?", JSON.toJSONString(info));
      }
    }
  }

  /**
   * When dir is missing the cleaned name is returned as is.
   */
  public static String getUniqueFileName(String name, File dir) {
    // Slashes and whitespace are changed before the uniqueness loop.
    name = name.replace("/", "-").trim();
    if (dir.exists()) {
      int splitPoint = name.lastIndexOf(".");
      if (splitPoint == -1) {
        splitPoint = name.length();
      }
      String prefix = name.substring(0, splitPoint);
      String suffix = name.substring(splitPoint);
      int index = 0;
      // Counts up until a free name is found: "a.txt" becomes "a(1).txt", then "a(2).txt", and
      // "notes" becomes "notes(1)".
      while (new File(dir, name).exists()) {
        index++;
        name = prefix + "(" + index + ")" + suffix;
      }
    }
    return name;
  }

  /**
   * Creates the NetDisk folder but not the fid folder under it, and throws
   * IllegalArgumentException when fid or name would resolve outside NetDisk.
   */
  public static String getNetDiskPath(String fid, String name) {
    File userDir = getUserCacheDir("" + UserManager.getInstance().getUid());
    File netDiskDir = new File(userDir, "NetDisk");
    if (!netDiskDir.exists()) {
      netDiskDir.mkdirs();
    }
    String path = netDiskDir.getAbsolutePath() + File.separator + fid + File.separator + name;
    if (!isInsideDir(netDiskDir, new File(path))) {
      throw new IllegalArgumentException("Invalid file path: " + fid + File.separator + name);
    }
    return path;
  }

  /**
   * The account database file: Realm keeps the user's data in uinfo.data, the user info file.
   */
  public static File getDatabaseFile() {
    return getUserInfoFile();
  }

  /**
   * The image folder of a document, as a path.
   */
  public static String getImageDir(String id) {
    return getImagePath(id);
  }

  /**
   * Where the image with this object id is kept locally: the document's image folder plus the
   * object's file name.
   */
  public static String getImagePath(String id, String objectId) {
    return getFileStoragePath(id, objectId);
  }

  /**
   * The folder of a document's original (uncompressed) images.
   */
  public static String getOriginDir(String id) {
    return getFileDirPath(id, "origin");
  }

  /**
   * The local file of a shorthand recording; same as getShorthandPath.
   */
  public static String getAudioPath(String id, String audioObjectId) {
    return getShorthandPath(id, audioObjectId);
  }

  /**
   * A file in a public folder of external storage, such as Environment.DIRECTORY_DOWNLOADS.
   */
  public static String getPublicFilePath(String type, String fileName) {
    // Builds the path only; the public folder is neither created nor checked.
    return new File(Environment.getExternalStoragePublicDirectory(type), fileName).getAbsolutePath();
  }

  public static String getPublicPath(String type, String fileName) {
    return getPublicFilePath(type, fileName);
  }

  /**
   * The name with ".ext" added unless it already ends so; "Plan" with "pdf" gives "Plan.pdf".
   */
  public static String withExtension(String name, String ext) {
    String suffix = "." + ext;
    // A null name gives just the suffix, and the check ignores case, so "Plan.PDF" with "pdf"
    // stays unchanged.
    if (name == null) {
      return suffix;
    }
    return name.toLowerCase().endsWith(suffix.toLowerCase()) ? name : name + suffix;
  }
}
