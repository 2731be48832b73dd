/*
 * Handles taps on the accept or reject buttons of an actionable-message notification. onReceive
 * reads the notification id and the message action id from intent extras and clears notifications.
 * Then, for an action id above zero, it sends the user's answer to the server through HrmApi, with
 * the account, apk and user ids stored in AppPreferences. Any exception in onReceive, such as a
 * non-numeric extra, is caught and only logged through MessageUtils.
 */
package com.dormedor.corporate.common.broadcasts;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.api.ApiClient;
import app.api.HrmApi;
import app.hrm.MessageUtils;
import app.prefs2.AppPreferences;

import ge.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            String action = intent.getAction();
            // An intent without an action is ignored: nothing is dismissed or sent.
            if (action != null) {
                String message_action_id = intent.getStringExtra("message_action_id");
                String notificationId = intent.getStringExtra("notification_id_frm_manager");

                // 0 is used as the action id whenever the intent has no "message_action_id"
                // extra, so nothing is sent.
                int messageActionID = 0;

                MessageUtils.showMessage("ID: " + messageActionID);
                MessageUtils.showMessage("ID: " + notificationId);
                // Stays 0 when the extra is missing; a non-numeric value throws and skips
                // everything after this point.
                int idToCancel = 0;
                if(notificationId != null) {
                    idToCancel = Integer.parseInt(notificationId);
                }
                // Dismissal happens before the action id is parsed, so a malformed action id still
                // clears notifications.
                dismissNotification(context, idToCancel);
                if (message_action_id != null && !message_action_id.isEmpty()) {
                    messageActionID = Integer.parseInt(message_action_id);
                }
                // Example: extra "42" with action accept_action sends an accept for 42, while "0",
                // "-1", an empty or a missing extra sends nothing; any action name other than
                // these two is ignored.
                if (messageActionID > 0) {
                    if ("accept_action".equals(intent.getAction())) {
                        sendAcceptAction(context, messageActionID);
                    } else if ("reject_action".equals(intent.getAction())) {
                        sendRejectAction(context, messageActionID);
                    }
                }
            }
        } catch (Exception err) {
            MessageUtils.showMessage("ACTION MESSAGE ERROR IN BR : " + err.getMessage());
        }
    }

    private void sendAcceptAction(Context context, int messageActionID) {
        HrmApi api = ApiClient.getInstance().getApi();
        AppPreferences preferences = AppPreferences.getInstance(context);

        // Accept passes 1 and 1 where reject passes 0 and 0; the other arguments are the same in
        // both requests.
        Call<BaseResponse> call = api.updateActionableMessage(
                preferences.getSelectedAccountId(),
                preferences.getApkId(),
                preferences.getInt("user_id"),
                messageActionID,
                1,
                1,
                ""
        );

        // enqueue runs the request asynchronously, and both outcomes are ignored, so the result is
        // neither shown nor retried.
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    private void sendRejectAction(Context context, int actionIdentifier) {
        HrmApi api = ApiClient.getInstance().getApi();
        AppPreferences preferences = AppPreferences.getInstance(context);

        Call<BaseResponse> call = api.updateActionableMessage(
                preferences.getSelectedAccountId(),
                preferences.getApkId(),
                preferences.getInt("user_id"),
                actionIdentifier,
                0,
                0,
                ""
        );

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    /**
     * cancelAll clears every notification this app has posted; notificationId is only logged.
     */
    public void dismissNotification(Context context, int notificationId) {
        try {
            MessageUtils.showMessage("CANCEL " + notificationId);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } catch (Exception err) {
            // Failures here are only logged, so they never reach onReceive's own catch.
            MessageUtils.showMessage("DISMISS: " + err.getMessage());
        }
    }
}
