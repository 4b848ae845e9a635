// Stands in for the app's shrunk Gson (com.google.gson.Gson): hands on to the served Gson.
package com.google.gson;

public final class u3586 {

    private final Gson gson;

    u3586(Gson gson) {
        this.gson = gson;
    }

    public <T> T 㮫(Class<T> clazz, String json) {
        return gson.fromJson(json, clazz);
    }
}
