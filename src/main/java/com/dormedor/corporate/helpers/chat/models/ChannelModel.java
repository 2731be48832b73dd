/*
 * Holds one chat channel as read from and written to the Firebase Realtime Database: its ids,
 * status, category, admin, last-message summary, timestamps and participant maps. Firebase maps it
 * through the no-argument constructor and the public getters and setters, while the @Exclude
 * accessors keep the nested channel list and the selection flag in memory only. String, map and
 * list getters hand back an empty value instead of null, so callers need no null checks. The
 * nested list is deduplicated each time it is set, and the display name is derived from the stored
 * name on each call.
 */
package com.dormedor.corporate.helpers.chat.models;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keys in a stored record that match no property here are ignored on read instead of producing
 * warnings.
 */
@IgnoreExtraProperties
public class ChannelModel implements Serializable {
    private int channelAdmin;
    private int channelCategory;
    private int channelId;
    private String channelName;
    private int channelStatus;
    private String lastMessage;
    private int lastMessageSenderID;
    private String lastMessageSenderName;
    private long lastUpdate;
    private int parentChannelId;
    private HashMap<String,SelectedParticipantsModel> selectedParticipants;
    private HashMap<String,String> selectedParticipantsUUID;
    private long startedOn;
    private ArrayList<ChannelModel> channelList;
    private boolean isSelected;

    /**
     * Firebase needs this public no-argument constructor to create instances before applying a
     * record's values.
     */
    public ChannelModel(){

    }

    /**
     * When no list is set, a new empty list is returned on each call and not stored, so items
     * added to it are lost; call setChannelList to keep them.
     */
    @Exclude
    public ArrayList<ChannelModel> getChannelList() {
        if(channelList != null){
            return channelList;
        }else{
            return new ArrayList<>();
        }
    }

    /**
     * Returns the name unchanged if it has a hyphen; otherwise cuts it at the first asterisk, so
     * "Sales*42" gives "Sales", while "A-B*C" stays whole because the hyphen test runs first. A
     * null name gives an empty string.
     */
    public String getDisplayChannelName() {
        if(channelName != null){
            StringBuilder sb = new StringBuilder();

            if(channelName.contains("-")){
                return channelName;
            }else if(channelName.contains("*")){
                sb.append(channelName.substring(0,channelName.indexOf("*")));
            }else{
                sb.append(channelName);
            }
            return sb.toString();
        }else{
            return "";
        }
    }

    /**
     * A null map yields a fresh empty map that is not stored, so entries put into it are dropped.
     */
    public HashMap<String, SelectedParticipantsModel> getSelectedParticipants() {
        if(selectedParticipants != null){
            return selectedParticipants;
        }else{
            return  new HashMap<>();
        }
    }

    /**
     * Appends each key with a trailing comma, then trims the last one: keys "7" and "12" give
     * "7,12" or "12,7", since HashMap iteration order is not fixed. No participants gives an empty
     * string.
     */
    public String getSelectedParticipantsString() {
        String participantUserID = "";
        for(Map.Entry<String, SelectedParticipantsModel> entry:getSelectedParticipants().entrySet()){
            participantUserID = participantUserID + entry.getKey() + ",";
        }
        if(!participantUserID.isEmpty() && participantUserID.charAt(participantUserID.length()-1) == ','){
            participantUserID = participantUserID.substring(0,participantUserID.length()-1);
        }
        return participantUserID;
    }

    public HashMap<String, String> getSelectedParticipantsUUID() {
        if(selectedParticipantsUUID != null){
            return selectedParticipantsUUID;
        }else{
            return  new HashMap<>();
        }
    }

    /**
     * The field keeps the caller's list itself, not a copy, so the deduplication below rewrites
     * that list in place.
     */
    @Exclude
    public void setChannelList(ArrayList<ChannelModel> channelList) {
        this.channelList = channelList;
        if(this.channelList != null && this.channelList.size() > 0) {
            // Remove duplicates while keeping the original order
            Set<ChannelModel> hs = new LinkedHashSet<>();
            // Copying into the set must happen before clear, because channelList and
            // this.channelList are the same list. ChannelModel does not override equals or
            // hashCode, so only repeated references to the same object are dropped, keeping the
            // first in its original position.
            hs.addAll(channelList);
            this.channelList.clear();
            this.channelList.addAll(hs);
        }
    }

    public ChannelModel(String channelName){
        this.channelName = channelName;
    }

    /**
     * Leaves selectedParticipantsUUID, channelList and the selection flag at their defaults.
     */
    public ChannelModel(int channelAdmin, int channelCategory, int channelId, String channelName, int channelStatus, String lastMessage, int lastMessageSenderID, String lastMessageSenderName, long lastUpdate, int parentChannelId, HashMap<String,SelectedParticipantsModel> selectedParticipants, long startedOn) {
        this.channelAdmin = channelAdmin;
        this.channelCategory = channelCategory;
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelStatus = channelStatus;
        this.lastMessage = lastMessage;
        this.lastMessageSenderID = lastMessageSenderID;
        this.lastMessageSenderName = lastMessageSenderName;
        this.lastUpdate = lastUpdate;
        this.parentChannelId = parentChannelId;
        this.selectedParticipants = selectedParticipants;
        this.startedOn = startedOn;
    }

    public int getChannelAdmin() {
        return channelAdmin;
    }

    public int getChannelCategory() {
        return channelCategory;
    }

    public Integer getChannelId() {
        return channelId;
    }

    /**
     * A null name reads back as an empty string; getLastMessage and getLastMessageSenderName
     * follow the same rule.
     */
    public String getChannelName() {
        return (channelName != null) ? channelName : "";
    }

    public int getChannelStatus() {
        return channelStatus;
    }

    public String getLastMessage() {
        return (lastMessage != null) ? lastMessage : "";
    }

    public int getLastMessageSenderID() {
        return lastMessageSenderID;
    }

    public String getLastMessageSenderName() {
        return (lastMessageSenderName != null) ? lastMessageSenderName : "";
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public int getParentChannelId() {
        return parentChannelId;
    }

    public long getStartedOn() {
        return startedOn;
    }

    @Exclude
    public boolean isSelected() {
        return isSelected;
    }

    public void setChannelAdmin(int channelAdmin) {
        this.channelAdmin = channelAdmin;
    }

    public void setChannelCategory(int channelCategory) {
        this.channelCategory = channelCategory;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelStatus(int channelStatus) {
        this.channelStatus = channelStatus;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastMessageSenderID(int lastMessageSenderID) {
        this.lastMessageSenderID = lastMessageSenderID;
    }

    public void setLastMessageSenderName(String lastMessageSenderName) {
        this.lastMessageSenderName = lastMessageSenderName;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setParentChannelId(int parentChannelId) {
        this.parentChannelId = parentChannelId;
    }

    @Exclude
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSelectedParticipants(HashMap<String,SelectedParticipantsModel> selectedParticipants) {
        this.selectedParticipants = selectedParticipants;
    }

    public void setSelectedParticipantsUUID(HashMap<String,String> selectedParticipantsUUID) {
        this.selectedParticipantsUUID = selectedParticipantsUUID;
    }

    public void setStartedOn(long startedOn) {
        this.startedOn = startedOn;
    }
}
