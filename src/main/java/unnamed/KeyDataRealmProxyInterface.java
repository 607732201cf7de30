/*
 * Accessor contract for a String key and a byte-array data field.
 */
package unnamed;

public interface KeyDataRealmProxyInterface {
    String realmGet$key();

    void realmSet$key(String key);

    byte[] realmGet$data();

    void realmSet$data(byte[] data);
}
