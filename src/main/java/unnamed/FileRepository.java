package unnamed;

import android.net.Uri;
import android.os.Environment;

import com.iflytek.libcommon.http.data.BaseDto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;

/**
 * Saves a copy of a document's file (an attachment or a recording) into the public Downloads
 * folder. The callback gets the saved file's Uri on the main thread.
 */
public class FileRepository extends BaseRepository {

    /**
     * Writes the stream to Downloads/fileName and closes it.
     */
    public void uploadStream(String fileName, InputStream inputStream, ResponseCallback<BaseDto<Uri>> callback) {
        saveFile(fileName, Environment.DIRECTORY_DOWNLOADS, inputStream, callback);
    }

    /**
     * Writes the stream to fileName in the public folder of the given type (such as
     * Environment.DIRECTORY_PICTURES) and closes it.
     */
    public void saveFile(String fileName, String type, InputStream inputStream, ResponseCallback<BaseDto<Uri>> callback) {
        Observable.<BaseDto<Uri>>create(emitter -> {
            File file = new File(StoragePaths.getPublicFilePath(type, fileName));
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (InputStream in = inputStream; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                emitNext(emitter, BaseDto.success(Uri.fromFile(file)));
                emitComplete(emitter);
            } catch (Exception e) {
                emitError(emitter, ErrorConverter.toException(e));
            }
        }).compose(scheduler()).subscribe(observer(callback));
    }
}
