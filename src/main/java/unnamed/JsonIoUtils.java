/*
 * Gson stream helpers. parse reads one JSON value from a JsonReader as a tree and maps reader
 * failures to Gson's unchecked exceptions, and write emits a tree. asWriter lets JSON be written
 * to any Appendable through AppendableWriter, which forwards character arrays through one reused
 * CharSequence view instead of copying them into strings.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

public final class JsonIoUtils {

    /**
     * Returns the appendable as a writer, wrapping it if it is not one already.
     */
    public static Writer asWriter(Appendable appendable) {
        return appendable instanceof Writer ? (Writer) appendable :
                new AppendableWriter(appendable);

    }

    /**
     * Returns the next value from the JSON stream as a parse tree.
     */
    public static JsonElement parse(JsonReader reader) {
        boolean isEmpty = true;
        try {
            // Peeking first tells an empty input, whose EOFException arrives while isEmpty is
            // still true, apart from an input that ends partway through a value.
            reader.peek();
            isEmpty = false;
            return TypeAdapters.JSON_ELEMENT.read(reader);
        } catch (EOFException e) {
            // An empty document reads as a JSON null; an early end anywhere else is a syntax error.
            if (!isEmpty) {
                throw new JsonSyntaxException(e);
            }
            return JsonNull.INSTANCE;
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            // EOFException and MalformedJsonException are subclasses of IOException, so they must
            // be caught above this general handler. This handler reports the remaining I/O
            // failures as JsonIOException.
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    /**
     * Writes the JSON element to the writer, recursively.
     */
    public static void write(JsonElement element, JsonWriter writer) throws IOException {
        TypeAdapters.JSON_ELEMENT.write(writer, element);
    }

    public static final class AppendableWriter extends Writer {
        public final Appendable appendable;
        public final JsonIoUtils.AppendableWriter.CharArrayCharSequence charBuffer = new JsonIoUtils.AppendableWriter.CharArrayCharSequence();

        public AppendableWriter(Appendable appendable) {
            this.appendable = appendable;
        }

        public void write(char[] chars, int i, int i1) throws IOException {
            // The shared charBuffer points at the caller's array instead of copying it.
            // Appendable.append takes an end index, so write(chars, 2, 3) appends chars[2] through
            // chars[4].
            this.charBuffer.chars = chars;
            this.appendable.append(this.charBuffer, i, i + i1);
        }

        public void write(int i) throws IOException {
            // The int is cast to char, so only its low 16 bits are appended.
            this.appendable.append((char) i);
        }

        /**
         * flush and close do nothing, so the wrapped Appendable is never flushed or closed through
         * this writer.
         */
        public void flush() {
        }

        public void close() {
        }

        public static class CharArrayCharSequence implements CharSequence {
            public char[] chars;

            public int length() {
                // Reports the whole array, not the range being written; the start and end indices
                // passed to append bound what is read.
                return this.chars.length;
            }

            public char charAt(int index) {
                return this.chars[index];
            }

            public CharSequence subSequence(int start, int end) {
                // Copies the range into a new String, with end exclusive.
                return new String(this.chars, start, end - start);
            }


        }
    }
}
