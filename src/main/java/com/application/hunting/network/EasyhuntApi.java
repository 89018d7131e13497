/*
 * Declares the app's backend calls as a Retrofit 1 interface, so Retrofit builds the
 * implementation and each method only describes one HTTP request through its annotations. Every
 * method returns void and ends with a Callback, which Retrofit 1 treats as an asynchronous call
 * and hands either the parsed result or the error to that callback. Path parameters are
 * substituted into the URL template, query parameters are appended, @Body objects are serialized
 * by the configured converter, and multipart calls send each @Part as its own section. The
 * interface keeps no state. Several endpoints come in overloaded pairs in which one form adds a
 * trailing path segment.
 */
package com.application.hunting.network;

import app.calendar.CalendarEventSnapshot;
import app.calendar.EventIdHolder;
import app.calendar.SmsMessageHolder;
import app.devices.support.CodeLabel;
import app.devices.support.DeviceBarkStatus;
import app.devices.support.DeviceTrackColor;
import app.devices.support.GarminDeviceSummary;
import app.devices.support.IdNameSummary;
import app.devices.support.TeamDogSelection;
import app.model.IamAliveRequest;
import app.model.LoginRequest;
import app.model.MapData;
import app.model.MapTokens;
import app.model.OwnedItemRef;
import app.model.PositionRecord;
import app.model.RegistrationRequest;
import app.model.ShootObservation;
import app.model.SyncPayload;

import com.application.hunting.dao.EHAnimal;
import com.application.hunting.dao.EHCalendarEvent;
import com.application.hunting.dao.EHCalendarInvitation;
import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.dao.EHGuestCode;
import com.application.hunting.dao.EHHuntType;
import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.dao.EHHuntingReportItem;
import com.application.hunting.dao.EHHuntingYear;
import com.application.hunting.dao.EHStand;
import com.application.hunting.dao.EHSyledorConversation;
import com.application.hunting.dao.EHSyledorConversationItem;
import com.application.hunting.dao.EHSymbol;
import com.application.hunting.dao.EHTracker;
import com.application.hunting.dao.EHUser;
import com.application.hunting.login.GuestLoginRequest;
import com.application.hunting.network.model.TeamSummary;
import com.application.hunting.network.model.UsernameAndPasswordLogin;
import com.application.hunting.network.model.etracks.GarminDevice;
import com.application.hunting.network.model.etracks.ZalvoTor;
import com.application.hunting.network.model.feed.FeedEntry;
import com.application.hunting.ui.HunterProfile;
import com.google.gson.JsonObject;

import counters.DecreaseCounterRequest;

import feed.CommentEdit;
import feed.Feed;
import feed.FeedUpdateRequest;
import feed.Invite;
import feed.LocaleInfo;
import feed.PhotoItem;

import forms.PasswordForm;

import gamecameramodel.GameCameraImages;

import java.util.ArrayList;
import java.util.List;

import mapsettings.GlobalMapSettings;

import model.GameCameraImageStats;

import reports.ReportItemRequest;
import reports.ReportRequest;

import requests.FcmTokenRequest;
import app.calendar.InvitationResponse;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedOutput;

/**
 * The app's backend, as Retrofit 1 calls. Paths are relative to the base URL setting plus the
 * mobile path prefix (see RestClient). Only the login, the guest sign-up and the team switch go
 * through while logged out (AuthInterceptor); every other call carries the X-Auth-Token header.
 * A callback of type Response receives the raw HTTP response.
 */
public interface EasyhuntApi {

    // Session

    @POST("/mlogin")
    void login(@Body LoginRequest request, Callback<UsernameAndPasswordLogin.Response> callback);

    /**
     * The guest code goes into the URL path, not the body. Retrofit 1 rejects a null path value
     * with an IllegalArgumentException before any request is built, so callers need a code in hand
     * first.
     */
    @POST("/msignup/temp-guest/{guestCode}")
    void loginWithGuestCode(@Path("guestCode") String guestCode, @Body GuestLoginRequest request,
            Callback<UsernameAndPasswordLogin.Response> callback);

    /**
     * The int team id is written into the path, so team 42 requests /mswitch-team/42 under the
     * prefix; the reply is parsed as that team's TeamSummary.
     */
    @GET("/mswitch-team/{teamId}")
    void switchHuntingTeam(@Path("teamId") int teamId, Callback<TeamSummary> callback);

    /**
     * The JsonObject body is serialized as JSON as given. Only the raw Response comes back, so
     * callers judge success by the HTTP status alone.
     */
    @POST("/logout")
    void logout(@Body JsonObject body, Callback<Response> callback);

    @POST("/signUp")
    void signUp(@Body RegistrationRequest request, Callback<Response> callback);

    @PUT("/updatePassword")
    void updatePassword(@Body PasswordForm form, Callback<Response> callback);

    @POST("/saveFcmToken")
    void saveFcmToken(@Body FcmTokenRequest request, Callback<Response> callback);

    @GET("/fetchSecrets")
    void fetchSecrets(Callback<MapTokens> callback);

    /**
     * Overload of the call above on the same path: this one appends the secret id as an extra
     * segment, and both parse into MapTokens.
     */
    @GET("/fetchSecrets/{secretId}")
    void fetchSecrets(@Path("secretId") String secretId, Callback<MapTokens> callback);

    @GET("/fetchGlobalMapSettings")
    void fetchGlobalMapSettings(Callback<GlobalMapSettings> callback);

    @POST("/decreaseMsgCounter")
    void decreaseMsgCounter(@Body DecreaseCounterRequest request, Callback<Response> callback);

    @PUT("/updateLanguage/{code}")
    void updateLanguage(@Path("code") String code, @Body JsonObject body, Callback<Response> callback);

    /**
     * The answer travels as an encoded path segment in the same way, with the JsonObject as the
     * PUT body.
     */
    @PUT("/updateUnsubscribeEmail/{answer}")
    void updateUnsubscribeEmail(@Path("answer") String answer, @Body JsonObject body, Callback<Response> callback);

    /**
     * A GET whose only input is the code in the path; the server's matching EHGuestCode is parsed
     * into the callback.
     */
    @GET("/useGuestCode/{guestCode}")
    void useGuestCode(@Path("guestCode") String guestCode, Callback<EHGuestCode> callback);

    @GET("/fetchGuestCodes")
    void fetchGuestCodes(Callback<List<EHGuestCode>> callback);

    @GET("/fetchCountries")
    void fetchCountries(Callback<LocaleInfo> callback);

    // Team, members, dogs

    @GET("/fetchUsers")
    void fetchUsers(Callback<List<EHUser>> callback);

    @GET("/fetchDogs")
    void fetchDogs(Callback<List<EHDog>> callback);

    /**
     * Unlike fetchDogs above, which takes no argument, this names the team explicitly in the path.
     */
    @GET("/fetchDogsForTeam/{teamId}")
    void fetchDogsForTeam(@Path("teamId") int teamId, Callback<List<EHDog>> callback);

    @GET("/fetchOwnDogs")
    void fetchOwnDogs(Callback<List<EHDog>> callback);

    /**
     * The id is a boxed Long, so a null reaches Retrofit and fails there as a null path value, not
     * as an unboxing error at the call site.
     */
    @DELETE("/deleteDog/{dogId}")
    void deleteDog(@Path("dogId") Long dogId, Callback<Response> callback);

    /**
     * The dog and its new owner are identified only inside the OwnedItemRef body; nothing travels
     * in the path.
     */
    @PUT("/setOwnerToDog")
    void setOwnerToDog(@Body OwnedItemRef ownedItem, Callback<Response> callback);

    // The user's own dogs, with an optional picture, sent like stands and symbols.
    @Multipart
    @POST("/createOwnDog")
    void createOwnDog(@Part("body") quaterel.OwnDogFormData dog, @Part("file") TypedFile image,
            Callback<EHDog> callback);

    /**
     * Takes the same two parts as createOwnDog plus the dog id in the path; it is a PUT, and the
     * updated EHDog is parsed from the reply.
     */
    @Multipart
    @PUT("/updateOwnDog/{dogId}")
    void updateOwnDog(@Path("dogId") long dogId, @Part("body") quaterel.OwnDogFormData dog,
            @Part("file") TypedFile image, Callback<EHDog> callback);

    /**
     * The Invite is serialized as the JSON body; only the raw Response comes back, so nothing
     * about the new member is parsed.
     */
    @POST("/inviteNewMember")
    void inviteNewMember(@Body Invite invite, Callback<Response> callback);

    @GET("/getTeamUnionConnection")
    void getTeamUnionConnection(Callback<List<TeamSummary>> callback);

    // Positions and chat

    @POST("/sendPosition")
    void sendPosition(@Body PositionRecord position, Callback<Response> callback);

    /**
     * Batch form of sendPosition: the whole list is serialized as one JSON array in a single POST,
     * so one failure is reported for all positions together.
     */
    @POST("/sendPositions")
    void sendPositions(@Body List<PositionRecord> positions, Callback<Response> callback);

    @POST("/sendIamAlive")
    void sendIamAlive(@Body IamAliveRequest request, Callback<Response> callback);

    /**
     * A single GET whose reply is one SyncPayload, so positions and chat messages arrive together
     * in the same response.
     */
    @GET("/fetchPositionsAndChatMessagesNew")
    void fetchPositionsAndChatMessagesNew(Callback<SyncPayload> callback);

    /**
     * The chat message body is a ShootObservation object, serialized as JSON like the other
     * bodies.
     */
    @POST("/sendChatMessage")
    void sendChatMessage(@Body ShootObservation message, Callback<Response> callback);

    @DELETE("/deleteChatmessage/{messageId}")
    void deleteChatmessage(@Path("messageId") Long messageId, Callback<Response> callback);

    // Map objects

    @GET("/fetchMapDetails")
    void fetchMapDetails(Callback<MapData> callback);

    /**
     * The stand travels as the "body" part, converted by the configured converter, and the picture
     * as the "file" part of one multipart request. createSymbol and createOwnDog use the same two
     * part names.
     */
    @Multipart
    @POST("/createStand")
    void createStand(@Part("body") EHStand.Request stand, @Part("file") TypedFile image, Callback<EHStand> callback);

    /**
     * Same parts as createStand, but as a PUT with the stand id in the path; the reply is the
     * stand as the server now holds it.
     */
    @Multipart
    @PUT("/updateStandWithImage/{standId}")
    void updateStandWithImage(@Path("standId") long standId, @Part("body") EHStand.Request stand,
            @Part("file") TypedFile image, Callback<EHStand> callback);

    @DELETE("/deleteStand/{standId}")
    void deleteStand(@Path("standId") long standId, Callback<Response> callback);

    @Multipart
    @POST("/createSymbol")
    void createSymbol(@Part("body") EHSymbol.Request symbol, @Part("file") TypedFile image, Callback<EHSymbol> callback);

    /**
     * Mirrors updateStandWithImage: the id goes in the path, and the symbol and image go in the
     * "body" and "file" parts.
     */
    @Multipart
    @PUT("/updateSymbol/{symbolId}")
    void updateSymbol(@Path("symbolId") long symbolId, @Part("body") EHSymbol.Request symbol,
            @Part("file") TypedFile image, Callback<EHSymbol> callback);

    @DELETE("/deleteSymbol/{symbolId}")
    void deleteSymbol(@Path("symbolId") long symbolId, Callback<Response> callback);

    /**
     * The camera id is a primitive long here but a boxed Long in the image call below, so only
     * that call can pass null, and it fails in Retrofit when it does.
     */
    @GET("/fetchInfoForGameCamera/{cameraId}")
    void fetchInfoForGameCamera(@Path("cameraId") long cameraId, Callback<GameCameraImageStats> callback);

    /**
     * page is a boxed Integer and Retrofit 1 skips null query values, so a null page is left out
     * of the URL, while size is a primitive and is always sent. For example, page 2 with size 20
     * gives ?page=2&size=20.
     */
    @GET("/fetchImagesForGameCamera/{cameraId}")
    void fetchImagesForGameCamera(@Path("cameraId") Long cameraId, @Query("page") Integer page,
            @Query("size") int size, Callback<List<GameCameraImages>> callback);

    // Trackers and Garmin devices

    @GET("/fetchETrackers")
    void fetchETrackers(Callback<List<ZalvoTor>> callback);

    @GET("/fetchETracks")
    void fetchETracks(Callback<List<EHTracker>> callback);

    /**
     * Trackers are addressed by a String device id in the path here, while the ZalvoTor delete
     * below takes a numeric tracker id.
     */
    @GET("/fetchETrackByDeviceId/{deviceId}")
    void fetchETrackByDeviceId(@Path("deviceId") String deviceId, Callback<EHTracker> callback);

    /**
     * Returns a ZalvoTor, the same type that saveZalvoTor takes and returns, so a caller can fill
     * this object in and send it back.
     */
    @GET("/getZalvoTorTemplateForCreation")
    void getZalvoTorTemplateForCreation(Callback<ZalvoTor> callback);

    @GET("/getZalvoTorDeviceNumberByDeviceId/{deviceId}")
    void getZalvoTorDeviceNumberByDeviceId(@Path("deviceId") String deviceId, Callback<app.devices.support.DeviceStatus> callback);

    /**
     * Creation is a POST and updateZalvoTor a PUT of the same ZalvoTor type; both parse the
     * server's copy back into the callback.
     */
    @POST("/saveZalvoTor")
    void saveZalvoTor(@Body ZalvoTor tracker, Callback<ZalvoTor> callback);

    @PUT("/updateZalvoTor")
    void updateZalvoTor(@Body ZalvoTor tracker, Callback<ZalvoTor> callback);

    @DELETE("/deleteZalvoTor/{trackerId}")
    void deleteZalvoTor(@Path("trackerId") long trackerId, Callback<Response> callback);

    /**
     * The tracker id goes in the path and the visibility choice in the TeamDogSelection body.
     */
    @PUT("/setTrackerVisibility/{trackerId}")
    void setTrackerVisibility(@Path("trackerId") long trackerId, @Body TeamDogSelection selection,
            Callback<Response> callback);

    /**
     * Both the device id and the interval are path segments, so 60 seconds ends the URL with /60;
     * the JsonObject body is sent separately.
     */
    @PUT("/setETrackTransmissionInterval/{deviceId}/{seconds}")
    void setETrackTransmissionInterval(@Path("deviceId") String deviceId, @Path("seconds") int seconds,
            @Body JsonObject body, Callback<Response> callback);

    @PUT("/setBarkIndicator")
    void setBarkIndicator(@Body DeviceBarkStatus status, Callback<Response> callback);

    @PUT("/setTrackColor")
    void setTrackColor(@Body DeviceTrackColor color, Callback<Response> callback);

    /**
     * Two path segments, the String device id and a boxed team id; as with all path values, a null
     * team id is rejected by Retrofit.
     */
    @PUT("/invertETrackVisibilityForTeam/{deviceId}/{teamId}")
    void invertETrackVisibilityForTeam(@Path("deviceId") String deviceId, @Path("teamId") Long teamId,
            @Body JsonObject body, Callback<Response> callback);

    /**
     * Device commands such as this one and shutdownETrack are plain GETs with only the device id
     * in the path; the outcome is just the raw Response.
     */
    @GET("/restartETrack/{deviceId}")
    void restartETrack(@Path("deviceId") String deviceId, Callback<Response> callback);

    @GET("/shutdownETrack/{deviceId}")
    void shutdownETrack(@Path("deviceId") String deviceId, Callback<Response> callback);

    @GET("/fetchAvailableGarminDeviceModels")
    void fetchAvailableGarminDeviceModels(Callback<List<CodeLabel>> callback);

    @GET("/fetchGarminDevices")
    void fetchGarminDevices(Callback<List<GarminDevice>> callback);

    @GET("/fetchGarminCollarsForHandheld/{deviceId}")
    void fetchGarminCollarsForHandheld(@Path("deviceId") Long deviceId, Callback<List<ZalvoTor>> callback);

    /**
     * Saving sends a GarminDeviceSummary and gets a full GarminDevice back, while
     * updateGarminDevice sends only an IdNameSummary and gets a raw Response.
     */
    @POST("/saveGarminDevice")
    void saveGarminDevice(@Body GarminDeviceSummary device, Callback<GarminDevice> callback);

    @PUT("/updateGarminDevice")
    void updateGarminDevice(@Body IdNameSummary device, Callback<Response> callback);

    @DELETE("/deleteGarminDevice/{deviceId}")
    void deleteGarminDevice(@Path("deviceId") Long deviceId, Callback<Response> callback);

    // Feed, profiles, follows

    @GET("/fetchLatestFeeds")
    void fetchLatestFeeds(@Query("count") int count, Callback<List<FeedEntry>> callback);

    /**
     * Overload of the count-only form that adds currentFeedId as a path segment, so id 500 with
     * count 10 requests /fetchLatestFeeds/500?count=10.
     */
    @GET("/fetchLatestFeeds/{currentFeedId}")
    void fetchLatestFeeds(@Path("currentFeedId") long currentFeedId, @Query("count") int count,
            Callback<List<FeedEntry>> callback);

    @GET("/fetchLatestFeedsForProfile/{profileId}")
    void fetchLatestFeedsForProfile(@Path("profileId") long profileId, @Query("count") int count,
            Callback<List<FeedEntry>> callback);

    /**
     * Takes both the profile id and currentFeedId as path segments, in that order, with count as
     * the query.
     */
    @GET("/fetchLatestFeedsForProfile/{profileId}/{currentFeedId}")
    void fetchLatestFeedsForProfile(@Path("profileId") long profileId, @Path("currentFeedId") long currentFeedId,
            @Query("count") int count, Callback<List<FeedEntry>> callback);

    @GET("/fetchLatestFeedImagesForProfile/{profileId}")
    void fetchLatestFeedImagesForProfile(@Path("profileId") long profileId, @Query("count") int count,
            Callback<List<PhotoItem>> callback);

    /**
     * Same paging shape as the profile feed calls, but the reply is parsed as PhotoItem entries
     * rather than FeedEntry.
     */
    @GET("/fetchLatestFeedImagesForProfile/{profileId}/{currentFeedId}")
    void fetchLatestFeedImagesForProfile(@Path("profileId") long profileId, @Path("currentFeedId") long currentFeedId,
            @Query("count") int count, Callback<List<PhotoItem>> callback);

    /**
     * Unlike the general and profile feeds, this endpoint is declared only with currentFeedId,
     * with no count-only form.
     */
    @GET("/fetchLatestFeedsForCurrentTeam/{currentFeedId}")
    void fetchLatestFeedsForCurrentTeam(@Path("currentFeedId") long currentFeedId, @Query("count") int count,
            Callback<List<FeedEntry>> callback);

    @GET("/fetchSingleFeedById/{feedId}")
    void fetchSingleFeedById(@Path("feedId") long feedId, Callback<FeedEntry> callback);

    @GET("/fetchFeedEntryByCalendarEventId/{eventId}")
    void fetchFeedEntryByCalendarEventId(@Path("eventId") Long eventId, Callback<FeedEntry> callback);

    @GET("/fetchFeedEntryByReportId/{reportId}")
    void fetchFeedEntryByReportId(@Path("reportId") Long reportId, Callback<FeedEntry> callback);

    /**
     * description is a TypedOutput, so it is written into its part as is, without passing through
     * the converter; the picture fills the "file" part.
     */
    @Multipart
    @POST("/postFeedWithDescriptionAndImage")
    void postFeedWithDescriptionAndImage(@Part("description") TypedOutput description, @Part("file") TypedFile image,
            Callback<FeedEntry> callback);

    /**
     * Still a multipart request although it has only one part, so the description reaches the
     * server in the same form as in the image variant.
     */
    @Multipart
    @POST("/postFeedWithDescriptionOnly")
    void postFeedWithDescriptionOnly(@Part("description") TypedOutput description, Callback<FeedEntry> callback);

    @PUT("/updateFeedEntry")
    void updateFeedEntry(@Body FeedUpdateRequest request, Callback<FeedEntry> callback);

    @DELETE("/deleteFeedWithId/{feedId}")
    void deleteFeedWithId(@Path("feedId") long feedId, Callback<Response> callback);

    /**
     * The like change is a PUT with the post id in the path, and the reply is the updated
     * FeedEntry rather than a bare status.
     */
    @PUT("/updateLikePostWithId/{feedId}")
    void updateLikePostWithId(@Path("feedId") long feedId, @Body JsonObject body, Callback<FeedEntry> callback);

    /**
     * Reports a feed post to the moderators; the body holds the chosen "reason".
     */
    @POST("/reportFeed/{feedId}")
    void reportFeed(@Path("feedId") long feedId, @Body JsonObject body, Callback<Response> callback);

    /**
     * Reports a user to the moderators; the body holds the chosen "reason".
     */
    @POST("/reportUser/{userId}")
    void reportUser(@Path("userId") long userId, @Body JsonObject body, Callback<Response> callback);

    /**
     * The report editor sends a Feed.PostRequest and the feed a Feed.FeedDraft: both are
     * the comment's text and its feed id.
     */
    @POST("/postComment")
    void postComment(@Body Object request, Callback<Feed> callback);

    /**
     * Like postComment, the reply is parsed as a Feed, not as a single comment.
     */
    @PUT("/updateComment")
    void updateComment(@Body CommentEdit commentEdit, Callback<Feed> callback);

    @DELETE("/deleteCommentWithId/{commentId}")
    void deleteCommentWithId(@Path("commentId") long commentId, Callback<Response> callback);

    @GET("/getUserFeedProfile/{feedId}")
    void getUserFeedProfile(@Path("feedId") long feedId, Callback<EHFeedUser> callback);

    @GET("/getCurrentUserFeedProfile")
    void getCurrentUserFeedProfile(Callback<EHFeedUser> callback);

    /**
     * The full HunterProfile is the body here, while changeUserEmail below sends only its nested
     * ContactInfo.
     */
    @PUT("/updateCurrentUserInfo")
    void updateCurrentUserInfo(@Body HunterProfile profile, Callback<Response> callback);

    @PUT("/changeUserEmail")
    void changeUserEmail(@Body HunterProfile.ContactInfo contactInfo, Callback<Response> callback);

    @PUT("/updateCurrentUserDescription")
    void updateCurrentUserDescription(@Body EHFeedUser.UpdateHunterDescriptionRequest request,
            Callback<Response> callback);

    /**
     * A multipart PUT with one "file" part and no JSON part, so only the picture is sent.
     */
    @Multipart
    @PUT("/updateCurrentUserImage")
    void updateCurrentUserImage(@Part("file") TypedFile image, Callback<Response> callback);

    @DELETE("/deleteCurrentUserImage")
    void deleteCurrentUserImage(Callback<Response> callback);

    @DELETE("/deleteCurrentUser/{feedProfileId}")
    void deleteCurrentUser(@Path("feedProfileId") long feedProfileId, Callback<Response> callback);

    /**
     * offset and size are primitives and always sent, while search and searchType are Strings that
     * Retrofit 1 leaves out of the query when they are null.
     */
    @GET("/findPeople")
    void findPeople(@Query("offset") int offset, @Query("size") int size, @Query("search") String searchString,
            @Query("searchType") String searchType, Callback<List<EHFeedUser>> callback);

    /**
     * The ids to leave out form the JSON array body, which is why this fetch is a POST rather than
     * a GET.
     */
    @POST("/fetchSuggestedPeople")
    void fetchSuggestedPeople(@Body ArrayList<Long> excludedIds, Callback<List<EHFeedUser>> callback);

    @GET("/fetchNewFollowers/{profileId}")
    void fetchNewFollowers(@Path("profileId") long profileId, Callback<List<EHFeedUser>> callback);

    @GET("/fetchFollowers/{profileId}")
    void fetchFollowers(@Path("profileId") long profileId, Callback<List<EHFeedUser>> callback);

    @GET("/fetchFollowing/{profileId}")
    void fetchFollowing(@Path("profileId") long profileId, Callback<List<EHFeedUser>> callback);

    /**
     * Follow and unfollow return the affected EHFeedUser, while allowFollower and denyFollower
     * below return only a raw Response.
     */
    @PUT("/followUser/{profileId}")
    void followUser(@Path("profileId") long profileId, @Body JsonObject body, Callback<EHFeedUser> callback);

    @PUT("/unFollowUser/{profileId}")
    void unFollowUser(@Path("profileId") long profileId, @Body JsonObject body, Callback<EHFeedUser> callback);

    @PUT("/allowFollower/{profileId}")
    void allowFollower(@Path("profileId") long profileId, @Body JsonObject body, Callback<Response> callback);

    @PUT("/denyFollower/{profileId}")
    void denyFollower(@Path("profileId") long profileId, @Body JsonObject body, Callback<Response> callback);

    @DELETE("/clearUnFollowed")
    void clearUnFollowed(Callback<Response> callback);

    @DELETE("/clearBlocked")
    void clearBlocked(Callback<Response> callback);

    // Conversations

    @GET("/fetchSyledorConversations")
    void fetchSyledorConversations(@Query("size") long pageSize, Callback<List<EHSyledorConversation>> callback);

    /**
     * Overload of the first-page call: lastId becomes a path segment before the size query, so
     * lastId 90 with size 20 gives /fetchSyledorConversations/90?size=20.
     */
    @GET("/fetchSyledorConversations/{lastId}")
    void fetchSyledorConversations(@Path("lastId") long lastId, @Query("size") long pageSize,
            Callback<List<EHSyledorConversation>> callback);

    /**
     * Returns only conversation ids, not conversations, so callers need
     * fetchSyledorConversationItems for any content.
     */
    @GET("/fetchUnreadSyledorConversationIds")
    void fetchUnreadSyledorConversationIds(Callback<List<Long>> callback);

    @GET("/fetchSyledorConversationItems/{conversationId}")
    void fetchSyledorConversationItems(@Path("conversationId") Long conversationId,
            Callback<List<EHSyledorConversationItem>> callback);

    @POST("/createSyledorConversation")
    void createSyledorConversation(@Body MultipartTypedOutput body, Callback<EHSyledorConversation> callback);

    @POST("/replyOnSyledorConversation")
    void replyOnSyledorConversation(@Body EHSyledorConversationItem.PostRequest request,
            Callback<EHSyledorConversationItem> callback);

    @PUT("/editSyledorConversationItem")
    void editSyledorConversationItem(@Body EHSyledorConversationItem.UpdateRequest request,
            Callback<EHSyledorConversationItem> callback);

    @DELETE("/deleteSyledorConversationItem/{itemId}")
    void deleteSyledorConversationItem(@Path("itemId") Long itemId, Callback<Response> callback);

    @DELETE("/deleteSyledorConversation/{conversationId}")
    void deleteSyledorConversation(@Path("conversationId") Long conversationId, Callback<Response> callback);

    /**
     * Both the numeric id and the attachment name are path segments, and the name is URL-encoded
     * before substitution.
     */
    @DELETE("/deleteSyledorConversationAttachment/{attachmentId}/{attachmentName}")
    void deleteSyledorConversationAttachment(@Path("attachmentId") Long attachmentId,
            @Path("attachmentName") String attachmentName, Callback<Response> callback);

    /**
     * A lookup sent as a POST because its parameters travel in the UserRequest body; the reply is
     * an ArrayList of UserResponse.
     */
    @POST("/getSyledorUsersAccordingToParameters")
    void getSyledorUsersAccordingToParameters(@Body EHSyledorConversation.UserRequest request,
            Callback<ArrayList<EHSyledorConversation.UserResponse>> callback);

    // Hunting reports

    @GET("/fetchAnimals")
    void fetchAnimals(Callback<List<EHAnimal>> callback);

    @GET("/fetchHuntTypes")
    void fetchHuntTypes(Callback<List<EHHuntType>> callback);

    /**
     * Unlike the feed calls, currentFeedId travels here as a query parameter next to size, not as
     * a path segment.
     */
    @GET("/fetchHuntingReportsByYears")
    void fetchHuntingReportsByYears(@Query("currentFeedId") int currentFeedId, @Query("size") int pageSize,
            Callback<ArrayList<EHHuntingYear>> callback);

    @GET("/fetchReportListForToday")
    void fetchReportListForToday(Callback<ArrayList<EHHuntingReport>> callback);

    @GET("/fetchReportById/{reportId}")
    void fetchReportById(@Path("reportId") Long reportId, Callback<EHHuntingReport> callback);

    /**
     * Creation is a POST and updateReport a PUT of the same ReportRequest body, and both parse a
     * ReportRequest.Result.
     */
    @POST("/createReport")
    void createReport(@Body ReportRequest request, Callback<ReportRequest.Result> callback);

    @PUT("/updateReport")
    void updateReport(@Body ReportRequest request, Callback<ReportRequest.Result> callback);

    @DELETE("/deleteReportById/{reportId}")
    void deleteReportById(@Path("reportId") Long reportId, Callback<Response> callback);

    /**
     * Like createSyledorConversation, the caller builds the multipart body, while the report id
     * goes in the path.
     */
    @POST("/createReportItemWithReportId/{reportId}")
    void createReportItemWithReportId(@Path("reportId") Long reportId, @Body MultipartTypedOutput body,
            Callback<ReportItemRequest.Result> callback);

    @PUT("/updateReportItemWithReportId/{reportId}")
    void updateReportItemWithReportId(@Path("reportId") Long reportId, @Body MultipartTypedOutput body,
            Callback<ReportItemRequest.Result> callback);

    /**
     * Report items are addressed by two path segments, the report id first and then the item id.
     */
    @GET("/fetchReportItemById/{reportId}/{itemId}")
    void fetchReportItemById(@Path("reportId") Long reportId, @Path("itemId") Long itemId,
            Callback<EHHuntingReportItem> callback);

    @DELETE("/deleteReportItemWithId/{reportId}/{itemId}")
    void deleteReportItemWithId(@Path("reportId") Long reportId, @Path("itemId") Long itemId,
            Callback<Response> callback);

    // Calendar

    @GET("/fetchCalendarEvents")
    void fetchCalendarEvents(@Query("from") Long fromTs, @Query("to") Long toTs,
            Callback<List<EHCalendarEvent>> callback);

    @GET("/fetchCalendarEventById/{eventId}")
    void fetchCalendarEventById(@Path("eventId") Long eventId, Callback<EHCalendarEvent> callback);

    /**
     * Creation returns only an EventIdHolder, and updateCalendarEvent below returns a raw
     * Response, so neither reply carries the full event.
     */
    @POST("/createCalendarEvent")
    void createCalendarEvent(@Body EHCalendarEvent event, Callback<EventIdHolder> callback);

    @PUT("/updateCalendarEvent")
    void updateCalendarEvent(@Body EHCalendarEvent event, Callback<Response> callback);

    @DELETE("/deleteCalendarEvent/{eventId}")
    void deleteCalendarEvent(@Path("eventId") Long eventId, Callback<Response> callback);

    /**
     * The InvitationResponse body carries the answer, and the reply is the resulting
     * EHCalendarInvitation.
     */
    @PUT("/updateCalendarInvitation")
    void updateCalendarInvitation(@Body InvitationResponse request, Callback<EHCalendarInvitation> callback);

    /**
     * A POST because the CalendarEventSnapshot travels as a JSON body; the reply is parsed as an
     * SmsMessageHolder.
     */
    @POST("/getCalendarEventSmsMessage")
    void getCalendarEventSmsMessage(@Body CalendarEventSnapshot params, Callback<SmsMessageHolder> callback);
}
