package unnamed;

import com.google.gson.JsonElement;
import com.iflytek.docs.business.setting.DtoUserGuide;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.model.CancelInfo;
import com.iflytek.docs.model.DtoTokenInfo;
import com.iflytek.docs.model.HeadItemBean;
import com.iflytek.libcommon.http.data.BaseDto;

import java.util.ArrayList;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Account, login and profile endpoints, created through ApiServiceFactory.create(AccountService.class).
 * Bodies are JSON (JsonBody); every reply is the {code, message, data} envelope.
 */
public interface AccountService {

    /** Password or SMS-code login: LoginReqData{login, code, from, loginType}. */
    @POST("/iflydocs-user/v1/api/user/login")
    Observable<BaseDto<DtoTokenInfo>> login(@Body RequestBody body);

    /** One-key (carrier) login: the SDK's JSON {token} plus from. */
    @POST("/iflydocs-user/v1/api/user/oneKeyLogin")
    Observable<BaseDto<DtoTokenInfo>> loginWithJson(@Body RequestBody body);

    /** Sends an SMS code to the mobile for the given type (login, register, update, forget). */
    @POST("/iflydocs-user/v1/api/user/sendCode")
    Observable<BaseDto<Object>> registerWithCode(@Query("mobile") String mobile, @Query("from") String from,
                                                 @Query("type") String type);

    /** Checks an SMS code sent to the mobile. */
    @POST("/iflydocs-user/v1/api/user/verifyCode")
    Observable<BaseDto<Object>> loginWithCode(@Query("mobile") String mobile, @Query("from") String from,
                                              @Query("code") String code);

    /** {mobile}: checks that the mobile is the account's own before cancellation. */
    @POST("/iflydocs-user/v1/api/user/checkMobile")
    Observable<BaseDto<Object>> checkMobile(@Body RequestBody body);

    /** {uuid, operation}: confirms (1) or denies (0) a scanned web login. */
    @POST("/iflydocs-user/v1/api/user/qrLogin/confirm")
    Observable<BaseDto<Object>> operateUuid(@Body RequestBody body);

    /** {noticeId, cmd}: reports show, open or close of a notice. */
    @POST("/iflydocs-user/v1/api/user/notice/command")
    Observable<BaseDto> executeNoticeCommand(@Body RequestBody body);

    /** {account, code, from, password}: registers a new account. */
    @POST("/iflydocs-user/v1/api/user/register")
    Observable<BaseDto<Object>> loginWithAccount(@Body RequestBody body);

    /** {mobile, code, from, password, type}: sets (update) or resets (forget) the password. */
    @POST("/iflydocs-user/v1/api/user/password")
    Observable<BaseDto<Object>> registerByMobile(@Body RequestBody body);

    /** {from, smsCode, smsCodeOld, telNum, telNumOld}: binds the account to a new mobile. */
    @POST("/iflydocs-user/v1/api/user/changeMobile")
    Observable<BaseDto<Object>> changeMobile(@Body RequestBody body);

    @GET("/iflydocs-user/v1/api/user/cancelInfo")
    Observable<BaseDto<CancelInfo>> getCancelInfo();

    /** {scanInfo, from}: submits a scanned QR code. */
    @POST("/iflydocs-user/v1/api/user/qrLogin/scan")
    Observable<BaseDto<Object>> loginByScan(@Body RequestBody body);

    @GET("/iflydocs-user/v1/api/user/info")
    Observable<BaseDto<UserInfo>> getUserInfo();

    /** The system head photos to choose from. */
    @GET("/iflydocs-user/v1/api/user/headPhotos")
    Observable<BaseDto<ArrayList<HeadItemBean>>> getHeadItems();

    /** {photoId}: uses a system head photo. */
    @POST("/iflydocs-user/v1/api/user/headPhoto/use")
    Observable<BaseDto<Object>> useHeadPhoto(@Body RequestBody body);

    /** {nickname} */
    @POST("/iflydocs-user/v1/api/user/nickname")
    Observable<BaseDto<Object>> updateNickname(@Body RequestBody body);

    @GET("/iflydocs-user/v1/api/user/guide")
    Observable<BaseDto<DtoUserGuide>> getUserGuide(@Query("uid") String uid, @Query("from") String from);

    /** Notices: {popup, bannerOrText}. */
    @GET("/iflydocs-user/v1/api/user/notice/settings")
    Observable<BaseDto<JsonElement>> getAccountSettings();
}
