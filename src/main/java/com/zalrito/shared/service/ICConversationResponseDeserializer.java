/*
 * Turns a JSON object into an ICConversationResponse with a plain Gson instance. If the object has
 * no object-valued "match-expiration" but has a "chat-expiration" object, that member is first
 * renamed to "match-expiration", and then the object is parsed. In all other cases the object is
 * parsed unchanged, and a non-object element yields null.
 */
package com.zalrito.shared.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ICConversationResponseDeserializer implements JsonDeserializer<ICConversationResponse> {

    @Override
    public ICConversationResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        // A fresh Gson with no registered type adapters does the actual field mapping.
        Gson gson = new GsonBuilder().create();

        ICConversationResponse peeweeDeserialized = null;
        if (json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            // a "chat-expiration" with a picture but no title is read as "match-expiration"
            try {
                if (jsonObject.has("match-expiration") && jsonObject.getAsJsonObject("match-expiration") != null) {
                    peeweeDeserialized = gson.fromJson(jsonObject.toString(), ICConversationResponse.class);
                } else if (jsonObject.has("chat-expiration")) {
                    JsonObject jsonObject1 = jsonObject.getAsJsonObject("chat-expiration");
                    if (jsonObject1 != null && jsonObject1.has("picture") && !jsonObject1.has("title")) {
                        // This edits the caller's tree in place, and removing the old key first
                        // means only one of the two members gets parsed.
                        jsonObject.remove("chat-expiration");
                        jsonObject.add("match-expiration", jsonObject1);
                        peeweeDeserialized = gson.fromJson(jsonObject.toString(), ICConversationResponse.class);
                    }
                }
            } catch (Exception e) {
                // A member that exists but is not an object, such as JSON null, makes
                // getAsJsonObject throw. The error is printed, and parsing falls through to the
                // unchanged attempt below.
                e.printStackTrace();
            }
            if (peeweeDeserialized == null) {
                peeweeDeserialized = gson.fromJson(jsonObject.toString(), ICConversationResponse.class);
            }
        }
        return peeweeDeserialized;
    }
}
