package com.alnomex.shakebuglibrary;

/**
 * Exposes the splash enter and exit animations from R for RendaRenSDK's custom activity
 * transition.
 */
public final class SplashAnimResources {

    public static final int enterAnim = R.anim.shake_bug_splash_enter;
    public static final int exitAnim = R.anim.shake_bug_splash_exit;
}
