/*
 * Reauthenticates the current user with a phone credential and keeps the result only when its uid
 * matches the current user's. The constructor prepares the request once, buildApiCall picks the
 * legacy or current service call, and handleResponse checks the uid before it notifies the
 * listener and completes the task.
 */
package auth.internal;

import account.AuthCallback;

import checks.Checks;

import com.google.android.gms.common.api.Status;

import credentials.PhoneCredential;

final class ReauthenticateWithPhoneCredentialTask extends AuthApiTask<Object, AuthCallback> {

	private final ipc.PhoneSignInRequest	phoneCredential;

	public ReauthenticateWithPhoneCredentialTask(PhoneCredential credential, String tenantId) {
		super(2);
		Checks.checkNotNull(credential, "credential cannot be null");
		// The value returned by withReturnSecureToken(false) is what gets wrapped together with
		// the tenant id.
		PhoneCredential clone = credential.withReturnSecureToken(false);
		this.phoneCredential = new ipc.PhoneSignInRequest(clone, tenantId);
	}

	@Override
	public final com.google.android.gms.common.api.internal.TaskApiCall<AuthServiceClient, Object> buildApiCall() {
		return com.google.android.gms.common.api.internal.TaskApiCall.builder()
				.setAutoResolveMissingFeatures(false)
				.setFeatures(useLegacyApi || skipFeatureCheck ? null : new services.ApiFeature[] {ipc.AuthFeatures.REQUIRED})
				.run((client, promise) -> {
					// Each run binds a new TaskCallback to its own promise before the call goes
					// out.
					this.resultCallback = new TaskCallback<Object>(this, promise);
					if (this.useLegacyApi) {
						// The legacy call receives only the credential, so the tenant id is not
						// sent on this path.
						client.getAuthService().signInWithPhoneCredentialLegacy(this.phoneCredential.getCredential(), this.callbacks);
					} else {
						client.getAuthService().signInWithPhoneCredential(this.phoneCredential, this.callbacks);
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
		return "reauthenticateWithPhoneCredentialWithData";
	}
}
