/*
 * Describes one participant of a chat channel: numeric id, name, notification and online flags,
 * unread message count, a rights level and a local time value. It is mapped to and from the
 * Firebase Realtime Database, and is Serializable so a whole object can be passed through Java
 * serialization. ParticipantsNameComparator sorts lists of it by name.
 */
package com.dormedor.corporate.helpers.chat.models;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import java.io.Serializable;

@IgnoreExtraProperties
public class SelectedParticipantsModel implements Serializable {

    /**
     * Fields are package-private, so classes in this package can read them directly and bypass the
     * null-safe getName.
     */
    int id;
    String name;
    boolean notify;
    boolean onLine;
    int unreadMessageCount;
    int userRights;
    long time;

    /**
     * The database mapper builds objects through this constructor and then sets only the keys it
     * finds, so a stored participant missing notify, onLine or userRights keeps true, true and 1.
     */
    public SelectedParticipantsModel() {
        notify = true;
        onLine = true;
        unreadMessageCount = 0;
        userRights = 1;
    }

    /**
     * Leaves time at 0, since it is not among the parameters.
     */
    public SelectedParticipantsModel(int id, String name, boolean notify, boolean onLine, int unreadMessageCount, int userRights) {
        this.id = id;
        this.name = name;
        this.notify = notify;
        this.onLine = onLine;
        this.unreadMessageCount = unreadMessageCount;
        this.userRights = userRights;
    }

    /**
     * Boxes the int id into an Integer, which lets the value be used where an object is required.
     */
    public Integer getId() {
        return id;
    }

    /**
     * Never returns null, which ParticipantsNameComparator depends on when it lowercases names.
     */
    public String getName() {
        if(name != null)
            return name;
        else
            return "";
    }

    /**
     * Excluded from the database on both accessors, so time is kept only in memory, although Java
     * serialization still carries it.
     */
    @Exclude
    public long getTime() {
        return time;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public int getUserRights() {
        return userRights;
    }

    public boolean isNotify() {
        return notify;
    }

    public boolean isOnLine() {
        return onLine;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public void setOnLine(boolean onLine) {
        this.onLine = onLine;
    }

    @Exclude
    public void setTime(long time) {
        this.time = time;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public void setUserRights(int userRights) {
        this.userRights = userRights;
    }
}
