/*
 * Loads a value of type T from a Uri through a ContentResolver, leaving how it is opened and
 * closed to subclasses through loadResource and closeResource. Method a loads on the calling
 * thread, keeps the value in data and passes it to the callback; on failure it passes the
 * FileNotFoundException instead. Method b closes data if it is set and ignores any IOException.
 * cancel does nothing, and c reports DataSource.LOCAL.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LocalUriFetcher<T> implements i3<T> {
    public final Uri uri;
    public final ContentResolver contentResolver;
    /**
     * Set by a when loadResource returns and read by b; a failed load leaves it as it was.
     */
    public T data;

    public LocalUriFetcher(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public final void a(@NonNull Priority priority, @NonNull i3.a<? super T> callback) {
        try {
            data = loadResource(uri, contentResolver);
        } catch (FileNotFoundException e) {
            if (Log.isLoggable("LocalUriFetcher", Log.DEBUG)) {
                Log.d("LocalUriFetcher", "Failed to open Uri", e);
            }
            callback.a(e);
            return;
        }

        callback.a(data);
    }

    /**
     * Closes and frees the given data.
     */
    public abstract void closeResource(T data) throws IOException;

    /**
     * Opens the data for the given Uri using the given {@link ContentResolver}.
     *
     * @param uri The Uri being loaded.
     */
    public abstract T loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

    @Override
    public void b() {
        if (data != null) {
            try {
                closeResource(data);
            } catch (IOException e) {
                // Ignored.
            }
        }
    }

    @Override
    public void cancel() {
        // Do nothing.
    }

    @Override
    @NonNull
    public DataSource c() {
        return DataSource.LOCAL;
    }
}
