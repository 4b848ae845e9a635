// Stands in for GsonFactory's number adapters (com.hjq.gson.factory): the shared part of them.
package com.hjq.gson.factory;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/** Reads a number given as a number or as a string ("" is 0); null, other kinds and bad text give null. */
abstract class NumberTypeAdapter<T extends Number> extends TypeAdapter<T> {

    abstract T convert(BigDecimal value);

    @Override
    public T read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token != JsonToken.NUMBER && token != JsonToken.STRING) {
            in.skipValue();
            return null;
        }
        String text = in.nextString().trim();
        try {
            return convert(text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        out.value(value);
    }
}
