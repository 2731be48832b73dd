/*
 * Exposes the library's report and splash layout ids as public constants for other code.
 */
package com.alnomex.shakebuglibrary;

/**
 * Layout resource ids of the report screen and the splash.
 */
public final class RendaRenLayoutResources {

    public static final int activityLayout = R.layout.shake_bug_activity_final_display;
    public static final int splashScreen = R.layout.shake_bug_splash_screen;
}
