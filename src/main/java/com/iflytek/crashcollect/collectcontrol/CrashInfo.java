/*
 * Holds what is captured about one crash (the failing thread, stack and message, a type code,
 * device and storage figures, app, channel and plugin data, logs, per-thread snapshots and two
 * string maps) and converts it to and from org.json. fromJson parses text and passes the object to
 * fromJSONObject. That method reads each key with defaults, rebuilds the ThreadInfo list and the
 * extra and customerdata maps, and only then builds the record through the five-argument
 * constructor. toJSONObject writes the reverse, passing long text through trimLargeValue, which
 * records each trimmed length in customerdata. Outside parsing, customerdata is filled only
 * through putCustomerData and putAllCustomerData.
 */
package com.iflytek.crashcollect.collectcontrol;

import android.text.TextUtils;

import com.iflytek.common.util.system.ThreadInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CollectionUtil;
import unnamed.LogUtil;

/**
 * <code>CrashInfo</code>
 * 发生线程crash时收集到的信息.
 */
public class CrashInfo implements Serializable {
    /**
     * Map初始容量
     */
    private final int SIZE_MAP_INIT = 10;

    /**
     * 记录本次crash的唯一ID
     */
    public String id;
    /**
     * 用户ID
     */
    public String uid;
    /**
     * 导致crash的线程名称
     */

    public String crashThreadName;
    /**
     * 导致crash的线程ID
     */

    public long crashThread;
    /**
     * 导致crash的堆栈信息
     */

    public String crashStack;
    /**
     * 导致crash的异常信息
     */
    public String crashMsg;
    /**
     * 崩溃发生的时间
     */
    public long crashTimeStamp;
    /**
     * 格式化后的崩溃时间
     */
    public String crashTime;
    /**
     * crash类型：
     * 1=native code crash
     * 2=ANR
     * 3=Error
     * 4=Catch Exception
     * 其他=Java crash
     */
    public int type;

    /**
     * Always written and read as an integer, and 0 when the key is missing.
     */
    public int userStergyInfo;

    /**
     * 本地部分应用列表
     */
    public String usedApp;

    /**
     * 操作日志
     */
    public String opLogs;

    /**
     * Serialized through trimLargeValue and written as an empty string when null or empty, so the
     * key is always present.
     */
    public String crashSetups;
    /**
     * 自定义数据map
     */
    public Map<String, String> extra;

    /**
     * java堆栈
     */
    public String javaStack;
    /**
     * 应用版本号
     */
    public String appVersion;

    /**
     * Written only when non-empty, and reads back as an empty string when absent.
     */
    public String exname;

    /**
     * 当前发生的线程
     */
    public String anrthread;
    /**
     * 当前发生的信息
     */
    public String anrmsg;
    /**
     * ANR traces.txt抓取的日志
     */
    public String anrtraces;

    /**
     * 自定义扩展log
     */
    public String customLog;

    /**
     * Always written, since putOpt keeps primitive values; reads back as 0 when absent.
     */
    public long millisSinceStart;


    /**
     * 用户自定义参数
     */
    private Map<String, String> customerdata;


    /**
     * Written with putOpt, so a null appId leaves the key out, and parsing then yields an empty
     * string.
     */
    public String appId;
    /**
     * 插件包名与插件版本
     */
    public String plgpkg;
    /**
     * Read and written under the plgver key; a null value is not written and reads back as an
     * empty string.
     */
    public String plgver;

    /**
     * fromJSONObject defaults it to 0 when the key is missing.
     */
    public int restartInterval;

    /**
     * 标记crash时场景
     */
    public String scene;

    /**
     * app apk类型
     */
    public String apptype;

    /**
     * crash时应用是否在前台
     */
    public boolean isForeground;

    /**
     * Round-trips under the isStartupCrash key and is false when that key is missing.
     */
    public boolean isStartupCrash;


    //----------------------------------------------------
    /**
     * 设备型号  如：GT-I9300
     */
    public String deviceName;

    /**
     * 设备Android API版本  如：10
     */
    public int deviceApiLevel;
    /**
     * Android系统版本号，如：4.0.3
     */
    public String deviceSystemVersion;

    /**
     * 设备是否已root，如：true
     */
    public boolean deviceRooted;

    /**
     * 应用所处的网络接入点
     */
    public String apn;

    /**
     * 设备物理内存总量(系统RAM)[Byte]，如：2077970432
     */
    public long deviceMemoryTotal;

    /**
     * 设备内部存储总量(机身存储，/data)，如：25505304576
     */
    public long inneralSpaceTotal;

    /**
     * 设备SD卡总空间
     */
    public long sdcardSpaceTotal;

    /**
     * 手机内部存储可用空间(/data)  单位：Byte
     */
    public long inneralSpaceAvailable;

    /**
     * Always serialized next to inneralSpaceAvailable, and 0 when absent on parse.
     */
    public long memoryAvailable;


    /**
     * 设备SD卡可用空间
     */
    public long sdcardSpaceAvailable;

    /**
     * CPU最大频率
     */
    public long maxCpuFreq;

    /**
     *  sdcard分区类型
     */
    public int sdcardType;

    /**
     * 应用进程当前的包名
     */
    public String packagename;

    /**
     * sdk版本号
     */
    public String sdkVersion;

    /**
     * 当异常发生时候，系统日志
     */

    public String systemLogCat;
    /**
     * 统计渠道
     */
    public String channel;

    /**
     * 当Crash发生时该进程中所有线程的信息
     */
    public List<ThreadInfo> threadsInfos;

    /**
     * 系统位数
     */
    public int osbit;


    /**
     * Null or empty text returns null without parsing. Text that is not a JSON object makes the
     * JSONObject constructor throw, which is caught and also gives null.
     */
    public static CrashInfo fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        CrashInfo crashInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            crashInfo = fromJSONObject(jsonObject);
        } catch (Exception e) {
            if (LogUtil.isLogEnabled()) {
                LogUtil.error("crashcollector_CrashInfo", "toJson error", e);
            }
        }
        return crashInfo;
    }


    /**
     * Every key is read with an opt getter, so missing strings become empty strings, numbers 0 and
     * booleans false, except scene and apptype below. The object is only created once all reads
     * succeed, so any exception on the way makes the method return null rather than a half-filled
     * record.
     */
    public static CrashInfo fromJSONObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        CrashInfo crashInfo = null;
        try {

            String id = jsonObject.optString("id");
            int type = jsonObject.optInt("type");
            String crashStack = jsonObject.optString("crashStack");
            String crashMsg = jsonObject.optString("crashMsg");
            long crashThread = jsonObject.optLong("crashThread");
            String crashThreadName = jsonObject.optString("crashThreadName");
            String crashTime = jsonObject.optString("crashTime");
            boolean isStartupCrash = jsonObject.optBoolean("isStartupCrash");
            int deviceApiLevel = jsonObject.optInt("deviceApiLevel");
            long deviceMemoryTotal = jsonObject.optLong("deviceMemoryTotal");
            String deviceName = jsonObject.optString("deviceName");
            boolean deviceRooted = jsonObject.optBoolean("deviceRooted");
            String deviceSystemVersion = jsonObject.optString("deviceSystemVersion");
            long inneralSpaceTotal = jsonObject.optLong("inneralSpaceTotal");
            long sdcardSpaceTotal = jsonObject.optLong("sdcardSpaceTotal");
            long inneralSpaceAvailable = jsonObject.optLong("inneralSpaceAvailable");
            long memoryAvailable = jsonObject.optLong("memoryAvailable");
            String packagename = jsonObject.optString("packagename");
            jsonObject.optString("gpPackageName");
            long sdcardSpaceAvailable = jsonObject.optLong("sdcardSpaceAvailable");
            String sdkVersion = jsonObject.optString("sdkVersion");
            String systemLogCat = jsonObject.optString("systemLogCat");
            int userStergyInfo = jsonObject.optInt("userStergyInfo");
            int sdcardType = jsonObject.optInt("sdcardType");
            long maxCpuFreq = jsonObject.optLong("maxCpuFreq");
            int osbit = jsonObject.optInt("osbit");

            // An absent or empty array leaves the list null rather than empty. Entries that are
            // not objects come back null from optJSONObject, ThreadInfo.fromJson returns null for
            // them, and they are skipped, so an array of object, number, object yields two
            // entries.
            JSONArray jsonThreadsArr = jsonObject.optJSONArray("threadsInfos");
            List<ThreadInfo> threadsInfos = null;
            if (jsonThreadsArr != null && jsonThreadsArr.length() > 0) {
                threadsInfos = new ArrayList<>();
                for (int i = 0; i < jsonThreadsArr.length(); i++) {
                    JSONObject jsonThreadInfo = jsonThreadsArr.optJSONObject(i);
                    ThreadInfo threadInfo = ThreadInfo.fromJson(jsonThreadInfo);
                    if (threadInfo != null) {
                        threadsInfos.add(threadInfo);
                    }
                }
            }

            Map<String, String> extra = null;
            // has only checks the key. If extra holds something other than an object,
            // optJSONObject returns null and keys() then throws; the catch below makes the whole
            // parse return null.
            if (jsonObject.has("extra")) {
                JSONObject jsonCustomExtra = jsonObject.optJSONObject("extra");
                if (extra == null) {
                    extra = new HashMap<>();
                }
                @SuppressWarnings("unchecked")
                Iterator<String> keys = jsonCustomExtra.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    extra.put(key, jsonCustomExtra.getString(key));
                }
            }

            Map<String, String> customerdata = null;
            // Same steps as for extra; a stored empty customerdata object comes back as an empty
            // map, not null.
            if (jsonObject.has("customerdata")) {
                JSONObject jsonUserDefine = jsonObject.optJSONObject("customerdata");
                if (customerdata == null) {
                    customerdata = new HashMap<>();
                }
                @SuppressWarnings("unchecked")
                Iterator<String> keys = jsonUserDefine.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    customerdata.put(key, jsonUserDefine.getString(key));
                }
            }

            String uid = jsonObject.optString("uid");
            String channel = jsonObject.optString("channel");//推广渠道
            String appId = jsonObject.optString("appId");
            String usedApp = jsonObject.optString("usedApp");
            String opLogs = jsonObject.optString("opLogs");
            String crashSetups = jsonObject.optString("crashSetups");

            String appVersion = jsonObject.optString("appVersion");
            String exname = jsonObject.optString("exname");
            String anrthread = jsonObject.optString("anrthread");
            String anrmsg = jsonObject.optString("anrmsg");
            String anrtraces = jsonObject.optString("anrtraces");

            String apn = jsonObject.optString("apn");
            String customLog = jsonObject.optString("customLog");
            long millisSinceStart = jsonObject.optLong("millisSinceStart");
            String javaStack = jsonObject.optString("javaStack");
            // Explicit defaults: a record written without these keys reads back as not in the
            // foreground, interval 0, scene all and apptype app.
            boolean isForeground = jsonObject.optBoolean("isForeground", false);
            int restartInterval = jsonObject.optInt("restartInterval", 0);
            String scene = jsonObject.optString("scene", "all");
            String apptype = jsonObject.optString("apptype", "app");
            String plgpkg = jsonObject.optString("plgpkg");
            String plgver = jsonObject.optString("plgver");

            // The constructor takes the five fields that equals and hashCode use, and every other
            // field is assigned afterwards.
            crashInfo = new CrashInfo(type, crashStack, crashMsg, crashThread, crashThreadName);
            crashInfo.id = id;
            crashInfo.uid = uid;
            crashInfo.crashTime = crashTime;
            crashInfo.isStartupCrash = isStartupCrash;
            crashInfo.inneralSpaceAvailable = inneralSpaceAvailable;
            crashInfo.memoryAvailable = memoryAvailable;
            crashInfo.packagename = packagename;
            crashInfo.sdcardSpaceAvailable = sdcardSpaceAvailable;
            crashInfo.sdkVersion = sdkVersion;
            crashInfo.systemLogCat = systemLogCat;
            crashInfo.threadsInfos = threadsInfos;
            crashInfo.userStergyInfo = userStergyInfo;
            crashInfo.channel = channel;
            crashInfo.extra = extra;
            crashInfo.customerdata = customerdata;
            crashInfo.appId = appId;
            crashInfo.usedApp = usedApp;
            crashInfo.opLogs = opLogs;
            crashInfo.crashSetups = crashSetups;
            crashInfo.appVersion = appVersion;
            crashInfo.exname = exname;
            crashInfo.anrmsg = anrmsg;
            crashInfo.anrthread = anrthread;
            crashInfo.anrtraces = anrtraces;

            crashInfo.deviceApiLevel = deviceApiLevel;
            crashInfo.deviceMemoryTotal = deviceMemoryTotal;
            crashInfo.deviceName = deviceName;
            crashInfo.deviceRooted = deviceRooted;
            crashInfo.deviceSystemVersion = deviceSystemVersion;
            crashInfo.inneralSpaceTotal = inneralSpaceTotal;
            crashInfo.sdcardSpaceTotal = sdcardSpaceTotal;
            crashInfo.apn = apn;
            crashInfo.customLog = customLog;
            crashInfo.millisSinceStart = millisSinceStart;
            crashInfo.javaStack = javaStack;
            crashInfo.isForeground = isForeground;
            crashInfo.restartInterval = restartInterval;
            crashInfo.scene = scene;
            crashInfo.apptype = apptype;
            crashInfo.plgpkg = plgpkg;
            crashInfo.plgver = plgver;
            crashInfo.maxCpuFreq = maxCpuFreq;
            crashInfo.sdcardType = sdcardType;
            crashInfo.osbit = osbit;
        } catch (Exception e) {
            if (LogUtil.isLogEnabled()) {
                LogUtil.error("crashcollector_CrashInfo", "toJson error", e);
            }
        }
        return crashInfo;
    }


    public CrashInfo(int type, String crashStack, String crashMsg, long crashThread, String crashThreadName) {
        super();
        this.type = type;
        this.crashStack = crashStack;
        this.crashMsg = crashMsg;
        this.crashThread = crashThread;
        this.crashThreadName = crashThreadName;
    }

    /**
     * Maps the type codes listed in the type field's comment to labels; any code other than 1 to
     * 4, such as 0 or 7, falls into the Java crash label.
     */
    public static String getCrashTypeName(int type) {
        String crashTypeName;
        if (type == 1) {
            crashTypeName = "NAVITE_CRASH";
        } else if (type == 2) {
            crashTypeName = "ANR_CRASH";
        } else if (type == 3) {
            crashTypeName = "ERROR";
        } else if (type == 4) {
            crashTypeName = "CATCH_EXCEPTION";
        } else {
            crashTypeName = "JAVA_CRASH";
        }
        return crashTypeName;
    }


    /**
     * A null key is ignored, while a null value is stored as null. The map is created on first use
     * with initial capacity 10, and a repeated key replaces the earlier value. Values longer than
     * the trim limit are cut, with the original length saved under a second key.
     */
    public void putCustomerData(String key, String value) {
        if (key == null) {
            return;
        }
        if (customerdata == null) {
            customerdata = new HashMap<String, String>(SIZE_MAP_INIT);
        }
        value = trimLargeValue(key, value);
        customerdata.put(key, value);
    }

    /**
     * A null or empty map returns before the target map is created. Otherwise each entry goes
     * through putCustomerData, so null keys are dropped and long values are trimmed one by one.
     */
    public void putAllCustomerData(Map<String, String> m) {
        if (m == null || m.isEmpty()) {
            return;
        }
        if (customerdata == null) {
            customerdata = new HashMap<String, String>(SIZE_MAP_INIT);
        }

        for (Map.Entry<String, String> entry : m.entrySet()) {
            putCustomerData(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 对超过50M的字符串做切除操作，并记录切除前的长度。
     */
    public final String trimLargeValue(String key, String value) {
        // The limit is counted in String length, which is UTF-16 code units, not bytes. Example:
        // key javaStack with 60,000,000 characters stores javaStack_size_before_trim = 60000000 in
        // customerdata and returns the first 52,428,800 characters. The recorded length is short,
        // so the nested putCustomerData call does not trim again. The change to customerdata
        // happens on every such call, including calls made while serializing.
        if (value == null) {
            return null;
        }
        if (value.length() > 52428800) {
            if (LogUtil.isLogEnabled()) {
                LogUtil.info("crashcollector_CrashInfo", "info size is too large:" + value.length());
            }
            putCustomerData(key + "_size_before_trim", String.valueOf(value.length()));
            value = value.substring(0, 52428800);
        }
        return value;
    }

    /**
     * Compares the thread id and type, then crashStack, crashMsg and crashThreadName null-safely,
     * with two nulls counting as equal; the other fields play no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        CrashInfo crashInfo = (CrashInfo) o;

        if (crashThread != crashInfo.crashThread) return false;
        if (type != crashInfo.type) return false;
        if (crashStack != null ? !crashStack.equals(crashInfo.crashStack) : crashInfo.crashStack != null)
            return false;
        if (crashMsg != null ? !crashMsg.equals(crashInfo.crashMsg) : crashInfo.crashMsg != null)
            return false;
        return crashThreadName != null ? crashThreadName.equals(crashInfo.crashThreadName) : crashInfo.crashThreadName == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (crashStack != null ? crashStack.hashCode() : 0);
        result = 31 * result + (crashMsg != null ? crashMsg.hashCode() : 0);
        // Folds the 64-bit id into 32 bits by XOR-ing its halves: crashThread 4294967298, with
        // high half 1 and low half 2, contributes 3.
        result = 31 * result + (int) (crashThread ^ (crashThread >>> 32));
        result = 31 * result + (crashThreadName != null ? crashThreadName.hashCode() : 0);
        result = 31 * result + type;
        return result;
    }


    /**
     * putOpt drops null values, so null string fields leave their keys out while primitive fields
     * are always written. Long text passes through trimLargeValue, which trims only the copy
     * placed in the JSON, not the field. It may also add size entries to customerdata, which is
     * why customerdata is written last. crashTimeStamp is neither written here nor read by
     * fromJSONObject.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.putOpt("id", id);
            jsonObject.putOpt("type", type);
            jsonObject.putOpt("crashStack", crashStack);
            jsonObject.putOpt("crashMsg", crashMsg);
            jsonObject.putOpt("crashThread", crashThread);
            jsonObject.putOpt("crashThreadName", crashThreadName);
            jsonObject.putOpt("isForeground", isForeground);
            jsonObject.putOpt("restartInterval", restartInterval);
            jsonObject.putOpt("scene", scene);
            jsonObject.putOpt("apptype", apptype);
            jsonObject.putOpt("plgpkg", plgpkg);
            jsonObject.putOpt("plgver", plgver);

            jsonObject.putOpt("crashTime", crashTime);
            jsonObject.putOpt("isStartupCrash", isStartupCrash);

            jsonObject.putOpt("deviceApiLevel", deviceApiLevel);
            jsonObject.putOpt("deviceMemoryTotal", deviceMemoryTotal);
            jsonObject.putOpt("deviceName", deviceName);
            jsonObject.putOpt("deviceRooted", deviceRooted);
            jsonObject.putOpt("deviceSystemVersion", deviceSystemVersion);
            jsonObject.putOpt("inneralSpaceTotal", inneralSpaceTotal);
            jsonObject.putOpt("sdcardSpaceTotal", sdcardSpaceTotal);
            jsonObject.putOpt("inneralSpaceAvailable", inneralSpaceAvailable);
            jsonObject.putOpt("memoryAvailable", memoryAvailable);
            jsonObject.putOpt("packagename", packagename);
            jsonObject.putOpt("sdcardSpaceAvailable", sdcardSpaceAvailable);
            jsonObject.putOpt("sdkVersion", sdkVersion);
            // Trimmed even when empty; a null value passes through as null, and the key is then
            // omitted.
            jsonObject.putOpt("systemLogCat", trimLargeValue("systemLogCat", systemLogCat));
            jsonObject.putOpt("userStergyInfo", userStergyInfo);

            // Each ThreadInfo serializes with its state folded into its stack text, so the state
            // is not a separate key in the array entries.
            if (!CollectionUtil.isEmpty(threadsInfos)) {
                JSONArray jsonThreadsArr = new JSONArray();
                for (ThreadInfo threadInfo : threadsInfos) {
                    jsonThreadsArr.put(threadInfo.toJSONObject());
                }
                jsonObject.putOpt("threadsInfos", jsonThreadsArr);
            }

            jsonObject.putOpt("uid", uid);
            jsonObject.putOpt("channel", channel);
            jsonObject.putOpt("apn", apn);
            jsonObject.putOpt("sdcardType", sdcardType);
            jsonObject.putOpt("maxCpuFreq", maxCpuFreq);
            jsonObject.putOpt("osbit", osbit);

            // An empty map is not written, so both an empty and a null extra read back as null.
            if (extra != null && !extra.isEmpty()) {
                jsonObject.putOpt("extra", new JSONObject(extra));
            }
            // These three keys are always present, holding an empty string when the field is null
            // or empty; the optional strings that follow are omitted instead.
            if (!TextUtils.isEmpty(usedApp)) {
                jsonObject.putOpt("usedApp", usedApp);
            } else {
                jsonObject.putOpt("usedApp", "");
            }
            if (!TextUtils.isEmpty(opLogs)) {
                jsonObject.putOpt("opLogs", trimLargeValue("opLogs", opLogs));
            } else {
                jsonObject.putOpt("opLogs", "");
            }
            if (!TextUtils.isEmpty(crashSetups)) {
                jsonObject.putOpt("crashSetups", trimLargeValue("crashSetups", crashSetups));
            } else {
                jsonObject.putOpt("crashSetups", "");
            }
            if (!TextUtils.isEmpty(appVersion)) {
                jsonObject.putOpt("appVersion", appVersion);
            }
            if (!TextUtils.isEmpty(exname)) {
                jsonObject.putOpt("exname", exname);
            }
            if (!TextUtils.isEmpty(anrmsg)) {
                jsonObject.putOpt("anrmsg", trimLargeValue("anrmsg", anrmsg));
            }
            if (!TextUtils.isEmpty(anrthread)) {
                jsonObject.putOpt("anrthread", trimLargeValue("anrthread", anrthread));
            }
            if (!TextUtils.isEmpty(anrtraces)) {
                jsonObject.putOpt("anrtraces", trimLargeValue("anrtraces", anrtraces));
            }
            // Unlike its neighbours, appId has no emptiness check, so an empty string is written
            // and only null is left out.
            jsonObject.putOpt("appId", appId);
            if (!TextUtils.isEmpty(customLog)) {
                jsonObject.putOpt("customLog", customLog);
            }
            jsonObject.putOpt("millisSinceStart", millisSinceStart);
            if (!TextUtils.isEmpty(javaStack)) {
                jsonObject.putOpt("javaStack", trimLargeValue("javaStack", javaStack));
            }

            // Written whenever the map exists, even if empty, so an empty customerdata survives a
            // round trip as an empty map.
            if (customerdata != null) {
                jsonObject.putOpt("customerdata", new JSONObject(customerdata));
            }
        } catch (Exception ex) {
            // Errors are logged only when logging is enabled, and the keys put before the failure
            // are still returned.
            if (LogUtil.isLogEnabled()) {
                LogUtil.error("crashcollector_CrashInfo", "toJSONObject error", ex);
            }
        }
        return jsonObject;
    }


    /**
     * Returns an empty string when serialization fails instead of passing the exception on.
     */
    public String toJsonString() {
        String json = "";
        try {
            JSONObject jsonObject = toJSONObject();
            json = jsonObject.toString();
        } catch (Exception e) {
            if (LogUtil.isLogEnabled()) {
                LogUtil.error("crashcollector_CrashInfo", "toJson error", e);
            }
        }
        return json;
    }

}
