// Stands in for GsonFactory's ListTypeAdapter (com.hjq.gson.factory): a list that is not an array gives null.
package com.hjq.gson.factory;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ListTypeAdapter implements JsonDeserializer<List<?>> {

    @Override
    public List<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (!json.isJsonArray()) {
            return null;
        }
        Type itemType = typeOfT instanceof ParameterizedType
                ? ((ParameterizedType) typeOfT).getActualTypeArguments()[0] : Object.class;
        List<Object> list = new ArrayList<>();
        for (JsonElement item : json.getAsJsonArray()) {
            list.add(context.deserialize(item, itemType));
        }
        return list;
    }
}
