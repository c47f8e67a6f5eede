/*
 * Adjusts a member JSON object before mapping it to ICMember. A true online flag becomes the
 * number 1, a comma-separated profile languages string becomes an array, and a photos array of
 * objects becomes an array of their big_photo values. A fresh plain Gson then parses the adjusted
 * object, so this deserializer is not re-entered for the member itself. Input that is not a JSON
 * object yields null.
 */
package com.zalrito.shared.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zalrito.shared.pojo.ICMember;

import java.lang.reflect.Type;

public class ICMemberDeserializer implements JsonDeserializer<ICMember> {

    @Override
    public ICMember deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        ICMember member = null;
        Gson gson = new GsonBuilder().create();

        if (json.isJsonObject()) {
            JsonObject jobj = json.getAsJsonObject();

            try {
                // Only a true value is rewritten, so the property always becomes 1. false, a
                // missing key and a non-boolean primitive are left as they are. A value that
                // cannot be read as a boolean throws, is logged and is skipped.
                if (jobj.has("online") && jobj.get("online").getAsBoolean()) {
                    boolean online = jobj.get("online").getAsBoolean();
                    jobj.remove("online");
                    jobj.addProperty("online", online ? 1 : 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Correct profile languages to be a JsonArray
            if (jobj.has("profile")) {
                if (jobj.get("profile").isJsonObject()) {
                    JsonObject profile_jobj = jobj.get("profile").getAsJsonObject();
                    // Keys are copied to an array first because the loop removes and re-adds
                    // languages on the same object. For example, "en, fr" becomes ["en","fr"]
                    // after trimming.
                    String[] profile_key_set = profile_jobj.keySet().toArray(new String[]{});
                    for (int i = 0; i < profile_key_set.length; i++) {
                        String key = profile_key_set[i];
                        if ("languages".equals(key) && profile_jobj.get(key).isJsonPrimitive()) {
                            String languages = profile_jobj.get(key).getAsString();
                            String[] languages_array = languages.split(",");

                            profile_jobj.remove("languages");
                            JsonArray languages_jarr = new JsonArray();
                            for (String language: languages_array) {
                                languages_jarr.add(language.trim());
                            }
                            profile_jobj.add("languages", languages_jarr);

                            break;
                        }
                    }

                    jobj.remove("profile");
                    jobj.add("profile", profile_jobj);
                }
            }

            // Convert photos array to be flatten
            if (jobj.has("photos") && jobj.get("photos").isJsonArray()) {
                JsonArray photos = jobj.get("photos").getAsJsonArray();
                // An empty array, or one whose first element is a primitive, is taken as already
                // flat. Only the first element is checked.
                if (photos.size() == 0 || photos.get(0).isJsonPrimitive()) {
                    member = gson.fromJson(jobj.toString(), ICMember.class);
                } else {
                    JsonArray new_photos = new JsonArray();
                    for (int i = 0; i < photos.size(); i++) {
                        // Each element must be an object. A missing big_photo adds a JSON null,
                        // and a non-object element throws out of deserialize.
                        new_photos.add(photos.get(i).getAsJsonObject().get("big_photo"));
                    }

                    jobj.remove("photos");
                    jobj.add("photos", gson.toJsonTree(new_photos, JsonArray.class));

                    member = gson.fromJson(jobj.toString(), ICMember.class);
                }
            } else {
                member = gson.fromJson(jobj.toString(), ICMember.class);
            }
        }

        return member;
    }
}
