/*
 * Carries the device figures recorded with a crash (model, API level, system version, root flag,
 * memory and storage totals, heap limits, CPU and SD card details) and turns them into JSON. The
 * constructor fills seven of the fields, and the rest are assigned directly on the public fields.
 * toJSONObject writes eleven of them, and toJsonString and toString both print that object. The
 * class offers no way back from JSON, so this form is output only.
 */
package com.iflytek.crashcollect.baseinfocollect;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.LogUtil;

/**
 * <code>DeviceInfo</code>
 * 设备信息，crash时主要收集的设备信息.
 */
public class DeviceInfo implements Serializable{

    /**
     * 设备型号  如：GT-I9300
     */
    public String deviceName;

    /**
     * 设备Android API版本  如：10
     */
    public int deviceApiLevel;

    /**
     *  版本号
     */
    public volatile String rom;

    /**
     * Android系统版本号，如：4.0.3
     */
    public String deviceSystemVersion;


    /**
     * 设备是否已root，如：true
     */
    public boolean deviceRooted;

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
     * 设备从开机到现在的秒数，如：9238
     */
    public long secondsSinceBoot;

    /**
     * 应用进程分配到的Heap内存最大值[Byte]，如：201326592
     */
    public String heapGrowthLimit;
    /**
     * 应用进程分配到的Heap内存实际值[Byte]，如：50331648
     */
    public String heapSize;

    /**
     * cpu架构
     */
    public String cpuabi;
    /**
     * CPU最大频率
     */
    public long maxCpuFreq;
    /**
     * sdcard分区类型
     */
    public int sdcardType;

    /**
     * Sets only the seven arguments; rom, secondsSinceBoot, heapGrowthLimit, heapSize, cpuabi,
     * maxCpuFreq and sdcardType keep their defaults of null or 0 until assigned.
     */
    public DeviceInfo(int deviceApiLevel, long deviceMemoryTotal, String deviceName, boolean deviceRooted, String deviceSystemVersion,
                      long inneralSpaceTotal, long sdcardSpaceTotal) {
        super();
        this.deviceApiLevel = deviceApiLevel;
        this.deviceMemoryTotal = deviceMemoryTotal;
        this.deviceName = deviceName;
        this.deviceRooted = deviceRooted;
        this.deviceSystemVersion = deviceSystemVersion;
        this.inneralSpaceTotal = inneralSpaceTotal;
        this.sdcardSpaceTotal = sdcardSpaceTotal;

    }


    /**
     * putOpt skips null values, so a null deviceName, deviceSystemVersion or heap string leaves
     * its key out, while the numeric and boolean fields are always present. rom, secondsSinceBoot
     * and cpuabi are never written.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.putOpt("deviceApiLevel", deviceApiLevel);
            jsonObject.putOpt("deviceMemoryTotal", deviceMemoryTotal);
            jsonObject.putOpt("deviceName", deviceName);
            jsonObject.putOpt("deviceRooted", deviceRooted);
            jsonObject.putOpt("deviceSystemVersion", deviceSystemVersion);
            jsonObject.putOpt("inneralSpaceTotal", inneralSpaceTotal);
            jsonObject.putOpt("sdcardSpaceTotal", sdcardSpaceTotal);

            jsonObject.putOpt("heapGrowthLimit", heapGrowthLimit);
            jsonObject.putOpt("heapSize", heapSize);
            jsonObject.putOpt("maxCpuFreq", maxCpuFreq);

            jsonObject.putOpt("sdcardType", sdcardType);
        } catch (Exception ex) {
            // A failure is logged only when logging is on, and whatever was put before the failure
            // is still returned.
            if (LogUtil.isLogEnabled()) {
                LogUtil.error("crashcollector_DeviceInfo", "toJSONObject error", ex);
            }
        }
        return jsonObject;
    }


    /**
     * Falls back to an empty string when serialization fails.
     */
    public String toJsonString() {
        String json = "";
        try {
            JSONObject jsonObject = toJSONObject();
            json = jsonObject.toString();
        } catch (Exception e) {
            if (LogUtil.isLogEnabled()) {
                LogUtil.error("crashcollector_DeviceInfo", "toJson error", e);
            }
        }
        return json;
    }


    @Override
    public String toString() {
        return toJsonString();
    }

}
