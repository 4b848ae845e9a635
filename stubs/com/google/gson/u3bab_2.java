// Stands in for the app's shrunk GsonBuilder (com.google.gson.GsonBuilder): hands on to the served one.
package com.google.gson;

import java.util.List;

public final class u3bab_2 {

    private final GsonBuilder builder = new GsonBuilder();

    public u3bab_2 㮫(TypeAdapterFactory factory) {
        builder.registerTypeAdapterFactory(factory);
        return this;
    }

    /** Registers an adapter for List and every subtype of it. */
    public u3bab_2 চ(Object listAdapter) {
        builder.registerTypeHierarchyAdapter(List.class, listAdapter);
        return this;
    }

    public u3586 㖆() {
        return new u3586(builder.create());
    }
}
