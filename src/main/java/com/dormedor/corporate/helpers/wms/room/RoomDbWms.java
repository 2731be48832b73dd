/*
 * Gives one shared Room database named "wms_db" and its WmsDao. getInstance builds it on first use
 * inside a lock, using the application context so no Activity is held. Because of
 * fallbackToDestructiveMigration, a schema version change with no migration rebuilds the tables
 * and loses the stored data.
 */
package com.dormedor.corporate.helpers.wms.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.stock.model.WmsDao;

public abstract class RoomDbWms extends RoomDatabase {
    // DB instance
    private static RoomDbWms instance;

    // DAO interface
    public abstract WmsDao getDao();

    // Lazily created shared instance of the "wms_db" database
    public static RoomDbWms getInstance(Context context) {
        // The check outside the lock avoids locking on every call; the check inside stops two
        // threads from both building a database.
        if (instance == null) {
            synchronized (RoomDbWms.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                                    RoomDbWms.class, "wms_db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
