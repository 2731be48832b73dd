/*
 * Exposes the library's two request message string ids as public constants.
 */
package com.alnomex.shakebuglibrary;

/**
 * String resource ids of the request messages.
 */
public final class RendaRenStringRes {

    public static final int requestFailedMessage = R.string.shake_bug_request_failed;
    public static final int requestUnavailableMessage = R.string.shake_bug_request_unavailable;
}
