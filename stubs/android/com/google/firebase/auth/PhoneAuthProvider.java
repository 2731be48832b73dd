// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served): "sends" a random
// 6-digit code to the number (into SmsInbox, where a test reads it as the phone's owner would)
// and accepts only that code for the verification it belongs to.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {
    public static final String PROVIDER_ID = "phone";

    private static final SecureRandom RANDOM = new SecureRandom();
    /** verification id -> {phone number, code} */
    private static final Map<String, String[]> PENDING = new HashMap<>();

    private PhoneAuthProvider() {
    }

    /**
     * The timeout and activity are ignored and onVerificationCompleted is never called: unlike
     * Firebase, there is no instant verification or auto-retrieval, so the code always has to be
     * entered.
     */
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        Handler main = new Handler(Looper.getMainLooper());
        OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        String number = options.phoneNumber.replaceAll("[\\s-]", "");
        if (!number.matches("\\+[1-9][0-9]{6,14}")) {
            main.post(() -> callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect.")));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        synchronized (PENDING) {
            PENDING.put(verificationId, new String[]{number, code});
        }
        SmsInbox.deliver(number, code);
        main.post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        if (verificationId == null || smsCode == null) {
            throw new IllegalArgumentException("Cannot create PhoneAuthCredential without verificationId and smsCode.");
        }
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The number the code was sent to when it is that verification's code (used once), else null. */
    static String verify(String verificationId, String smsCode) {
        synchronized (PENDING) {
            String[] pending = PENDING.get(verificationId);
            if (pending == null || !pending[1].equals(smsCode)) {
                return null;
            }
            PENDING.remove(verificationId);
            return pending[0];
        }
    }

    /**
     * Lacks onCodeAutoRetrievalTimeOut, which Firebase's callbacks have.
     */
    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }
}
