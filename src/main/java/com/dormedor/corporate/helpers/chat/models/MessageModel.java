/*
 * Carries one chat message between the app and the Firebase Realtime Database: text, sender,
 * timestamp and type, plus optional attachments and request payloads (leave, attendance, discount,
 * point-of-sale products) with their approval and response codes. The database mapper fills it
 * through the no-argument constructor and setters, and writes it back through the getters. Most
 * getters replace a null field with an empty string, an empty map or a freshly built default
 * object, so readers never see null from them. A few members are marked @Exclude and live only in
 * memory, and compareTo lets message lists be sorted by time.
 */
package com.dormedor.corporate.helpers.chat.models;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;
import com.dormedor.corporate.helpers.hrm.models.AttendancePostModel;
import com.dormedor.corporate.helpers.hrm.models.LeavePostModel;

import java.util.HashMap;

/**
 * Unknown keys in a stored message are ignored when it is read back, instead of causing the read
 * to fail.
 */
@IgnoreExtraProperties
public class MessageModel implements Comparable<MessageModel> {

    private int actionPerformed;
    private String actionResponse;
    private int approvalStatus;
    private int authorizerId;
    private String authorizerName;
    /**
     * Attachments, readers and products are held as maps keyed by string, which matches how the
     * database stores child nodes.
     */
    private HashMap<String, MessageImageModel> images;
    private HashMap<String, MessageFileModel> documents;
    private HashMap<String, ReadTimeModel> readBy;
    private LeavePostModel leaveRequest;
    private int leaveResponse;
    private AttendancePostModel attendanceRequest;
    private int attendanceResponse;
    private DiscountRequestModel discountRequest;
    private HashMap<String, PosProductModel> products;

    //basic details
    private String messageId;
    private String messageText;
    private String referenceMessageId;
    private String senderName;
    private int sender_id;
    private String targetDate;
    private String targetTime;
    private long time;
    private int type;
    private String channelName;
    private boolean isShowDate;
    private String leaveGroupID;

    /**
     * Not among the full constructor's parameters, so it stays false until setUpdatedInBackend is
     * called.
     */
    private boolean updatedInBackend = false;

    public MessageModel() {
    }

    /**
     * When no attendance request is stored, each call builds a new default object; changes made to
     * that object are lost because it is never assigned to the field, and the same holds for the
     * other null-guarded object and map getters below. Since serialization goes through getters, a
     * null request can be written out as this default object.
     */
    public AttendancePostModel getAttendanceRequest() {
        if(attendanceRequest != null)
            return attendanceRequest;
        else
            return new AttendancePostModel();
    }

    public DiscountRequestModel getDiscountRequest() {
        if(discountRequest != null)
            return discountRequest;
        else
            return new DiscountRequestModel();
    }

    public HashMap<String, MessageFileModel> getDocuments() {
        if(documents != null)
            return documents;
        else
            return new HashMap<>();
    }

    public HashMap<String, MessageImageModel> getImages() {
        if(images != null)
            return images;
        else
            return new HashMap<>();
    }

    public LeavePostModel getLeaveRequest() {
        if(leaveRequest != null)
            return leaveRequest;
        else
            return new LeavePostModel();
    }

    public HashMap<String, PosProductModel> getProducts() {
        if(products != null)
            return products;
        else
            return new HashMap<>();
    }

    public HashMap<String, ReadTimeModel> getReadBy() {
        if(readBy!= null)
            return readBy;
        else
            return new HashMap<>();
    }

    /**
     * Orders messages by their time value, oldest first: a message at time 1000 compared with one
     * at 2000 gives a negative result, and equal times give 0. Long.compare-style comparison
     * avoids the overflow that subtracting two longs could cause.
     */
    @Override
    public int compareTo(MessageModel messageModel) {
        return Long.valueOf(time).compareTo(messageModel.time);
    }

    /**
     * Sets every stored field except leaveGroupID and updatedInBackend, which keep null and false
     * respectively.
     */
    public MessageModel(int actionPerformed, String actionResponse, int approvalStatus, int authorizerId, String authorizerName, HashMap<String, MessageImageModel> images, HashMap<String, MessageFileModel> documents, HashMap<String, ReadTimeModel> readBy, LeavePostModel leaveRequest, int leaveResponse, AttendancePostModel attendanceRequest, int attendanceResponse, DiscountRequestModel discountRequest, HashMap<String, PosProductModel> products, String messageId, String messageText, String referenceMessageId, String senderName, int sender_id, String targetDate, String targetTime, long time, int type, String channelName, boolean isShowDate) {
        this.actionPerformed = actionPerformed;
        this.actionResponse = actionResponse;
        this.approvalStatus = approvalStatus;
        this.authorizerId = authorizerId;
        this.authorizerName = authorizerName;
        this.images = images;
        this.documents = documents;
        this.readBy = readBy;
        this.leaveRequest = leaveRequest;
        this.leaveResponse = leaveResponse;
        this.attendanceRequest = attendanceRequest;
        this.attendanceResponse = attendanceResponse;
        this.discountRequest = discountRequest;
        this.products = products;
        this.messageId = messageId;
        this.messageText = messageText;
        this.referenceMessageId = referenceMessageId;
        this.senderName = senderName;
        this.sender_id = sender_id;
        this.targetDate = targetDate;
        this.targetTime = targetTime;
        this.time = time;
        this.type = type;
        this.channelName = channelName;
        this.isShowDate = isShowDate;
    }

    /**
     * Returned as a raw int; this class gives no meaning to its values, and the same holds for
     * approvalStatus, the response codes and type.
     */
    public int getActionPerformed() {
        return actionPerformed;
    }

    public String getActionResponse() {
        if(actionResponse != null)
            return actionResponse;
        else
            return "";
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public int getAttendanceResponse() {
        return attendanceResponse;
    }

    public int getAuthorizerId() {
        return authorizerId;
    }

    public String getAuthorizerName() {
        if(authorizerName != null)
            return authorizerName;
        else
            return "";
    }

    /**
     * Excluded from the database mapping on both getter and setter, so the channel name is never
     * written to or read from the stored message and must be set locally after loading.
     */
    @Exclude
    public String getChannelName() {
        if(channelName != null)
            return channelName;
        else
            return "";
    }

    /**
     * Unlike the other string getters, this one returns null when nothing was set, so callers must
     * check for it.
     */
    public String getLeaveGroupID() {
        return leaveGroupID;
    }

    public int getLeaveResponse() {
        return leaveResponse;
    }

    /**
     * An empty string here means the message has no id yet.
     */
    public String getMessageId() {
        if(messageId != null)
            return messageId;
        else
            return "";
    }

    public String getMessageText() {
        if(messageText != null)
            return messageText;
        else
            return "";
    }

    /**
     * An empty string means the message does not refer to another message.
     */
    public String getReferenceMessageId() {
        if(referenceMessageId != null)
            return referenceMessageId;
        else
            return "";
    }

    public String getSenderName() {
        if(senderName != null)
            return senderName;
        else
            return "";
    }

    public int getSender_id() {
        return sender_id;
    }

    public String getTargetDate() {
        if(targetDate != null)
            return targetDate;
        else
            return "";
    }

    public String getTargetTime() {
        if(targetTime != null)
            return targetTime;
        else
            return "";
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public boolean isUpdatedInBackend() {
        return updatedInBackend;
    }

    public void setActionPerformed(int actionPerformed) {
        this.actionPerformed = actionPerformed;
    }

    public void setActionResponse(String actionResponse) {
        this.actionResponse = actionResponse;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setAttendanceRequest(AttendancePostModel attendanceRequest) {
        this.attendanceRequest = attendanceRequest;
    }

    public void setAttendanceResponse(int attendanceResponse) {
        this.attendanceResponse = attendanceResponse;
    }

    public void setAuthorizerId(int authorizerId) {
        this.authorizerId = authorizerId;
    }

    public void setAuthorizerName(String authorizerName) {
        this.authorizerName = authorizerName;
    }

    @Exclude
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDiscountRequest(DiscountRequestModel discountRequest) {
        this.discountRequest = discountRequest;
    }

    public void setDocuments(HashMap<String, MessageFileModel> documents) {
        this.documents = documents;
    }

    public void setImages(HashMap<String, MessageImageModel> images) {
        this.images = images;
    }

    public void setLeaveGroupID(String leaveGroupID) {
        this.leaveGroupID = leaveGroupID;
    }

    public void setLeaveRequest(LeavePostModel leaveRequest) {
        this.leaveRequest = leaveRequest;
    }

    public void setLeaveResponse(int leaveResponse) {
        this.leaveResponse = leaveResponse;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setProducts(HashMap<String, PosProductModel> products) {
        this.products = products;
    }

    public void setReadBy(HashMap<String, ReadTimeModel> readBy) {
        this.readBy = readBy;
    }

    public void setReferenceMessageId(String referenceMessageId) {
        this.referenceMessageId = referenceMessageId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSender_id(int sender_id) {
        this.sender_id = sender_id;
    }

    /**
     * Excluded from storage on both accessors, so whether a date is shown is decided in memory
     * each time messages are loaded.
     */
    @Exclude
    public boolean isShowDate() {
        return isShowDate;
    }

    @Exclude
    public void setShowDate(boolean isShowDate) {
        this.isShowDate = isShowDate;
    }

    public void setTargetDate(String targetDate) {
        this.targetDate = targetDate;
    }

    public void setTargetTime(String targetTime) {
        this.targetTime = targetTime;
    }

    /**
     * This is the value compareTo sorts on, so changing it moves the message within a sorted list.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedInBackend(boolean updatedInBackend) {
        this.updatedInBackend = updatedInBackend;
    }
}
