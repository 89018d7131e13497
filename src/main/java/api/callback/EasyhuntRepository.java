/*
 * Wraps the Retrofit API for the app's data. Request methods hand the API a callback that, on
 * success, often saves the result locally before reporting to the caller's ResultCallback. Local
 * storage can be a greenDAO session, the EHRoomDB DAOs, shared preferences or the secure token
 * store. On failure the caller can get an EHAPIError, and an error event can be posted on the bus.
 * Many success paths check isCanceled first; a canceled caller then gets nothing and nothing is
 * saved. In offline mode some fetches answer at once, from stored data or with an empty or null
 * result, without sending a request.
 */
package api.callback;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import app.data.dao.GarminDeviceDao;
import app.data.dao.TrackerDao;
import app.feed.callback.PostFeedCallback;
import app.feed.holder.CurrentFeedProfileHolder;
import app.hunting.query.CallbackAdapter;
import app.hunting.query.HuntingQueries;
import app.hunting.query.InsertAnimals;
import app.hunting.query.MapObjectsSaver;
import app.logout.ErrorTypeHolder;
import app.model.MapData;
import app.model.MapTokens;
import app.model.ShootObservation;
import app.model.SyncPayload;
import app.model.UserProfile;
import app.prefs.HuntingGroundItemFactory;
import app.prefs.Prefs;
import app.prefs.PrefsWriter;
import app.prefs.SecureTokenStore;

import cache.CacheCleaner;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.DaoMaster;
import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHAnimal;
import com.application.hunting.dao.EHArea;
import com.application.hunting.dao.EHArrow;
import com.application.hunting.dao.EHBorder;
import com.application.hunting.dao.EHCalendarEvent;
import com.application.hunting.dao.EHChatMessage;
import com.application.hunting.dao.EHCircle;
import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHSyledorConversation;
import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.dao.EHGameArea;
import com.application.hunting.dao.EHGameCamera;
import com.application.hunting.dao.EHGuestCode;
import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.dao.EHHuntingReportItem;
import com.application.hunting.dao.EHLabel;
import com.application.hunting.dao.EHLine;
import com.application.hunting.dao.EHRectangle;
import com.application.hunting.dao.EHStand;
import com.application.hunting.dao.EHSymbol;
import com.application.hunting.dao.EHUser;
import com.application.hunting.dao.EHUserPosition;
import com.application.hunting.database.EHRoomDB;
import com.application.hunting.firebase.messaging.CloudMessageData;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.map.enums.StandMarkerTextType;
import com.application.hunting.map.etrackers.GarminDeviceType;
import com.application.hunting.network.EasyhuntApi;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.error.EHAPIErrorType;
import com.application.hunting.network.model.UsernameAndPasswordLogin;
import com.application.hunting.network.model.etracks.ZalvoTor;
import com.application.hunting.network.model.feed.FeedEntry;
import com.application.hunting.team.reports.HuntingReportListPresenter;
import com.application.hunting.timers.TimerManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import counters.DecreaseCounterRequest;

import de.greenrobot.dao.async.AsyncSession;

import errors.ApiErrorEvent;
import errors.NetworkErrorEvent;

import de.greenrobot.event.EventBus;

import feed.PhotoItem;

import media.LocationProvider;

import io.reactivex.functions.Function;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.operators.completable.CompletableObserveOn;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import mapevents.MapDetailsFailedEvent;
import mapevents.VoidResult;

import reports.ReportItemRequest;
import reports.ReportRequest;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedInput;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;


import android.text.TextUtils;

public final class EasyhuntRepository {
   public EasyhuntApi api;
   /**
    * Receives only the ApiErrorEvent and NetworkErrorEvent posted by postError; the other events
    * in this class go to EasyhuntApp.eventBus.
    */
   public EventBus bus;
   public int counter;

   public EasyhuntRepository(EasyhuntApi api, EventBus bus) {
      this.api = api;
      this.bus = bus;
      this.counter = 0;
   }

   /**
    * A null callback counts as not canceled, so requests without a caller still save their
    * results. The repository argument is not read.
    */
   public static boolean isCanceled(EasyhuntRepository repository, ResultCallback cb) {
      return cb != null && cb.isCanceled();
   }

   /**
    * Saves what a login needs later. The file server URL is saved only when the response has one,
    * so a missing URL keeps any older value. The login method and a UserProfile built from the
    * response are saved every time.
    */
   public static void saveLoginResponse(EasyhuntRepository repository, int loginMethod, String username, String password,
         UsernameAndPasswordLogin.Response loginResponse, Response response) {
      if (response.getHeaders() != null) {
         // The credentials are stored only together with the auth token header
         for (Header header : response.getHeaders()) {
            // The header name matches ignoring case. The loop stops at the first match, so a
            // repeated header cannot overwrite the token.
            if ("X-Auth-Token".equalsIgnoreCase(header.getName())) {
               String token = header.getValue();
               SecureTokenStore store = SecureTokenStore.INSTANCE;
               store.saveXAuthToken(token);
               store.putString2("USERNAME", username);
               store.putString2("PASSWORD", password);
               break;
            }
         }
      }

      if (loginResponse.getFileServerUrl() != null) {
         int state = EasyhuntApp.initState;
         String fileServerUrl = loginResponse.getFileServerUrl();
         Prefs.preferences.edit().putString("fileServerUrlPref", fileServerUrl).apply();
      }

      Prefs.preferences.edit().putInt("loginMethodPref", loginMethod).apply();
      Prefs.saveLoggedUser(new UserProfile(loginResponse));
   }

   /**
    * Reads the whole body as text, joining its lines with the system line separator, and parses it
    * leniently. A body that is an array is returned as is. Any other single JSON value is wrapped
    * in a new one-element array, so {"a":1} gives [{"a":1}]. An empty body makes Gson return null
    * and gives an empty array. A read failure also gives an empty array.
    */
   public static JsonArray parseJsonArray(EasyhuntRepository repository, Response response) {
      JsonArray array = new JsonArray();
      try {
         TypedInput body = response.getBody();
         BufferedReader reader = new BufferedReader(new InputStreamReader(body.in()));
         StringBuilder builder = new StringBuilder();
         String separator = System.getProperty("line.separator");
         while (true) {
            String line = reader.readLine();
            if (line == null) {
               break;
            }
            builder.append(line);
            builder.append(separator);
         }
         GsonBuilder codecBuilder = new GsonBuilder();
         codecBuilder.setLenient();
         JsonElement element = codecBuilder.create().fromJson(builder.toString(), JsonElement.class);
         if (element == null) {
            return array;
         }
         if (element.isJsonArray()) {
            return element.getAsJsonArray();
         }
         array.add(element);
         return array;
      } catch (IOException e) {
         e.printStackTrace();
      }
      return array;
   }

   /**
    * Fetches another user's feed profile by id. Offline, cb gets null at once and no request is
    * sent. On failure cb gets only API errors, not network errors, and the error is posted on the
    * bus either way. This callback does not consult isCanceled.
    */
   public final void fetchUserFeedProfile(final long feedId, final ResultCallback<EHFeedUser> cb) {
      if (isOfflineMode()) {
         if (cb != null) {
            cb.onSuccess(null);
         }
         return;
      }
      Callback profileCallback = new Callback() {
         @Override
         public final void failure(RetrofitError error) {
            error.getMessage();
            if (cb != null && error.getCause() instanceof EHAPIError) {
               cb.onError((EHAPIError) error.getCause());
            }
            EasyhuntRepository.this.postError(error);
         }

         @Override
         public final void success(Object feedProfile, Response response) {
            EHFeedUser user = (EHFeedUser) feedProfile;
            ResultCallback callback = cb;
            if (callback != null) {
               callback.onSuccess(user);
            }
         }
      };
      this.api.getUserFeedProfile(feedId, profileCallback);
   }

   /**
    * An API error travels as the cause of the RetrofitError and becomes an ApiErrorEvent. Any
    * other cause, or no cause, becomes a NetworkErrorEvent.
    */
   public final void postError(RetrofitError error) {
      Throwable cause = error.getCause();
      if (cause instanceof EHAPIError) {
         this.bus.post(new ApiErrorEvent((EHAPIError) cause));
      } else {
         this.bus.post(new NetworkErrorEvent(error));
      }
   }

   /**
    * Logs out locally, and tells the server too when shouldSendRequest is set. The request is not
    * waited for: the local cleanup below runs at once. An UNAUTHORIZED failure of that request is
    * not reported on the bus.
    */
   public final void logout(boolean shouldSendRequest, final EHAPIErrorType errorType) {
      if (shouldSendRequest) {
         Callback logoutCallback = new Callback() {
            @Override
            public final void failure(RetrofitError error) {
               error.toString();
               if (EHAPIErrorType.fromRetrofitError(error) != EHAPIErrorType.UNAUTHORIZED_ERROR) {
                  EasyhuntRepository.this.postError(error);
               }
            }

            @Override
            public final void success(Object response, Response response2) {
               ((Response) response).getStatus();
            }
         };
         // The logout request carries an empty JSON object as its body.
         this.api.logout(new JsonObject(), logoutCallback);
      }

      EHLoginManager manager = EHLoginManager.getInstance();
      manager.loginSucceeded = false;
      // Offline mode is switched on exactly when the current login state is not online.
      manager.setOfflineMode(!manager.getLoginState().isOnline());
      int state = EasyhuntApp.initState;
      GarminDeviceType.resetAvailableTypesFromServer();
      TimerManager.stopAll();
      CacheCleaner.clear();
      Prefs.preferences.edit().remove("fileServerUrlPref").apply();
      Prefs.clearGuestRole();
      Prefs.clearUserRole();
      Prefs.clearTeamId();
      HuntingGroundItemFactory.removeKey(Prefs.preferences, "teamsPref");
      Prefs.preferences.edit().remove("teamNavigationTabPref").apply();
      Prefs.removePref("teamsAvailableOffline");
      HuntingGroundItemFactory.removeKey(Prefs.preferences, "languagePref");
      HuntingGroundItemFactory.removeKey(Prefs.preferences, "searchRequestPref");
      Prefs.preferences.edit().remove("teamNamePref").apply();
      Prefs.clearUserIsPremium();
      HuntingGroundItemFactory.removeKey(Prefs.preferences, "feedProfileIdPref");
      HuntingGroundItemFactory.removeKey(Prefs.preferences, "newFollowersCountPref");
      HuntingGroundItemFactory.removeKey(Prefs.preferences, "batteryStateDetailsPref");
      HuntingGroundItemFactory.removeKey(Prefs.preferences, "latestChatMessageDatePref");
      HuntingGroundItemFactory.removeKey(Prefs.preferences, "suggestUsersPref");
      Prefs.preferences.edit().remove("suggestPeoplePref").apply();
      Prefs.clearAuthToken();
      // The logged user is read and kept as prevLoggedUserPref before loggedUserPref is removed
      // just after; swapping the two would store nothing useful.
      Prefs.putObject(Prefs.getLoggedUser(), "prevLoggedUserPref");
      Prefs.getPrefs().edit().remove("loggedUserPref").apply();
      Prefs.removeEntry("huntingStartedPref");
      HuntingGroundItemFactory.removeKey(Prefs.preferences, "standMarkerTextTypePref");
      HuntingGroundItemFactory.removeKey(Prefs.preferences, "searchOnMapTextPref");
      HuntingGroundItemFactory.removeKey(Prefs.preferences, "searchOnMapObjectTypePref");
      HuntingGroundItemFactory.removeKey(Prefs.preferences, "sendPositionServiceAllowedToRunBeforeKillingAppPref");
      Prefs.preferences.edit().remove("fcmTokenSavedPref").apply();
      Prefs.removePref("msgCountersPref");
      Prefs.removePref("unreadSyledorConversationIdsPref");
      SecureTokenStore.INSTANCE.removePref("HERE_ACCESS_TOKEN");
      Prefs.removeEntry("hereAccessTokenExpirationTime");
      // The database step runs after all preferences are cleared. The ErrorTypeHolder carrying
      // errorType is posted last, once the cleanup is done.
      HuntingQueries.recreateDatabase();
      EHRoomDB.getInstance().warmUp();
      EasyhuntApp.eventBus.post(new ErrorTypeHolder(errorType));
   }

   /**
    * Posts a feed entry. The description goes as a UTF-8 JSON part, plus the image as a file part
    * when one is given; otherwise the description-only request is used. cb gets only API errors,
    * and every failure is also posted on the bus.
    */
   public final void postFeed(String description, final File image, final ResultCallback<FeedEntry> cb) {
      Callback feedCallback = new Callback() {
         @Override
         public final void failure(RetrofitError error) {
            error.getMessage();
            if (cb != null && error.getCause() instanceof EHAPIError) {
               cb.onError((EHAPIError) error.getCause());
            }
            EasyhuntRepository.this.postError(error);
         }

         @Override
         public final void success(Object feedEntry, Response response) {
            FeedEntry entry = (FeedEntry) feedEntry;
            long id = entry.id;
            ResultCallback callback = cb;
            if (callback != null) {
               callback.onSuccess(entry);
            }
         }
      };
      try {
         if (image != null) {
            this.api.postFeedWithDescriptionAndImage(new TypedByteArray("application/json; charset=UTF-8",
                  description.getBytes("UTF-8")), new TypedFile("multipart/mixed", image), feedCallback);
         } else {
            this.api.postFeedWithDescriptionOnly(new TypedByteArray("application/json; charset=UTF-8",
                  description.getBytes("UTF-8")), feedCallback);
         }
      } catch (UnsupportedEncodingException e) {
         EHAPIError apiError = new EHAPIError(EHAPIErrorType.GENERIC_ERROR, e);
         ((PostFeedCallback) cb).onError(apiError);
      }
   }

   /**
    * On success a positions and chat sync starts without a caller callback. cb gets the raw
    * response without waiting for that sync. Failures go through handleFailure, which respects
    * cancellation and posts the standard error events.
    */
   public final void sendChatMessage(final ShootObservation sendChatMessageRequest, ResultCallback<Response> cb) {
      Callback sendCallback = new Callback() {
         @Override
         public final void failure(RetrofitError error) {
            error.toString();
            EasyhuntRepository.this.handleFailure(cb, error, true);
         }

         @Override
         public final void success(Object response, Response response2) {
            Response result = (Response) response;
            result.getStatus();
            // Started before cb is told, so the sync is already under way when the caller hears of
            // success.
            EasyhuntRepository.this.fetchPositionsAndChatMessages(null);
            ResultCallback callback = cb;
            if (callback != null) {
               callback.onSuccess(result);
            }
         }
      };
      Objects.toString(sendChatMessageRequest);
      this.api.sendChatMessage(sendChatMessageRequest, sendCallback);
   }

   public final void updateCurrentUserImage(File image, ResultCallback<Response> cb) {
      // With a null image, null is passed to the API as the file.
      TypedFile file = image != null ? new TypedFile("multipart/mixed", image) : null;
      this.api.updateCurrentUserImage(file, createCallback(cb));
   }

   public final void updateUnsubscribeEmail(Boolean answer) {
      Callback callback = createCallback(null);
      // The choice is sent as YES or NO together with an empty JSON body. The callback from
      // createCallback has no caller to notify.
      this.api.updateUnsubscribeEmail(answer.booleanValue() ? "YES" : "NO", new JsonObject(), callback);
   }

   /**
    * Builds a multipart request. A JSON part named body carries subject, text and contact ids. One
    * file part follows per image, in list order, each URI turned into a File by
    * LocationProvider.toFile. An empty image list sends only the body part.
    */
   public final void createSyledorConversation(String subject, String text, List<Long> users, List<Uri> images,
         ResultCallback<EHSyledorConversation> cb) {
      MultipartTypedOutput output = new MultipartTypedOutput();
      EHSyledorConversation.CreateRequest request = new EHSyledorConversation.CreateRequest();
      request.text = text;
      request.subject = subject;
      request.contacts = users;
      String json = new Gson().toJson(request);
      int index = 0;
      byte[] bytes = new byte[0];
      try {
         // Java always supports UTF-8, so the bytes are the JSON text.
         bytes = json.getBytes("UTF-8");
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }
      output.addPart("body", new TypedByteArray("application/json", bytes));
      for (; index < images.size(); index++) {
         File file = LocationProvider.toFile(images.get(index));
         output.addPart("file", new TypedFile("multipart/mixed", file));
      }
      CreateConversationCallback conversationCallback = new CreateConversationCallback(this, cb);
      this.api.createSyledorConversation(output, conversationCallback);
   }

   public final void saveReport(EHHuntingReport report, List<EHAnimal> gamesIntended, Boolean isCreation,
         ResultCallback<ReportRequest.Result> cb) {
      // isCreation picks the create or update call. The same HuntingReportCallback handles both
      // and uses the flag to decide whether to take the server id.
      ReportRequest request = new ReportRequest(report, gamesIntended, isCreation);
      HuntingReportCallback reportCallback = new HuntingReportCallback(this, cb, isCreation, report, gamesIntended);
      if (isCreation) {
         this.api.createReport(request, reportCallback);
      } else {
         this.api.updateReport(request, reportCallback);
      }
   }

   /**
    * Sends the item as a JSON body part plus at most one file part, built the same way as in
    * createSyledorConversation. reportId names the parent report in both the create and the update
    * call.
    */
   public final void saveReportItem(Long reportId, EHHuntingReportItem item, Uri image, Boolean isCreation,
         ResultCallback<ReportItemRequest.Result> cb) {
      MultipartTypedOutput output = new MultipartTypedOutput();
      ReportItemRequest request = new ReportItemRequest(item, isCreation);
      String json = new Gson().toJson(request);
      byte[] bytes = new byte[0];
      try {
         bytes = json.getBytes("UTF-8");
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }
      output.addPart("body", new TypedByteArray("application/json", bytes));
      if (image != null) {
         File file = LocationProvider.toFile(image);
         output.addPart("file", new TypedFile("multipart/mixed", file));
      }
      ReportItemCallback itemCallback = new ReportItemCallback(this, cb, item, isCreation);
      if (isCreation) {
         this.api.createReportItemWithReportId(reportId, output, itemCallback);
      } else {
         this.api.updateReportItemWithReportId(reportId, output, itemCallback);
      }
   }

   public final void decreaseMsgCounter(CloudMessageData.Category category, int count, ResultCallback<Response> cb) {
      // The server gets the category by its enum name. The local counter is lowered only after the
      // server accepts, in DecreaseCounterCallback.
      DecreaseCounterRequest request = new DecreaseCounterRequest(category.name(), count);
      DecreaseCounterCallback counterCallback = new DecreaseCounterCallback(this, cb, category, count);
      this.api.decreaseMsgCounter(request, counterCallback);
   }

   /**
    * Only the animals request is sent here; CallbackHolder continues the chain with hunt types and
    * hands cb on.
    */
   public final void fetchAnimals(ResultCallback<Response> cb) {
      CallbackHolder animalsCallback = new CallbackHolder(cb);
      this.api.fetchAnimals(animalsCallback);
   }

   /**
    * The dog list goes straight to cb and is not stored locally. A canceled cb gets nothing.
    */
   public final void fetchDogsForTeam(int teamId, ResultCallback<List<EHDog>> cb) {
      Callback dogsCallback = new Callback() {
         @Override
         public final void failure(RetrofitError error) {
            EasyhuntRepository.this.handleFailure(cb, error, true);
         }

         @Override
         public final void success(Object dogs, Response response) {
            List list = (List) dogs;
            if (!EasyhuntRepository.isCanceled(EasyhuntRepository.this, cb)) {
               ResultCallback callback = cb;
               if (callback != null) {
                  callback.onSuccess(list);
               }
            }
         }
      };
      this.api.fetchDogsForTeam(teamId, dogsCallback);
   }

   /**
    * Offline, the stored trackers are read on the io scheduler, but blockingGet holds the calling
    * thread until they arrive and cb runs on that thread. Online, the fetched list first replaces
    * the stored trackers through ETrackersDbWriter. cb then gets the list on the main thread after
    * the write.
    */
   public final void fetchETrackers(ResultCallback<List<ZalvoTor>> cb) {
      if (isOfflineMode()) {
         if (cb != null) {
            cb.onSuccess((List) getTrackerDao().getAll().subscribeOn(Schedulers.io()).blockingGet());
         }
         return;
      }
      this.api.fetchETrackers(new DbBackedCallback<>(new ETrackersDbWriter(), cb));
   }

   public final void fetchETracks() {
      // No caller callback: TrackersSyncCallback deals with the result by itself.
      TrackersSyncCallback tracksCallback = new TrackersSyncCallback(this);
      this.api.fetchETracks(tracksCallback);
   }

   public final void fetchHuntingReportsByYears(Integer currentFeedId, ResultCallback cb) {
      // currentFeedId must not be null, since it is unboxed for the call. The page size comes from
      // HuntingReportListPresenter.PAGE_SIZE.
      Integer pageSize = HuntingReportListPresenter.PAGE_SIZE;
      HuntingYearsCallback yearsCallback = new HuntingYearsCallback(this, cb, currentFeedId);
      this.api.fetchHuntingReportsByYears(currentFeedId.intValue(), pageSize.intValue(), yearsCallback);
   }

   /**
    * Offline, cb gets an empty list and no request is sent. Online, a currentFeedId above 0
    * selects the overload that also passes it; 0 or less uses the one without it.
    */
   public final void fetchLatestFeedImagesForProfile(long profileId, long currentFeedId, final ResultCallback<List<PhotoItem>> cb) {
      if (isOfflineMode()) {
         if (cb != null) {
            cb.onSuccess(new ArrayList<>());
         }
      } else {
         Callback callback = createCallback(cb);
         if (currentFeedId > 0L) {
            this.api.fetchLatestFeedImagesForProfile(profileId, currentFeedId, 36, callback);
         } else {
            this.api.fetchLatestFeedImagesForProfile(profileId, 36, callback);
         }
      }
   }

   /**
    * Two sentinel values choose the endpoint: profileId -2 uses the requests without a profile,
    * and currentFeedId -1 leaves out the feed id. Example: (-2, -1) calls fetchLatestFeeds(12,
    * ...), and (7, 40) calls fetchLatestFeedsForProfile(7, 40, 12, ...). Every variant passes 12.
    */
   public final void fetchLatestFeeds(long profileId, long currentFeedId, final ResultCallback<List<FeedEntry>> cb) {
      FeedEntriesCallback feedsCallback = new FeedEntriesCallback(this, cb);
      if (profileId == -2L) {
         if (currentFeedId == -1L) {
            this.api.fetchLatestFeeds(12, feedsCallback);
         } else {
            this.api.fetchLatestFeeds(currentFeedId, 12, feedsCallback);
         }
      } else if (currentFeedId == -1L) {
         this.api.fetchLatestFeedsForProfile(profileId, 12, feedsCallback);
      } else {
         this.api.fetchLatestFeedsForProfile(profileId, currentFeedId, 12, feedsCallback);
      }
   }

   /**
    * Loads the current team's map objects. Both outcomes cancel the refetch timer, but only
    * success starts it again. After a failure the timer is therefore not restarted here.
    */
   public final void fetchMapDetails() {
      Callback mapCallback = new Callback() {
         @Override
         public final void failure(RetrofitError error) {
            error.toString();
            TimerManager.refetchMapObjectsTimer.cancel();
            EasyhuntApp.eventBus.post(new MapDetailsFailedEvent());
            EasyhuntRepository.this.postError(error);
         }

         @Override
         public final void success(Object response, Response response2) {
            MapData data = (MapData) response;
            response2.getStatus();
            TimerManager.refetchMapObjectsTimer.cancel();
            TimerManager.refetchMapObjectsTimer.start();
            // Map settings go to preferences first. The access token is saved only when non-empty,
            // so an empty one keeps the stored token.
            StandMarkerTextType type = data.mapSettings.getStandMarkerTextType();
            Prefs.preferences.edit().putString("standMarkerTextTypePref", type.toString()).apply();
            boolean pbAvailable = data.mapSettings.getPbAvailable();
            PrefsWriter.putBoolean2(Prefs.preferences, "pbAvailablePref", pbAvailable);
            if (!TextUtils.isEmpty(data.mapSettings.getHereAccessToken())) {
               SecureTokenStore.INSTANCE.saveHereAccessToken(data.mapSettings.getHereAccessToken());
            }

            // Each object list from the server takes the team id stored now before it is saved, so
            // the rows belong to the team selected at that moment. Null or empty lists are
            // skipped.
            long teamId = Prefs.getTeamId();
            ArrayList<EHLabel> labels = data.labels;
            if (labels != null && labels.size() > 0) {
               for (EHLabel label : data.labels) {
                  label.setTeamId(teamId);
               }
            }
            ArrayList<EHBorder> borders = data.borders;
            if (borders != null && borders.size() > 0) {
               for (EHBorder border : data.borders) {
                  border.setTeamId(teamId);
               }
            }
            ArrayList<EHArea> areas = data.areas;
            if (areas != null && areas.size() > 0) {
               for (EHArea area : data.areas) {
                  area.setTeamId(teamId);
               }
            }
            ArrayList<EHGameArea> gameAreas = data.gameAreas;
            if (gameAreas != null && gameAreas.size() > 0) {
               for (EHGameArea area : data.gameAreas) {
                  area.setTeamId(teamId);
               }
            }
            ArrayList<EHCircle> circles = data.circles;
            if (circles != null && circles.size() > 0) {
               for (EHCircle circle : data.circles) {
                  circle.setTeamId(teamId);
               }
            }
            ArrayList<EHRectangle> rectangles = data.rectangles;
            if (rectangles != null && rectangles.size() > 0) {
               for (EHRectangle rectangle : data.rectangles) {
                  rectangle.setTeamId(teamId);
               }
            }
            ArrayList<EHLine> lines = data.lines;
            if (lines != null && lines.size() > 0) {
               for (EHLine line : data.lines) {
                  line.setTeamId(teamId);
               }
            }
            ArrayList<EHArrow> arrows = data.arrows;
            if (arrows != null && arrows.size() > 0) {
               for (EHArrow arrow : data.arrows) {
                  arrow.setTeamId(teamId);
               }
            }
            ArrayList<EHStand> stands = data.stands;
            if (stands != null && stands.size() > 0) {
               for (EHStand stand : data.stands) {
                  stand.setTeamId(teamId);
               }
            }
            ArrayList<EHSymbol> symbols = data.symbols;
            if (symbols != null && symbols.size() > 0) {
               for (EHSymbol symbol : data.symbols) {
                  symbol.setTeamId(teamId);
               }
            }
            ArrayList<EHGameCamera> gameCameras = data.gameCameras;
            if (gameCameras != null && gameCameras.size() > 0) {
               for (EHGameCamera camera : data.gameCameras) {
                  camera.setTeamId(teamId);
               }
            }

            // A fresh session on the writable database saves everything in one transaction through
            // MapObjectsSaver, and its VoidResult is posted on success. An
            // IllegalArgumentException is thrown on. Any other failure posts MapDetailsFailedEvent
            // instead.
            SQLiteDatabase writableDatabase = HuntingQueries.getDevOpenHelper().getWritableDatabase();
            DaoSession session = new DaoMaster(writableDatabase).newSession();
            try {
               VoidResult result = (VoidResult) session.callInTx(new MapObjectsSaver(session, data));
               EasyhuntApp.eventBus.post(result);
            } catch (IllegalArgumentException e) {
               throw e;
            } catch (Exception e) {
               e.getMessage();
               EasyhuntApp.eventBus.post(new MapDetailsFailedEvent());
            }
         }
      };
      this.api.fetchMapDetails(mapCallback);
   }

   /**
    * A null or empty secretId uses the request without an id.
    */
   public final void fetchSecrets(String secretId, ResultCallback<MapTokens> cb) {
      SecretsCallback secretsCallback = new SecretsCallback(this, cb);
      if (TextUtils.isEmpty(secretId)) {
         this.api.fetchSecrets(secretsCallback);
      } else {
         this.api.fetchSecrets(secretId, secretsCallback);
      }
   }

   /**
    * cb must not be null, because both outcomes call it without a check. On failure cb gets only
    * API errors, and the error is posted on the bus either way.
    */
   public final void fetchSingleFeedById(long feedId, final ResultCallback<FeedEntry> cb) {
      Callback feedCallback = new Callback() {
         @Override
         public final void failure(RetrofitError error) {
            error.getMessage();
            if (error.getCause() instanceof EHAPIError) {
               cb.onError((EHAPIError) error.getCause());
            }
            EasyhuntRepository.this.postError(error);
         }

         @Override
         public final void success(Object feedEntry, Response response) {
            FeedEntry entry = (FeedEntry) feedEntry;
            cb.onSuccess(entry);
         }
      };
      this.api.fetchSingleFeedById(feedId, feedCallback);
   }

   /**
    * Addresses and roles are linked to their users, then the stored users are replaced by the
    * server list, so users missing from it are removed locally. cb then gets the users read back
    * from the database, not the raw response.
    */
   public final void fetchUsers(ResultCallback<List<EHUser>> cb) {
      Callback usersCallback = new Callback() {
         @Override
         public final void failure(RetrofitError error) {
            EasyhuntRepository.this.handleFailure(cb, error, true);
         }

         @Override
         public final void success(Object users, Response response) {
            List list = (List) users;
            if (!EasyhuntRepository.isCanceled(EasyhuntRepository.this, cb)) {
               HuntingQueries.linkAddressesAndRoles(list);
               HuntingQueries.saveUsers(list);
               ResultCallback callback = cb;
               if (callback != null) {
                  callback.onSuccess(HuntingQueries.findAllUsers());
               }
            }
         }
      };
      this.api.fetchUsers(usersCallback);
   }

   public final void fetchPositionsAndChatMessages(ResultCallback<Void> cb) {
      // cb may be null, as it is when sendChatMessage triggers the sync.
      SyncOwner syncCallback = new SyncOwner(cb);
      this.api.fetchPositionsAndChatMessagesNew(syncCallback);
   }

   /**
    * The positions and chat sync request's callback; the listener of the local write keeps it as
    * its owner.
    */
   public final class SyncOwner implements Callback {
      public final ResultCallback<Void> cb;

      public SyncOwner(ResultCallback<Void> cb) {
         this.cb = cb;
      }

      @Override
      public final void failure(RetrofitError error) {
         error.toString();
         EasyhuntRepository.this.handleFailure(cb, error, true);
      }

      @Override
      public final void success(Object response, Response response2) {
         SyncPayload payload = (SyncPayload) response;
         if (!EasyhuntRepository.isCanceled(EasyhuntRepository.this, cb)) {
            // A null payload skips this preparation but is still handed to the listener and the
            // writer.
            if (payload != null) {
               long teamId = Prefs.getTeamId();
               if (payload.getPositions() != null) {
                  // Positions from the server are marked sent, and chat messages take the current
                  // team id, before the asynchronous write.
                  for (EHUserPosition position : payload.getPositions()) {
                     position.setSent(Boolean.TRUE);
                  }
               }
               if (payload.getChatmessages() != null) {
                  for (EHChatMessage message : payload.getChatmessages()) {
                     message.setTeamId(teamId);
                  }
               }
            }
            DogPositionsListener listener = new DogPositionsListener(this, payload);
            DaoSession session = HuntingQueries.openWritableSession();
            // A null session is requested once more before the async session is started.
            if (session == null) {
               session = HuntingQueries.openWritableSession();
            }
            AsyncSession asyncSession = session.startAsyncSession();
            // Completion of the queued transaction reaches DogPositionsListener through
            // CallbackAdapter.
            asyncSession.setListener(new CallbackAdapter(listener));
            asyncSession.runInTx(new SyncPayloadWriter(session, payload));
            // cb is told as soon as the write is queued, before the transaction finishes.
            // Completion goes to DogPositionsListener.
            ResultCallback callback = cb;
            if (callback != null) {
               callback.onSuccess(null);
            }
         }
      }
   }

   /**
    * A canceled cb silences the error entirely, bus included. Otherwise cb gets the error only
    * when an EHAPIError is the cause, so plain network failures never reach cb.
    * useStandardErrorHandler decides whether the error is also posted on the bus. A null cb still
    * allows the bus post.
    */
   public final <T> void handleFailure(ResultCallback<T> cb, RetrofitError error, boolean useStandardErrorHandler) {
      if (!(cb != null && cb.isCanceled())) {
         if (cb != null && error.getCause() instanceof EHAPIError) {
            cb.onError((EHAPIError) error.getCause());
         }
         if (useStandardErrorHandler) {
            this.postError(error);
         }
      }
   }

   /**
    * Offline, the stored current feed user is posted and returned without a request. Online,
    * success stores the profile id and the new-follower count (0 when absent) in preferences. It
    * also syncs the logged user's image name and replaces the stored feed user. Only then are
    * CurrentFeedProfileHolder and cb told.
    */
   public final void fetchCurrentUserFeedProfile(final ResultCallback<EHFeedUser> cb) {
      if (isOfflineMode()) {
         EHFeedUser user = HuntingQueries.findCurrentFeedUser();
         EasyhuntApp.eventBus.post(new CurrentFeedProfileHolder(user));
         if (cb != null) {
            cb.onSuccess(user);
         }
         return;
      }
      Callback profileCallback = new Callback() {
         @Override
         public final void failure(RetrofitError error) {
            error.getMessage();
            if (cb != null && error.getCause() instanceof EHAPIError) {
               cb.onError((EHAPIError) error.getCause());
            }
            EasyhuntRepository.this.postError(error);
         }

         @Override
         public final void success(Object feedProfile, Response response) {
            EHFeedUser user = (EHFeedUser) feedProfile;
            long feedProfileId = user.getId();
            Prefs.preferences.edit().putLong("feedProfileIdPref", feedProfileId).apply();
            Long countNewFollowers = user.getCountNewFollowers();
            Prefs.preferences.edit()
                  .putInt("newFollowersCountPref", countNewFollowers != null ? countNewFollowers.intValue() : 0)
                  .apply();
            String imageFilename = user.getImageFilename();
            UserProfile loggedUser = Prefs.getLoggedUser();
            if (loggedUser != null) {
               String savedFilename = loggedUser.getImageFilename();
               // Names compare ignoring case. The saved profile is rewritten when the server's
               // name differs, or when the server has none but one is saved. Example: "a.JPG"
               // against "a.jpg" keeps the saved one, while null against "a.jpg" clears it.
               if (imageFilename != null && !imageFilename.equalsIgnoreCase(savedFilename)
                     || imageFilename == null && savedFilename != null) {
                  loggedUser.setImageFilename(imageFilename);
                  Prefs.saveLoggedUser(loggedUser);
               }
            }
            // insertOrReplace keys on the entity's id, so the profile replaces any stored row with
            // the same id.
            HuntingQueries.openWritableSession().getEHFeedUserDao().insertOrReplace(user);
            EasyhuntApp.eventBus.post(new CurrentFeedProfileHolder(user));
            ResultCallback callback = cb;
            if (callback != null) {
               callback.onSuccess(user);
            }
         }
      };
      this.api.getCurrentUserFeedProfile(profileCallback);
   }

   /**
    * Differs from createCallback only in passing false to GenericCallback.
    */
   public final <T> Callback<T> createSilentCallback(final ResultCallback<T> cb) {
      return (Callback<T>) new GenericCallback(this, cb, false);
   }

   public final boolean isOfflineMode() {
      return EHLoginManager.getInstance().isOfflineMode();
   }

   public final void createReportItem(Long reportId, EHHuntingReportItem item, Uri image, ResultCallback<ReportItemRequest.Result> cb) {
      // Shorthand for saveReportItem with isCreation true.
      this.saveReportItem(reportId, item, image, Boolean.TRUE, cb);
   }

   public final void fetchCalendarEventById(Long eventId, final ResultCallback<EHCalendarEvent> cb) {
      this.api.fetchCalendarEventById(eventId, createCallback(cb));
   }

   public final void fetchGuestCodes(ResultCallback<List<EHGuestCode>> cb) {
      this.api.fetchGuestCodes(new GuestCodesCallback(this, cb));
   }

   public final TrackerDao getTrackerDao() {
      return EHRoomDB.getInstance().getZalvoTorDao();
   }

   public final GarminDeviceDao getTrackDao() {
      return EHRoomDB.getInstance().getGarminDeviceDao();
   }

   public final <T> Callback<T> createCallback(final ResultCallback<T> cb) {
      return (Callback<T>) new GenericCallback(this, cb, true);
   }

   /**
    * The report a hunt item from the map waits on; cleared once that report is sent.
    */
   public EHHuntingReport pendingReport;

   public final void setPendingReport(EHHuntingReport report) {
      this.pendingReport = report;
   }

   /**
    * The animals request's callback. It is the parent of the hunt types request that follows:
    * animals are inserted in one transaction, then hunt types are fetched and their success goes to
    * the same callback.
    */
   public final class CallbackHolder implements Callback<List<EHAnimal>> {
      public final EasyhuntRepository service = EasyhuntRepository.this;
      public final ResultCallback<Response> callback;

      public CallbackHolder(ResultCallback<Response> cb) {
         this.callback = cb;
      }

      @Override
      public final void failure(RetrofitError error) {
         EasyhuntRepository.this.handleFailure(this.callback, error, true);
      }

      @Override
      public final void success(List<EHAnimal> animals, Response response) {
         DaoSession session = HuntingQueries.openWritableSession();
         // The animals are inserted in one transaction before hunt types are requested.
         // Cancellation is not checked here.
         session.runInTx(new InsertAnimals(session, animals));
         HuntTypesCallback huntTypesCallback = new HuntTypesCallback(this);
         EasyhuntRepository.this.api.fetchHuntTypes(huntTypesCallback);
      }
   }

   /**
    * Writes a fetched eTracker list to the Room table, replacing the stored trackers.
    */
   public final class ETrackersDbWriter implements Function<List<ZalvoTor>, Completable> {
      @Override
      public final Completable apply(final List<ZalvoTor> trackers) {
         // fromAction defers the write until the Completable is subscribed, which DbBackedCallback
         // does on the io scheduler.
         return Completable.fromAction(new io.reactivex.functions.Action() {
            @Override
            public void run() {
               EasyhuntRepository.this.getTrackerDao().replaceAll(trackers);
            }
         });
      }
   }

   /**
    * The caller's side of a request. onError receives only EHAPIError values. isCanceled lets the
    * repository drop late results. setDisposable receives the handle of an Rx database write, so
    * the caller can stop it.
    */
   public interface ResultCallback<T> {
      void onError(EHAPIError error);

      void onSuccess(T value);

      boolean isCanceled();

      void setDisposable(Disposable disposable);
   }

   /**
    * On success the value is stored through dbFunction before cb sees it. Failures use
    * BaseCallback, which posts nothing on the bus.
    */
   public final class DbBackedCallback<T> extends BaseCallback<T> {
      public final Function<T, Completable> dbFunction;

      public DbBackedCallback(Function<T, Completable> dbFunction, ResultCallback<T> cb) {
         super(cb);
         this.dbFunction = dbFunction;
      }

      @Override
      public final void success(T value, Response response2) {
         if (!EasyhuntRepository.isCanceled(EasyhuntRepository.this, this.callback)) {
            Completable task;
            try {
               // subscribeOn moves the write itself onto the io scheduler.
               task = ((Completable) this.dbFunction.apply(value)).subscribeOn(Schedulers.io());
            } catch (Exception e) {
               // A failing write function reaches the callback like a failing write.
               task = Completable.error(e);
            }
            Scheduler scheduler = AndroidSchedulers.mainThread();
            // The outcome is observed on the main thread. DbObserver then reports the same value,
            // or a LOCAL_DB_ERROR.
            new CompletableObserveOn(task, scheduler).subscribe(new DbObserver<>(value, this.callback));
         }
      }
   }

   /**
    * A ResultCallback that callers can cancel. onError and onSuccess do nothing unless a subclass
    * overrides them.
    */
   public static class CancelableCallback<T> implements ResultCallback<T> {
      private boolean canceled = false;
      private Disposable disposable = null;

      /**
       * The flag is set before disposing, so a result arriving meanwhile is already dropped.
       * Disposal happens only for a write that was set and is still running.
       */
      public final void cancel() {
         canceled = true;
         Disposable disposable = this.disposable;
         if (disposable != null && !disposable.isDisposed()) {
            this.disposable.dispose();
         }
      }

      @Override
      public void onError(EHAPIError error) {}

      @Override
      public void onSuccess(T value) {}

      @Override
      public final boolean isCanceled() {
         return canceled;
      }

      @Override
      public final void setDisposable(Disposable disposable) {
         this.disposable = disposable;
      }
   }

   /**
    * A RequestCallback whose failure tells cb but posts nothing on the bus. Subclasses cannot
    * override failure.
    */
   public abstract class BaseCallback<T> extends RequestCallback<T> {
      public BaseCallback(ResultCallback<T> cb) {
         super(cb);
      }

      @Override
      public final void failure(RetrofitError error) {
         EasyhuntRepository.this.handleFailure(this.callback, error, false);
      }
   }

   /**
    * Base for request callbacks that report to a caller. It holds the caller's ResultCallback,
    * which may be null, and by default sends failures to handleFailure with bus posting on. Being
    * an inner class, subclasses outside this file construct it as repository.super(cb).
    */
   public abstract class RequestCallback<T> implements Callback<T> {
      public final ResultCallback<T> callback;

      public RequestCallback(ResultCallback<T> cb) {
         this.callback = cb;
      }

      @Override
      public void failure(RetrofitError error) {
         EasyhuntRepository.this.handleFailure(this.callback, error, true);
      }
   }

   /**
    * Bridges a finished database write to the caller. Completion passes on the value that was
    * written, and an error is wrapped as EHAPIError LOCAL_DB_ERROR. The subscription handle goes
    * to setDisposable, so the caller can cancel the write. All three tolerate a null cb.
    */
   public static final class DbObserver<T> implements CompletableObserver {
      public final T value;
      public final ResultCallback<T> callback;

      public DbObserver(T value, ResultCallback<T> cb) {
         this.value = value;
         this.callback = cb;
      }

      @Override
      public final void onComplete() {
         ResultCallback<T> cb = this.callback;
         if (cb != null) {
            cb.onSuccess(this.value);
         }
      }

      @Override
      public final void onError(Throwable throwable) {
         ResultCallback<T> cb = this.callback;
         if (cb != null) {
            cb.onError(new EHAPIError(EHAPIErrorType.LOCAL_DB_ERROR, throwable));
         }
      }

      @Override
      public final void onSubscribe(Disposable disposable) {
         ResultCallback<T> cb = this.callback;
         if (cb != null) {
            cb.setDisposable(disposable);
         }
      }
   }

   /**
    * Base for callers that care only about success. Errors are ignored, it is never canceled, and
    * it drops the disposable, so its database writes cannot be stopped through it.
    */
   public abstract static class SuccessOnlyCallback<T> implements ResultCallback<T> {
      @Override
      public final void onError(EHAPIError error) {}

      @Override
      public final boolean isCanceled() {
         return false;
      }

      @Override
      public final void setDisposable(Disposable disposable) {}
   }
}
