/*
 * Carries a server response whose data is a list of action messages, on top of the code, message
 * and callback held by BaseResponse. Gson reads each ActionMessage from PascalCase keys; the
 * message keeps an Integer type and a JSON string, referenceText. The get...Request methods check
 * the type and parse that string into the matching model: AttendanceModel for 8,
 * ActionDiscountRequestModel for 1, ExpenseRequest for 13, and LeaveModel for 6 or 2. Each call
 * parses again with a new Gson, so nothing is cached, and edits to a returned object do not flow
 * back into referenceText.
 */
package com.dormedor.corporate.helpers.chat.models;

import ge.BaseResponse;
import ge.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionMessageResponseModel
        extends BaseResponse
{
    /**
     * Holds the list passed to the constructor by reference. getData returns that same list, or
     * null if null was passed.
     */
    private ArrayList<ActionMessage> data;

    public ActionMessageResponseModel(int code, String message, ResponseCallback callback, ArrayList<ActionMessage> data)
    {
        super(code, message, callback);
        this.data = data;
    }

    public ArrayList<ActionMessage> getData()
    {
        return data;
    }

    public class LeaveModel
    {
        /**
         * The public fields can be written directly as well as through the accessors, and both
         * paths change the same value.
         */
        public Integer AccountID;
        public String ApkID;
        public Integer BusinessID;
        public String FromDate;
        public String FromDayType;
        public Integer IsTimeIncluded;
        /**
         * LeaveDaysCount and leaveHoursCount are primitive floats, so they read as 0 when absent,
         * while the Integer fields read as null.
         */
        public float LeaveDaysCount;
        public String LeaveNote;
        public Integer LeaveTypeID;
        public String LeaveTypeName;
        /**
         * The only private field here, so it is reachable only through its accessors, and as a
         * Double it can be null.
         */
        private Double RemainingLeaves;
        public String ToDate;
        public String ToDayType;
        public String ToTime;
        public String fromTime;
        public float leaveHoursCount;
        public Integer leaveManagerID;
        public String leaveManagerName;
        public Integer leaveType;
        public Integer userID;
        /**
         * Filled from the JSON key LeaveDocuments, which maps each string key to one document
         * entry.
         */
        @SerializedName("LeaveDocuments")
        HashMap<String, LeaveDocumentActionMessage> leaveDocuments = new HashMap<>();

        public Integer getAccountID()
        {
            return AccountID;
        }

        public String getApkID()
        {
            return ApkID;
        }

        public Integer getBusinessID()
        {
            return BusinessID;
        }

        public String getFromDate()
        {
            return FromDate;
        }

        public String getFromDayType()
        {
            return FromDayType;
        }

        public String getFromTime()
        {
            return fromTime;
        }

        public Integer getIsTimeIncluded()
        {
            return IsTimeIncluded;
        }

        public float getLeaveDaysCount()
        {
            return LeaveDaysCount;
        }

        public HashMap<String, LeaveDocumentActionMessage> getLeaveDocuments()
        {
            return leaveDocuments;
        }

        public float getLeaveHoursCount()
        {
            return leaveHoursCount;
        }

        public Integer getLeaveManagerID()
        {
            return leaveManagerID;
        }

        public String getLeaveManagerName()
        {
            return leaveManagerName;
        }

        /**
         * Returns "" for a missing note, while the other getters in this class pass null through.
         */
        public String getLeaveNote()
        {
            return LeaveNote != null ? LeaveNote : "";
        }

        public Integer getLeaveType()
        {
            return leaveType;
        }

        public Integer getLeaveTypeID()
        {
            return LeaveTypeID;
        }

        public String getLeaveTypeName()
        {
            return LeaveTypeName;
        }

        public Double getRemainingLeaves()
        {
            return RemainingLeaves;
        }

        public String getToDate()
        {
            return ToDate;
        }

        public String getToDayType()
        {
            return ToDayType;
        }

        public String getToTime()
        {
            return ToTime;
        }

        public Integer getUserID()
        {
            return userID;
        }

        public void setAccountID(Integer accountID)
        {
            AccountID = accountID;
        }

        public void setApkID(String apkID)
        {
            ApkID = apkID;
        }

        public void setBusinessID(Integer businessID)
        {
            BusinessID = businessID;
        }

        public void setFromDate(String fromDate)
        {
            FromDate = fromDate;
        }

        public void setFromDayType(String fromDayType)
        {
            FromDayType = fromDayType;
        }

        public void setFromTime(String fromTime)
        {
            this.fromTime = fromTime;
        }

        public void setIsTimeIncluded(Integer isTimeIncluded)
        {
            IsTimeIncluded = isTimeIncluded;
        }

        public void setLeaveDaysCount(float leaveDaysCount)
        {
            LeaveDaysCount = leaveDaysCount;
        }

        /**
         * Stores the caller's map by reference, with no copy.
         */
        public void setLeaveDocuments(HashMap<String, LeaveDocumentActionMessage> leaveDocuments)
        {
            this.leaveDocuments = leaveDocuments;
        }

        public void setLeaveHoursCount(float leaveHoursCount)
        {
            this.leaveHoursCount = leaveHoursCount;
        }

        public void setLeaveManagerID(Integer leaveManagerID)
        {
            this.leaveManagerID = leaveManagerID;
        }

        public void setLeaveManagerName(String leaveManagerName)
        {
            this.leaveManagerName = leaveManagerName;
        }

        public void setLeaveNote(String leaveNote)
        {
            LeaveNote = leaveNote;
        }

        public void setLeaveType(Integer leaveType)
        {
            this.leaveType = leaveType;
        }

        public void setLeaveTypeID(Integer leaveTypeID)
        {
            LeaveTypeID = leaveTypeID;
        }

        public void setLeaveTypeName(String leaveTypeName)
        {
            LeaveTypeName = leaveTypeName;
        }

        public void setRemainingLeaves(Double remainingLeaves)
        {
            RemainingLeaves = remainingLeaves;
        }

        public void setToDate(String toDate)
        {
            ToDate = toDate;
        }

        public void setToDayType(String toDayType)
        {
            ToDayType = toDayType;
        }

        public void setToTime(String toTime)
        {
            ToTime = toTime;
        }

        public void setUserID(Integer userID)
        {
            this.userID = userID;
        }

        /**
         * Also a non-static inner class, nested in LeaveModel, so creating one with new needs a
         * LeaveModel instance.
         */
        public class LeaveDocumentActionMessage
        {
            private int documentID;
            private String documentName;
            private String documentType;
            private String documentUrl;

            public int getDocumentID()
            {
                return documentID;
            }

            /**
             * The name and URL fall back to "", but the type does not, and documentID is 0 when
             * the key is absent.
             */
            public String getDocumentName()
            {
                return documentName != null ? documentName : "";
            }

            public String getDocumentType()
            {
                return documentType;
            }

            public String getDocumentUrl()
            {
                return documentUrl != null ? documentUrl : "";
            }

            public void setDocumentID(int documentID)
            {
                this.documentID = documentID;
            }

            public void setDocumentName(String documentName)
            {
                this.documentName = documentName;
            }

            public void setDocumentType(String documentType)
            {
                this.documentType = documentType;
            }

            public void setDocumentUrl(String documentUrl)
            {
                this.documentUrl = documentUrl;
            }
        }
    }

    /**
     * A non-static inner class that getAttendanceRequest fills. Gson matches its JSON keys by
     * exact Java field name, and every accessor passes values through unchanged, nulls included.
     */
    public class AttendanceModel
    {
        /**
         * Every field is public and either boxed or a String, so absent keys read as null, and
         * code can bypass the accessors.
         */
        public Integer AttendanceID;
        public String AttendanceOverviewID;
        public String AttendanceType;
        public String Date;
        public String LocationID;
        public String LocationName;
        public String ReasonID;
        public String ReasonName;
        public String Time;
        public Integer TimeType;
        public Integer WorkedMinutes;

        public Integer getAttendanceID()
        {
            return AttendanceID;
        }

        public String getAttendanceOverviewID()
        {
            return AttendanceOverviewID;
        }

        public String getAttendanceType()
        {
            return AttendanceType;
        }

        public String getDate()
        {
            return Date;
        }

        public String getLocationID()
        {
            return LocationID;
        }

        public String getLocationName()
        {
            return LocationName;
        }

        public String getReasonID()
        {
            return ReasonID;
        }

        public String getReasonName()
        {
            return ReasonName;
        }

        public String getTime()
        {
            return Time;
        }

        public Integer getTimeType()
        {
            return TimeType;
        }

        public Integer getWorkedMinutes()
        {
            return WorkedMinutes;
        }

        public void setAttendanceID(Integer attendanceID)
        {
            AttendanceID = attendanceID;
        }

        public void setAttendanceOverviewID(String attendanceOverviewID)
        {
            AttendanceOverviewID = attendanceOverviewID;
        }

        public void setAttendanceType(String attendanceType)
        {
            AttendanceType = attendanceType;
        }

        public void setDate(String date)
        {
            Date = date;
        }

        public void setLocationID(String locationID)
        {
            LocationID = locationID;
        }

        public void setLocationName(String locationName)
        {
            LocationName = locationName;
        }

        public void setReasonID(String reasonID)
        {
            ReasonID = reasonID;
        }

        public void setReasonName(String reasonName)
        {
            ReasonName = reasonName;
        }

        public void setTime(String time)
        {
            Time = time;
        }

        public void setTimeType(Integer timeType)
        {
            TimeType = timeType;
        }

        public void setWorkedMinutes(Integer workedMinutes)
        {
            WorkedMinutes = workedMinutes;
        }
    }

    /**
     * Static, unlike the other nested models, so it can be created without an outer instance. Gson
     * still fills its private fields, matched by exact names such as "Amount" and
     * "ExpenseRequestID".
     */
    public static class ExpenseRequest
    {
        private Double Amount;
        private String Currency;
        private String ExpenseName;
        /**
         * The ids are primitives and read as 0 when absent, while Amount is a Double and reads as
         * null.
         */
        private int ExpenseRequestID;
        private int ExpenseTypeID;

        public Double getAmount()
        {
            return Amount;
        }

        public String getCurrency()
        {
            return Currency;
        }

        public String getExpenseName()
        {
            return ExpenseName;
        }

        public int getExpenseRequestID()
        {
            return ExpenseRequestID;
        }

        public int getExpenseTypeID()
        {
            return ExpenseTypeID;
        }

        public void setAmount(Double amount)
        {
            Amount = amount;
        }

        public void setCurrency(String currency)
        {
            Currency = currency;
        }

        public void setExpenseName(String expenseName)
        {
            ExpenseName = expenseName;
        }

        public void setExpenseRequestID(int expenseRequestID)
        {
            ExpenseRequestID = expenseRequestID;
        }

        public void setExpenseTypeID(int expenseTypeID)
        {
            ExpenseTypeID = expenseTypeID;
        }
    }

    public class ActionMessage
    {
        @Expose
        @SerializedName("ActionID")
        public Integer actionID;
        @Expose
        @SerializedName("ActionPerformed")
        public Integer actionPerformed;
        @Expose
        @SerializedName("AuthorizerID")
        public Integer authorizerID;
        @Expose
        @SerializedName("AuthorizerName")
        public String authorizerName;
        @Expose
        @SerializedName("CreatedBy")
        public Integer createdBy;
        @Expose
        @SerializedName("CreationDate")
        public String creationDate;
        @Expose
        @SerializedName("DeletedBy")
        public Integer deletedBy;
        @Expose
        @SerializedName("DeletedDate")
        public Integer deletedDate;
        @Expose
        @SerializedName("FinalResponseType")
        public Integer finalResponseType;
        boolean isShowDate;
        @Expose
        @SerializedName("LastUpdateDate")
        public String lastUpdateDate;
        @Expose
        @SerializedName("MessageText")
        public String messageText;
        @Expose
        @SerializedName("ReferenceActionID")
        public Integer referenceActionID;
        /**
         * The only primitive numeric field, so it reads as 0 when absent. Every other number in
         * this class is an Integer that can be null.
         */
        @Expose
        @SerializedName("ReferenceID")
        public int referenceID;
        @Expose
        @SerializedName("ReferenceText")
        public String referenceText;
        @Expose
        @SerializedName("ResponseType")
        public Integer responseType;
        @Expose
        @SerializedName("SenderID")
        public Integer senderID;
        @Expose
        @SerializedName("SenderName")
        public String senderName;
        @Expose
        @SerializedName("TargetDate")
        public String targetDate;
        @Expose
        @SerializedName("TargetTime")
        public String targetTime;
        /**
         * Selects which get...Request method parses referenceText. A parser asked about any other
         * type returns null.
         */
        @Expose
        @SerializedName("Type")
        public Integer type;
        @Expose
        @SerializedName("UpdatedBy")
        public Integer updatedBy;

        /**
         * Comparing the Integer type with 8 unboxes it, so a null type throws NullPointerException
         * here, and the same holds for the checks in the other three parse methods. Unlike the
         * discount and expense parsers, this one passes referenceText to Gson without a null or
         * empty check.
         */
        public ActionMessageResponseModel.AttendanceModel getAttendanceRequest()
        {
            ActionMessageResponseModel.AttendanceModel attendanceModel = null;
            if (type == 8)
            {
                // For malformed JSON, Gson throws JsonSyntaxException. Nothing here catches it, so
                // it reaches the caller.
                Gson gson = new Gson();
                attendanceModel = gson
                        .fromJson(referenceText, ActionMessageResponseModel.AttendanceModel.class);
            }
            return attendanceModel;
        }

        /**
         * Returns null unless type is 1 and referenceText is non-empty. Otherwise Gson builds the
         * model, so {"TotalAmount":120.0,"GrandTotalAmount":99.5} gives a model whose
         * totalDiscount() is "20.50".
         */
        public ActionDiscountRequestModel getDiscountRequest()
        {
            ActionDiscountRequestModel actionDiscountRequestModel = null;
            if (type == 1) {
                if (referenceText != null && referenceText.length() > 0)
                {
                    Gson gson = new Gson();
                    actionDiscountRequestModel = gson
                            .fromJson(referenceText, ActionDiscountRequestModel.class);
                }
            }
            return actionDiscountRequestModel;
        }

        /**
         * Uses the same guards as getDiscountRequest, but for type 13.
         * {"Amount":12.5,"ExpenseRequestID":7} yields Amount 12.5, ExpenseRequestID 7 and
         * ExpenseTypeID 0, while getLeaveRequest on the same message returns null because 13 is
         * neither 6 nor 2.
         */
        public ActionMessageResponseModel.ExpenseRequest getExpenseRequest()
        {
            ActionMessageResponseModel.ExpenseRequest expenseRequest = null;
            if (type == 13) {
                if (referenceText != null && referenceText.length() > 0)
                {
                    Gson gson = new Gson();
                    expenseRequest = gson
                            .fromJson(referenceText, ActionMessageResponseModel.ExpenseRequest.class);
                }
            }
            return expenseRequest;
        }

        /**
         * Types 6 and 2 both parse to LeaveModel. As in getAttendanceRequest, referenceText goes
         * to Gson without a null or empty check.
         */
        public LeaveModel getLeaveRequest()
        {
            LeaveModel leaveModel = null;
            if (type == 6 || type == 2)
            {
                Gson gson = new Gson();
                leaveModel = gson
                        .fromJson(referenceText, LeaveModel.class);
            }
            return leaveModel;
        }

        public void setReferenceID(int referenceID)
        {
            this.referenceID = referenceID;
        }

        public void setReferenceID(Integer referenceActionID)
        {
            this.referenceActionID = referenceActionID;
        }

        /**
         * The getters return fields unchanged, so any boxed or String value may be null.
         */
        public Integer getActionID()
        {
            return actionID;
        }

        public Integer getActionPerformed()
        {
            return actionPerformed;
        }

        public Integer getAuthorizerID()
        {
            return authorizerID;
        }

        public String getAuthorizerName()
        {
            return authorizerName;
        }

        public Integer getCreatedBy()
        {
            return createdBy;
        }

        public String getCreationDate()
        {
            return creationDate;
        }

        public Integer getDeletedBy()
        {
            return deletedBy;
        }

        public Integer getDeletedDate()
        {
            return deletedDate;
        }

        public Integer getFinalResponseType()
        {
            return finalResponseType;
        }

        public String getLastUpdateDate()
        {
            return lastUpdateDate;
        }

        public String getMessageText()
        {
            return messageText;
        }

        public Integer getReferenceActionID()
        {
            return referenceActionID;
        }

        public Integer getReferenceID()
        {
            return referenceActionID;
        }

        public String getReferenceText()
        {
            return referenceText;
        }

        public Integer getResponseType()
        {
            return responseType;
        }

        public Integer getSenderID()
        {
            return senderID;
        }

        public String getSenderName()
        {
            return senderName;
        }

        public String getTargetDate()
        {
            return targetDate;
        }

        public String getTargetTime()
        {
            return targetTime;
        }

        public Integer getType()
        {
            return type;
        }

        public Integer getUpdatedBy()
        {
            return updatedBy;
        }

        public boolean isShowDate()
        {
            return isShowDate;
        }

        public void setActionID(Integer actionID)
        {
            this.actionID = actionID;
        }

        public void setActionPerformed(Integer actionPerformed)
        {
            this.actionPerformed = actionPerformed;
        }

        public void setAuthorizerID(Integer authorizerID)
        {
            this.authorizerID = authorizerID;
        }

        public void setAuthorizerName(String authorizerName)
        {
            this.authorizerName = authorizerName;
        }

        public void setCreatedBy(Integer createdBy)
        {
            this.createdBy = createdBy;
        }

        public void setCreationDate(String creationDate)
        {
            this.creationDate = creationDate;
        }

        public void setDeletedBy(Integer deletedBy)
        {
            this.deletedBy = deletedBy;
        }

        public void setDeletedDate(Integer deletedDate)
        {
            this.deletedDate = deletedDate;
        }

        public void setFinalResponseType(Integer finalResponseType)
        {
            this.finalResponseType = finalResponseType;
        }

        public void setLastUpdateDate(String lastUpdateDate)
        {
            this.lastUpdateDate = lastUpdateDate;
        }

        public void setMessageText(String messageText)
        {
            this.messageText = messageText;
        }

        public void setReferenceActionID(Integer referenceActionID)
        {
            this.referenceActionID = referenceActionID;
        }

        /**
         * Changes what every later get...Request call parses, since no parsed result is kept.
         */
        public void setReferenceText(String referenceText)
        {
            this.referenceText = referenceText;
        }

        public void setResponseType(Integer responseType)
        {
            this.responseType = responseType;
        }

        public void setSenderID(Integer senderID)
        {
            this.senderID = senderID;
        }

        public void setSenderName(String senderName)
        {
            this.senderName = senderName;
        }

        public void setShowDate(boolean showDate)
        {
            isShowDate = showDate;
        }

        public void setTargetDate(String targetDate)
        {
            this.targetDate = targetDate;
        }

        public void setTargetTime(String targetTime)
        {
            this.targetTime = targetTime;
        }

        /**
         * Changing type switches which parser returns a model for the same referenceText.
         */
        public void setType(Integer type)
        {
            this.type = type;
        }

        public void setUpdatedBy(Integer updatedBy)
        {
            this.updatedBy = updatedBy;
        }
    }
}
