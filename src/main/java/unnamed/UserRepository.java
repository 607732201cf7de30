/*
 * Issues account and user-profile requests. Most methods build a JSON body with JSONObject and get
 * an AccountService call from ApiServiceFactory. They pass it through wrapRequest and
 * applySchedulers and deliver the outcome to a ResponseCallback via createObserver. A few take
 * other paths. The head-photo upload posts a multipart request directly with
 * RetrofitClient.httpClient. getUserInfo returns an Observable that saves the user through
 * UserManager with a Realm. getUserGuide uses wrapDelayedRequest with 500L. executeNoticeCommand
 * and getAccountSettings skip wrapRequest.
 */
package unnamed;

import com.iflytek.docs.business.setting.DtoUserGuide;
import com.iflytek.docs.common.db.tables.UserInfo;
import com.iflytek.docs.model.CancelInfo;
import com.iflytek.docs.model.HeadItemBean;
import com.iflytek.libcommon.http.data.BaseDto;

import java.io.File;
import java.util.ArrayList;

import com.google.gson.JsonElement;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.realm.Realm;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRepository extends BaseRepository {

    /**
     * 上传用户个人头像
     */
    public void uploadHeadPhoto(File file, final ResponseCallback<BaseDto<UserInfo>> callback) {
        // The request is built inside create, so each resubscription rebuilds and resends it.
        // Every error is passed to ProxyHandler(null).retryOnError. By retryWhen rules, an item
        // emitted there resubscribes to this source, while an error ends the stream with that
        // error. The emitter is handed to HeadPhotoUploadCallback together with the repository.
        Observable.<BaseDto<UserInfo>>create(emitter -> {
            // The part is always labelled image/jpg, whatever the file's real format.
            MediaType mediaType = MediaType.parse("image/jpg");
            RequestBody fileBody = RequestBody.create(mediaType, file);
            MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), fileBody)
                    .build();
            // This bypasses Retrofit, so RetrofitClient.httpClient and AppConfig.baseUrl must
            // already be set, as NetworkInitializer.initNetwork does. The path is concatenated
            // onto the base URL with no separator added.
            Request request = new Request.Builder()
                    .url(AppConfig.baseUrl + "app-user/v1/api/user/headPhoto")
                    .post(multipartBody)
                    .build();
            // enqueue runs the call on OkHttp's dispatcher, so the subscribing thread does not
            // block on the upload.
            RetrofitClient.httpClient.newCall(request).enqueue(new HeadPhotoUploadCallback(this, emitter));
        })
                .retryWhen((Function<Observable<Throwable>, ObservableSource<?>>) observable -> observable.flatMap(
                        (Function<Throwable, ObservableSource<?>>) throwable ->
                        new ProxyHandler(null).retryOnError(throwable)))
                .compose(applySchedulers())
                .doOnNext(new Consumer<BaseDto<UserInfo>>() {
                    @Override
                    public void accept(BaseDto<UserInfo> baseDto) {
                        // The profile is stored only when the response code is 0, before the
                        // callback sees it; null is passed as the Realm argument.
                        if (baseDto.getCode() == 0) {
                            UserManager.getInstance().saveUserInfo(null, baseDto.getData());
                        }
                    }
                })
                .subscribe(createObserver(callback));
    }

    /**
     * 使用头像（系统）
     */
    public void useHeadPhotoById(final ResponseCallback<BaseDto<Object>> callback, int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the stack trace is printed and the request is still sent with the
            // fields added so far; the same holds for every JSON body in this class.
            jsonObject.put("photoId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wrapRequest(ApiServiceFactory
                .create(AccountService.class).useHeadPhoto(JsonBody.create(jsonObject.toString())))
                .compose(applySchedulers())
                .subscribe(createObserver(callback));
    }

    /**
     * 校验电话号码
     */
    public void checkMobile(final ResponseCallback<BaseDto<Object>> callback, String number) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wrapRequest(ApiServiceFactory
                .create(AccountService.class).checkMobile(JsonBody.create(jsonObject.toString())))
                .compose(applySchedulers())
                .subscribe(createObserver(callback));
    }

    /**
     * 按 uuid 提交操作
     */
    public void operateUuid(final ResponseCallback<BaseDto<Object>> callback, String uuid, int code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uuid", uuid);
            // The code argument is sent under the key operation.
            jsonObject.put("operation", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wrapRequest(ApiServiceFactory
                .create(AccountService.class).operateUuid(JsonBody.create(jsonObject.toString())))
                .compose(applySchedulers())
                .subscribe(createObserver(callback));
    }

    /**
     * 消息通知操作-上报
     */
    public void executeNoticeCommand(final ResponseCallback<BaseDto> responseCallback,
                                            String noticeId, String cmd) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("noticeId", noticeId);
            jsonObject.put("cmd", cmd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the other methods, this call skips wrapRequest and uses a ResponseObserver built
        // directly from the callback rather than createObserver.
        ApiServiceFactory
                .create(AccountService.class).executeNoticeCommand(JsonBody.create(jsonObject.toString()))
                .compose(applySchedulers())
                .subscribe(new ResponseObserver(responseCallback));
    }

    /**
     * 账号登陆
     */
    public void loginWithAccount(final ResponseCallback<BaseDto<Object>> callback,
                                        String account, String code, String from, String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", account);
            jsonObject.put("code", code);
            jsonObject.put("from", from);
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wrapRequest(ApiServiceFactory
                .create(AccountService.class).loginWithAccount(JsonBody.create(jsonObject.toString())))
                .compose(applySchedulers())
                .subscribe(createObserver(callback));
    }

    /**
     *
     * 注册
     */
    public void registerByMobile(final ResponseCallback<BaseDto<Object>> callback,
                                        String mobile, String code, String from, String password,
                                        String operation) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("code", code);
            jsonObject.put("from", from);
            jsonObject.put("password", password);
            // The operation argument is sent under the key type.
            jsonObject.put("type", operation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wrapRequest(ApiServiceFactory
                .create(AccountService.class).registerByMobile(JsonBody.create(jsonObject.toString())))
                .compose(applySchedulers())
                .subscribe(createObserver(callback));
    }

    /**
     * 更换绑定手机号: the code sent to the new number and the code confirmed on the old one.
     */
    public void changeMobile(final ResponseCallback<BaseDto<Object>> callback, String smsCode,
                             String smsCodeOld, String telNum, String telNumOld) {
        JSONObject jsonObject = new JSONObject();
        try {
            // from is fixed to android here and in loginByScan, while loginWithAccount and
            // registerByMobile take it from the caller.
            jsonObject.put("from", "android");
            jsonObject.put("smsCode", smsCode);
            jsonObject.put("smsCodeOld", smsCodeOld);
            jsonObject.put("telNum", telNum);
            jsonObject.put("telNumOld", telNumOld);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wrapRequest(ApiServiceFactory
                .create(AccountService.class).changeMobile(JsonBody.create(jsonObject.toString())))
                .compose(applySchedulers())
                .subscribe(createObserver(callback));
    }

    /**
     * 获取注销的信息
     */
    public void getCancelInfo(final ResponseCallback<BaseDto<CancelInfo>> callback) {
        wrapRequest(ApiServiceFactory
                .create(AccountService.class).getCancelInfo())
                .compose(applySchedulers())
                .subscribe(createObserver(callback));
    }

    /**
     * 扫码登录
     */
    public void loginByScan(final ResponseCallback<BaseDto<Object>> callback, String info) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("scanInfo", info);
            jsonObject.put("from", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wrapRequest(ApiServiceFactory
                .create(AccountService.class).loginByScan(JsonBody.create(jsonObject.toString())))
                .compose(applySchedulers())
                .subscribe(createObserver(callback));
    }

    public Observable<BaseDto<UserInfo>> getUserInfo() {
        // Nothing runs until subscription. Each emitted response is logged, its data saved through
        // UserManager with a Realm from AccountManager, and passed on unchanged.
        return ApiServiceFactory.create(AccountService.class).getUserInfo()
                .map(new Function<BaseDto<UserInfo>, BaseDto<UserInfo>>() {
                    public BaseDto<UserInfo> saveUserInfo(BaseDto<UserInfo> userInfoBaseDto) {
                        DebugLog.info("UserInfoRepo", "getUserInfo|dump userInfo|" + userInfoBaseDto);
                        Realm realm = AccountManager.getInstance().getRealm();
                        UserManager.getInstance().saveUserInfo(realm, userInfoBaseDto.data);
                        // The Realm is closed right after the save, so it is not held past this
                        // mapping step.
                        realm.close();
                        return userInfoBaseDto;
                    }

                    @Override
                    public BaseDto<UserInfo> apply(BaseDto<UserInfo> baseDto) {
                        saveUserInfo(baseDto);
                        return baseDto;
                    }
                });
    }

    /**
     * 获取展示的头像（系统头像）
     */
    public void getHeadItems(final ResponseCallback<BaseDto<ArrayList<HeadItemBean>>> callback) {
        wrapRequest(ApiServiceFactory
                .create(AccountService.class).getHeadItems())
                .compose(applySchedulers())
                .subscribe(createObserver(callback));
    }

    /**
     * 更新昵称
     */
    public void updateNickname(final ResponseCallback<BaseDto<Object>> callback, String nickname) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nickname", nickname);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wrapRequest(ApiServiceFactory
                .create(AccountService.class).updateNickname(JsonBody.create(jsonObject.toString())))
                .compose(applySchedulers())
                .subscribe(createObserver(callback));
    }

    public void refreshUserInfo(final ResponseCallback<BaseDto<UserInfo>> callback) {
        // Reuses getUserInfo, so a refresh also stores the fetched profile before the callback
        // receives it.
        getUserInfo().compose(applySchedulers())
                .subscribe(createObserver(callback));
    }

    /**
     * 首次登陆引导
     *
     * @param responseCallback BaseDto<DtoUserGuide>
     */
    public void getUserGuide(final ResponseCallback<BaseDto<DtoUserGuide>> responseCallback) {
        // Uses getService instead of ApiServiceFactory.create, and wrapDelayedRequest with 500L
        // instead of wrapRequest; the user id is turned into a string by concatenation.
        wrapDelayedRequest(500L, getService(AccountService.class)
                .getUserGuide("" + SystemUtil.getUserId(), "android"))
                .compose(applySchedulers())
                .subscribe(createObserver(responseCallback));
    }

    public void getAccountSettings(final ResponseCallback<BaseDto<JsonElement>> responseCallback) {
        // Passes the service observable straight to applySchedulers without wrapRequest.
        ApiServiceFactory
                .create(AccountService.class).getAccountSettings()
                .compose(applySchedulers())
                .subscribe(createObserver(responseCallback));
    }
}
