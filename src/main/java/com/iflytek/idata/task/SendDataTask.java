/*
 * Sends collected data in one pass. It asks ConfigParser for a message, sends it under a topic
 * chosen by the environment flag, then stamps last_send_time and tells DataStore the data went
 * out. It can run on its own thread through start(), or be called directly, as SessionTask does.
 */
package com.iflytek.idata.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.iflytek.collector.common.Collector;
import com.iflytek.idata.ConfigParser;
import com.iflytek.idata.DataStore;
import com.iflytek.idata.config.CollectorConfig;
import com.iflytek.idata.util.Logger;

import org.json.JSONObject;

/**
 * 发送数据任务
 * 
 */
public class SendDataTask extends Thread {

	public Context appContext;

	public SendDataTask(Context context) {
		appContext = context.getApplicationContext();
	}
	@Override
	public void run() {
		try {
			sendData();
		} catch (Exception e) {
			Logger.warn("Collector", "send data error:"+e);
		}

	}

	/**
	 * The lock is this instance, so only calls on the same task object are serialized; any failure
	 * is logged and skips both the timestamp and onDataSent.
	 */
	public synchronized void sendData() {
		// local 读数据，进行发送
		try {
			JSONObject message = ConfigParser.buildMessage(appContext);

			if (message == null) {
				Logger.debug("Collector", "nothing to send");
				return;
			}
			Logger.debug("Collector", "send message " + message);

			// 测试环境写入testsalog
			String topicName;
			if(CollectorConfig.testEnvironment){
				topicName = "testsalog";
			}else{
				topicName = "salog";
			}
			Collector.send(CollectorConfig.sendTarget, message,topicName);

			// 更新时间戳
			SharedPreferences.Editor editor = DataStore.getPreferences(appContext).edit();
			editor.putLong("last_send_time", System.currentTimeMillis());
			editor.apply();

			DataStore.onDataSent(appContext);
		} catch (Throwable t) {
			Logger.error("Collector", "send message error", t);
		}
	}

}
