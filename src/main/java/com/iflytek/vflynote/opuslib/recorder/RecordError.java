/*
 * Recorder error whose message is looked up from a fixed table of codes 0 through 7; any other
 * code gives a null message because SparseArray.get returns null for absent keys.
 */
package com.iflytek.vflynote.opuslib.recorder;

import android.util.SparseArray;

import com.iflytek.vflynote.opuslib.opuslib.ErrorInter;

public class RecordError extends ErrorInter {
    public static final long                serialVersionUID = 1L;
    public static final SparseArray<String> MESSAGES         = new SparseArray<String>() {
        {
            put(0, "录音成功开启");
            put(1, "录音恢复播放");
            put(2, "录音组件未完成初始化");
            put(3, "当前录音正在进行");
            put(4, "录音组件初始化失败");
            put(5, "读取录音数据出错");
            put(6, "没有录音权限或录音组件被占用");
            put(7, "编码出现异常，录音文件丢失");
        }
    };

    public RecordError(int what) {
        super(what, RecordError.MESSAGES.get(what));
    }
}
