package com.iflytek.libcommon.http.data;

import androidx.annotation.NonNull;

import com.iflytek.libcommon.http.exception.ApiException;

import java.io.Serializable;

/**
 * The server's response envelope {code, message, data}. A code of 0 means success.
 */
public class BaseDto<T> implements Serializable {

    public int code;
    public String message;
    public T data;

    public BaseDto() {
    }

    public BaseDto(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static <T> BaseDto<T> create(int code) {
        return new BaseDto<>(code, null, null);
    }

    public static <T> BaseDto<T> create(int code, String message, T data) {
        return new BaseDto<>(code, message, data);
    }

    public static <T> BaseDto<T> success(T data) {
        return new BaseDto<>(0, "success", data);
    }

    /**
     * A copy with the same code and message and no data, to be typed anew by the caller.
     */
    public static <T> BaseDto<T> same(BaseDto<?> dto) {
        if (dto == null) {
            return new BaseDto<>(9999, null, null);
        }
        return new BaseDto<>(dto.code, dto.message, null);
    }

    public static <T> BaseDto<T> fromApiException(ApiException e) {
        return new BaseDto<>(e.getCode(), e.getMessage(), null);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * "message(code)", the form the app shows in tips.
     */
    public String toMessage() {
        return (message == null ? "" : message) + "(" + code + ")";
    }

    @NonNull
    @Override
    public String toString() {
        return "BaseDto{code=" + code + ", message='" + message + "', data=" + data + "}";
    }
}
