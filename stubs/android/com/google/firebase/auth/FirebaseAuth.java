// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served): phone sign-in checked against the codes PhoneAuthProvider "sent".
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private String signedInPhoneNumber;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Succeeds only for the code sent to the number of the credential's verification. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Any other credential type fails with the phone-code error, unlike Firebase, which signs
        // in through that credential's own provider.
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phone = (PhoneAuthCredential) credential;
            String number = PhoneAuthProvider.verify(phone.verificationId, phone.smsCode);
            if (number != null) {
                synchronized (this) {
                    signedInPhoneNumber = number;
                }
                return Tasks.forResult(new AuthResult() {
                });
            }
        }
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                "The sms verification code used to create the phone auth credential is invalid."));
    }

    public synchronized void signOut() {
        signedInPhoneNumber = null;
    }
}
