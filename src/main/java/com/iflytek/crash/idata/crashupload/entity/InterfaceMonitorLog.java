/*
 * Holds the timings, sizes, addresses and error details of one network request, which can cross
 * processes as a Parcelable and can be turned into compact JSON. Instances come from a shared
 * ObjectPool through obtain and go back through release, which resets every field. Because reset
 * sets inUse and obtain clears it, a second release of an object that was already recycled only
 * logs and returns. setResponseData shortens HTML or long response bodies before they are kept.
 * toJson writes only non-empty fields, plus the durations between timestamps that are in order.
 */
package com.iflytek.crash.idata.crashupload.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ObjectPool;
import unnamed.Logging;

public class InterfaceMonitorLog implements Serializable, Parcelable {

    private static final long serialVersionUID = 4177748718710283776L;

    public long mStartRequest;
    public long mEndRequest;
    /**
     * The timestamps run in the order request start, DNS end, connect end, request end, response
     * start, response end, and toJson derives each phase duration from a neighbouring pair.
     */
    public long mDnsEndTime = 0L;
    public long mConnectEndTime = 0L;

    public long mStartResponse;
    public long mEndResponse;

    public String mResponseSize;
    public String mResponseData;

    public String mState;
    public String mErrorCode;
    /**
     * 该值表示错误码的类型。
     */
    public String mErrorType;
    /**
     * 该值表示详细的错误信息。
     */
    public String mErrorDetails;

    public String mCmd;
    public String mTraceId;
    public String mRequestSize;

    public String mApn;
    public String mNetStrength;

    public String mOriginalIp;
    public String mRedirectIp;


    public String mContentType;


    public String mOriginalUrl;
    public String mRedirectUrl;

    public String mTrigger;
    public String mLogCnt;

    public String mOriginalMd5;
    public String mDownloadMd5;
    public String mOriginalSize;
    public String mDownloadSize;
    public String mRealDownloadSize;

    /**
     * Set to true by reset and to false by obtain; release will not recycle the object while it is
     * true.
     */
    private volatile boolean inUse;

    /**
     * Shared by all instances; obtain takes objects from it and recycle puts them back.
     */
    public static ObjectPool<InterfaceMonitorLog> POOL = new ObjectPool<InterfaceMonitorLog>(20);

    /**
     * Private, so instances are made only inside this class, through obtain or the parcel CREATOR,
     * which itself calls obtain.
     */
    private InterfaceMonitorLog() {}

    public static InterfaceMonitorLog obtain() {
        InterfaceMonitorLog interfaceMonitorLog = POOL.acquire();
        // A null from the pool means no pooled object was available, so a new one is made; in
        // either case inUse is cleared so release will accept the object.
        if (interfaceMonitorLog == null) {
            interfaceMonitorLog = new InterfaceMonitorLog();
        }
        interfaceMonitorLog.inUse = false;
        return interfaceMonitorLog;
    }

    /**
     * Clears every field to null or 0 and marks inUse, so a pooled object keeps no data from its
     * last use.
     */
    public final void reset() {
        inUse = true;
        mCmd = null;
        mTraceId = null;
        mRequestSize = null;
        mApn = null;
        mNetStrength = null;
        mOriginalIp = null;
        mRedirectIp = null;
        mContentType = null;
        mOriginalUrl = null;
        mRedirectUrl = null;
        mStartRequest = 0;
        mEndRequest = 0;
        mStartResponse = 0;
        mDnsEndTime = 0;
        mConnectEndTime = 0;
        mEndResponse = 0;
        mState = null;
        mErrorCode = null;
        mErrorType = null;
        mErrorDetails = null;
        mResponseSize = null;
        mResponseData = null;
        mTrigger = null;
        mLogCnt = null;
        mOriginalMd5 = null;
        mDownloadMd5 = null;
        mOriginalSize = null;
        mDownloadSize = null;
        mRealDownloadSize = null;
    }

    public final void recycle() {
        reset();
        // reset runs before the object goes back to the pool, so it is already cleared when
        // another caller obtains it.
        POOL.release(this);
    }

    public void setResponseData(String responseData) {
        this.mResponseData = responseData;
        // HTML页面或过长的响应只保留长度信息
        if (!TextUtils.isEmpty(mResponseData)) {
            // A body containing a closing HTML tag is replaced by its length and gets a fixed
            // error code; for example, a 5000-char page becomes "html, len:5000".
            if (mResponseData.contains("</body>") || mResponseData.contains("</html>")
                    || mResponseData.contains("</head>") || mResponseData.contains("</script>"))
            {
                mResponseData = "html, len:" + mResponseData.length();
                mErrorCode = "801712";
            } else if (mResponseData.length() > 1024) {
                // Other bodies longer than 1024 chars keep only their length, so 2000 chars
                // becomes "too large, len: 2000", while bodies of 1024 chars or fewer are stored
                // as given.
                mResponseData = "too large, len: " + mResponseData.length();
            }

        }
    }

    public JSONObject toJson() {
        JSONObject mJsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(mState)) mJsonObject.put("state", mState);
            if (!TextUtils.isEmpty(mErrorCode)) mJsonObject.put("ec", mErrorCode);
            if (!TextUtils.isEmpty(mErrorType)) mJsonObject.put("etp", mErrorType);
            if (!TextUtils.isEmpty(mErrorDetails)) mJsonObject.put("ed", mErrorDetails);
            if (!TextUtils.isEmpty(mCmd)) mJsonObject.put("cmd", mCmd);
            if (!TextUtils.isEmpty(mTraceId)) mJsonObject.put("ti", mTraceId);
            if (!TextUtils.isEmpty(mRequestSize)) mJsonObject.put("reqs", mRequestSize);
            if (!TextUtils.isEmpty(mResponseSize)) mJsonObject.put("ress", mResponseSize);
            if (mStartRequest != 0) mJsonObject.put("sreq", mStartRequest);
            // Each phase is written only when its end is later than its start and the start is
            // positive, so a timestamp left at 0 drops the phases next to it; for example, request
            // start 1000, DNS end 1030 and connect end 0 give dnst 30 and no cnnt or sdt.
            if (mDnsEndTime > mStartRequest && mStartRequest > 0) {
                mJsonObject.put("dnst", (mDnsEndTime - mStartRequest));
            }

            if (mConnectEndTime > mDnsEndTime && mDnsEndTime > 0) {
                mJsonObject.put("cnnt", (mConnectEndTime - mDnsEndTime));
            }
            if (mEndRequest > mConnectEndTime && mConnectEndTime > 0) {
                mJsonObject.put("sdt", (mEndRequest - mConnectEndTime));
            }
            if (mStartResponse > mEndRequest && mEndRequest > 0) {
                mJsonObject.put("wtt", (mStartResponse - mEndRequest));
            }
            if (mEndResponse > mStartResponse && mStartResponse > 0) {
                mJsonObject.put("rcvt", (mEndResponse - mStartResponse));
            }
            if (mEndResponse != 0) {
                mJsonObject.put("eres", mEndResponse);
            }
            // The total time spans request start to response end and is written whenever both are
            // non-zero, even if middle timestamps are missing; for example, 1000 and 1450 give ttt
            // 450.
            if (mEndResponse != 0 && mStartRequest != 0) {
                mJsonObject.put("ttt", (mEndResponse - mStartRequest));
            }

            if (!TextUtils.isEmpty(mApn)) mJsonObject.put("apn", mApn);
            if (!TextUtils.isEmpty(mNetStrength)) mJsonObject.put("ns", mNetStrength);
            if (!TextUtils.isEmpty(mOriginalIp)) mJsonObject.put("oip", mOriginalIp);
            if (!TextUtils.isEmpty(mRedirectIp)) mJsonObject.put("rip", mRedirectIp);
            if (!TextUtils.isEmpty(mContentType)) mJsonObject.put("cty", mContentType);
            if (!TextUtils.isEmpty(mOriginalUrl)) mJsonObject.put("ourl", mOriginalUrl);
            if (!TextUtils.isEmpty(mRedirectUrl)) mJsonObject.put("rurl", mRedirectUrl);
            if (!TextUtils.isEmpty(mResponseData)) mJsonObject.put("ddata", mResponseData);
            if (!TextUtils.isEmpty(mTrigger)) mJsonObject.put("trigger", mTrigger);
            if (!TextUtils.isEmpty(mLogCnt)) mJsonObject.put("logCnt", mLogCnt);

            if (!TextUtils.isEmpty(mOriginalMd5)) mJsonObject.put("omd5", mOriginalMd5);
            if (!TextUtils.isEmpty(mDownloadMd5)) mJsonObject.put("dmd5", mDownloadMd5);
            if (!TextUtils.isEmpty(mOriginalSize)) mJsonObject.put("osize", mOriginalSize);
            if (!TextUtils.isEmpty(mDownloadSize)) mJsonObject.put("dsize", mDownloadSize);
            if (!TextUtils.isEmpty(mRealDownloadSize)) mJsonObject.put("rdsize", mRealDownloadSize);

            return mJsonObject;
        } catch (JSONException e) {
        }
        // Reached only when a put throws JSONException, so the caller gets null instead of a
        // partial object.
        return null;
    }

    /**
     * 如果不再使用请调用这个方法,对象将会被放回对象池
     */
    public void release() {
        // An object that was already recycled still has inUse set to true by reset, so releasing
        // it again only logs in debug mode and returns instead of adding it to the pool twice.
        if (inUse) {
            if (Logging.isDebugging()) {
                Logging.error("InterfaceMonitorLog", "InterfaceMonitorLog is in use, can't be recycle");
            }
            return;
        }
        recycle();
    }

    public static void fillFromParcel(InterfaceMonitorLog interfaceMonitorLog, Parcel parcel) {
        interfaceMonitorLog.readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order here must match readFromParcel exactly, because the Parcel stores values
        // by position and not by name.
        out.writeString(mApn);
        out.writeString(mState);
        out.writeString(mErrorCode);
        out.writeString(mErrorType);
        out.writeString(mErrorDetails);
        out.writeString(mCmd);
        out.writeString(mTraceId);
        out.writeString(mRequestSize);
        out.writeString(mResponseSize);
        out.writeLong(mStartRequest);
        out.writeLong(mDnsEndTime);
        out.writeLong(mConnectEndTime);
        out.writeLong(mEndRequest);
        out.writeLong(mStartResponse);
        out.writeLong(mEndResponse);
        out.writeString(mNetStrength);
        out.writeString(mOriginalIp);
        out.writeString(mRedirectIp);
        out.writeString(mContentType);
        out.writeString(mOriginalUrl);
        out.writeString(mRedirectUrl);
        out.writeString(mResponseData);

        out.writeString(mOriginalMd5);
        out.writeString(mDownloadMd5);
        out.writeString(mOriginalSize);
        out.writeString(mDownloadSize);
        out.writeString(mRealDownloadSize);
    }

    public static final Creator<InterfaceMonitorLog> CREATOR = new Creator<InterfaceMonitorLog>() {
        @Override
        public InterfaceMonitorLog createFromParcel(Parcel source) {
            // Objects received from a parcel are taken from the pool, so the receiver can hand
            // them back with release when done.
            InterfaceMonitorLog interfaceMonitorLog = obtain();

            fillFromParcel(interfaceMonitorLog, source);

            return interfaceMonitorLog;
        }

        @Override
        public InterfaceMonitorLog[] newArray(int size) {
            return new InterfaceMonitorLog[size];
        }
    };

    public final void readFromParcel(Parcel parcel) {
        mApn = parcel.readString();
        mState = parcel.readString();
        mErrorCode = parcel.readString();
        mErrorType = parcel.readString();
        mErrorDetails = parcel.readString();
        mCmd = parcel.readString();
        mTraceId = parcel.readString();
        mRequestSize = parcel.readString();
        mResponseSize = parcel.readString();
        mStartRequest = parcel.readLong();
        mDnsEndTime = parcel.readLong();
        mConnectEndTime = parcel.readLong();
        mEndRequest = parcel.readLong();
        mStartResponse = parcel.readLong();
        mEndResponse = parcel.readLong();
        mNetStrength = parcel.readString();
        mOriginalIp = parcel.readString();
        mRedirectIp = parcel.readString();
        mContentType = parcel.readString();
        mOriginalUrl = parcel.readString();
        mRedirectUrl = parcel.readString();
        mResponseData = parcel.readString();

        mOriginalMd5 = parcel.readString();
        mDownloadMd5 = parcel.readString();
        mOriginalSize = parcel.readString();
        mDownloadSize = parcel.readString();
        mRealDownloadSize = parcel.readString();
        // Reapplies the HTML and length shortening to the received body, so a body the sender put
        // straight into the field is shortened here as well; a body that was already shortened is
        // short and has no tags, so it passes through unchanged.
        setResponseData(mResponseData);
    }

}
