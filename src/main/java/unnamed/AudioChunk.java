package unnamed;

import androidx.annotation.NonNull;

/**
 * One part of an audio upload: its part name ("0003") and where it starts in the local file.
 */
public class AudioChunk {
    public String name;
    public long offset;

    public AudioChunk(String name, long offset) {
        this.name = name;
        this.offset = offset;
    }

    @NonNull
    @Override
    public String toString() {
        return "AudioChunk{name='" + name + "', offset=" + offset + "}";
    }
}
