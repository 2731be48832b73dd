// Part of the Firebase Auth stand-in (not a Firebase API): the text messages the stand-in "sent",
// by phone number, so a test can type the code the way the phone's owner would.
package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;

public final class SmsInbox {
    private static final Map<String, String> LAST_CODE = new HashMap<>();

    private SmsInbox() {
    }

    static synchronized void deliver(String phoneNumber, String code) {
        LAST_CODE.put(phoneNumber, code);
    }

    /** The last code sent to the number (e.g. "+306900000001"), or null. */
    public static synchronized String lastCode(String phoneNumber) {
        return LAST_CODE.get(phoneNumber);
    }
}
