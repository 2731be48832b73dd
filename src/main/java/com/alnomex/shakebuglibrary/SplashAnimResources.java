package com.alnomex.shakebuglibrary;

/**
 * Animation resource ids for the splash transition.
 */
public final class SplashAnimResources {

    public static final int enterAnim = 2130772010;
    public static final int exitAnim = 2130772011;
}
