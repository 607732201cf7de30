/*
 * Holds one sequenced packet (sequence number, caller-supplied timestamp, payload bytes) and moves
 * it between a byte stream and an Android Parcel. writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class DataPacket extends PacketBase {

  public static final Parcelable.Creator<DataPacket> CREATOR = new Parcelable.Creator<DataPacket>() {

    @Override
    public DataPacket createFromParcel(Parcel in) {
      return new DataPacket(in);
    }

    @Override
    public DataPacket[] newArray(int size) {
      return new DataPacket[size];
    }

  };

  public final long seqNo;
  public final long timestamp;
  public final byte[] payload;

  /**
   * Constructor with payload.
   *
   * @param seqNo packet seq number
   * @param payload packet payload
   * @param ts timestamp
   */
  public DataPacket(long seqNo, byte[] payload, long ts) {
    this.timestamp = ts;
    this.seqNo = seqNo;
    this.payload = payload;
  }

  /**
   * Reads in the order writeToParcel writes: timestamp, seqNo, then payload, and a null byte array
   * fails the check.
   */
  public DataPacket(Parcel in) {
    timestamp = in.readLong();
    seqNo = in.readLong();
    byte[] bytes = in.createByteArray();
    ObjectUtils.checkNotNull(bytes);
    this.payload = bytes;
  }

  public static DataPacket fromStream(ByteReader stream, int packetLength, long ts) {
    long seqNo = stream.readUnsignedInt();
    // The unsigned sequence number uses the first 4 bytes, so packetLength 20 leaves a 16-byte
    // payload, and below 4 the array allocation throws.
    int len = packetLength - 4;
    byte[] payload = new byte[len];
    stream.readBytes(payload, 0, len);
    return new DataPacket(seqNo, payload, ts);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(timestamp);
    dest.writeLong(seqNo);
    dest.writeByteArray(payload);
  }

}
