/*
 * Reauthenticates the current user with an email-link credential and accepts the reply only when
 * it belongs to that same user. The credential is wrapped in a request once at construction.
 * buildApiCall sends it by the legacy or current route. handleResponse checks the uid before it
 * notifies the listener and completes the task.
 */
package auth.internal;

import account.AuthCallback;

import checks.Checks;

import com.google.android.gms.common.api.Status;

import credentials.ShakeBugIdRes;

final class ReauthenticateWithEmailLinkTask extends AuthApiTask<Object, AuthCallback> {

  private final ipc.EmailLinkSignInRequest emailLinkCredential;

  public ReauthenticateWithEmailLinkTask(ShakeBugIdRes credential) {
    super(2);
    // The credential is only checked for null here. The message also says "empty", but no
    // emptiness check is made on it here.
    Checks.checkNotNull(credential, "credential cannot be null or empty");
    // The credential is wrapped as given and is not bound to currentUser, unlike the linking task.
    this.emailLinkCredential = new ipc.EmailLinkSignInRequest(credential);
  }

  @Override
  public final com.google.android.gms.common.api.internal.TaskApiCall<AuthServiceClient, Object> buildApiCall() {
    return com.google.android.gms.common.api.internal.TaskApiCall.builder()
        .setAutoResolveMissingFeatures(false)
        .setFeatures(useLegacyApi || skipFeatureCheck ? null : new services.ApiFeature[]{ipc.AuthFeatures.REQUIRED})
        .run((client, promise) -> {
          this.resultCallback = new TaskCallback<Object>(this, promise);
          if (this.useLegacyApi) {
            // The legacy call gets the bare credential taken back out of the stored request.
            client.getAuthService().signInWithEmailLinkLegacy(this.emailLinkCredential.getCredential(), this.callbacks);
          } else {
            client.getAuthService().signInWithEmailLink(this.emailLinkCredential, this.callbacks);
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
    return "reauthenticateWithEmailLinkWithData";
  }
}
