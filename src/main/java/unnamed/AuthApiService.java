/*
 * Retrofit POST endpoints that return RxJava observables of wrapped results: a user token refresh
 * and a batch of signed socket addresses.
 */
package unnamed;

import com.iflytek.docs.model.DtoIatSignItem;
import com.iflytek.docs.model.DtoRefreshToken;
import com.iflytek.libcommon.http.data.BaseDto;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthApiService {

    /**
     * 刷新用户token
     *
     * @param refreshToken 用于刷新的token
     */
    @POST("/iflydocs-user/v1/api/user/refreshToken?from=android")
    Observable<BaseDto<DtoRefreshToken>> refreshToken(@Query("refreshToken") String refreshToken);

    /**
     * number is how many entries are requested; the WebSocket client asks for 1 and reads the
     * first entry's wssUrl.
     */
    @POST("/iflydocs-auth/iat/sign")
    Observable<BaseDto<List<DtoIatSignItem>>> getIatSign(@Query("number") int number);
}
