package com.zalrito.shared.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zalrito.shared.pojo.ICIconNew;

import java.lang.reflect.Type;

/**
 * Slide deserializer, a primitive value (such as an empty string) instead of an object is read as null
 */
public class ICSlideDeserializer implements JsonDeserializer<ICIconNew> {

    /**
     * A primitive, and anything that is neither a primitive nor an object, yields null instead of
     * a parse error. Objects go through a fresh Gson so that this deserializer is not reentered.
     */
    @Override
    public ICIconNew deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        Gson gson = new GsonBuilder().create();

        if (json.isJsonPrimitive()) {
            // nullify object
            return null;
        } else if (json.isJsonObject()) {
            JsonObject obj = json.getAsJsonObject();
            return gson.fromJson(obj.toString(), ICIconNew.class);
        }

        return null;

    }

}
