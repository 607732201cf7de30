/*
 * Holds plain data types for block sizes, offset ranges and positions, plus an abstract reader
 * that returns them from offsets, an entry index or a version.
 */
package unnamed;

import java.io.IOException;

public interface ArchiveIndex {

  class BlockInfo {
    public long firstOffset;
    public long lastOffset;
    public long rawSize;
    public long packedSize ;
  }

  /* 实体信息：起止偏移量 */
  class Extent {
    public long start;
    public long end;
  }

  class Marker {
    public long position;
  }

  /**
   * Subclasses supply all three read methods, and each may fail with IOException.
   */
  abstract class ArchiveReader {
    public boolean closed;
    public long offset, length;
    public int flags, version, count;
    public abstract BlockInfo readBlock(long offset) throws IOException;
    public abstract Extent readEntry(long offset, int index) throws IOException;
    public abstract Marker readHeader(int version) throws IOException;
  }
}
