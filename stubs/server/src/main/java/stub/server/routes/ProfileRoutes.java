// Backend stand-in, area "profile and settings": v4/profile (the own profile tab: name, photo, fullness, widgets),
// v4/edit-profile (with the member's trips, those added with v4/trip) and v4/save-profile (one value, a list of values
// as val[], or several fields at once; with trigger=settings a setting), v4/settings (admin for the members seed.json's
// "admins" names), the advanced settings page (settings: the session's member's own settings as plain HTML), v4/hide, v4/edit-photos, v4/save-photo, v4/order-photos, v4/delete-photo, the Instagram photos
// (v4/get-photos, v4/import-photo), v4/feature-toggle-report, the profile prompts (v4/profile-prompts/, /save, /replace)
// and the lifestyles (v4/lifestyles/..., v4/get-lifestyles-onboarding-action). The fields, settings and Instagram photos offered
// come from seed.json ("profile"); what the user saves lives on the user and comes back on the next load.
package stub.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.server.Call;
import stub.server.StandInServer;
import stub.server.Store;

import java.util.Iterator;

public final class ProfileRoutes {

    static final int NOT_SIGNED_IN = 401, UNKNOWN_FIELD = 3001, NO_PHOTO = 3002;

    public static void register(StandInServer server) {
        server.route("GET", "v4/profile", ProfileRoutes::profile);
        server.route("GET", "v4/edit-profile", ProfileRoutes::editProfile);
        server.route("POST", "v4/save-profile", ProfileRoutes::saveProfile);
        server.route("GET", "v4/save-profile", ProfileRoutes::saveProfile);
        server.route("GET", "v4/settings", ProfileRoutes::settings);
        server.route("GET", "settings", ProfileRoutes::settingsPage);
        server.route("GET", "v4/hide", ProfileRoutes::hide);
        server.route("GET", "v4/edit-photos", ProfileRoutes::editPhotos);
        server.route("GET", "v4/delete-photo", ProfileRoutes::deletePhoto);
        server.route("POST", "v4/save-photo", ProfileRoutes::savePhoto);
        server.route("POST", "v4/order-photos", ProfileRoutes::orderPhotos);
        server.route("GET", "v4/get-photos", ProfileRoutes::instagramPhotos);
        server.route("GET", "v4/import-photo", ProfileRoutes::importPhoto);
        server.route("POST", "v4/feature-toggle-report", ProfileRoutes::reportFeature);
        server.route("GET", "v4/profile-prompts/", ProfileRoutes::promptOptions);
        server.route("POST", "v4/profile-prompts/save", call -> savePrompt(call, null, null));
        server.route("POST", "v4/profile-prompts/replace", call -> savePrompt(call, call.param("replaced-slug"), call.param("replaced-option-id")));
        server.route("GET", "v4/lifestyles/main-categories-and-items", ProfileRoutes::lifestyleGroups);
        server.route("GET", "v4/lifestyles/selected-items", ProfileRoutes::selectedLifestyles);
        server.route("POST", "v4/lifestyles/save-selected-items", ProfileRoutes::saveLifestyles);
        server.route("GET", "v4/lifestyles/get-lifestyle-edit-profile-section", ProfileRoutes::lifestylesSection);
        server.route("GET", "v4/lifestyles/get-lifestyle-edit-profile-section-text", call -> data(seed(call).getAsJsonObject("lifestyles").get("section_text").deepCopy()));
        server.route("GET", "v4/get-lifestyles-onboarding-action", call -> { user(call); return StartRoutes.ok(); });
        server.route("GET", "v4/lifestyles/get-question-answer", call -> question(call, Integer.parseInt(call.param("question_id"))));
        server.route("GET", "v4/lifestyles/get-random-question", ProfileRoutes::randomQuestion);
        server.route("GET", "v4/lifestyles/lifestyle-answered-question-ids", ProfileRoutes::answeredIds);
        server.route("POST", "v4/lifestyles/save-question-answer", ProfileRoutes::saveAnswer);
        server.route("POST", "v4/lifestyles/update-question-answer", ProfileRoutes::saveAnswer);
        server.route("DELETE", "v4/lifestyles/delete-question-answer", ProfileRoutes::deleteAnswer);
    }

    static JsonObject data(JsonElement data) {
        JsonObject o = StartRoutes.ok();
        o.add("data", data);
        return o;
    }

    static JsonObject seed(Call call) {
        return call.store.settings.getAsJsonObject("profile");
    }

    static Store.User user(Call call) {
        Store.User u = call.user();
        if (u == null) throw new Call.Failure(401, NOT_SIGNED_IN, "Not signed in");
        return u;
    }

    static JsonObject part(Store.User u, String key) {
        if (!u.profile.has(key)) u.profile.add(key, new JsonObject());
        return u.profile.getAsJsonObject(key);
    }

    /** The seeded fields with the user's saved value (or values), and how many of them are filled. */
    static JsonArray fields(Call call, Store.User u, int[] filled) {
        JsonArray out = new JsonArray();
        JsonObject saved = part(u, "fields");
        for (JsonElement e : seed(call).getAsJsonArray("fields")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            String name = f.get("name").getAsString();
            JsonElement v = saved.get(name);
            if ("firstname".equals(name) && v == null && u.firstname != null) v = new com.google.gson.JsonPrimitive(u.firstname);
            if (v != null && v.isJsonArray()) {
                f.add("values", v);
                if (v.getAsJsonArray().size() > 0) filled[0]++;
            } else if (v != null) {
                f.add("value", v);
                if (!v.getAsString().isEmpty()) filled[0]++;
            }
            // The field's "who sees it" part (gender_extra's show_to) carries its own saved value.
            JsonObject showTo = f.has("show_to") ? f.getAsJsonObject("show_to") : null;
            if (showTo != null && saved.has(showTo.get("name").getAsString())) showTo.add("value", saved.get(showTo.get("name").getAsString()));
            out.add(f);
        }
        return out;
    }

    static JsonObject editProfile(Call call) {
        Store.User u = user(call);
        JsonObject o = StartRoutes.ok();
        int[] filled = {0};
        synchronized (call.store) {
            JsonArray fields = fields(call, u, filled);
            o.addProperty("title", seed(call).get("edit_title").getAsString());
            for (JsonElement p : promptFields(call, u)) fields.add(p);
            o.add("profile", fields);
            o.add("groups", seed(call).get("groups").deepCopy());
            // The member's interests (ICInterest): none are offered or stored here, so the list is empty.
            o.add("interests", new JsonArray());
            o.add("trips", trips(call, u));
            o.addProperty("profile_fullness", fields.size() == 0 ? 0f : (float) filled[0] / fields.size());
            // The popularity score: how many members like this member.
            int likedBy = 0;
            for (var likes : call.store.social.likes.values()) if (likes.contains(u.id)) likedBy++;
            JsonObject popularity = seed(call).getAsJsonObject("popularity").deepCopy();
            popularity.addProperty("score", String.valueOf(likedBy));
            o.add("popularityScore", popularity);
        }
        return o;
    }

    /** The member's trips (ICMemberEvent, by trip link), after the tile that adds one: it has no id, so no delete button, and stays when the last trip goes. */
    static JsonArray trips(Call call, Store.User u) {
        JsonArray trips = new JsonArray();
        JsonObject add = new JsonObject();
        add.addProperty("id", "");
        add.addProperty("title", "My trips");
        add.addProperty("name", "Add a trip");
        add.addProperty("text", "Where are you going next?");
        add.addProperty("url", "zalrito://trips");
        trips.add(add);
        for (HomeRoutes.Trip t : HomeRoutes.STATES.get(call.store).trips.values()) {
            JsonObject trip = t.travellers.get(u.id);
            if (trip == null) continue;
            JsonObject e = new JsonObject();
            e.addProperty("id", t.link);
            e.addProperty("title", "My trips");
            e.addProperty("name", t.name);
            e.add("text", trip.get("date"));
            e.add("comment", trip.get("text"));
            e.addProperty("url", "zalrito://trip?link=" + t.link);
            trips.add(e);
        }
        return trips;
    }

    /** save-profile: name + val, name + val[] (a list), or any other fields as name=value pairs; trigger=settings saves a setting. */
    static JsonObject saveProfile(Call call) {
        Store.User u = user(call);
        String name = call.param("name");
        // Ghost mode is a setting, also when the profile or its shortcut saves it.
        boolean setting = "settings".equals(call.param("trigger")) || "ghost".equals(name);
        synchronized (call.store) {
            JsonObject target = part(u, setting ? "settings" : "fields");
            if (name != null && call.params.containsKey("val[]")) {
                JsonArray values = new JsonArray();
                for (String v : call.params.get("val[]").split("\n")) if (!v.isEmpty()) values.add(v);
                target.add(name, values);
            } else if (name != null) {
                target.addProperty(name, call.param("val") == null ? "" : call.param("val"));
            } else {
                for (var entry : call.params.entrySet()) {
                    if (!entry.getKey().equals("trigger")) target.addProperty(entry.getKey(), entry.getValue());
                }
            }
            if ("firstname".equals(name)) u.firstname = call.param("val");
        }
        call.store.log.accept("[profile] user " + u.id + " saved " + (setting ? "setting " : "field ") + (name == null ? call.params.keySet() : name));
        JsonObject o = StartRoutes.ok();
        if (name != null) o.addProperty("field-name", name);
        o.addProperty("gender-update-left", 1);
        return o;
    }

    /** ICProfileResponse for the profile tab: name, main photo, fullness, the seeded widgets and ghost mode. */
    static JsonObject profile(Call call) {
        Store.User u = user(call);
        JsonObject o = StartRoutes.ok();
        JsonObject info = new JsonObject();
        int[] filled = {0};
        int total;
        synchronized (call.store) {
            total = fields(call, u, filled).size();
            info.addProperty("name", u.firstname + (u.age == null ? "" : ", " + u.age));
            if (!u.photos.isEmpty()) info.addProperty("photo", call.photoUrl(u.photos.get(0)));
        }
        info.addProperty("action", "edit-profile");
        JsonObject fullness = new JsonObject();
        fullness.addProperty("value", total == 0 ? 0f : (float) filled[0] / total);
        fullness.addProperty("label", (total == 0 ? 0 : 100 * filled[0] / total) + "% complete");
        info.add("fullness", fullness);
        o.add("profile", info);
        o.add("widgets", seed(call).get("widgets").deepCopy());
        o.add("small-widgets", seed(call).get("small_widgets").deepCopy());
        // ICGhost: ghost mode comes with a membership; without one its action leads there.
        JsonObject ghost = new JsonObject();
        synchronized (call.store) {
            ghost.addProperty("enabled", u.money.has("subscription") ? 1 : 0);
            ghost.add("value", part(u, "settings").has("ghost") ? part(u, "settings").get("ghost") : new com.google.gson.JsonPrimitive("0"));
        }
        ghost.addProperty("action", "zalrito://membership?trigger=ghost");
        o.add("ghost", ghost);
        return o;
    }

    /** ICSettingsResponse: the seeded sections with each item's value taken from the user's saved settings. */
    static JsonObject settings(Call call) {
        Store.User u = user(call);
        JsonObject o = seed(call).getAsJsonObject("settings").deepCopy();
        synchronized (call.store) {
            JsonObject saved = part(u, "settings");
            for (JsonElement s : o.getAsJsonArray("sections")) {
                for (JsonElement i : s.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject item = i.getAsJsonObject();
                    if (item.has("name") && saved.has(item.get("name").getAsString())) {
                        item.add("value", saved.get(item.get("name").getAsString()));
                    }
                    // Ghost mode comes with a membership: without one its switch leads to the item's action.
                    if (item.has("name") && "ghost".equals(item.get("name").getAsString())) item.addProperty("enabled", u.money.has("subscription") ? 1 : 0);
                }
            }
        }
        // The members seed.json names admins may choose the app's server (ICSettingsResponse.isAdmin).
        if (u.email != null && seed(call).getAsJsonArray("admins").contains(new com.google.gson.JsonPrimitive(u.email))) o.addProperty("admin", "1");
        o.addProperty("success", true);
        return o;
    }

    /** The advanced settings page (zalrito://advanced-settings opens it in the app's web view): the session's member's settings, plain HTML. */
    static String settingsPage(Call call) {
        Store.User u = user(call);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Settings</title></head><body>");
        html.append("<h1>Settings of ").append(escape(u.firstname + " (" + u.email + ")")).append("</h1>");
        for (JsonElement s : settings(call).getAsJsonArray("sections")) {
            html.append("<h2>").append(escape(s.getAsJsonObject().get("title").getAsString())).append("</h2><ul>");
            for (JsonElement i : s.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                if (!item.has("name")) continue;
                String value = item.get("value").getAsString();
                html.append("<li>").append(escape(item.get("label").getAsString())).append(": ")
                        .append("1".equals(value) ? "on" : "0".equals(value) ? "off" : escape(value)).append("</li>");
            }
            html.append("</ul>");
        }
        return html.append("</body></html>").toString();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Hides the account: the session then has type "hidden". */
    static JsonObject hide(Call call) {
        Store.User u = user(call);
        synchronized (call.store) {
            u.type = "hidden";
        }
        call.store.log.accept("[profile] user " + u.id + " hid the account");
        return StartRoutes.getSession(call);
    }

    static JsonObject photo(Call call, Store.Photo p) {
        JsonObject photo = new JsonObject();
        photo.addProperty("id", p.id);
        photo.addProperty("photo", call.photoUrl(p));
        photo.addProperty("photo_big", call.photoUrl(p));
        photo.addProperty("status", p.status);
        photo.addProperty("album", p.album);
        return photo;
    }

    /** ICPhotos of the user, in their order (the first is the main photo). */
    static JsonObject editPhotos(Call call) {
        Store.User u = user(call);
        JsonObject o = StartRoutes.ok();
        JsonArray photos = new JsonArray();
        synchronized (call.store) {
            for (Store.Photo p : u.photos) photos.add(photo(call, p));
        }
        o.add("photos", photos);
        o.addProperty("title", "Photos");
        o.addProperty("limit", seed(call).get("photo_limit").getAsInt());
        o.addProperty("photos-min-limit", 1);
        o.add("labels", seed(call).get("photo_labels").deepCopy());
        return o;
    }

    static JsonObject deletePhoto(Call call) {
        Store.User u = user(call);
        String id = call.param("id");
        synchronized (call.store) {
            boolean removed = false;
            for (Iterator<Store.Photo> it = u.photos.iterator(); it.hasNext(); ) {
                if (String.valueOf(it.next().id).equals(id)) {
                    it.remove();
                    removed = true;
                }
            }
            if (!removed) throw new Call.Failure(400, NO_PHOTO, "No such photo");
        }
        return editPhotos(call);
    }

    /** A new photo from the uploaded file ("upload" part); main=1 puts it first. */
    static JsonObject savePhoto(Call call) {
        Store.User u = user(call);
        String upload = call.param("upload");
        if (upload == null || !upload.startsWith("file:") || upload.endsWith(":0")) throw new Call.Failure(400, NO_PHOTO, "No photo uploaded");
        Store.Photo p;
        synchronized (call.store) {
            p = call.store.addPhoto(u);
            if (call.files.containsKey("upload")) call.store.images.put(String.valueOf(p.id), call.files.get("upload"));
            if ("1".equals(call.param("main"))) {
                u.photos.remove(p);
                u.photos.add(0, p);
            }
        }
        call.store.log.accept("[profile] user " + u.id + " added photo " + p.id + " (" + upload + ")");
        JsonObject o = photo(call, p);
        o.addProperty("success", true);
        return o;
    }

    /** photos[1]=id, photos[2]=id, ...: the user's photos in that order (photos not named keep their place after them). */
    static JsonObject orderPhotos(Call call) {
        Store.User u = user(call);
        synchronized (call.store) {
            java.util.List<Store.Photo> ordered = new java.util.ArrayList<>();
            for (int i = 1; call.params.containsKey("photos[" + i + "]"); i++) {
                String id = call.params.get("photos[" + i + "]");
                for (Store.Photo p : u.photos) if (String.valueOf(p.id).equals(id) && !ordered.contains(p)) ordered.add(p);
            }
            for (Store.Photo p : u.photos) if (!ordered.contains(p)) ordered.add(p);
            u.photos.clear();
            u.photos.addAll(ordered);
        }
        return editPhotos(call);
    }

    /** The Instagram photos offered for import (seeded). */
    static JsonObject instagramPhotos(Call call) {
        user(call);
        JsonObject o = StartRoutes.ok();
        JsonArray photos = new JsonArray();
        for (JsonElement e : seed(call).getAsJsonArray("instagram_photos")) {
            JsonObject photo = new JsonObject();
            photo.addProperty("id", e.getAsLong());
            photo.addProperty("photo", "http://" + call.host + "/photos/ig" + e.getAsLong() + ".png");
            photo.addProperty("import", true);
            photos.add(photo);
        }
        o.addProperty("title", "Instagram");
        o.add("photos", photos);
        return o;
    }

    /** Imports one Instagram photo as a new photo of the user; main = 1 puts it first. */
    static JsonObject importPhoto(Call call) {
        Store.User u = user(call);
        String id = call.param("id");
        boolean known = false;
        for (JsonElement e : seed(call).getAsJsonArray("instagram_photos")) known |= String.valueOf(e.getAsLong()).equals(id);
        if (!known) throw new Call.Failure(400, NO_PHOTO, "No such Instagram photo");
        Store.Photo p;
        synchronized (call.store) {
            p = call.store.addPhoto(u);
            if (call.files.containsKey("upload")) call.store.images.put(String.valueOf(p.id), call.files.get("upload"));
            if ("1".equals(call.param("main"))) {
                u.photos.remove(p);
                u.photos.add(0, p);
            }
        }
        JsonObject o = photo(call, p);
        o.addProperty("success", true);
        return o;
    }

    static JsonArray prompts(Store.User u) {
        if (!u.profile.has("prompts")) u.profile.add("prompts", new JsonArray());
        return u.profile.getAsJsonArray("prompts");
    }

    static String questionTitle(Call call, String slug, String option) {
        for (JsonElement s : seed(call).getAsJsonObject("prompts").getAsJsonArray("sections")) {
            JsonObject section = s.getAsJsonObject();
            if (!section.get("id").getAsString().equals(slug)) continue;
            for (JsonElement q : section.getAsJsonArray("items")) {
                if (q.getAsJsonObject().get("id").getAsString().equals(option)) return q.getAsJsonObject().get("title").getAsString();
            }
        }
        return null;
    }

    /** The prompt slots of the editor (prompt-1 ...): the user's answered prompts in order (with their sheet), then empty slots; the carousel shows each slot's label. */
    static JsonArray promptFields(Call call, Store.User u) {
        JsonObject seeded = seed(call).getAsJsonObject("prompts");
        JsonArray out = new JsonArray();
        JsonArray saved = prompts(u);
        int max = seeded.get("max").getAsInt();
        for (int i = 0; i < max; i++) {
            JsonObject f = new JsonObject();
            f.addProperty("name", "prompt-" + (i + 1));
            f.addProperty("type", "prompt");
            if (i < saved.size()) {
                JsonObject p = saved.get(i).getAsJsonObject();
                f.addProperty("field-id", p.get("slug").getAsString());
                f.addProperty("option-id", p.get("option").getAsString());
                f.addProperty("label", questionTitle(call, p.get("slug").getAsString(), p.get("option").getAsString()));
                f.addProperty("value", p.get("value").getAsString());
                f.add("sheet", seeded.get("sheet").deepCopy());
            } else {
                f.addProperty("label", seeded.get("empty_title").getAsString());
            }
            out.add(f);
        }
        return out;
    }

    /** ICProfilePromptsOptions: categories and their questions, each with the user's answer when there is one. */
    static JsonObject promptOptions(Call call) {
        Store.User u = user(call);
        JsonObject seeded = seed(call).getAsJsonObject("prompts");
        JsonObject o = StartRoutes.ok();
        o.addProperty("title", seeded.get("title").getAsString());
        JsonObject categories = new JsonObject();
        JsonArray items = new JsonArray();
        JsonArray sections = new JsonArray();
        synchronized (call.store) {
            JsonArray saved = prompts(u);
            for (JsonElement e : seeded.getAsJsonArray("sections")) {
                JsonObject section = e.getAsJsonObject().deepCopy();
                JsonObject category = new JsonObject();
                category.addProperty("id", section.get("id").getAsString());
                category.addProperty("title", section.get("title").getAsString());
                boolean active = false;
                for (JsonElement q : section.getAsJsonArray("items")) {
                    JsonObject question = q.getAsJsonObject();
                    question.addProperty("isHighlighted", false);
                    for (JsonElement p : saved) {
                        JsonObject prompt = p.getAsJsonObject();
                        if (prompt.get("slug").getAsString().equals(section.get("id").getAsString())
                                && prompt.get("option").getAsString().equals(question.get("id").getAsString())) {
                            question.addProperty("value", prompt.get("value").getAsString());
                            question.addProperty("isHighlighted", true);
                            active = true;
                        }
                    }
                }
                category.addProperty("active", active);
                items.add(category);
                sections.add(section);
            }
        }
        categories.add("items", items);
        o.add("categories", categories);
        o.add("widgets", new JsonArray());
        JsonObject questions = new JsonObject();
        questions.add("sections", sections);
        o.add("questions", questions);
        o.add("edit-screen", seeded.get("edit_screen").deepCopy());
        return o;
    }

    /** Saves an answer (slug, option-id, value); a replace first takes out the answer it replaces. At most "max" answers. */
    static JsonObject savePrompt(Call call, String replacedSlug, String replacedOption) {
        Store.User u = user(call);
        String slug = call.param("slug"), option = call.param("option-id"), value = call.param("value");
        if (slug == null || option == null || questionTitle(call, slug, option) == null) {
            throw new Call.Failure(400, UNKNOWN_FIELD, "No such prompt");
        }
        int max = seed(call).getAsJsonObject("prompts").get("max").getAsInt();
        synchronized (call.store) {
            JsonArray saved = prompts(u);
            int at = -1;
            for (int i = 0; i < saved.size(); i++) {
                JsonObject p = saved.get(i).getAsJsonObject();
                String s = p.get("slug").getAsString(), op = p.get("option").getAsString();
                if ((s.equals(slug) && op.equals(option)) || (s.equals(replacedSlug) && op.equals(replacedOption))) at = i;
            }
            JsonObject prompt = new JsonObject();
            prompt.addProperty("slug", slug);
            prompt.addProperty("option", option);
            prompt.addProperty("value", value == null ? "" : value);
            if (at >= 0) {
                saved.set(at, prompt);
            } else if (saved.size() < max) {
                saved.add(prompt);
            } else {
                throw new Call.Failure(400, UNKNOWN_FIELD, "All prompt slots are taken; replace one");
            }
        }
        call.store.log.accept("[profile] user " + u.id + " answered prompt " + slug + "/" + option);
        return StartRoutes.ok();
    }

    // Lifestyles: the user's selected item ids ("selected") and text answers by question id ("answers").

    static JsonObject lifestyles(Store.User u) {
        JsonObject l = part(u, "lifestyles");
        if (!l.has("selected")) l.add("selected", new JsonArray());
        if (!l.has("answers")) l.add("answers", new JsonObject());
        return l;
    }

    /** The question ids of a lifestyle item. */
    static JsonArray questionsOf(Call call, int itemId) {
        JsonObject questions = seed(call).getAsJsonObject("lifestyles").getAsJsonObject("questions");
        return questions.has(String.valueOf(itemId)) ? questions.getAsJsonArray(String.valueOf(itemId)) : new JsonArray();
    }

    static boolean hasAnswer(Call call, JsonObject l, int itemId) {
        for (JsonElement q : questionsOf(call, itemId)) {
            if (l.getAsJsonObject("answers").has(q.getAsJsonObject().get("id").getAsString())) return true;
        }
        return false;
    }

    static JsonObject item(Call call, JsonObject l, JsonObject seeded) {
        int id = seeded.get("id").getAsInt();
        JsonObject item = new JsonObject();
        item.addProperty("item_id", id);
        item.addProperty("item_label", seeded.get("label").getAsString());
        item.addProperty("has_answer", hasAnswer(call, l, id));
        return item;
    }

    static JsonObject seededItem(Call call, int id) {
        for (JsonElement g : seed(call).getAsJsonObject("lifestyles").getAsJsonArray("groups")) {
            for (JsonElement i : g.getAsJsonObject().getAsJsonArray("items")) {
                if (i.getAsJsonObject().get("id").getAsInt() == id) return i.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject lifestyleGroups(Call call) {
        Store.User u = user(call);
        JsonObject seeded = seed(call).getAsJsonObject("lifestyles");
        JsonArray groups = new JsonArray();
        synchronized (call.store) {
            JsonObject l = lifestyles(u);
            for (JsonElement e : seeded.getAsJsonArray("groups")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject group = new JsonObject();
                group.addProperty("main_category_label", g.get("label").getAsString());
                group.addProperty("main_category_id", g.get("id").getAsInt());
                JsonArray items = new JsonArray();
                for (JsonElement i : g.getAsJsonArray("items")) items.add(item(call, l, i.getAsJsonObject()));
                group.add("lifestyle_items", items);
                groups.add(group);
            }
        }
        JsonObject data = new JsonObject();
        data.add("main_categories_and_lifestyle_items", groups);
        JsonObject popular = new JsonObject();
        popular.add("lifestyle_items", seeded.get("popular").deepCopy());
        data.add("popular_lifestyle_items", popular);
        JsonObject o = data(data);
        o.add("validation_rules", seeded.get("rules").deepCopy());
        return o;
    }

    static JsonObject selectedLifestyles(Call call) {
        Store.User u = user(call);
        JsonArray items = new JsonArray();
        synchronized (call.store) {
            JsonObject l = lifestyles(u);
            for (JsonElement id : l.getAsJsonArray("selected")) {
                JsonObject seeded = seededItem(call, id.getAsInt());
                if (seeded != null) items.add(item(call, l, seeded));
            }
        }
        JsonObject data = new JsonObject();
        data.add("lifestyle_items", items);
        return data(data);
    }

    /** selected_items "3,7,12": the selection replaces the old one; ids not offered are dropped, and at most the max are kept. */
    static JsonObject saveLifestyles(Call call) {
        Store.User u = user(call);
        String ids = call.param("selected_items");
        int max = seed(call).getAsJsonObject("lifestyles").getAsJsonObject("rules").get("max_selected_lifestyle_items").getAsInt();
        JsonArray selected = new JsonArray();
        if (ids != null) {
            for (String id : ids.split(",")) {
                String t = id.trim();
                if (t.matches("\\d+") && seededItem(call, Integer.parseInt(t)) != null && selected.size() < max) selected.add(Integer.parseInt(t));
            }
        }
        synchronized (call.store) {
            lifestyles(u).add("selected", selected);
        }
        call.store.log.accept("[profile] user " + u.id + " selected lifestyles " + selected);
        return selectedLifestyles(call);
    }

    static JsonObject lifestylesSection(Call call) {
        Store.User u = user(call);
        JsonObject seeded = seed(call).getAsJsonObject("lifestyles");
        JsonObject data = new JsonObject();
        synchronized (call.store) {
            JsonObject l = lifestyles(u);
            JsonArray selected = new JsonArray(), others = new JsonArray(), answers = new JsonArray();
            for (JsonElement id : l.getAsJsonArray("selected")) {
                JsonObject seededItem = seededItem(call, id.getAsInt());
                if (seededItem == null) continue;
                selected.add(item(call, l, seededItem));
                for (JsonElement q : questionsOf(call, id.getAsInt())) {
                    JsonObject question = q.getAsJsonObject();
                    String qid = question.get("id").getAsString();
                    if (!l.getAsJsonObject("answers").has(qid)) continue;
                    JsonObject a = new JsonObject();
                    a.addProperty("question_id", question.get("id").getAsInt());
                    a.addProperty("question_label", question.get("label").getAsString());
                    a.addProperty("question_type", "text");
                    JsonObject answer = new JsonObject();
                    answer.addProperty("value", l.getAsJsonObject("answers").get(qid).getAsString());
                    a.add("answer", answer);
                    a.addProperty("lifestyle_item_id", id.getAsInt());
                    answers.add(a);
                }
            }
            for (JsonElement g : seeded.getAsJsonArray("groups")) {
                for (JsonElement i : g.getAsJsonObject().getAsJsonArray("items")) {
                    if (others.size() < 5 && !l.getAsJsonArray("selected").contains(i.getAsJsonObject().get("id"))) others.add(item(call, l, i.getAsJsonObject()));
                }
            }
            data.addProperty("has_selection", selected.size() > 0);
            data.add("selected_items", selected);
            data.add("lifestyle_items", others);
            JsonObject params = new JsonObject();
            params.add("open_question", seeded.get("question_parameters").deepCopy());
            data.add("question_parameters", params);
            data.add("answers", answers);
        }
        return data(data);
    }

    /** ICLifestyleQuestionResponse for a question, with the user's answer when there is one. */
    static JsonObject question(Call call, int questionId) {
        Store.User u = user(call);
        JsonObject seeded = seed(call).getAsJsonObject("lifestyles");
        for (var entry : seeded.getAsJsonObject("questions").entrySet()) {
            for (JsonElement q : entry.getValue().getAsJsonArray()) {
                JsonObject question = q.getAsJsonObject();
                if (question.get("id").getAsInt() != questionId) continue;
                JsonObject out = new JsonObject();
                out.addProperty("question_id", questionId);
                out.addProperty("question_type", "text");
                out.addProperty("question_label", question.get("label").getAsString());
                out.addProperty("answer_placeholder", question.get("placeholder").getAsString());
                JsonObject item = seededItem(call, Integer.parseInt(entry.getKey()));
                out.addProperty("lifestyle_item_label", item == null ? "" : item.get("label").getAsString());
                synchronized (call.store) {
                    JsonObject answers = lifestyles(u).getAsJsonObject("answers");
                    if (answers.has(String.valueOf(questionId))) {
                        JsonObject answer = new JsonObject();
                        answer.addProperty("value", answers.get(String.valueOf(questionId)).getAsString());
                        out.add("answer", answer);
                    }
                }
                out.add("question_parameters", seeded.get("question_parameters").deepCopy());
                return data(out);
            }
        }
        throw new Call.Failure(404, UNKNOWN_FIELD, "No such question");
    }

    /** The first question of the item not answered yet (or its first question when all are). */
    static JsonObject randomQuestion(Call call) {
        Store.User u = user(call);
        int itemId = Integer.parseInt(call.param("lifestyle_item_id"));
        JsonArray questions = questionsOf(call, itemId);
        if (questions.size() == 0) throw new Call.Failure(404, UNKNOWN_FIELD, "No question for this lifestyle");
        int pick = questions.get(0).getAsJsonObject().get("id").getAsInt();
        synchronized (call.store) {
            JsonObject answers = lifestyles(u).getAsJsonObject("answers");
            for (JsonElement q : questions) {
                if (!answers.has(q.getAsJsonObject().get("id").getAsString())) {
                    pick = q.getAsJsonObject().get("id").getAsInt();
                    break;
                }
            }
        }
        return question(call, pick);
    }

    static JsonObject answeredIds(Call call) {
        Store.User u = user(call);
        JsonArray ids = new JsonArray();
        synchronized (call.store) {
            JsonObject answers = lifestyles(u).getAsJsonObject("answers");
            for (JsonElement q : questionsOf(call, Integer.parseInt(call.param("lifestyle_item_id")))) {
                if (answers.has(q.getAsJsonObject().get("id").getAsString())) ids.add(q.getAsJsonObject().get("id").getAsInt());
            }
        }
        return data(ids);
    }

    static JsonObject saveAnswer(Call call) {
        Store.User u = user(call);
        String questionId = call.param("question_id");
        String value = call.param("value");
        question(call, Integer.parseInt(questionId));
        int max = seed(call).getAsJsonObject("lifestyles").getAsJsonObject("question_parameters").get("validation_answer_max_length").getAsInt();
        if (value == null || value.isBlank() || value.length() > max) throw new Call.Failure(400, UNKNOWN_FIELD, "Write an answer of at most " + max + " characters");
        synchronized (call.store) {
            lifestyles(u).getAsJsonObject("answers").addProperty(questionId, value);
        }
        JsonObject data = new JsonObject();
        data.addProperty("answer_id", Integer.parseInt(questionId));
        return data(data);
    }

    static JsonObject deleteAnswer(Call call) {
        Store.User u = user(call);
        synchronized (call.store) {
            if (lifestyles(u).getAsJsonObject("answers").remove(call.param("question_id")) == null) {
                throw new Call.Failure(400, UNKNOWN_FIELD, "No such answer");
            }
        }
        return StartRoutes.ok();
    }

    static JsonObject reportFeature(Call call) {
        Store.User u = user(call);
        String feature = call.param("feature_id");
        synchronized (call.store) {
            JsonObject reports = part(u, "reports");
            reports.addProperty(feature, reports.has(feature) ? reports.get(feature).getAsInt() + 1 : 1);
        }
        call.store.log.accept("[profile] user " + u.id + " reported a problem with feature " + feature);
        return StartRoutes.ok();
    }
}
