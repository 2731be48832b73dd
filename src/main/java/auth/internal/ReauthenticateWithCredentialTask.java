/*
 * Reauthenticates the current user with an identity-provider credential and accepts the result
 * only if it is for the same user. The constructor turns the credential into a request once.
 * buildApiCall sends that request through the legacy or current service call. handleResponse
 * compares the uids before it updates the user listener and completes the task.
 */
package auth.internal;

import account.AuthCallback;

import checks.Checks;

import com.google.android.gms.common.api.Status;

import ipc.IdpSignInRequest;

final class ReauthenticateWithCredentialTask extends AuthApiTask<Object, AuthCallback> {

  private final ipc.CredentialSignInRequest authCredential;

  public ReauthenticateWithCredentialTask(credentials.IdentityCredential credential, String tenantId) {
    super(2);
    Checks.checkNotNull(credential, "credential cannot be null");
    // The request is built from the credential and tenant id, with the return of a secure token
    // switched off.
    IdpSignInRequest request = account.CredentialConverter.toIdpRequest(credential, tenantId).withReturnSecureToken(false);
    this.authCredential = new ipc.CredentialSignInRequest(request);
  }

  @Override
  public final com.google.android.gms.common.api.internal.TaskApiCall<AuthServiceClient, Object> buildApiCall() {
    return com.google.android.gms.common.api.internal.TaskApiCall.builder()
        .setAutoResolveMissingFeatures(false)
        .setFeatures(useLegacyApi || skipFeatureCheck ? null : new services.ApiFeature[] {ipc.AuthFeatures.REQUIRED})
        .run((client, promise) -> {
          // A new TaskCallback ties this run's promise to the task before the service is called.
          this.resultCallback = new TaskCallback<Object>(this, promise);
          if (this.useLegacyApi) {
            // The legacy path sends only the inner IdpSignInRequest, which already holds the
            // tenant id from the conversion.
            client.getAuthService().signInWithIdpLegacy(this.authCredential.getRequest(), this.callbacks);
          } else {
            client.getAuthService().signInWithCredential(this.authCredential, this.callbacks);
          }
        })
        .build();
  }

  @Override
  public final void handleResponse() {
    account.AuthUser response = UserMapper.toUser(this.app, this.accountInfo);
    // Reauthentication must return the same user as the current one.
    if (currentUser.getUid().equalsIgnoreCase(response.getUid())) {
      userListener.onUserUpdated(this.tokenResponse, response);
      deliverResult(new account.UserResult(response));
    } else {
      deliverFailure(new Status(17024));
    }
  }

  @Override
  public final String getMethodName() {
    return "reauthenticateWithCredentialWithData";
  }
}
