/*
 * Gson adapter for String that turns a JSON null into "" on read, consuming the null token so the
 * reader moves on to the next value. On write a null String is still emitted as JSON null, so only
 * reading changes nulls.
 */
package com.iflytek.docs.common.http.convert;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringNullAdapter extends TypeAdapter<String>
{
    @Override
    public String read(JsonReader reader) throws IOException
    {
        if (reader.peek() == JsonToken.NULL)
        {
            reader.nextNull();
            return "";
        }
        return reader.nextString();
    }

    @Override
    public void write(JsonWriter writer, String value) throws IOException
    {
        if (value == null)
        {
            writer.nullValue();
            return;
        }
        writer.value(value);
    }
}
