/*
 * Stores one audio item's id, length, size, sync position and a sync state that the class names
 * with three constants, 0 to 2. The constructor injects the proxy context when needed and then
 * starts the state at the "latest" value. bornShorthandAudio duplicates a record under a new id.
 * Getters and setters pass through realmGet$/realmSet$ so an overriding subclass sees every read
 * and write.
 */
package com.iflytek.docs.common.db.tables;

import androidx.annotation.NonNull;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import unnamed.ShorthandAudioRealmInterface;

public class ShorthandAudio extends RealmObject implements ShorthandAudioRealmInterface {

    // 最新状态
    public static final int SYNC_STATE_LATEST = 0;
    // 需要下载
    public static final int SYNC_STATE_DOWNLOAD = 1;
    // 需要上传
    public static final int SYNC_STATE_UPLOAD = 2;

    // 音频的 id
    public String id;
    // 音频的时长
    public long audioTime;
    // 音频的大小
    public long audioSize;
    // 同步位置
    public long syncPosition;
    // 同步状态
    public int syncState;

    public ShorthandAudio() {
        // A proxy must have its context injected before the syncState write that follows, since
        // that write goes through the overridable setter.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Equal to the int default of 0, but written explicitly so a new record always starts as
        // SYNC_STATE_LATEST, whatever subclass handles the write.
        realmSet$syncState(SYNC_STATE_LATEST);
    }

    public ShorthandAudio bornShorthandAudio(String name) {
        // Copies every field except id, which becomes name. For example, a source with audioTime
        // 5000, audioSize 2048 and syncState 2 gives a copy with 5000, 2048 and 2 under the new
        // id. The copy is not placed in any Realm here.
        ShorthandAudio audio = new ShorthandAudio();
        audio.realmSet$id(name);
        audio.realmSet$audioTime(realmGet$audioTime());
        audio.realmSet$audioSize(realmGet$audioSize());
        audio.realmSet$syncPosition(realmGet$syncPosition());
        audio.realmSet$syncState(realmGet$syncState());
        return audio;
    }

    public long getAudioSize() {
        return realmGet$audioSize();
    }

    public long getAudioTime() {
        return realmGet$audioTime();
    }

    public String getId() {
        return realmGet$id();
    }

    public long getSyncPosition() {
        return realmGet$syncPosition();
    }

    /**
     * The value is not checked against the three SYNC_STATE constants; any int stored with
     * setSyncState comes back unchanged.
     */
    public int getSyncState() {
        return realmGet$syncState();
    }

    @Override
    public long realmGet$audioSize() {
        return audioSize;
    }

    @Override
    public long realmGet$audioTime() {
        return audioTime;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$syncPosition() {
        return syncPosition;
    }

    @Override
    public int realmGet$syncState() {
        return syncState;
    }

    @Override
    public void realmSet$audioSize(long audioSize) {
        this.audioSize = audioSize;
    }

    @Override
    public void realmSet$audioTime(long audioTime) {
        this.audioTime = audioTime;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$syncPosition(long syncPosition) {
        this.syncPosition = syncPosition;
    }

    @Override
    public void realmSet$syncState(int syncState) {
        this.syncState = syncState;
    }

    public void setAudioSize(long audioSize) {
        this.realmSet$audioSize(audioSize);
    }

    public void setAudioTime(long audioTime) {
        this.realmSet$audioTime(audioTime);
    }

    public void setId(String id) {
        this.realmSet$id(id);
    }

    public void setSyncPosition(long syncPosition) {
        this.realmSet$syncPosition(syncPosition);
    }

    public void setSyncState(int syncState) {
        this.realmSet$syncState(syncState);
    }

    @NonNull
    @Override
    public String toString() {
        // Lists the five fields in declaration order, read through the accessors.
        return "ShorthandAudio[ id: " + realmGet$id() +
                ", audioTime: " + realmGet$audioTime() +
                ", audioSize: " + realmGet$audioSize() +
                ", syncPosition: " + realmGet$syncPosition() +
                ", syncState: " + realmGet$syncState() +
                " ]";
    }
}
