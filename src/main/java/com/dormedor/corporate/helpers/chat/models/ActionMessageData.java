/*
 * Keeps a list of MessageModel objects beside a list of String keys. Both start empty rather than
 * null, and the setters swap in the caller's own lists.
 */
package com.dormedor.corporate.helpers.chat.models;

import java.util.ArrayList;
import java.util.Collections;

public class ActionMessageData
{
    private ArrayList<String> messageKeyList = new ArrayList<>();
    private ArrayList<MessageModel> messageList = new ArrayList<>();

    public ArrayList<String> getMessageKeyList()
    {
        return messageKeyList;
    }

    public ArrayList<MessageModel> getMessageList()
    {
        return messageList;
    }

    public void setMessageKeyList(ArrayList<String> messageKeyList)
    {
        this.messageKeyList = messageKeyList;
    }

    public void setMessageList(ArrayList<MessageModel> messageList)
    {
        this.messageList = messageList;
    }

    /**
     * Sorts messageList in place with MessageComparator("DESC"). messageKeyList is not reordered,
     * so any pairing by index between the two lists is not kept.
     */
    public void sort()
    {
        Collections.sort(messageList, new MessageComparator("DESC"));
    }
}
