package unnamed;

import com.iflytek.docs.business.cssp.beans.VoSafetyChain;
import com.iflytek.docs.business.member.LimitSizeException;
import com.iflytek.docs.model.DtoSafetyChain;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Uploads and downloads of a document's objects (images, attachments, audio, exports). The bytes
 * go straight to signed ("safety chain") URLs; the API only hands out those URLs. Results and
 * progress reach the callback on the main thread.
 */
public class FileApi extends BaseRepository {

    /** The Retrofit interface behind this repository. */
    public interface Service {
        /**
         * A signed URL to PUT the object (objectId) of a document (fid), of size bytes. A space
         * that cannot take them answers 400021 or 400022 with the account level and owner in the
         * data.
         */
        @POST("/iflydocs-fs/v1/cssp/uploadChain")
        Observable<BaseDto<DtoSafetyChain>> getUploadChain(@Body VoSafetyChain vo, @Query("size") long size);
    }

    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(180, TimeUnit.SECONDS)
            .writeTimeout(180, TimeUnit.SECONDS)
            .build();

    public void getSafetyChain(VoSafetyChain vo, ResponseCallback<BaseDto<DtoSafetyChain>> callback) {
        getSafetyChain(vo).compose(scheduler()).subscribe(observer(callback));
    }

    /**
     * Downloads a signed URL (an export's downloadSafetyChain) into saveFile.
     */
    @SuppressWarnings("unchecked")
    public void download(File saveFile, String url, ProgressCallback callback) {
        fetch(url, saveFile, callback).compose(scheduler()).subscribe(observer(callback));
    }

    /**
     * Downloads the object type/name-of-localPath of the document fid (for example an editor
     * image "image/abc.png") into localPath.
     */
    public void download(String fid, String type, String localPath, ProgressCallback<BaseDto> callback) {
        VoSafetyChain vo = new VoSafetyChain();
        vo.fid = fid;
        vo.objectId = type + "/" + new File(localPath).getName();
        download(vo, new File(localPath), callback);
    }

    /**
     * Asks a signed URL for the object and downloads it into file.
     */
    public void download(VoSafetyChain vo, File file, ProgressCallback<BaseDto> callback) {
        getSafetyChain(vo)
                .subscribeOn(Schedulers.io())
                .flatMap(dto -> {
                    DtoSafetyChain chain = dto.getData();
                    if (dto.getCode() == 0 && chain != null) {
                        return fetch(chain.safetyChain, file, callback);
                    }
                    return Observable.<BaseDto>error(new ApiException(dto.getMessage(), dto.getCode()));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer(callback));
    }

    /**
     * Brings an image pasted from another document (src, its URL) into file, the local copy the
     * editor then inserts as its own. A failed transfer leaves a partial file for the caller to
     * delete.
     */
    @SuppressWarnings("unchecked")
    public void upload(File file, String src, ProgressCallback callback) {
        fetch(src, file, callback).compose(scheduler()).subscribe(observer(callback));
    }

    /**
     * Uploads the local file at path as the object type/objectName (type image, attachment or
     * audio) of the document fid: a signed URL first, then a PUT of the bytes.
     */
    public void uploadFile(String fid, String type, String objectName, String path, ProgressCallback<BaseDto> callback) {
        VoSafetyChain vo = new VoSafetyChain();
        vo.fid = fid;
        vo.objectId = type + "/" + objectName;
        api(Service.class).getUploadChain(vo, new File(path).length())
                .subscribeOn(Schedulers.io())
                .flatMap(dto -> {
                    int code = dto.getCode();
                    DtoSafetyChain chain = dto.getData();
                    if (code == 0 && chain != null) {
                        return put(chain.safetyChain, new File(path), callback);
                    }
                    if (code == 400021 || code == 400022) {
                        return Observable.<BaseDto>error(new LimitSizeException(dto.getMessage(), code,
                                chain != null ? chain.accountLevel : 0, chain != null ? chain.owner : 0));
                    }
                    return Observable.<BaseDto>error(new ApiException(dto.getMessage(), code));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer(callback));
    }

    /**
     * GETs url into file; emits one success dto. Progress goes to the callback on the main thread.
     */
    public Observable<BaseDto> fetch(String url, File file, ProgressCallback callback) {
        return Observable.<BaseDto>create(emitter -> {
            Call call = client.newCall(new Request.Builder().url(url).build());
            callCreated(callback, call);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    emitError(emitter, new ApiException("download failed: " + response.message(), response.code()));
                    return;
                }
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                ProgressResponseBody body = new ProgressResponseBody(response.body(), mainThreadProgress(callback));
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
                emitNext(emitter, BaseDto.success(null));
                emitComplete(emitter);
            } catch (Exception e) {
                emitError(emitter, ErrorConverter.toException(e));
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * PUTs the file to a signed URL; emits one success dto. Progress goes to the callback on the
     * main thread.
     */
    public Observable<BaseDto> put(String url, File file, ProgressCallback callback) {
        return Observable.<BaseDto>create(emitter -> {
            String mime = URLConnection.guessContentTypeFromName(file.getName());
            RequestBody fileBody = RequestBody.create(
                    MediaType.parse(mime != null ? mime : "application/octet-stream"), file);
            Request request = new Request.Builder().url(url)
                    .put(new ProgressRequestBody(fileBody, mainThreadProgress(callback))).build();
            Call call = client.newCall(request);
            callCreated(callback, call);
            try (Response response = call.execute()) {
                if (response.isSuccessful()) {
                    emitNext(emitter, BaseDto.success(null));
                    emitComplete(emitter);
                } else {
                    emitError(emitter, new ApiException("upload failed: " + response.message(), response.code()));
                }
            } catch (Exception e) {
                emitError(emitter, ErrorConverter.toException(e));
            }
        }).subscribeOn(Schedulers.io());
    }

    public void callCreated(ProgressCallback callback, Call call) {
        if (callback != null) {
            callback.onCallCreated(call);
        }
    }

    /**
     * A callback that hands each progress report on to the given one on the main thread.
     */
    public ProgressCallback mainThreadProgress(final ProgressCallback callback) {
        return new ProgressCallback() {
            @Override
            public void onProgress(long current, long total, boolean done) {
                if (callback != null) {
                    AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onProgress(current, total, done));
                }
            }
        };
    }
}
