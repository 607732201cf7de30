package unnamed;

import com.iflytek.docs.model.DtoAudioDetail;
import com.iflytek.docs.model.DtoAudioLock;
import com.iflytek.docs.model.DtoPartManifest;
import com.iflytek.docs.model.DtoSafetyChain;
import com.iflytek.docs.model.VoPartChain;
import com.iflytek.docs.model.VoReportTime;
import com.iflytek.docs.model.VoUploadManifest;
import com.iflytek.libcommon.http.data.BaseDto;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Shorthand (recorded audio) storage: the audio is uploaded in numbered parts under a lock, each
 * part to a signed URL, then the part list (manifest) and the total size and time are reported.
 */
public interface ShorthandAudioApi {

    /**
     * Takes (or renews) the upload lock of the audio for this device.
     */
    @GET("/iflydocs-fs/v1/shorthand/audio/lock")
    Observable<BaseDto<DtoAudioLock>> getShorthandAudioLock(@Query("fid") String fid, @Query("objectId") String objectId,
                                                            @Query("deviceId") String deviceId);

    /**
     * The stored size and duration of the audio.
     */
    @GET("/iflydocs-fs/v1/shorthand/audio/detail")
    Observable<BaseDto<DtoAudioDetail>> getAudioDetail(@Query("fid") String fid, @Query("objectId") String objectId);

    /**
     * A signed URL to PUT one part to.
     */
    @POST("/iflydocs-fs/v1/shorthand/audio/partChain")
    Observable<BaseDto<DtoSafetyChain>> uploadPartChain(@Body VoPartChain vo);

    /**
     * Joins the uploaded parts into the audio object.
     */
    @POST("/iflydocs-fs/v1/shorthand/audio/manifest")
    Observable<BaseDto> uploadManifest(@Body VoUploadManifest vo);

    /**
     * The parts already stored.
     */
    @GET("/iflydocs-fs/v1/shorthand/audio/parts")
    Observable<BaseDto<List<DtoPartManifest>>> getPartManifests(@Query("fid") String fid, @Query("objectId") String objectId);

    /**
     * Reports the total size and duration and releases the lock.
     */
    @POST("/iflydocs-fs/v1/shorthand/audio/reportTime")
    Observable<BaseDto<DtoAudioDetail>> reportTime(@Body VoReportTime vo);

    /**
     * The shorthand transcription time the account has left, in milliseconds.
     */
    @GET("/iflydocs-fs/v1/shorthand/serverTime")
    Observable<BaseDto<Long>> getServerTime();
}
