// Stands in for the app's shrunk Gson TypeAdapters factory methods: hands on to the served TypeAdapters.
package com.google.gson.internal.bind;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class u31f4 {

    private u31f4() {
    }

    public static <T> TypeAdapterFactory 㖆(Class<T> type, TypeAdapter<T> adapter) {
        return TypeAdapters.newFactory(type, adapter);
    }

    public static <T> TypeAdapterFactory 㮫(Class<T> unboxed, Class<T> boxed, TypeAdapter<? super T> adapter) {
        return TypeAdapters.newFactory(unboxed, boxed, adapter);
    }
}
