/*
 * Sends account requests (login by DTO, by code and by JSON, and registration by code) through an
 * AccountService built by ApiServiceFactory. Each request applies the repository's schedulers and
 * delivers its result to a ResponseCallback through createObserver. saveToken stores a received
 * token in UserManager and clears ProxyHandler's static refreshing flag, so token refresh can be
 * attempted again after a new login.
 */
package unnamed;

import com.iflytek.docs.business.user.entity.LoginReqData;
import com.iflytek.docs.model.DtoTokenInfo;
import com.iflytek.libcommon.http.data.BaseDto;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRepository extends BaseRepository {

    /**
     * do login
     */
    public void login(LoginReqData dto, ResponseCallback<BaseDto<DtoTokenInfo>> callback) {
        ApiServiceFactory.create(AccountService.class).login(JsonBody.create(dto)).compose(applySchedulers()).subscribe(createObserver(callback));
    }

    /**
     * 保存token信息
     */
    public void saveToken(DtoTokenInfo token) {
        // A null token is only logged, and the stored token and the refresh flag stay as they
        // were.
        if (token != null) {
            // ProxyHandler sets this flag after a failed refresh and then fails every later
            // refresh with code 9993, so a fresh login must clear it first.
            ProxyHandler.setRefreshing(false);
            UserManager.getInstance().resetToken(token);
        } else {
            DebugLog.info("LoginRepository", "DtoTokenInfo is null");
        }
    }

    public void loginWithCode(String code, String tgt_channel, ResponseCallback<BaseDto<Object>> callback) {
        // Sends "android" as the platform value alongside the code and channel.
        ApiServiceFactory.create(AccountService.class).loginWithCode(code, "android", tgt_channel).compose(applySchedulers()).subscribe(createObserver(callback));
    }

    /**
     * login with json data
     */
    public void loginWithJson(JSONObject json, ResponseCallback<BaseDto<DtoTokenInfo>> callback)throws JSONException  {
        // Adds "from": "android" to the caller's own JSONObject, which is then serialized as the
        // application/json request body; put can throw JSONException.
        json.put("from", "android");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"),json.toString());
        ApiServiceFactory.create(AccountService.class).loginWithJson(body).compose(applySchedulers()).subscribe(createObserver(callback));
    }

    public void registerWithCode(String code, String tgt_channel, ResponseCallback<BaseDto<Object>> callback) {
        ApiServiceFactory.create(AccountService.class).registerWithCode(code, "android", tgt_channel).compose(applySchedulers()).subscribe(createObserver(callback));
    }
}
