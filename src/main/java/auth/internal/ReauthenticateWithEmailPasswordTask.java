/*
 * Reauthenticates the current user with an email and password and rejects any reply for a
 * different user. The constructor checks and packages the inputs, buildApiCall sends them by the
 * legacy or current route, and handleResponse compares the uids before it updates the user
 * listener and completes the task.
 */
package auth.internal;

import account.AuthCallback;

import checks.Checks;

import com.google.android.gms.common.api.Status;

final class ReauthenticateWithEmailPasswordTask extends AuthApiTask<Object, AuthCallback> {

  private final ipc.EmailPasswordSignInRequest emailPasswordCredential;

  public ReauthenticateWithEmailPasswordTask(String email, String password, String tenantId) {
    super(2);
    // Email and password must both be non-empty. tenantId is passed on without any check.
    Checks.checkNotEmpty(email, "email cannot be null or empty");
    Checks.checkNotEmpty(password, "password cannot be null or empty");
    this.emailPasswordCredential = new ipc.EmailPasswordSignInRequest(email, password, tenantId);
  }

  @Override
  public final com.google.android.gms.common.api.internal.TaskApiCall<AuthServiceClient, Object> buildApiCall() {
    return com.google.android.gms.common.api.internal.TaskApiCall.builder()
        .setAutoResolveMissingFeatures(false)
        .setFeatures(useLegacyApi || skipFeatureCheck ? null : new services.ApiFeature[]{ipc.AuthFeatures.REQUIRED})
        .run((client, promise) -> {
          // A new TaskCallback for this run's promise is set before the service call.
          this.resultCallback = new TaskCallback<Object>(this, promise);
          if (this.useLegacyApi) {
            // The legacy call takes only the two strings, so the tenant id does not reach the
            // service on this path.
            client.getAuthService().signInWithEmailPasswordLegacy(this.emailPasswordCredential.getEmail(), this.emailPasswordCredential.getPassword(), this.callbacks);
          } else {
            client.getAuthService().signInWithEmailPassword(this.emailPasswordCredential, this.callbacks);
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
    return "reauthenticateWithEmailPasswordWithData";
  }
}
