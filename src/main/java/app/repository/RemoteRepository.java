/*
 * Singleton repository that pairs a Retrofit ApiService with an ELearningDbHelper cache, and
 * creates each of them lazily through ensureApi and ensureCache. Network methods queue their call
 * and return a MutableLiveData, which the callback later fills with an ApiResult holding either
 * the body or an error. Slides fetched from the server are written to the cache on a new thread
 * and then handed to a FeaturesCallback, and loadCachedSlides reads them back on another thread.
 * sendLessonReport builds a progress report from cached data and passes it to sendReport.
 */
package app.repository;

import androidx.lifecycle.MutableLiveData;

import com.dormedor.corporate.application.BaseApplication;

import java.io.IOException;
import java.util.ArrayList;

import api.ApiClient;
import app.api.ApiService;
import app.elearning2.BadgeSummaryResponse;
import app.elearning2.EventListResponse;
import app.elearning2.EventListResponse2;
import app.elearning2.Lesson;
import app.elearning2.ProfileRequest;
import app.elearning2.Slide;
import app.elearning2.SlideAttempt;
import app.elearning2.SlideListResponse;
import app.elearning2.UserAverageResponse;
import app.hrm.HrmUtils;
import ge.ApiResult;
import ge.BaseResponse;
import app.prefs2.AppPreferences;
import elearning.ELearningDbHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoteRepository {
    /**
     * Created on the first getInstance call and shared by every caller after that, so the api and
     * cache fields are shared as well.
     */
    private static RemoteRepository instance;

    /**
     * Stays null until ensureApi runs, and each network method calls ensureApi before it touches
     * this field.
     */
    private ApiService api;
    /**
     * Stays null until ensureCache runs, and each method that reads or writes slides calls
     * ensureCache first.
     */
    private ELearningDbHelper cache;

    /**
     * The first null check skips locking once the instance exists. The second check inside the
     * lock stops two threads that both passed the first check from each creating an instance.
     */
    public static RemoteRepository getInstance() {
        if (instance == null) {
            synchronized (RemoteRepository.class) {
                if (instance == null) {
                    instance = new RemoteRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Asks ApiClient for the service only once and reuses it on every later call.
     */
    private void ensureApi() {
        if (this.api == null) {
            this.api = ApiClient.getInstance().getApiService();
        }
    }

    /**
     * Runs on the thread started by saveListInBackground, not on the caller's thread.
     */
    private void saveList(final ArrayList<Slide> slides, HrmUtils.FeaturesCallback callback) {
        ensureCache();

        // Every insert sits between beginTransaction and commitTransaction, so the whole list is
        // written as one batch.
        cache.beginTransaction();

        cache.countSlides();

        // An empty list inserts nothing, but the callback below still receives that empty list.
        for (Slide slide : slides) {
            cache.insertSlide(slide);
        }

        cache.countSlides();

        cache.commitTransaction();

        // The callback runs on this worker thread after the commit, so a cache read made from
        // inside it already sees these slides. UI work must be moved to the main thread.
        callback.onModels(slides);
    }

    private void saveListInBackground(int ecourseId, final ArrayList<Slide> slides, HrmUtils.FeaturesCallback callback) {
        // Each call starts its own thread, so two saves started close together can run at the same
        // time in either order.
        new Thread(() -> saveList(slides, callback)).start();
    }

    /**
     * Each network method returns its MutableLiveData at once. The result is filled in later from the enqueue
     * callback, so callers must observe it rather than read it right away.
     */
    public MutableLiveData<ApiResult> cancelEventRegistration(int accountId, int businessId, int userId, String apkId, String flag, int eventId, int eventDateTimeId, int isRegistered) {
        // The other network methods below follow the same pattern: lazy service, a new LiveData
        // for each call, and a queued request.
        ensureApi();

        final MutableLiveData<ApiResult> result = new MutableLiveData<>();

        Call<EventListResponse2> call = api.cancelEventRegistration(accountId, businessId, userId, apkId, flag, eventId, eventDateTimeId, isRegistered);
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(Call<EventListResponse2> call, Response<EventListResponse2> response) {
                // Success needs all three conditions. For example, an HTTP 200 reply whose body
                // carries statusCode 401 goes to the error branch and is reported with code 200.
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    result.setValue(new ApiResult(response.body()));
                } else {
                    try {
                        // Retrofit fills errorBody only for unsuccessful HTTP responses. A 200
                        // reply with a bad body statusCode therefore reports response.message(),
                        // while a 500 reply reports the server's raw error text.
                        result.setValue(new ApiResult(true, response.code(), response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        // If reading the error body fails, the HTTP status message is used so that
                        // the observer still gets an error result.
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<EventListResponse2> call, Throwable throwable) {
                // Code 0 marks a failure in which no HTTP response arrived, such as a network or
                // parsing error. It keeps these apart from real HTTP status codes.
                result.setValue(new ApiResult(true, 0, throwable.getMessage()));
                throwable.printStackTrace();
            }
        });

        return result;
    }

    /**
     * On success this LiveData is never set, and the slides reach the caller only through
     * callback. Observers of the returned value see only errors.
     */
    public MutableLiveData<ApiResult> getSlides(int lessonId, HrmUtils.FeaturesCallback callback) {
        ensureApi();

        final MutableLiveData<ApiResult> result = new MutableLiveData<>();

        final AppPreferences clientPrefs = AppPreferences.getInstance(BaseApplication.getContext());

        ensureApi();

        // The user id and lessonId are sent as strings, while the account and business ids come
        // from the stored preferences.
        Call<SlideListResponse> call = api.getSlides(
                clientPrefs.getSelectedAccountId(),
                clientPrefs.getSelectedBusinessId(),
                "" + clientPrefs.getInt("user_id"),
                clientPrefs.getApkId(),
                "" + lessonId
        );

        final ArrayList<Slide> slides = new ArrayList<>();
        slides.clear();

        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(Call<SlideListResponse> call, Response<SlideListResponse> response) {
                // Only an HTTP 200 response with a body is saved, and the body's statusCode is not
                // checked. Slides are handed on to the background save, and the callback receives
                // them only after they are written to the cache.
                if (response.code() == 200 && response.body() != null) {
                    slides.addAll(response.body().getSlides());
                    saveListInBackground(lessonId, slides, callback);
                } else {
                    // A non-200 reply or an empty body reports only the HTTP status message, and
                    // callback is not called.
                    result.setValue(new ApiResult(true, response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<SlideListResponse> call, Throwable throwable) {
                // On failure only the returned MutableLiveData gets an error, and the FeaturesCallback is not
                // called.
                result.setValue(new ApiResult(true, 0, throwable.getMessage()));
                throwable.printStackTrace();
            }
        });

        return result;
    }

    /**
     * The lesson's cached slides are read on a new thread, and callback runs on that thread, not
     * on the main thread.
     */
    public void loadCachedSlides(final int lessonId, final HrmUtils.FeaturesCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ensureCache();
                // The list is passed on as it is, so a lesson with no cached slides yields
                // whatever empty result getSlides returns.
                ArrayList<Slide> slides = cache.getSlides(lessonId, false);
                callback.onModels(slides);
            }
        }).start();
    }

    /**
     * Sends businessId, where getUserAverages sends accountId plus a string of user ids. Both
     * parse the reply as UserAverageResponse.
     */
    public MutableLiveData<ApiResult> getManagerAverages(int businessId, int userId, String apkId, String reportingMonth, String locationId) {
        ensureApi();

        final MutableLiveData<ApiResult> result = new MutableLiveData<>();

        Call<UserAverageResponse> call = api.getManagerAverages(businessId, userId, apkId, reportingMonth, locationId);
        // Before the request is queued, the returned MutableLiveData already holds ApiResult(true). The real
        // outcome replaces it when the response or failure arrives.
        result.setValue(new ApiResult(true));
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(Call<UserAverageResponse> call, Response<UserAverageResponse> response) {
                // Uses the same success test and error mapping as cancelEventRegistration.
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    result.setValue(new ApiResult(response.body()));
                } else {
                    try {
                        result.setValue(new ApiResult(true, response.code(), response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserAverageResponse> call, Throwable throwable) {
                result.setValue(new ApiResult(true, 0, throwable.getMessage()));
                throwable.printStackTrace();
            }
        });

        return result;
    }

    /**
     * Works like getManagerAverages, but the request is scoped by account and a userIds string.
     */
    public MutableLiveData<ApiResult> getUserAverages(int accountId, int userId, String apkId, String reportingMonth, String userIds) {
        ensureApi();

        final MutableLiveData<ApiResult> result = new MutableLiveData<>();

        Call<UserAverageResponse> call = api.getUserAverages(accountId, userId, apkId, reportingMonth, userIds);
        // As in getManagerAverages, ApiResult(true) is set before the call is queued and is later
        // replaced by the server outcome.
        result.setValue(new ApiResult(true));
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(Call<UserAverageResponse> call, Response<UserAverageResponse> response) {
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    result.setValue(new ApiResult(response.body()));
                } else {
                    try {
                        result.setValue(new ApiResult(true, response.code(), response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserAverageResponse> call, Throwable throwable) {
                result.setValue(new ApiResult(true, 0, throwable.getMessage()));
                throwable.printStackTrace();
            }
        });

        return result;
    }

    /**
     * Works like cancelEventRegistration, but needs only the event id and parses an
     * EventListResponse.
     */
    public MutableLiveData<ApiResult> joinEvent(int accountId, int businessId, int userId, String apkId, int eventId) {
        ensureApi();

        final MutableLiveData<ApiResult> result = new MutableLiveData<>();

        Call<EventListResponse> call = api.joinEvent(accountId, businessId, userId, apkId, eventId);
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(Call<EventListResponse> call, Response<EventListResponse> response) {
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    result.setValue(new ApiResult(response.body()));
                } else {
                    try {
                        result.setValue(new ApiResult(true, response.code(), response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<EventListResponse> call, Throwable throwable) {
                result.setValue(new ApiResult(true, 0, throwable.getMessage()));
                throwable.printStackTrace();
            }
        });

        return result;
    }

    /**
     * Builds the helper from the application context, so it does not hold on to any screen. It is
     * public, which lets callers outside this class prepare the cache too.
     */
    public void ensureCache() {
        if (cache == null) {
            cache = new ELearningDbHelper(BaseApplication.getContext());
        }
    }

    /**
     * Sends only the name, phone and email taken from profileRequest. The user id goes as a
     * string.
     */
    public MutableLiveData<ApiResult> saveProfile(int accountId, int businessId, String userId, ProfileRequest profileRequest) {
        ensureApi();

        final MutableLiveData<ApiResult> result = new MutableLiveData<>();

        Call<BaseResponse> call = api.saveProfile(accountId, businessId, userId, profileRequest.getName(), profileRequest.getPhone(), profileRequest.getEmail());
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    result.setValue(new ApiResult(response.body()));
                } else {
                    try {
                        result.setValue(new ApiResult(true, response.code(), response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                result.setValue(new ApiResult(true, 0, throwable.getMessage()));
                throwable.printStackTrace();
            }
        });

        return result;
    }

    /**
     * Takes the same arguments as cancelEventRegistration but calls the registration endpoint,
     * with the same mapping of replies.
     */
    public MutableLiveData<ApiResult> registerForEvent(int accountId, int businessId, int userId, String apkId, String flag, int eventId, int eventDateTimeId, int isRegistered) {
        ensureApi();

        final MutableLiveData<ApiResult> result = new MutableLiveData<>();

        Call<EventListResponse2> call = api.registerForEvent(accountId, businessId, userId, apkId, flag, eventId, eventDateTimeId, isRegistered);
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(Call<EventListResponse2> call, Response<EventListResponse2> response) {
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    result.setValue(new ApiResult(response.body()));
                } else {
                    try {
                        result.setValue(new ApiResult(true, response.code(), response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<EventListResponse2> call, Throwable throwable) {
                result.setValue(new ApiResult(true, 0, throwable.getMessage()));
                throwable.printStackTrace();
            }
        });

        return result;
    }

    /**
     * slides must already be a JSON string of attempts, and assignmentId may be an empty string.
     * sendLessonReport builds both.
     */
    public MutableLiveData<ApiResult> sendReport(int accountId, int businessId, int userId, String apkId, int lessonId, int progressPercentage, String slides, String reportingMonth, String assignmentId) {
        ensureApi();

        final MutableLiveData<ApiResult> result = new MutableLiveData<>();

        Call<BadgeSummaryResponse> call = api.sendReport(accountId, businessId, userId, apkId, lessonId, progressPercentage, slides, reportingMonth, assignmentId);
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(Call<BadgeSummaryResponse> call, Response<BadgeSummaryResponse> response) {
                if (response.code() == 200 && response.body() != null && response.body().getStatusCode() == 200) {
                    result.setValue(new ApiResult(response.body()));
                } else {
                    try {
                        result.setValue(new ApiResult(true, response.code(), response.errorBody() != null ? response.errorBody().string() : response.message()));
                    } catch (IOException e) {
                        result.setValue(new ApiResult(true, response.code(), response.message()));
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BadgeSummaryResponse> call, Throwable throwable) {
                result.setValue(new ApiResult(true, 0, throwable.getMessage()));
                throwable.printStackTrace();
            }
        });

        return result;
    }

    /**
     * Reports a finished lesson: its slide attempts from the cache and the share of its slides
     * reached, for the logged-in user. The answer carries the badges the lesson earned.
     */
    public MutableLiveData<ApiResult> sendLessonReport(int lessonId) {
        // All the cache reads here run on the calling thread before the request is queued, so
        // calling from the main thread blocks it while they run.
        ensureCache();
        final AppPreferences clientPrefs = AppPreferences.getInstance(BaseApplication.getContext());
        ArrayList<Lesson> lessons = cache.getLessons(lessonId, true);
        // If no lesson is cached, a default Lesson is used, and the reporting month and assignment
        // id then come from its default values.
        Lesson lesson = lessons.size() > 0 ? lessons.get(0) : new Lesson();
        ArrayList<SlideAttempt> attempts = new ArrayList<>();
        // Collects the "progress_slide" attempts of every cached slide in the lesson into one flat
        // list for the report.
        for (Slide slide : cache.getSlides(lessonId, false)) {
            attempts.addAll(cache.getSlideProgress(slide.getSlideId(), "progress_slide"));
        }
        int total = cache.countSlidesInLesson(lessonId);
        // Integer percentage, capped at 100. For example, 7 progress rows over 8 slides gives 700
        // / 8 = 87, and 10 over 8 gives 125, which becomes 100. A lesson with no slides reports 0
        // instead of dividing by zero.
        int progress = total > 0 ? Math.min(100, cache.countSlideProgressInLesson(lessonId) * 100 / total) : 0;
        // Gson turns the attempts list into JSON. An assignment id of 0 or less is sent as an
        // empty string rather than a number.
        return sendReport(clientPrefs.getSelectedAccountId(), clientPrefs.getSelectedBusinessId(), clientPrefs.getInt("user_id"),
                clientPrefs.getApkId(), lessonId, progress, new com.google.gson.Gson().toJson(attempts), lesson.getReportingMonth(),
                lesson.getAssignmentId() > 0 ? String.valueOf(lesson.getAssignmentId()) : "");
    }
}
