/*
 * Holds the chat channels three ways: an id list, a channel list, and a TreeMap from channel to
 * Integer ordered by MAP_ORDER. reset empties all three, clone copies them into a new instance,
 * and sort reorders only the channel list, newest lastUpdate first.
 */
package com.dormedor.corporate.helpers.chat.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class ChannelData
{
    ArrayList<Integer> channelIDList = new ArrayList<>();
    ArrayList<ChannelModel> channelList = new ArrayList<>();
    /**
     * The order of the channel maps: lastUpdate, newest first, then channel id, so two channels
     * with the same lastUpdate each keep their own key.
     */
    public static final Comparator<ChannelModel> MAP_ORDER = new ChannelComparator("lastUpdate").thenComparing(ChannelModel::getChannelId);
    /** Keyed in MAP_ORDER. */
    TreeMap<ChannelModel, Integer> channelMap = new TreeMap<>(MAP_ORDER);

    /**
     * Re-creates the three collections, so every new instance starts with empty, non-null
     * collections.
     */
    public ChannelData()
    {
        this.channelIDList = new ArrayList<>();
        this.channelList = new ArrayList<>();
        this.channelMap = new TreeMap<>(MAP_ORDER);
    }

    /**
     * Clears the existing collections in place, so any list or map a caller got from the getters
     * becomes empty too.
     */
    public void reset()
    {
        channelIDList.clear();
        channelList.clear();
        channelMap.clear();
    }

    /**
     * Copies each collection into a fresh one but shares the ChannelModel objects, so changing a
     * channel through the clone also changes it in the original.
     */
    @Override
    public ChannelData clone()
    {
        ChannelData channelData = new ChannelData();

        for (ChannelModel channelModel : channelList)
        {
            channelData.channelList.add(channelModel);
        }
        for (Integer integer : channelIDList)
        {
            channelData.channelIDList.add(integer);
        }
        // The new map also orders by MAP_ORDER, so copying entry by entry keeps the same keys in
        // the same order.
        for (Map.Entry<ChannelModel, Integer> channelModelIntegerEntry : channelMap.entrySet())
        {
            channelData.channelMap
                    .put(channelModelIntegerEntry.getKey(), channelModelIntegerEntry.getValue());
        }
        return channelData;
    }

    public ArrayList<Integer> getChannelIDList()
    {
        return channelIDList;
    }

    public ArrayList<ChannelModel> getChannelList()
    {
        return channelList;
    }

    /**
     * A channel's lastUpdate and id must not change while it is a key, or the TreeMap can no
     * longer find it. To change one, remove the channel, change it, and then put it back.
     */
    public TreeMap<ChannelModel, Integer> getChannelMap()
    {
        return channelMap;
    }

    public void sort()
    {
        // The empty call type takes the lastUpdate branch, and channelIDList and channelMap are
        // left as they are.
        Collections.sort(channelList, new ChannelComparator(""));
    }
}
