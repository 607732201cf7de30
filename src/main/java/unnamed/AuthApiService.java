package unnamed;

import com.iflytek.docs.model.DtoIatSignItem;
import com.iflytek.docs.model.DtoRefreshToken;
import com.iflytek.libcommon.http.data.BaseDto;

import java.util.List;

public interface AuthApiService {

    /**
     * 刷新用户token
     *
     * @param refreshToken 用于刷新的token
     */
    @zs1("/iflydocs-user/v1/api/user/refreshToken?from=android")
    se1<BaseDto<DtoRefreshToken>> refreshToken(@lt1("refreshToken") String refreshToken);

    /**
     * The number argument is sent under the name "number". The reply wraps a list of sign items.
     */
    @zs1("/iflydocs-auth/iat/sign")
    se1<BaseDto<List<DtoIatSignItem>>> getIatSign(@lt1("number") int number);
}
