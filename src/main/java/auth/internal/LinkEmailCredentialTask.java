/*
 * Links an email-link credential to the current user through the auth service. When the reply
 * arrives, it turns the returned account info into a user, tells the user listener and completes
 * the task with that user. buildApiCall chooses the legacy or request-object service call by
 * useLegacyApi.
 */
package auth.internal;

import account.AuthCallback;

import checks.Checks;

import credentials.ShakeBugIdRes;

final class LinkEmailCredentialTask extends AuthApiTask<Object, AuthCallback> {

  private final ShakeBugIdRes credential;

  public LinkEmailCredentialTask(ShakeBugIdRes credential) {
    super(2);
    // Checks.checkNotNull checks the credential when the task is built, and its returned value is
    // what gets stored.
    this.credential = Checks.checkNotNull(credential, "credential cannot be null");
  }

  @Override
  public final com.google.android.gms.common.api.internal.TaskApiCall<AuthServiceClient, Object> buildApiCall() {
    return com.google.android.gms.common.api.internal.TaskApiCall.builder()
        .setAutoResolveMissingFeatures(false)
        .setFeatures(useLegacyApi || skipFeatureCheck ? null : new services.ApiFeature[] { ipc.AuthFeatures.REQUIRED })
        .run((client, promise) -> {
          // Each run binds a new TaskCallback to that run's promise, and it is set before the
          // service call goes out.
          this.resultCallback = new TaskCallback<Object>(this, promise);
          // withUser uses currentUser as it stands when the call runs, not as it was when the task
          // was built.
          ipc.EmailLinkSignInRequest request = new ipc.EmailLinkSignInRequest(this.credential.withUser(this.currentUser));
          // Legacy mode uses the older service call that takes the bare credential.
          if (this.useLegacyApi) {
            client.getAuthService().signInWithEmailLinkLegacy(request.getCredential(), this.callbacks);
          } else {
            client.getAuthService().signInWithEmailLink(request, this.callbacks);
          }
        })
        .build();
  }

  @Override
  public final void handleResponse() {
    // The user is built from app and accountInfo and then goes both to the listener, together with
    // tokenResponse, and to the task's result.
    account.AuthUser response = UserMapper.toUser(this.app, this.accountInfo);
    userListener.onUserUpdated(this.tokenResponse, response);
    deliverResult(new account.UserResult(response));
  }

  @Override
  public final String getMethodName() {
    return "linkEmailAuthCredential";
  }
}
