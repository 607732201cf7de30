package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ReadAtOffsetTask extends ArchiveIndex.Marker {
    public ReadAtOffsetTask(RandomAccessSource source, ArchiveIndex.ArchiveReader header, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.closed? ByteOrder.BIG_ENDIAN: ByteOrder.LITTLE_ENDIAN);
        // 4-byte value at byte 28 of the entry with the given index
        position = source.readAt(buffer, header.offset + index*header.count + 28L);
    }
}
