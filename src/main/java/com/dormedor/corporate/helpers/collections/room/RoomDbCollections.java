/*
 * An empty abstract subclass of Room's RoomDatabase that declares no members of its own.
 */
package com.dormedor.corporate.helpers.collections.room;

import androidx.room.RoomDatabase;

public abstract class RoomDbCollections extends RoomDatabase {
}
