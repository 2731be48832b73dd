/*
 * Orders ChannelModel objects by channel name, ignoring case, when the call type is "name". For
 * any other call type, including "" and null, it orders them by lastUpdate.
 */
package com.dormedor.corporate.helpers.chat.models;

import java.util.Comparator;

public class ChannelComparator
        implements Comparator<ChannelModel>
{
    private String callType;

    public ChannelComparator(String callType)
    {
        this.callType = callType;
    }

    @Override
    public int compare(ChannelModel first, ChannelModel second)
    {
        int res = 100;
        // Both names are lowercased before compareTo, so "Beta" and "alpha" sort as "alpha" and
        // then "beta".
        if ("name".equals(callType)) {
            res = first.getChannelName().toLowerCase().compareTo(second.getChannelName().toLowerCase());
        } else {
            // Most recently updated channels come first
            if (first.getLastUpdate() < second.getLastUpdate()) {
                res = 1;
            }
            if (first.getLastUpdate() > second.getLastUpdate()) {
                res = -1;
            }
            if (first.getLastUpdate() == second.getLastUpdate()) {
                res = 0;
            }
        }
        return res;
    }
}
