package com.iflytek.docs.common.db.tables;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import unnamed.KeyDataRealmProxyInterface;

/**
 * A per-user key/value row (see KeyValueStore): the key, and the value as bytes.
 */
public class KeyData extends RealmObject implements KeyDataRealmProxyInterface {
    @PrimaryKey
    public String key;
    public byte[] data;

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public byte[] getData() {
        return realmGet$data();
    }

    public void setData(byte[] data) {
        realmSet$data(data);
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public byte[] realmGet$data() {
        return data;
    }

    @Override
    public void realmSet$data(byte[] data) {
        this.data = data;
    }
}
