/*
 * Watches call state and audio focus while it runs, and reports both on one bus key,
 * event_call_state, as a Boolean. The call listener posts true only when no call is active. The
 * focus listener posts true only when focus is gained. Because both share the key, the last post
 * wins. onCreate registers the call listener and requests focus, and onDestroy undoes both.
 */
package com.iflytek.docs.business.edit.shorthand;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.iflytek.libcommon.extention.LiveDataBus;

import unnamed.DebugLog;

/**
 * 监听电话服务
 */
public class PhoneService extends Service {
    public static final String TAG = PhoneService.class.getSimpleName();

    public TelephonyManager telephonyManager;
    public CallStateListener stateListener;
    public AudioManager audioManager = null;
    /**
     * Only AUDIOFOCUS_GAIN posts true; every loss, transient or with ducking, posts false.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {
        DebugLog.debug(TAG, "OnAudioFocusChange: " + focusChange);
        LiveDataBus.getInstance()
                .<Boolean>getOrCreate("event_call_state")
                .postValue(focusChange == AudioManager.AUDIOFOCUS_GAIN);
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        DebugLog.debug(TAG, "onStartCommand");
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        stateListener = new CallStateListener();
        // LISTEN_CALL_STATE delivers the current state right after registration, so a value is
        // posted soon after start.
        telephonyManager.listen(stateListener, PhoneStateListener.LISTEN_CALL_STATE);
        requestAudioFocus();
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.debug(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    public final void requestAudioFocus() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        audioManager.getMode();
        // Focus is requested on the system stream for permanent gain. Later losses and regains
        // reach focusListener.
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_SYSTEM, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering with LISTEN_NONE and abandoning focus reverse the two registrations made
        // in onCreate.
        telephonyManager.listen(stateListener, PhoneStateListener.LISTEN_NONE);
        audioManager.abandonAudioFocus(focusListener);
        stateListener = null;
        focusListener = null;
    }

    public class CallStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            DebugLog.debug(TAG, "onCallStateChanged state" + state);
            LiveDataBus.getInstance()
                    .<Boolean>getOrCreate("event_call_state")
                    .postValue((state == TelephonyManager.CALL_STATE_IDLE));
        }
    }

}
