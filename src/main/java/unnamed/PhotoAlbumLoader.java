package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.iflytek.docs.R;
import com.iflytek.docs.business.photoselector.AlbumSelectorActivity;
import com.iflytek.docs.business.photoselector.PhotoModel;
import com.iflytek.docs.business.photoselector.PhotoSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads photos and albums (MediaStore buckets) off the main thread and delivers them on it.
 * The first album is the recent list, named by R.string.photoselector_recent_photos.
 */
public class PhotoAlbumLoader {
    /** Photos shown in the recent list. */
    public static final int RECENT_LIMIT = 100;

    private static final String[] PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    };
    private static final String ORDER = MediaStore.Images.Media.DATE_ADDED + " DESC";

    public Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PhotoAlbumLoader(Context context) {
        this.context = context;
    }

    public void loadRecentPhotos(final PhotoSelectorActivity.PhotoListCallback callback) {
        new Thread(() -> {
            ArrayList<PhotoModel> photos = queryPhotos(null, null, RECENT_LIMIT);
            mainHandler.post(() -> callback.onPhotosChanged(photos));
        }).start();
    }

    public void loadAlbumPhotos(final String albumName, final PhotoSelectorActivity.PhotoListCallback callback) {
        new Thread(() -> {
            ArrayList<PhotoModel> photos = queryPhotos(MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?",
                    new String[]{albumName}, 0);
            mainHandler.post(() -> callback.onPhotosChanged(photos));
        }).start();
    }

    public void loadAlbums(final AlbumSelectorActivity.AlbumsCallback callback) {
        new Thread(() -> {
            List<AlbumInfo> albums = queryAlbums();
            mainHandler.post(() -> callback.onAlbumsLoaded(albums));
        }).start();
    }

    /** limit 0 means no limit. Files that no longer exist or are empty are skipped. */
    private ArrayList<PhotoModel> queryPhotos(String selection, String[] args, int limit) {
        ArrayList<PhotoModel> photos = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection, args, ORDER);
        if (cursor == null) {
            return photos;
        }
        try {
            while (cursor.moveToNext() && (limit == 0 || photos.size() < limit)) {
                String path = cursor.getString(0);
                long size = cursor.getLong(1);
                if (path == null || size <= 0 || !new File(path).exists()) {
                    continue;
                }
                photos.add(new PhotoModel(path, size, 0));
            }
        } finally {
            cursor.close();
        }
        return photos;
    }

    private List<AlbumInfo> queryAlbums() {
        List<AlbumInfo> albums = new ArrayList<>();
        Map<String, String> covers = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        String recentCover = null;
        int total = 0;
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, null, null, ORDER);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    long size = cursor.getLong(1);
                    String bucket = cursor.getString(2);
                    if (path == null || size <= 0 || !new File(path).exists()) {
                        continue;
                    }
                    if (recentCover == null) {
                        recentCover = path;
                    }
                    total++;
                    if (bucket == null) {
                        continue;
                    }
                    if (!covers.containsKey(bucket)) {
                        covers.put(bucket, path);
                        counts.put(bucket, 0);
                    }
                    counts.put(bucket, counts.get(bucket) + 1);
                }
            } finally {
                cursor.close();
            }
        }
        if (recentCover != null) {
            albums.add(new AlbumInfo(context.getString(R.string.photoselector_recent_photos), recentCover,
                    Math.min(total, RECENT_LIMIT)));
        }
        for (Map.Entry<String, String> entry : covers.entrySet()) {
            albums.add(new AlbumInfo(entry.getKey(), entry.getValue(), counts.get(entry.getKey())));
        }
        return albums;
    }
}
