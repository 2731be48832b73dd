/*
 * Sorts participants by name with case ignored, in reverse alphabetical order because it compares
 * the second name to the first.
 */
package com.dormedor.corporate.helpers.chat.models;

import java.util.Comparator;

public class ParticipantsNameComparator implements Comparator<SelectedParticipantsModel> {

    @Override
    public int compare(SelectedParticipantsModel o1, SelectedParticipantsModel o2) {
        // For "alice" and "Bob" this returns a positive value, placing Bob first; getName never
        // returns null, so no null check is needed.
        return o2.getName().toLowerCase().compareTo(o1.getName().toLowerCase());
    }
}
