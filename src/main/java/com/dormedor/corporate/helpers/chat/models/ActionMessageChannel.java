/*
 * Groups a call type string, an int type, and the channel or message it concerns, so one object
 * can carry either kind. The accessors only store and return values, with no checks or defaults.
 */
package com.dormedor.corporate.helpers.chat.models;

public class ActionMessageChannel
{
    private String callType;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or set it
     * without the accessors.
     */
    ChannelModel channelModel;
    private MessageModel messageModel;
    private int type;

    public String getCallType()
    {
        return callType;
    }

    public ChannelModel getChannelModel()
    {
        return channelModel;
    }

    public MessageModel getMessageModel()
    {
        return messageModel;
    }

    public int getType()
    {
        return type;
    }

    public void setCallType(String callType)
    {
        this.callType = callType;
    }

    public void setChannelModel(ChannelModel channelModel)
    {
        this.channelModel = channelModel;
    }

    public void setMessageModel(MessageModel messageModel)
    {
        this.messageModel = messageModel;
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
