// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served): the outcome of a sign-in.
package com.google.firebase.auth;

/**
 * Declares no getters, unlike Firebase's AuthResult, which has getUser and getAdditionalUserInfo.
 */
public interface AuthResult {
}
