/*
 * Stops itself with the start id on every start and returns START_NOT_STICKY, so the system does
 * not restart it. Binding returns null, so it cannot be bound.
 */
package com.alnomex.shakebuglibrary.rendaRenRecordVideoUtils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the foreground service that records the screen through MediaProjection, which is
 * not available here. It records nothing and stops as soon as it is started.
 */
public class RendaRenScreenRecordService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
