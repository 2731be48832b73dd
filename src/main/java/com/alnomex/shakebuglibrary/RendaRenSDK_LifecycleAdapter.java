/*
 * Lets the lifecycle library call RendaRenSDK's annotated methods without reflection; the library
 * finds this class by the observer's name plus the _LifecycleAdapter suffix and passes every event
 * to callMethods.
 */
package com.alnomex.shakebuglibrary;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Routes process lifecycle events to RendaRenSDK by hand: ON_RESUME goes to onMoveToForeground and
 * ON_STOP goes to onMoveToBackground.
 */
public class RendaRenSDK_LifecycleAdapter implements GeneratedAdapter {

    final RendaRenSDK sdk;

    RendaRenSDK_LifecycleAdapter(RendaRenSDK receiver) {
        this.sdk = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                  boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // RendaRenSDK has no ON_ANY method, so the pass for catch-all handlers does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // When a logger is present, approveCall refuses a method that was already called for
            // this dispatch, so the observer never runs twice for one event.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                this.sdk.onMoveToForeground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
                this.sdk.onMoveToBackground();
            }
            return;
        }
    }
}
