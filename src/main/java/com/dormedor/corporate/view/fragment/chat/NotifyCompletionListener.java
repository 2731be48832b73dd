/*
 * Handles the single read of a user's notify flag started by ChatInfoView, and writes the switch's
 * new value only when that node already holds a value. If the read is cancelled or the node is
 * empty, nothing is written.
 */
package com.dormedor.corporate.view.fragment.chat;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

class NotifyCompletionListener implements ValueEventListener {

    /**
     * Kept from the constructor, but neither callback below reads it.
     */
    final ChatInfoView chatInfoView;
    final DatabaseReference reference;
    final boolean notify;

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Only write the flag when the node already holds a value
        if (snapshot != null && snapshot.getValue() != null) {
            reference.setValue(notify);
        }
    }

    NotifyCompletionListener(ChatInfoView view, DatabaseReference notifyReference, boolean notifyValue) {
        this.chatInfoView = view;
        this.reference = notifyReference;
        this.notify = notifyValue;
    }
}
