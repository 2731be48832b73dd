/*
 * Gson maps the key-match reply onto this class by reflection, using the JSON keys named in
 * @SerializedName, and callers read the values through getters only. The nested Result holds the
 * per-application values: counts for allowed videos, used videos and recording seconds, and flags
 * for splash, shake and plan state. A missing JSON key leaves its primitive at the default, so an
 * absent count reads as 0 and an absent flag as false. An absent result makes getResult return
 * null.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Like ApiResponse without a message; the key-match reply carries the application's settings and
 * plan in its result.
 */
public class ApiStatus {

    @SerializedName("success")
    private boolean success;

    @SerializedName("code")
    private int code;

    @SerializedName("result")
    private Result result;

    public int getCode() {
        return code;
    }

    public Result getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Result is a static nested class, so Gson can create it without an enclosing ApiStatus
     * instance.
     */
    public static class Result {
        @SerializedName("applicationsid")
        private String applicationsId;
        @SerializedName("applicationtype")
        private String applicationType;
        @SerializedName("allowedvideos")
        private int allowedVideos;
        @SerializedName("usedvideos")
        private int usedVideos;
        @SerializedName("recordingseconds")
        private int recordingSeconds;
        @SerializedName("splash")
        private boolean splash;
        @SerializedName("shake")
        private boolean shake;
        @SerializedName("planactive")
        private boolean planActive;
        @SerializedName("shakeplan")
        private boolean shakePlan;
        @SerializedName("screenshotplan")
        private boolean screenshotPlan;

        public String getApplicationsId() {
            return applicationsId;
        }

        public String getApplicationType() {
            return applicationType;
        }

        public int getAllowedVideos() {
            return allowedVideos;
        }

        public int getUsedVideos() {
            return usedVideos;
        }

        public int getRecordingSeconds() {
            return recordingSeconds;
        }

        public boolean isSplash() {
            return splash;
        }

        public boolean isShake() {
            return shake;
        }

        public boolean isPlanActive() {
            return planActive;
        }

        public boolean hasShakePlan() {
            return shakePlan;
        }

        public boolean hasScreenshotPlan() {
            return screenshotPlan;
        }
    }

 }
