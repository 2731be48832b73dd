// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served): a credential to sign in with.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();
}
