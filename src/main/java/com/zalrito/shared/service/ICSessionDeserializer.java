/*
 * Turns the session JSON into an ICSession after rewriting the parts the model cannot bind
 * directly. An intro_photo "items" object, keyed by source name, is rebuilt as an array of
 * ICPhotoInfo. A plain-string "picture" is removed and saved as a "url" entry that is set on the
 * session after parsing. A primitive "button" is replaced by an ICButton holding that text as its
 * label. Parsing uses a plain Gson with no custom adapters, and anything other than a JSON object
 * yields null.
 */
package com.zalrito.shared.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zalrito.shared.pojo.ICButton;
import com.zalrito.shared.pojo.ICPhotoInfo;
import com.zalrito.shared.pojo.ICSession;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Session deserializer, normalizes the slides, picture and button fields before parsing the session.
 */
public class ICSessionDeserializer implements JsonDeserializer<ICSession> {

    @Override
    public ICSession deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Stays null when the input is not a JSON object, so the method returns null in that case.
        ICSession session = null;

        // Collects only the plain-string picture URL; it stays empty when picture is absent or is
        // an object.
        Map<String, String> map = new HashMap<>();
        // This plain Gson has no adapters registered, so the fromJson calls below bind the fields
        // by reflection instead of calling this method again.
        Gson gson = new GsonBuilder().create();


        if (json.isJsonObject()) {

            JsonObject obj = json.getAsJsonObject();

            //>>>>>>> Slides
            if (obj.has("slides")) {
                JsonElement slidesEl = obj.get("slides");
                // getAsJsonObject throws IllegalStateException when slides, intro_photo or a
                // source entry is not a JSON object.
                JsonObject slides = slidesEl.getAsJsonObject();
                if (slides.has("intro_photo")) {
                    JsonElement introPhotoEl = slides.get("intro_photo");
                    JsonObject introPhoto = introPhotoEl.getAsJsonObject();
                    if (introPhoto != null) {
                        JsonElement itemsEl = introPhoto.get("items");
                        // Only an object is rewritten; an array or missing items is left as
                        // received.
                        if (itemsEl != null && itemsEl.isJsonObject()) {

                            // reset items element and add items array
                            ArrayList<ICPhotoInfo> items = new ArrayList<>(4);
                            // The list is built in the fixed order library, camera, facebook,
                            // instagram, whatever the key order in the JSON;
                            // {"camera":{...},"library":{...}} gives two entries, library first.
                            JsonObject itemsObj = itemsEl.getAsJsonObject();
                            if (itemsObj.has("library")) {
                                JsonObject libraryEl = itemsObj.get("library").getAsJsonObject();
                                // Each source entry needs a "title"; without one, get returns null
                                // and getAsString throws NullPointerException.
                                ICPhotoInfo libraryObj = new ICPhotoInfo(libraryEl.get("title").getAsString(), "library");
                                items.add(libraryObj);
                            }
                            if (itemsObj.has("camera")) {
                                JsonObject cameraEl = itemsObj.get("camera").getAsJsonObject();
                                ICPhotoInfo cameraObj = new ICPhotoInfo(cameraEl.get("title").getAsString(), "camera");
                                items.add(cameraObj);
                            }
                            if (itemsObj.has("facebook")) {
                                JsonObject fbEl = itemsObj.get("facebook").getAsJsonObject();
                                ICPhotoInfo fbObj = new ICPhotoInfo(fbEl.get("title").getAsString(), "camera");
                                items.add(fbObj);
                            }
                            if (itemsObj.has("instagram")) {
                                JsonObject instEl = itemsObj.get("instagram").getAsJsonObject();
                                ICPhotoInfo instObj = new ICPhotoInfo(instEl.get("title").getAsString(), "camera");
                                items.add(instObj);
                            }
                            introPhoto.remove("items");
                            // Serializing with List.class writes the ICPhotoInfo objects as a JSON
                            // array in place of the old object.
                            introPhoto.add("items", gson.toJsonTree(items, List.class));
                            //<<<<<<<< Slides

                            // replace elements
                            slides.remove("intro_photo");
                            slides.add("intro_photo", introPhoto);

                            obj.remove("slides");
                            obj.add("slides", slides);

                        }
                    }
                }
            }

            // An object-valued picture is left for Gson to bind; only a primitive is taken out, so
            // the model never has to bind a plain string to that field.
            if (obj.has("picture")) {
                JsonElement picHelper = obj.get("picture");
                if (picHelper.isJsonPrimitive()) {
                    map.put("url", picHelper.getAsString());
                    obj.remove("picture");
                }
            }

            //>>>>>>> Button
            if (obj.has("button")) {
                JsonElement buttonHelper = obj.get("button");
                // An object, or a JSON null that leaves the button empty, can be bound directly.
                if (buttonHelper.isJsonObject() || buttonHelper.isJsonNull()) {
                    session = gson.fromJson(obj.toString(), ICSession.class);
                } else {
                    // A primitive button becomes an ICButton holding only its label. A JSON null
                    // button is parsed above and leaves the session without a button.
                    String buttonObjLabel = buttonHelper.getAsString();
                    ICButton icButton = new ICButton();
                    icButton.setLabel(buttonObjLabel);
                    obj.remove("button");
                    obj.add("button", gson.toJsonTree(icButton, ICButton.class));
                    session = gson.fromJson(obj.toString(), ICSession.class);
                }
            } else {
                session = gson.fromJson(obj.toString(), ICSession.class);
            }

        }

        // Runs after parsing, so the URL is set on the finished session and not overwritten by
        // Gson.
        if (session != null && map.size() > 0) {
            session.setCustomPictureInfo(map);
        }
        return session;
    }

}
