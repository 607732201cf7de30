/*
 * Sends a scanned QR text, and later a login decision, to the server through UserRepository, and
 * turns each reply into LiveData for the scanner and web-login screens. Both requests show a
 * loading state around the call and report a non-zero DTO code using the DTO message. Otherwise
 * they parse the data's string form as JSON with an integer code field. submitScanResult routes
 * code 1 to resultData, -1 to an error and any other value to codeData; confirmLogin maps 2 to
 * RESULT_TYPE_LOGIN_SUCCESS and -1 to an error.
 */
package com.iflytek.docs.business.user.qrscan;

import androidx.lifecycle.MutableLiveData;

import com.iflytek.docs.base.viewmodel.BaseViewModel;
import com.iflytek.libcommon.http.data.BaseDto;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugLog;
import unnamed.UserRepository;
import unnamed.ResponseCallback;

public class QrScanModel extends BaseViewModel
{

    /**
     * The first two match server codes that submitScanResult forwards unchanged; LOGIN_SUCCESS is
     * posted by confirmLogin itself when the server returns code 2.
     */
    public static final int RESULT_TYPE_OPEN_CREATORSPACE = 3;
    public static final int RESULT_TYPE_COPY = 2;
    public static final int RESULT_TYPE_LOGIN_SUCCESS = 1001;

    /**
     * Holds a raw server code after submitScanResult, or RESULT_TYPE_LOGIN_SUCCESS after
     * confirmLogin.
     */
    public MutableLiveData<Integer> codeData = new MutableLiveData<>();
    /**
     * Posted only for server code 1, with the keys code ("1") and value (the reply's info text).
     */
    public MutableLiveData<HashMap<String, String>> resultData = new MutableLiveData<>();

    @Override
    public void initRepositories()
    {
        registerRepository(new UserRepository());
    }

    /**
     * 提交扫描结果给服务端
     */
    public void submitScanResult(String qrCode)
    {
        getRepository(UserRepository.class).loginByScan(new ResponseCallback<BaseDto<Object>>()
        {
            @Override
            public void onStart()
            {
                super.onStart();
                showLoading();
            }

            @Override
            public void onSuccess(BaseDto<Object> dto)
            {
                if (dto.getCode() == 0)
                {
                    try
                    {
                        DebugLog.info("qr_result:", dto.getData().toString());
                        // Example: data {"code":3,"info":"x"} posts 3 to codeData, while
                        // {"code":1,"info":"x"} posts {code=1, value=x} to resultData.
                        JSONObject obj = new JSONObject(dto.getData().toString());
                        // getInt throws JSONException when code is missing or not numeric, which
                        // lands in the catch below.
                        int code = obj.getInt("code");
                        if (code == -1)
                        {
                            showError(obj.optString("info"));
                        } else if (code == 1)
                        {
                            HashMap<String, String> result = new HashMap<>();
                            result.put("code", code + "");
                            result.put("value", obj.optString("info"));
                            resultData.setValue(result);
                        } else
                        {
                            codeData.setValue(code);
                        }
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                        showError("未知错误");
                    }
                } else
                {
                    showError(dto.getMessage());
                }
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                hideLoading();
            }
        }, qrCode);
    }

    /**
     * login is sent along with qrCode; WebLoginActivity passes 1 to confirm and 0 to deny.
     */
    public void confirmLogin(String qrCode, int login)
    {
        getRepository(UserRepository.class).operateUuid(new ResponseCallback<BaseDto<Object>>()
        {
            @Override
            public void onStart()
            {
                super.onStart();
                showLoading();
            }

            @Override
            public void onSuccess(BaseDto<Object> dto)
            {
                if (dto.getCode() == 0)
                {
                    String res = dto.getData().toString();
                    try
                    {
                        JSONObject obj = new JSONObject(res);
                        int code = obj.getInt("code");
                        // Codes other than -1 and 2 produce no update and no message.
                        if (code == -1)
                        {
                            showError("二维码已失效");
                        } else if (code == 2)
                        {
                            codeData.setValue(QrScanModel.RESULT_TYPE_LOGIN_SUCCESS);
                        }
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                        showError("未知错误");
                    }
                } else
                {
                    showError(dto.getMessage());
                }
            }

            @Override
            public void onFinish()
            {
                super.onFinish();
                hideLoading();
            }
        }, qrCode, login);
    }

    public void reset()
    {

    }
}
