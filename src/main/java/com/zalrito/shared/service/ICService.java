/*
 * Declares the app's HTTP API as a Retrofit interface: each method maps to one endpoint and
 * returns an unexecuted Call that the caller must execute or enqueue. Most paths are relative and
 * begin with the "v4" segment, so they resolve against the base URL of the Retrofit instance that
 * builds this interface. The guest list calls use their own unversioned "guestlist" segment
 * instead. Arguments reach the server as query parameters, form fields or multipart parts, and the
 * configured converter turns each response into the declared model type.
 */
package com.zalrito.shared.service;

import com.zalrito.shared.models.activity.likes.ICViewsResponse;
import com.zalrito.shared.models.membership.ICPlansResponse;
import com.zalrito.shared.models.messages.ICMessagesResponse;
import com.zalrito.shared.models.profile.ICProfileActionResponse;
import com.zalrito.shared.pojo.ICEditFieldsAndPhotoResponse;
import com.zalrito.shared.pojo.ICEditProfileResponse;
import com.zalrito.shared.pojo.ICGuestListResponse;
import com.zalrito.shared.pojo.ICLikeResponse;
import com.zalrito.shared.pojo.ICMemberResponse;
import com.zalrito.shared.pojo.ICParamsResponse;
import com.zalrito.shared.pojo.ICPhoto;
import com.zalrito.shared.pojo.ICEditProfileResponse;
import com.zalrito.shared.pojo.ICPhotos;
import com.zalrito.shared.pojo.ICProfileResponse;
import com.zalrito.shared.pojo.ICSearchFormResponse;
import com.zalrito.shared.pojo.ICServiceResponse;
import com.zalrito.shared.pojo.ICSession;
import com.zalrito.shared.pojo.ICWallResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Defines the API endpoints used in IC project
 *
 */
public interface ICService {

    enum LikeType {
        DISLIKE, LIKE
    }

    /**
     * Relative path prefix, so "v4/get-session" is resolved under the base URL's path rather than
     * the host root.
     */
    static final String API_VERSION = "v4";
    static final String NEW_API_VERSION = "v5";
    /**
     * Guest list endpoints use this segment with no version prefix, as in "guestlist/index".
     */
    static final String API_GUESTLIST = "guestlist";


    /**
     * Returns current session obj (user info)
     */
    @GET(API_VERSION + "/get-session")
    Call<ICSession> getSession(@Query("app_version") String version);

    /**
     * Returns current watch session obj (user info)
     */
    @GET(API_VERSION + "/get-session?watch=1")
    Call<ICSession> getWatchSession(@Query("app_version") String version);

    @GET(API_VERSION + "/logout")
    Call<ICServiceResponse> logout(@Query("device_token") String dToken);

    /**
     * Takes no arguments; the server answers with a full session object.
     */
    @GET(API_VERSION + "/register")
    Call<ICSession> register();

    /**
     * Send location to server
     */
    @GET(API_VERSION + "/location")
    Call<ICServiceResponse> location(@Query("lat") double lat, @Query("lng") double lng);

    /**
     * Answers with an updated ICSession rather than a plain status response.
     */
    @GET(API_VERSION + "/hide")
    Call<ICSession> hide();

    /**
     * The trigger value goes through as a single query parameter; a null trigger is left out of
     * the URL.
     */
    @GET(API_VERSION + "/membership")
    Call<ICPlansResponse> membership(@Query("trigger") String trigger);

    /**
     * Request membership completion
     */
    @GET(API_VERSION + "/complete")
    Call<ICPlansResponse> complete(@Query("trigger") String trigger,
                                   @Query("result") String result, @Query("payload") String payload);

    /**
     * Returns the raw ResponseBody with no conversion, so the caller must read or close it to
     * release the connection.
     */
    @GET(API_VERSION + "/plan-setup")
    Call<ResponseBody> planSetup(@Query("id") String id, @Query("token") String token);

    @GET(API_VERSION + "/remove-trip")
    Call<ICServiceResponse> removeTrip(@Query("id") String id);

    // User profile

    /**
     * Get list of all saved photos
     */
    @GET(API_VERSION + "/get-photos")
    Call<ICPhotos> getPhotos();

    /**
     * The profile editor's fields and the profile's photos (Api's edit-profile and edit-photos).
     */
    @GET(API_VERSION + "/edit-profile")
    Call<ICEditProfileResponse> editProfile();

    /**
     * Same ICPhotos model as getPhotos, fetched from the editor's own endpoint.
     */
    @GET(API_VERSION + "/edit-photos")
    Call<ICPhotos> editPhotos();

    /**
     * Answers with the same ICPhotos model as the other photo list calls.
     */
    @GET(API_VERSION + "/get-photos-facebook")
    Call<ICPhotos> getFacebookPhotos();

    @Multipart
    @POST(API_VERSION + "/save-photo")
    Call<ICPhoto> savePhoto(@Query("main") int mainPhoto, @Part MultipartBody.Part file);

    /**
     * Sends the push flag instead of main to the same save-photo endpoint.
     */
    @Multipart
    @POST(API_VERSION + "/save-photo")
    Call<ICPhoto> sharePhoto(@Query("push") int push, @Part MultipartBody.Part file);

    /**
     * GET form of save-profile with a trigger; the POST overloads below send the same name/val
     * pair as form fields instead.
     */
    @GET(API_VERSION + "/save-profile")
    Call<ICProfileResponse> saveProfile(@Query("name") String name,
                                        @Query("val") String val, @Query("trigger") String trigger);

    /**
     * Saves only name/value pair under certain field
     */
    @GET(API_VERSION + "/save-field")
    Call<ICServiceResponse> saveField(@Query("name") String fieldName,
                                      @Query("val") String value);

    /**
     * Saves only name/value pair under certain field
     */
    @GET(API_VERSION + "/save-email")
    Call<ICServiceResponse> saveEmail(@Query("name") String fieldName,
                                      @Query("val") String email);

    /**
     * The List makes Retrofit repeat the "val[]" field once per element, so ["a","b"] is sent as
     * val[]=a&val[]=b and an empty list sends no val[] at all.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/save-profile")
    Call<ICProfileResponse> saveProfileMultiSelect(@Field("name") String field, @Field("val[]") List<String> values);

    /**
     * Overloads saveProfile by parameter count and answers with ICEditFieldsAndPhotoResponse
     * rather than ICProfileResponse.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/save-profile")
    Call<ICEditFieldsAndPhotoResponse> saveProfile(@Field("name") String field, @Field("val") String value);

    /**
     * The verified flag travels in the query string while the image travels as the multipart body.
     */
    @Multipart
    @POST(API_VERSION + "/save-photo")
    Call<ICPhoto> saveVerificationPhoto(@Part MultipartBody.Part file, @Query("verified") String verified);

    /**
     * Answers with the photo list as it stands after the delete.
     */
    @GET(API_VERSION + "/delete-photo")
    Call<ICPhotos> deletePhoto(@Query("id") long id, @Query("toast") int toast);

    /**
     * Each map key becomes a part name and each RequestBody its content, written in the map's
     * iteration order; Retrofit rejects null keys or values.
     */
    @Multipart
    @POST(API_VERSION + "/order-photos")
    Call<ICPhotos> orderPhotos(@PartMap Map<String, RequestBody> files);

    /**
     * Takes a numeric photo id and a main flag, and answers with the resulting photo list.
     */
    @GET(API_VERSION + "/import-photo")
    Call<ICPhotos> importPhoto(@Query("id") long id, @Query("main") int main);

    /**
     * The fixed delete and name parameters sit in the URL, so only the question id travels in the
     * form body.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/save-profile?delete=1&name=open_question")
    Call<ICProfileResponse> deleteOpenQuestion(@Field("id") String id);

    /**
     * Performs the given profile action
     */
    @GET(API_VERSION + "/{action}")
    Call<ICProfileActionResponse> profileAction(@Path("action") String action,
                                                @QueryMap HashMap<String, String> params);

    /**
     * Gets parameters
     */
    @GET(API_VERSION + "/params")
    Call<ICParamsResponse> params();

    /**
     * Initiate FB login, returns with user on success
     *
     * @param token      FB token acquired after successful auth
     * @param dt         device token for push notifications
     */
    @GET(API_VERSION + "/login-fb")
    Call<ICSession> sendFacebookLogin(@Query("token") String token,
                                      @Query("device_token") String dt);

    /**
     * Sends an authorization code rather than a token, plus a legacy flag; any of the three left
     * null is dropped from the query.
     */
    @GET(API_VERSION + "/login-linkedin")
    Call<ICSession> sendLinkedinLogin(@Query("code") String code,
                                      @Query("device_token") String dt,
                                      @Query("legacy") String legacy);

    /**
     * Gets search form information.
     * @param source Source where to show search
     */
    @GET(API_VERSION + "/search-filters")
    Call<ICSearchFormResponse> getSearchForm(@Query("source") String source);

    /**
     * Takes no arguments and answers with an ICOnlineResponse.
     */
    @GET(API_VERSION + "/counters")
    Call<ICOnlineResponse> counters();


    @FormUrlEncoded
    @POST(API_VERSION + "/send")
    Call<ICSendResponse> send(@Field("id") String id, @Field("text") String text, @Field("tid") String tid);

    /**
     * Mixes body fields with an origin query parameter and the fixed popup=1 flag.
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/send?popup=1")
    Call<ICSendResponse> sendFromPopup(@Field("id") String id, @Field("text") String text,
                                       @Field("reply") String reply, @Field("source") String source,
                                       @Field("reply-type") String replyType, @Query("origin") String origin);

    /**
     * The last_id and first_id cursors select which page of the conversation to load; null cursors
     * are left out of the query.
     */
    @GET(API_VERSION + "/conversation")
    Call<ICConversationResponse> conversation(@Query("id") String id, @Query("last_id") String lastId,
                                              @Query("first_id") String firstId, @Query("trigger") String trigger,
                                              @Query("attempt") String attempt);

    /**
     * Loads the message list from the first_id cursor, with init as an extra flag.
     */
    @GET(API_VERSION + "/messages")
    Call<ICMessagesResponse> messages(@Query("first_id") String firstId, @Query("init") String init);

    /**
     * Overload without the updated flag.
     */
    @GET(API_VERSION + "/user")
    Call<ICMemberResponse> user(@Query("id") String id, @Query("source") String source, @Query("profiles-viewed") String profilesViewed);

    /**
     * Same endpoint as the overload above, plus an int updated flag that is always sent because
     * primitives cannot be null.
     */
    @GET(API_VERSION + "/user")
    Call<ICMemberResponse> user(@Query("id") String id, @Query("source") String source, @Query("updated") int u,
                                @Query("profiles-viewed") String profilesViewed);

    /**
     * Shortest overload; position is an int, so it is always sent.
     */
    @GET(API_VERSION + "/widget-view")
    Call<ICMutualResponse> widgetView(@Query("type") String type, @Query("position") int position);

    /**
     * Adds the tapped button index and a URL to the same widget-view request.
     */
    @GET(API_VERSION + "/widget-view")
    Call<ICMutualResponse> widgetView(@Query("type") String type, @Query("position") int position,
                                      @Query("button") int button, @Query("url") String url);

    /**
     * Same endpoint with a fixed scroll=1 flag.
     */
    @GET(API_VERSION + "/widget-view?scroll=1")
    Call<ICMutualResponse> widgetViewVertically(@Query("type") String type, @Query("position") int position);

    /**
     * Passes the alert id as a single query parameter and answers with a plain status response.
     */
    @GET(API_VERSION + "/alert-open")
    Call<ICServiceResponse> openAlert(@Query("alert_id") String alertId);

    /**
     * The like type is sent as a numeric query value next to tracking strings; null strings are
     * dropped from the query.
     */
    @GET(API_VERSION + "/savelike")
    Call<ICLikeResponse> saveOldLike(@Query("id") String id, @Query("type") int type, @Query("source") String source,
                                     @Query("origin") String origin, @Query("conversion") String conversion,
                                     @Query("likes-event-payload") String payload);

    /**
     * Every map entry becomes one query parameter; Retrofit rejects a null key or value.
     */
    @GET(API_VERSION + "/campaign")
    Call<ICServiceResponse> campaign (@QueryMap Map<String, String> params);

    @GET(API_VERSION + "/favorites")
    Call<ICViewsResponse> getFavorites();

    /**
     * Sends only the place id and answers with a plain status response.
     */
    @GET(API_VERSION + "/place-favorite")
    Call<ICServiceResponse> swapFavoritePlace(@Query("id") String id);

    /**
     * Sends only the push id as a query parameter.
     */
    @GET(API_VERSION + "/push-open")
    Call<ICServiceResponse> pushOpen(@Query("push_id") String id);

    /**
     * The watch=1 flag is fixed in the path, so this call takes no arguments.
     */
    @GET(API_VERSION + "/match?watch=1")
    Call<ICWallResponse> findWatchMatch();

    @GET(API_GUESTLIST + "/index")
    Call<ICGuestListResponse> getGuestList();

    /**
     * Loads one event's guest list, keyed by its event id.
     */
    @GET(API_GUESTLIST + "/event")
    Call<ICGuestListResponse> getGuestListDetails(@Query("id") String eventId);

    /**
     * Full form of save-guest; null arguments are dropped, so the same endpoint also serves the
     * shorter overloads.
     */
    @GET(API_GUESTLIST + "/save-guest")
    Call<ICGuestListResponse> saveGuest(@Query("event_id") String event_id,
                                        @Query("user_id") String user_id,
                                        @Query("id") String id,
                                        @Query("checkins") String checkins,
                                        @Query("tickets") String tickets,
                                        @Query("firstname") String firstName,
                                        @Query("lastname") String lastName,
                                        @Query("comment") String comment);

    /**
     * Sends only the check-in count for an existing guest.
     */
    @GET(API_GUESTLIST + "/save-guest")
    Call<ICGuestListResponse> saveGuest(@Query("event_id") String event_id,
                                        @Query("user_id") String user_id,
                                        @Query("id") String id,
                                        @Query("checkins") String checkins);

    /**
     * Free-form variant in which the caller builds the whole query.
     */
    @GET(API_GUESTLIST + "/save-guest")
    Call<ICGuestListResponse> saveGuest(@QueryMap Map<String, String> params);

    /**
     * All parameters come from the map, and each entry becomes one query parameter.
     */
    @GET(API_GUESTLIST + "/qr")
    Call<ICGuestListResponse> qr(@QueryMap Map<String, String> params);

}
