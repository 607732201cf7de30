/*
 * Syncs shorthand audio between a local file, its Realm record and a server. Downloads use an HTTP
 * range request so a partial local file is resumed. Uploads run in a fixed order: refresh the
 * server details, take a lock, read the part manifest, split the unsent tail of the file into 5
 * MiB chunks, and upload the chunks one by one while advancing the stored sync position. After the
 * last chunk, the total size and duration are reported. The fields lockId and chunkCount are set
 * by getAudioChunks and read by the later steps of the same upload. Realm work runs on the UI or
 * main scheduler, and network work runs on the io scheduler.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.iflytek.docs.R;
import com.iflytek.docs.business.cssp.beans.VoSafetyChain;
import com.iflytek.docs.business.member.LimitSizeException;
import com.iflytek.docs.common.db.tables.FsItem;
import com.iflytek.docs.common.db.tables.ShorthandAudio;
import com.iflytek.docs.model.DtoAudioDetail;
import com.iflytek.docs.model.DtoAudioLock;
import com.iflytek.docs.model.DtoPartManifest;
import com.iflytek.docs.model.DtoSafetyChain;
import com.iflytek.docs.model.VoPartChain;
import com.iflytek.docs.model.VoReportTime;
import com.iflytek.docs.model.VoUploadManifest;
import com.iflytek.libcommon.http.data.BaseDto;
import com.iflytek.libcommon.http.exception.ApiException;
import com.iflytek.vflynote.opuslib.OpusEngine;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BaseRepository extends BaseApiRepository {
    public static final String TAG = "xs0";

    /**
     * Number of chunks in the current upload that have not yet returned a result. getAudioChunks
     * sets it to the size of the chunk list. uploadShorthandAudio subtracts one for each chunk
     * result and sends the size and time report when a successful result brings it to zero.
     */
    public int chunkCount;

    public ShorthandAudio findAudio(String fid) {
        return getFsManager().findShorthandAudioByFid(getRealm(), fid);
    }

    /**
     * Emits one success BaseDto and then completes, or emits an error. The OkHttp call is
     * enqueued, so results arrive on OkHttp's callback thread rather than on the io thread that
     * subscribed.
     */
    public final Observable<BaseDto> downloadResource(final long audioSize, final String localPath, String url, final ProgressCallback callback) {
        return Observable.create(new ObservableOnSubscribe<BaseDto>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseDto> te) {
                // The network interceptor wraps each response body in ProgressResponseBody, so the
                // callback can follow the bytes as they are read.
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(180, TimeUnit.SECONDS)
                        .writeTimeout(180, TimeUnit.SECONDS)
                        .addNetworkInterceptor(chain -> {
                            Response response = chain.proceed(chain.request());
                            ProgressResponseBody responseBody = new ProgressResponseBody(response.body(), callback);
                            return response.newBuilder().body(responseBody).build();
                        });
                OkHttpClient okHttpClient = builder.build();
                // resume from what is already on disk
                long startPosition = FileUtils2.getFileLength(localPath);
                // A negative length is treated as zero, so the range starts at the first byte.
                startPosition = startPosition >= 0 ? startPosition : 0;
                DebugLog.debug(TAG, "startPosition: " + startPosition + ", audioSize: " + audioSize);

                // startPosition is reassigned above, so this final copy is what the callback
                // captures for the seek.
                final long l = startPosition;
                // For example, with 1000 bytes on disk and an audioSize of 5000, the header is
                // "bytes=1000-4999", which asks only for the missing tail.
                Request request = new Request.Builder().addHeader("Range", "bytes=" + startPosition + "-" + (audioSize - 1))
                        .url(url).build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        emitError(te, ErrorConverter.toException(e));
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (null != response) {
                            // try-with-resources closes the response on every exit path, including
                            // the exception thrown just below.
                            try (Response closeable = response) {
                                if (!response.isSuccessful()) {
                                    // A non-2xx status is thrown here and reported through the
                                    // catch as an error, so no bytes are written for it.
                                    throw new IOException("DownloadResource response code: " + response.code());
                                }
                                InputStream inputStream = response.body().byteStream();
                                try (RandomAccessFile file = new RandomAccessFile(localPath, "rw")) {
                                    // A partial (206) reply is written where the local file ends, so
                                    // earlier bytes are kept and the new range is appended. A full
                                    // reply is written from the start.
                                    file.seek(206 == response.code() ? l : 0);

                                    byte[] bytes = new byte[2048];
                                    int count;
                                    // Copies the body in 2 KiB blocks until read returns -1 at the
                                    // end of the stream.
                                    while (-1 != (count = inputStream.read(bytes))) {
                                        file.write(bytes, 0, count);
                                    }
                                }
                                inputStream.close();

                                // Success is emitted only after the file has been closed, so
                                // subscribers see the complete bytes on disk.
                                emitNext(te, BaseDto.success(null));
                            } catch (Exception e) {
                                e.printStackTrace();
                                emitError(te, ErrorConverter.toException(e));
                            }

                            emitComplete(te);
                        } else {
                            // A null response is reported with code 8998.
                            emitError(te, new ApiException("DownloadResource response is null!", 8998));
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Same as the two-argument form, with no progress callback.
     */
    public Observable<BaseDto<DtoAudioDetail>> uploadShorthandAudio(@NonNull final FsItem fsItem) {
        return uploadShorthandAudio(fsItem, null);
    }

    /**
     * Uploads the unsynced tail of an item's audio. If any precondition fails, it returns a single
     * BaseDto with code 9993 and makes no network call. On success, the report result is written
     * back to the local record.
     */
    public Observable<BaseDto<DtoAudioDetail>> uploadShorthandAudio(@NonNull final FsItem fsItem, final ProgressCallback<BaseDto<DtoAudioDetail>> progressCallback) {
        DebugLog.debug(TAG, "getUploadShorthandAudioObservable fsItem: " + fsItem);

        // An fid that starts with "local" stops here with 9993.
        if (null == fsItem || fsItem.getFid().startsWith("local")) {
            return Observable.just(BaseDto.create(9993));
        }

        ShorthandAudio shorthandAudio = getFsManager().findShorthandAudioById(getRealm(), fsItem.getId());
        if (null == shorthandAudio) {
            DebugLog.debug(TAG, "getUploadShorthandAudioObservable shorthandAudio is null");
            return Observable.just(BaseDto.create(9993));
        }

        int syncState = shorthandAudio.getSyncState();
        // Continues only when the local sync state is 2, the value markSyncPending sets, and the
        // item grants edit permission.
        if (!(2 == syncState && fsItem.getPermissions().isEdit())) {
            DebugLog.debug(TAG, "getUploadShorthandAudioObservable noEditPermission or syncState: " + syncState);
            return Observable.just(BaseDto.create(9993));
        }

        final String fid = fsItem.getFid();
        final String objectId = fsItem.getAudioObjectId();
        final String path = StoragePaths.getShorthandPath(fid, objectId);

        // concatMap subscribes to one chunk upload at a time in list order. This keeps each
        // chunk's sync position increment in file order.
        return getAudioChunks(fid, objectId, path, progressCallback).concatMap(new Function<AudioChunk, ObservableSource<BaseDto>>() {
            @Override
            public ObservableSource<BaseDto> apply(AudioChunk bt) {
                DebugLog.info(TAG, "getUploadAudioChunkObservable audioChunk: " + bt.toString());
                // lockId is the field that getAudioChunks assigned before emitting any chunk.
                VoPartChain voPartChain = new VoPartChain(fid, objectId, bt.name, lockId);
                return uploadAudioChunk(fid, objectId, path, bt, voPartChain, progressCallback);
            }
        }).flatMap(new Function<BaseDto, ObservableSource<BaseDto<DtoAudioDetail>>>() {
            @Override
            public ObservableSource<BaseDto<DtoAudioDetail>> apply(BaseDto dto) {
                // Every chunk result counts, including failures. For example, with 3 chunks, the
                // first two results pass through as bare codes. Only the third, if its code is 0,
                // triggers the report.
                --chunkCount;
                int code = dto.getCode();
                // report the total size and duration once the last chunk is uploaded
                if (0 == code && 0 == chunkCount) {
                    // The file is opened with OpusEngine only to read its total duration, and it
                    // is closed again before the request.
                    OpusEngine opusEngine = new OpusEngine();
                    opusEngine.openOpusFile(path);

                    long audioSize = FileUtils2.getFileLength(path);
                    long audioTime = opusEngine.getTotalSeconds();
                    DebugLog.info(TAG, "audioChunkCount: " + chunkCount + ", audioSize: " + audioSize + ", audioTime: " + audioTime);
                    opusEngine.closeOpusFile();

                    VoReportTime voReportTime = new VoReportTime(fid, objectId, lockId, audioSize, audioTime);
                    return createApi(ShorthandAudioApi.class).reportTime(voReportTime);
                } else {
                    // A result that is not the final one, or not successful, becomes a bare code
                    // with no data, so the write-back below skips it.
                    return Observable.just(BaseDto.create(code));
                }
            }
        }).observeOn(getUiScheduler()).doOnNext(new Consumer<BaseDto<DtoAudioDetail>>() {
            @Override
            public void accept(BaseDto<DtoAudioDetail> dto) {
                int code = dto.getCode();
                DtoAudioDetail audioDetail = dto.getData();
                DebugLog.info(TAG, "reportTime code: " + code + ", audioDetail: " + audioDetail);
                // After a successful report, the server's size is stored both as the sync position
                // and as the audio size, and the state becomes 0.
                if (0 == code && null != audioDetail) {
                    Realm realm = getRealm();
                    DbHelper dbHelper = getFsManager();
                    ShorthandAudio shorthandAudio = dbHelper.findShorthandAudioByFid(realm, fid);
                    shorthandAudio.setSyncPosition(audioDetail.size);
                    shorthandAudio.setAudioSize(audioDetail.size);
                    shorthandAudio.setAudioTime(audioDetail.time);
                    shorthandAudio.setSyncState(0);
                    dbHelper.saveShorthandAudio(realm, shorthandAudio);
                }
            }
        });

    }

    /**
     * Lock id from the latest lock request made in getAudioChunks. It is sent with each part
     * request, each manifest upload and the final time report.
     */
    public String lockId;

    /**
     * PUTs one chunk to the signed URL in dtoChain. It emits code 0 with the number of bytes sent
     * when the status is 201. Any other status becomes the BaseDto code, delivered through onNext
     * rather than as an error.
     */
    public final Observable<BaseDto<Long>> uploadChunk(final DtoSafetyChain dtoChain, final String localPath, final long offset, final ProgressCallback callback) {
        return Observable.create(new ObservableOnSubscribe<BaseDto<Long>>() {
            @Override
            public void subscribe(final ObservableEmitter<BaseDto<Long>> te) {

                // 5242880 bytes is 5 × 1024 × 1024, the same chunk size getAudioChunks uses to lay
                // out the offsets.
                final byte[] bs = AudioChunkReader.readChunk(offset, localPath, 5242880);

                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), bs);
                Request request = new Request.Builder().url(dtoChain.safetyChain).put(new ProgressRequestBody(requestBody, callback)).build();
                new OkHttpClient.Builder().connectTimeout(100, TimeUnit.SECONDS)
                        .writeTimeout(150, TimeUnit.SECONDS)
                        .readTimeout(150, TimeUnit.SECONDS)
                        .build()
                        .newCall(request)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                DebugLog.debug(TAG, "onFailure exception: " + e.getMessage());
                                emitError(te, ErrorConverter.toException(e));
                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                int code = response.code();
                                DebugLog.debug(TAG, "getUploadObservable code: " + code + ", message: " + response.message());
                                // The response body is not needed, and closing it releases the
                                // connection.
                                response.close();
                                if (201 == code) {
                                    BaseDto dto = BaseDto.create(0);
                                    // The byte count lets uploadAudioChunk advance the stored sync
                                    // position by exactly what was sent.
                                    dto.setData((long) bs.length);
                                    emitNext(te, dto);
                                } else {
                                    // For example, a 403 reply reaches subscribers as code 403,
                                    // and uploadAudioChunk then skips the manifest step.
                                    BaseDto dto = BaseDto.create(code);
                                    emitNext(te, dto);
                                }

                                emitComplete(te);
                            }
                        });
            }
        });
    }

    /**
     * 同步文件信息
     */
    public Observable<BaseDto<DtoAudioDetail>> syncAudioDetail(final String fid, final String objectId, final String localPath) {
        // Fetches the server details and passes the dto through unchanged. On code 0 with data, it
        // upserts the local record with the server's size and time. It sets state 1 when the
        // server size is positive and larger than the local file. For example, a server size of 8
        // MB against 3 MB on disk gives state 1. Otherwise the state is left as it was. Realm is
        // touched on the UI scheduler.
        return createApi(ShorthandAudioApi.class).getAudioDetail(fid, objectId)
                .observeOn(getUiScheduler())
                .doOnNext(dto -> {
                    int code = dto.getCode();
                    DtoAudioDetail audioDetail = dto.getData();
                    if (0 == code && null != audioDetail) {

                        Realm realm = getRealm();
                        ShorthandAudio shorthandAudio = getFsManager().findShorthandAudioByFid(realm, fid);
                        // With no local record, a new one is created whose id comes from
                        // FsItem.generateId with the current uid and the fid.
                        if (null == shorthandAudio) {
                            String id = FsItem.generateId(UserManager.getInstance().getUid(), fid);
                            shorthandAudio = new ShorthandAudio();
                            shorthandAudio.setId(id);
                        }

                        shorthandAudio.setAudioSize(audioDetail.size);
                        shorthandAudio.setAudioTime(audioDetail.time);
                        long localFileSize = FileUtils2.getFileLength(localPath);
                        if (audioDetail.size > localFileSize && audioDetail.size > 0) {
                            shorthandAudio.setSyncState(1);
                        }
                        getFsManager().saveShorthandAudio(realm, shorthandAudio);
                    }
                });
    }

    /**
     * Requests a signed part URL, uploads the chunk, advances the stored sync position, then
     * uploads the manifest. The manifest step runs after every chunk that uploads.
     */
    public Observable<BaseDto> uploadAudioChunk(final String fid, final String objectId, final String localPath, final AudioChunk bt,
                                         final VoPartChain voPartChain, final ProgressCallback<BaseDto<DtoAudioDetail>> progressCallback) {
        // A part request with code 400021 or 400022 fails with LimitSizeException, which carries
        // the account level and owner. Any other non-zero code fails with ApiException.
        return createApi(ShorthandAudioApi.class).uploadPartChain(voPartChain)
                .flatMap(dto -> {
                    int code = dto.getCode();
                    final DtoSafetyChain dtoChain = dto.getData();
                    if (0 == code) {
                        return uploadChunk(dtoChain, localPath, bt.offset, progressCallback);
                    } else {
                        String msg = dto.getMessage();
                        if (400022 == code
                                || 400021 == code) {
                            return Observable.error(new LimitSizeException(msg, code, dtoChain.accountLevel, dtoChain.owner));
                        } else {
                            return Observable.error(new ApiException(msg, code));
                        }
                    }
                })
                .observeOn(getUiScheduler())
                .doOnNext(new Consumer<BaseDto<Long>>() {
                    @Override
                    public void accept(BaseDto<Long> dto) {
                        if (0 == dto.getCode()
                                && null != dto.getData()) {
                            Realm realm = getRealm();
                            DbHelper dbHelper = DbHelper.getInstance();
                            ShorthandAudio shorthandAudio = dbHelper.findShorthandAudioByFid(realm, fid);
                            // Adds the bytes sent to the stored position. For example, 5242880
                            // plus a last chunk of 1000 bytes gives 5243880, which the next
                            // getAudioChunks run uses as its starting offset.
                            shorthandAudio.setSyncPosition(shorthandAudio.getSyncPosition() + dto.getData());
                            dbHelper.saveShorthandAudio(realm, shorthandAudio);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(dto -> {
                    // A failed chunk, carrying the HTTP status from uploadChunk, skips the
                    // manifest and is passed on as a bare code.
                    if (0 != dto.getCode()) {
                        return Observable.just(BaseDto.create(dto.getCode()));
                    }
                    return createApi(ShorthandAudioApi.class).uploadManifest(new VoUploadManifest(fid, objectId, lockId));
                });
    }

    /**
     * A null item returns without calling the callback. Otherwise, the local path is derived from
     * the fid and the audio object id.
     */
    public void downloadAudio(final FsItem fsItem, final ResponseCallback<BaseDto> callback) {
        if (null == fsItem) {
            return;
        }

        String fid = fsItem.getFid();
        String audioObjectId = fsItem.getAudioObjectId();
        String localPath = StoragePaths.getShorthandPath(fid, audioObjectId);
        downloadShorthandAudio(fid, audioObjectId, localPath, callback);
    }

    @SuppressLint("CheckResult")
    public void lockAudio(final String fid, final String objectId, final String localPath,
                          final ResponseCallback<BaseDto<DtoAudioLock>> callback) {
        // Refreshes the details first. If the server copy is positive in size and larger than the
        // local file, no lock is requested: the callback gets code 0, a message asking to download
        // first, and an empty DtoAudioLock. A failed detail fetch reaches the callback as
        // ApiException.
        Observable<BaseDto<DtoAudioDetail>> observable = syncAudioDetail(fid, objectId, localPath);
        observable.observeOn(Schedulers.io())
                .flatMap(new Function<BaseDto<DtoAudioDetail>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<BaseDto<DtoAudioLock>> apply(BaseDto<DtoAudioDetail> dto) {
                        int code = dto.getCode();
                        DtoAudioDetail audioDetail = dto.getData();
                        if (0 == code && null != audioDetail) {
                            long localFileSize = FileUtils2.getFileLength(localPath);
                            if (audioDetail.size > localFileSize
                                    && audioDetail.size > 0) {
                                return Observable.just(BaseDto.create(0,
                                        ResourceUtils.getString(R.string.please_download_audio_first),
                                        new DtoAudioLock()));
                            } else {
                                String deviceId = DeviceUtil.getDeviceId();
                                return createApi(ShorthandAudioApi.class).getShorthandAudioLock(fid, objectId, deviceId);
                            }
                        } else {
                            return Observable.error(new ApiException(dto.getMessage(), code));
                        }
                    }
                })
                .observeOn(getUiScheduler())
                .subscribe(new CallbackObserver(callback));
    }

    /**
     * Sends the same lock request as lockAudio, without the detail refresh or the size check.
     */
    public void releaseAudioLock(final String fid, final String objectId, final ResponseCallback<BaseDto<DtoAudioLock>> callback) {
        String deviceId = DeviceUtil.getDeviceId();
        createApi(ShorthandAudioApi.class).getShorthandAudioLock(fid, objectId, deviceId)
                .observeOn(getUiScheduler())
                .subscribe(new CallbackObserver(callback));
    }

    /**
     * Builds the ordered list of chunks still to upload and emits them one by one. The detail
     * dto's code is not checked before the lock is requested. A non-zero lock or manifest code
     * ends the stream with ApiException.
     */
    @SuppressLint("CheckResult")
    public Observable<AudioChunk> getAudioChunks(final String fid, final String objectId, final String localPath,
                                          final ProgressCallback<BaseDto<DtoAudioDetail>> callback) {

        Observable<BaseDto<DtoAudioDetail>> audioDetailBaseDtoObservable = syncAudioDetail(fid, objectId, localPath);
        return audioDetailBaseDtoObservable
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseDto<DtoAudioDetail>, ObservableSource<BaseDto<DtoAudioLock>>>() {
                    @Override
                    public ObservableSource<BaseDto<DtoAudioLock>> apply(BaseDto<DtoAudioDetail> dto) {
                        String deviceId = DeviceUtil.getDeviceId();
                        DebugLog.info(TAG, "getAudioChunksObservable getShorthandAudioLock deviceId: " + deviceId);
                        return createApi(ShorthandAudioApi.class).getShorthandAudioLock(fid, objectId, deviceId);
                    }
                })
                .flatMap(new Function<BaseDto<DtoAudioLock>, ObservableSource<BaseDto<List<DtoPartManifest>>>>() {
                    @Override
                    public ObservableSource<BaseDto<List<DtoPartManifest>>> apply(BaseDto<DtoAudioLock> dto) {
                        if (0 == dto.getCode()) {
                            // Stores the lock id in the shared field before any chunk is emitted,
                            // so every later step of this upload sends it.
                            lockId = dto.getData().getLockId();
                            DebugLog.info(TAG, "getAudioChunksObservable getPartManifest lockId: " + lockId);
                            return createApi(ShorthandAudioApi.class).getPartManifests(fid, objectId);
                        } else {
                            return Observable.error(new ApiException(dto.getMessage(), dto.getCode()));
                        }
                    }
                })
                .flatMap(dto -> {
                    if (0 == dto.getCode()) {
                        // The number of parts already on the server. A null list counts as 0.
                        int cloudChunkCount = null != dto.getData() ? dto.getData().size() : 0;
                        DebugLog.info(TAG, "getAudioChunksObservable cloudChunkCount: " + cloudChunkCount);
                        return Observable.just(cloudChunkCount);
                    } else {
                        return Observable.error(new ApiException(dto.getMessage(), dto.getCode()));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Integer, ObservableSource<AudioChunk>>() {
                    @Override
                    public ObservableSource<AudioChunk> apply(Integer cloudChunkCount) {
                        Realm realm = getRealm();
                        ShorthandAudio shorthandAudio = getFsManager().findShorthandAudioByFid(realm, fid);

                        long syncPosition = shorthandAudio.getSyncPosition();
                        DebugLog.debug(TAG, "cloudChunkCount: " + cloudChunkCount + "syncPosition: " + syncPosition);
                        // If the server holds no parts but the local record claims progress, the
                        // position is reset to 0 so the whole file is uploaded again.
                        if (0 == cloudChunkCount && syncPosition > 0) {
                            shorthandAudio.setSyncPosition(0);
                            getFsManager().saveShorthandAudio(realm, shorthandAudio);
                            syncPosition = 0;
                        }

                        long localFileSize = FileUtils2.getFileLength(localPath);
                        long readyUploadSize = localFileSize - syncPosition;

                        // Ceiling division of the unsent bytes by 5 MiB. For example, 12582912
                        // unsent bytes give 2 full chunks plus a remainder, so 3 chunks. Zero
                        // unsent bytes give no chunks and an empty stream, so no report is sent.
                        int x = (readyUploadSize % 5242880L != 0) ? 1 : 0;
                        int readyUploadChunkCount = (int) (readyUploadSize / 5242880L + x);
                        List<AudioChunk> audioChunks = new ArrayList<>();
                        DebugLog.debug(TAG, "readyUploadSize: " + readyUploadSize + ", readyUploadChunkCount: " + readyUploadChunkCount + ", offset: " + syncPosition);
                        for (int i = 0; i < readyUploadChunkCount; i++) {
                            // Chunk numbers continue after the parts already on the server. For
                            // example, with 2 cloud parts, the new chunks are numbered 2, 3, and
                            // so on.
                            final String chunkId = "" + (i + cloudChunkCount);
                            int chunkIdLength = chunkId.length();
                            // chunk names are zero-padded to four digits
                            int numFigures = 4 - chunkIdLength;
                            String prefix = "";
                            // For example, "2" becomes "0002". An id of four or more digits gets
                            // no padding, because numFigures is then zero or negative.
                            for (int s = 0; s < numFigures; ++s) {
                                prefix += "0";
                            }
                            // Each chunk starts 5 MiB after the previous one, counting from the
                            // stored sync position.
                            AudioChunk bt = new AudioChunk(prefix + chunkId, syncPosition + 5242880 * i);
                            DebugLog.info(TAG, "set audioChunk message: " + bt.toString() + ", fid: " + fid);
                            audioChunks.add(bt);
                        }

                        if (null != callback) {
                            // Reports the total number of bytes this upload will send, before any
                            // chunk goes out.
                            callback.onProgress(readyUploadSize);
                        }

                        // Set before the chunks are emitted, so the countdown in
                        // uploadShorthandAudio starts from the full count.
                        chunkCount = audioChunks.size();
                        return Observable.fromIterable(audioChunks);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Runs only when there is no local record, or when its state is 0. It takes a lock, then
     * reports the stored size and time with that lock's id, using 0 for both when there is no
     * record. onNext only logs, and onError and onComplete do nothing.
     */
    public void releaseLock(final FsItem fsItem) {
        if (null == fsItem) {
            return;
        }

        ShorthandAudio shorthandAudio = getFsManager().findShorthandAudioById(getRealm(), fsItem.getId());
        if (null == shorthandAudio || 0 == shorthandAudio.getSyncState()) {
            DebugLog.debug(TAG, "releaseLuckId begin");

            String objectId = fsItem.getAudioObjectId();
            createApi(ShorthandAudioApi.class).getShorthandAudioLock(fsItem.getFid(), objectId, DeviceUtil.getDeviceId())
                    .flatMap(new Function<BaseDto<DtoAudioLock>, ObservableSource<BaseDto<DtoAudioDetail>>>() {
                        @Override
                        public ObservableSource<BaseDto<DtoAudioDetail>> apply(BaseDto<DtoAudioLock> dto) {
                            if (0 == dto.getCode()) {

                                long audioSize = null == shorthandAudio ? 0 : shorthandAudio.getAudioSize();
                                long audioTime = null == shorthandAudio ? 0 : shorthandAudio.getAudioTime();

                                // Uses the id from this response, not the shared lockId field.
                                String lockId = dto.getData().getLockId();
                                VoReportTime voReportTime = new VoReportTime(fsItem.getFid(), objectId, lockId,
                                        audioSize, audioTime);
                                return createApi(ShorthandAudioApi.class).reportTime(voReportTime);
                            } else {
                                // A failed lock request is turned into a 9993 dto instead of an
                                // error.
                                return Observable.just(BaseDto.create(9993));
                            }
                        }
                    })
                    .observeOn(getUiScheduler())
                    .subscribe(new DisposableObserver<BaseDto<DtoAudioDetail>>() {
                        @Override
                        public void onNext(BaseDto<DtoAudioDetail> dto) {
                            DebugLog.debug(TAG, "releaseLuckId onNext: " + dto.getData());
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    public void uploadShorthandAudioAsync(final FsItem fsItem, final ProgressCallback<BaseDto<DtoAudioDetail>> callback) {
        // Subscribes at once and routes the result or error to the callback through
        // CallbackObserver.
        uploadShorthandAudio(fsItem, callback).subscribe(new CallbackObserver(callback));
    }

    /**
     * Marks an audio as waiting for upload. The record is created if missing and set to state 2,
     * which uploadShorthandAudio requires. The FsItem with the same id is moved to state 2 unless
     * its state is 1.
     */
    public void markSyncPending(String audioId) {
        DbHelper fsManager = DbHelper.getInstance();
        Realm realm = getRealm();

        ShorthandAudio shorthandAudio = fsManager.findShorthandAudioById(realm, audioId);
        if (null == shorthandAudio) {
            shorthandAudio = new ShorthandAudio();
            shorthandAudio.setId(audioId);
        }
        shorthandAudio.setSyncState(2);
        fsManager.saveShorthandAudio(realm, shorthandAudio);

        FsItem fsItem = fsManager.findFsItemById(realm, audioId);
        if (1 != fsItem.getSyncState()) {
            fsItem.setSyncState(2);
            fsManager.saveFsItem(realm, fsItem);
        }
    }

    /**
     * Refreshes the details, whose code is not checked, then asks getSafetyChain for a download
     * URL. It then fetches the file with the audio size just stored by syncAudioDetail. On
     * success, the record is set to state 0 and its position to the file length.
     */
    public void downloadShorthandAudio(final String fid, final String objectId, final String localPath, final ResponseCallback<BaseDto> callback) {
        final VoSafetyChain voSafetyChain = new VoSafetyChain();
        voSafetyChain.fid = fid;
        voSafetyChain.objectId = objectId;

        Observable<BaseDto<DtoAudioDetail>> observable = syncAudioDetail(fid, objectId, localPath);
        observable.observeOn(Schedulers.io())
                .flatMap(new Function<BaseDto<DtoAudioDetail>, ObservableSource<BaseDto<DtoSafetyChain>>>() {
                    @Override
                    public ObservableSource<BaseDto<DtoSafetyChain>> apply(BaseDto<DtoAudioDetail> dto) {
                        return getSafetyChain(voSafetyChain);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<BaseDto<DtoSafetyChain>, ObservableSource<BaseDto>>() {
                    @Override
                    public ObservableSource<BaseDto> apply(BaseDto<DtoSafetyChain> dto) {
                        int code = dto.getCode();
                        DtoSafetyChain dtoSafetyChain = dto.getData();

                        if (code == 0
                                && null != dtoSafetyChain) {
                            String safetyChain = dtoSafetyChain.safetyChain;
                            Realm realm = getRealm();
                            ShorthandAudio shorthandAudio = getFsManager().findShorthandAudioByFid(realm, fid);
                            long audioSize = shorthandAudio.getAudioSize();
                            // The stored size bounds the byte range that downloadResource
                            // requests.
                            return downloadResource(audioSize, localPath, safetyChain, null);
                        }

                        return Observable.error(new ApiException(dto.getMessage(), code));
                    }
                })
                .observeOn(getUiScheduler())
                .doOnNext(dto -> {
                    int code = dto.getCode();
                    DebugLog.debug(TAG, "downloadShorthandAudio complete: " + code);
                    if (0 == code) {
                        Realm realm = getRealm();
                        DbHelper fsManager = getFsManager();
                        ShorthandAudio shorthandAudio = fsManager.findShorthandAudioByFid(realm, fid);
                        shorthandAudio.setSyncState(0);
                        // After a download, the sync position equals the length of the local file,
                        // so a later upload sends nothing unless the file grows.
                        shorthandAudio.setSyncPosition(FileUtils2.getFileLength(localPath));
                        fsManager.saveShorthandAudio(realm, shorthandAudio);
                    }
                })
                .subscribe(new CallbackObserver(callback));
    }

    public void fetchServerTime(final ResponseCallback<BaseDto<Long>> callback) {
        createApi(ShorthandAudioApi.class).getServerTime()
                .observeOn(getUiScheduler())
                .subscribe(new CallbackObserver(callback));
    }

    @SuppressLint("CheckResult")
    public void isAudioSynced(final String fid, final String objectId, final String localPath, final ResponseCallback<Boolean> callback) {
        Observable<BaseDto<DtoAudioDetail>> observable = syncAudioDetail(fid, objectId, localPath);
        observable.map(new Function<BaseDto<DtoAudioDetail>, Boolean>() {
            @Override
            public Boolean apply(BaseDto<DtoAudioDetail> dto) {

                Realm realm = getRealm();
                ShorthandAudio shorthandAudio = getFsManager().findShorthandAudioByFid(realm, fid);
                int syncState = null != shorthandAudio ? shorthandAudio.getSyncState() : 0;

                return 1 == syncState;
            }
        }).observeOn(getUiScheduler()).subscribe(b -> {
            if (null != callback) {
                callback.onSuccess(b);
            }
        }, e -> {
            if (null != callback) {
                callback.onError(new ApiException(e, 9999));
            }
        });
    }
}
