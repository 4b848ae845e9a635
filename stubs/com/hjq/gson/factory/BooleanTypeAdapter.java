// Stands in for GsonFactory's BooleanTypeAdapter (com.hjq.gson.factory): tolerant Boolean reads.
package com.hjq.gson.factory;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** A boolean, the strings "true" (any case) and "1", or the number 1 read as true; null and other kinds give null. */
public class BooleanTypeAdapter extends TypeAdapter<Boolean> {

    @Override
    public Boolean read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case BOOLEAN:
                return in.nextBoolean();
            case STRING:
                String text = in.nextString();
                return "1".equals(text) || "true".equalsIgnoreCase(text);
            case NUMBER:
                return in.nextDouble() == 1;
            default:
                in.skipValue();
                return null;
        }
    }

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        out.value(value);
    }
}
