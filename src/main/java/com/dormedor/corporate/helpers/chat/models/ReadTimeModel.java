/*
 * The empty constructor and the getter and setter pairs let the realtime database map a stored
 * child into this object and back.
 */
package com.dormedor.corporate.helpers.chat.models;

/**
 * When one participant read a message: an entry of {@link MessageModel#getReadBy()}, keyed by the
 * reader's id and stored as {id, time} (ChatRepository.saveMessage writes the sender's own entry).
 */
public class ReadTimeModel {

    private int id;
    private long time;

    public ReadTimeModel() {
    }

    public int getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
