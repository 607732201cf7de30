/*
 * Describes one thread of a process (id, name, state text and stack text) and converts it to and
 * from org.json objects so that lists of these can be nested inside a crash record. toJSONObject
 * folds the state into the stack string, while fromJson reads back only the id, name and stack.
 * After a round trip the state text therefore sits at the front of threadStack, and threadState
 * stays null. toJsonString and toString both go through toJSONObject.
 */
package com.iflytek.common.util.system;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.LogUtil;

/**
 * DESCRIP: 当前线程信息.
 */
public class ThreadInfo implements Serializable{


    public long threadId;

    public String threadName;

    /**
     * Only used as a prefix on output and never read back by fromJson; nativeThread is neither
     * written nor read.
     */
    public String threadState;//线程状态，描述当前线程状态，如WEITING BLOCK等

    /**
     * 线程堆栈(1.如果threadState与threadsStack组合变成threadsStack，我们可以从中分析出更多的信息
     * 2.线程的堆栈(java stack的内容，可以从方法逆向的形式显示，也可以以java stack的形式显示)
     * 如：
     * Thread-5965  BLOCK  waiting to lock <0x40ea5aa8> (a java.lang.Object) held by thread 3688
     * method: com.c.dex2jar.Example.recursion
     * method: com.c.dex2jar.Example.recursion
     * method: com.c.dex2jar.Example.recursion
     * method: com.c.dex2jar.Example.doExample
     * method: com.c.dex2jar.Example.methodB
     * method: com.c.dex2jar.Example.methodA
     * method: com.c.dex2jar.Example.methodA
     * method: com.c.dex2jar.Example$1.run
     */
    public String threadStack;

    /**
     * 是否是cpp或者C程序产生的线程
     */
    public boolean nativeThread;


    public ThreadInfo(long threadId, String threadName, String threadStack){
        this.threadId = threadId;
        this.threadName = threadName;
        this.threadStack = threadStack;
    }


    /**
     * Returns null for null input. Missing keys give 0 for the id and an empty string for the name
     * and stack, since the opt getters supply those defaults.
     */
    public static ThreadInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ThreadInfo threadInfo = null;
        try{
            long threadId = jsonObject.optLong("threadId");
            String threadName = jsonObject.optString("threadName");
            String threadsStack= jsonObject.optString("threadStack");

            threadInfo = new ThreadInfo(threadId, threadName, threadsStack);
        }catch (Exception ex){
            LogUtil.error("ThreadInfo", "toJson error", ex);
        }
        return threadInfo;
    }

    /**
     * 线程状态不为空时，与线程堆栈合并写入threadStack
     */
    public JSONObject toJSONObject(){
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.putOpt("threadId", threadId);
            jsonObject.putOpt("threadName", threadName);
            // An empty or null state leaves the stack unchanged; otherwise the two are joined by
            // one space, so state WAITING and stack at a.b.run() give WAITING at a.b.run().
            if (TextUtils.isEmpty(threadState)) {
                jsonObject.putOpt("threadStack", threadStack);
            } else {
                jsonObject.putOpt("threadStack", threadState + " " + threadStack);
            }
        } catch (Exception e) {
            LogUtil.error("ThreadInfo", "toJSONObject error", e);
        }
        return jsonObject;
    }


    /**
     * Returns an empty string instead of throwing if building or printing the object fails.
     */
    public String toJsonString() {
        String json;
        try {
            JSONObject jsonObject = toJSONObject();
            json = jsonObject.toString();
        } catch (Exception e) {
            LogUtil.error("ThreadInfo", "toJson error", e);
            json = "";
        }
        return json;
    }


    @Override
    public String toString() {
        return toJsonString();
    }


}
