/*
 * Decodes a server reply whose "data" array lists each authorizer's state on a leave approval, as
 * AuthorizerStatus objects. Request ID, message and callback go to the BaseResponse constructor.
 * The list itself is filled by Gson from "data" or replaced through the setter.
 */
package com.dormedor.corporate.helpers.hrm.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class LeaveApprovalStatusResponseModel extends BaseResponse {
    /**
     * Gson fills this list from the JSON "data" key. The empty-list initializer only matters when
     * nothing is decoded or set. The getter has no null fallback, so a null stored here reaches
     * callers unchanged.
     */
    @SerializedName("data")
    ArrayList<AuthorizerStatus> authorizerStatuses = new ArrayList<>();

    public LeaveApprovalStatusResponseModel(int requestID, String message, ResponseCallback responseCallback) {
        super(requestID, message, responseCallback);
    }

    /**
     * Holds one authorizer's entry. The fields carry no SerializedName, so with Gson's default
     * naming the JSON keys must match the field names exactly, capitals included, such as
     * "AuthorizerName". A missing numeric key stays 0 and missing text stays null, because these
     * getters, unlike the other models, do not substitute "".
     */
    public static class AuthorizerStatus {
        private int ActionID;
        private int ActionPerformed;
        private int AuthorizerID;
        private String AuthorizerName;
        private int PriorityID;
        private String ResponseText;
        private int ResponseType;

        public int getActionID() {
            return ActionID;
        }

        public int getActionPerformed() {
            return ActionPerformed;
        }

        public int getAuthorizerID() {
            return AuthorizerID;
        }

        public String getAuthorizerName() {
            return AuthorizerName;
        }

        public int getPriorityID() {
            return PriorityID;
        }

        public String getResponseText() {
            return ResponseText;
        }

        public int getResponseType() {
            return ResponseType;
        }

        public void setActionID(int actionID) {
            ActionID = actionID;
        }

        public void setActionPerformed(int actionPerformed) {
            ActionPerformed = actionPerformed;
        }

        public void setAuthorizerID(int authorizerID) {
            AuthorizerID = authorizerID;
        }

        public void setAuthorizerName(String authorizerName) {
            AuthorizerName = authorizerName;
        }

        public void setPriorityID(int priorityID) {
            PriorityID = priorityID;
        }

        public void setResponseText(String responseText) {
            ResponseText = responseText;
        }

        public void setResponseType(int responseType) {
            ResponseType = responseType;
        }
    }

    public ArrayList<AuthorizerStatus> getAuthorizerStatuses() {
        return authorizerStatuses;
    }

    public void setAuthorizerStatuses(ArrayList<AuthorizerStatus> authorizerStatuses) {
        this.authorizerStatuses = authorizerStatuses;
    }
}
