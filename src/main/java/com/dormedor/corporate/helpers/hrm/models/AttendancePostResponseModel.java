/*
 * Wraps the reply to an attendance post. BaseResponse keeps code, message and callback, and the
 * new attendance ID comes from the JSON key data. An attendance type starts at -1 and a message
 * model can be attached.
 */
package com.dormedor.corporate.helpers.hrm.models;

import com.dormedor.corporate.helpers.chat.models.MessageModel;

import ge.BaseResponse;
import ge.ResponseCallback;

import com.google.gson.annotations.SerializedName;

public class AttendancePostResponseModel extends BaseResponse
{
    // region Param

    @SerializedName("data")
    private int attendanceID;

    /**
     * Has no SerializedName. It starts at -1 and only changes through the setter, since the
     * constructor does not touch it.
     */
    private int attendanceType = -1;

    /**
     * Also unannotated; only the constructor or the setter fills it.
     */
    private MessageModel messageModel;

    // endregion

    // region Constructor

    public AttendancePostResponseModel(int code, String message, ResponseCallback responseCallback, int attendanceID, MessageModel messageModel)
    {
        super(code, message, responseCallback);
        this.attendanceID = attendanceID;
        this.messageModel = messageModel;
    }

    // endregion

    // region Getter Setter

    public MessageModel getMessageModel()
    {
        // A missing message model is replaced by a new, default MessageModel on every call, and
        // that object is not stored.
        return messageModel != null ? messageModel : new MessageModel();
    }

    public int getAttendanceID()
    {
        return attendanceID;
    }

    /**
     * Returns -1 until setAttendanceType has been called.
     */
    public int getAttendanceType()
    {
        return attendanceType;
    }

    public void setAttendanceID(int attendanceID)
    {
        this.attendanceID = attendanceID;
    }

    public void setAttendanceType(int attendanceType)
    {
        this.attendanceType = attendanceType;
    }

    public void setMessageModel(MessageModel messageModel)
    {
        this.messageModel = messageModel;
    }

    // endregion
}
