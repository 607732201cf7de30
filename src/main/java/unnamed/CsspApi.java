package unnamed;

import com.iflytek.docs.business.cssp.beans.VoSafetyChain;
import com.iflytek.docs.model.DtoSafetyChain;
import com.iflytek.libcommon.http.data.BaseDto;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The cloud object store (cssp): signed ("safety chain") URLs to read stored objects.
 */
public interface CsspApi {

    /**
     * A signed download URL of the object (objectId) of a file (fid).
     */
    @POST("/iflydocs-fs/v1/cssp/safetyChain")
    Observable<BaseDto<DtoSafetyChain>> getSafetyChain(@Body VoSafetyChain vo);
}
