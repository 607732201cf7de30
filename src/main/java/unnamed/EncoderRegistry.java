package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {

    public final List<Entry<?>> entries = new ArrayList<>();

    /**
     * Adds a new {@link DataEncoder} to the current list of known {@link DataEncoder}s. Encoders will be
     * used in the order in which they are registered.
     *
     * @param dataClass the data class the encoder can encode.
     * @param encoder  the encoder.
     * @param <Z>     the type of the data.
     */
    public synchronized <Z> void register(@NonNull Class<Z> dataClass,
                                          @NonNull DataEncoder<Z> encoder) {
        entries.add(new Entry<>(dataClass, encoder));
    }

    /**
     * Returns the first {@link DataEncoder} that supports the given
     * class.
     * 返回支持给定类的第一个
     * @param dataClass the data class the encoder can encode.
     * @param <Z>      the type of the data contained by the resource that will be encoded.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public synchronized <Z> DataEncoder<Z> getEncoder(
            @NonNull Class<Z> dataClass) {
        for (Entry<?> entry : entries) {
            if (entry.handles(dataClass)) {
                return (DataEncoder<Z>) entry.encoder;
            }
        }
        return null;
    }

    public static final class Entry<T> {
        public final Class<T> dataClass;
        public final DataEncoder<T> encoder;

        public Entry(@NonNull Class<T> dataClass, @NonNull DataEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        public boolean handles(@NonNull Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
