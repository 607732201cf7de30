package com.iflytek.docs.business.edit.shorthand;

/**
 * Enumerates four control states: download, downloading, pause and play.
 */
public enum ControlStatus {
    DOWNLOAD, DOWNLOADING, PAUSE, PLAY
}
