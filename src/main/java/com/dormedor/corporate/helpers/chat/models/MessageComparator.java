/*
 * Orders messages by time: larger time first when callType is "DESC" in any letter case, smaller
 * first for any other value, including null.
 */
package com.dormedor.corporate.helpers.chat.models;

import java.util.Comparator;

public class MessageComparator implements Comparator<MessageModel> {
    private String callType;

    public MessageComparator(String callType) {
        this.callType = callType;
    }

    @Override
    public int compare(MessageModel messageModel1, MessageModel messageModel2) {
        if("DESC".equalsIgnoreCase(callType)){
            // Operands are swapped, so times 100 and 200 sort as 200 then 100.
            return Long.valueOf(messageModel2.getTime()).compareTo(messageModel1.getTime());
        }else{
            return Long.valueOf(messageModel1.getTime()).compareTo(messageModel2.getTime());
        }
    }
}
