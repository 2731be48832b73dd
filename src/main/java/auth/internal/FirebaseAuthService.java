/*
 * Declares the calls the auth service accepts. Every method returns void and takes a
 * FirebaseAuthCallbacks, so any outcome reaches the caller through that callback. The deprecated
 * methods take bare strings or credentials; the tasks choose them when useLegacyApi is set. The
 * other methods take request objects, which can carry more, such as a tenant id.
 * FirebaseAuthServiceProxy implements these calls by writing the arguments into a parcel.
 */
package auth.internal;

import android.os.IInterface;

import credentials.PhoneCredential;

import ipc.ChangeEmailRequest;
import ipc.IdpSignInRequest;
import ipc.OobConfirmationCodeRequest;
import ipc.PasswordResetTokenRequest;

public interface FirebaseAuthService extends IInterface {

	/**
	 * Sends only the pending token string, with no request object around it.
	 */
	@Deprecated
	void sendPendingToken(String pendingToken, FirebaseAuthCallbacks callback);

	@Deprecated
	void signInWithEmailPasswordLegacy(String email, String password, FirebaseAuthCallbacks callback);

	/**
	 * Creates an account from three plain strings, with the recaptcha token passed last.
	 */
	@Deprecated
	void signUpWithEmailPassword(String email, String password, String recaptchaToken, FirebaseAuthCallbacks callback);

	@Deprecated
	void linkIdpCredential(String scope, IdpSignInRequest signInRequestIdpInfo, FirebaseAuthCallbacks callback);

	@Deprecated
	void linkPhoneCredential(String scope, PhoneCredential credential, FirebaseAuthCallbacks callback);

	/**
	 * Needs no input other than the callback.
	 */
	@Deprecated
	void signInAnonymously(FirebaseAuthCallbacks callback);

	@Deprecated
	void signInWithEmailLinkLegacy(credentials.ShakeBugIdRes emailLinkCredential, FirebaseAuthCallbacks callback);

	/**
	 * Legacy form that takes a bare IdpSignInRequest; signInWithCredential takes one wrapped in a
	 * CredentialSignInRequest.
	 */
	@Deprecated
	void signInWithIdpLegacy(IdpSignInRequest getTokenRequest, FirebaseAuthCallbacks callback);

	@Deprecated
	void sendOobConfirmationCode(OobConfirmationCodeRequest getOobConfirmationCodeResponse, FirebaseAuthCallbacks callback);

	/**
	 * Request-object form of signInWithEmailLinkLegacy; the legacy call gets only the credential
	 * taken from such a request.
	 */
	void signInWithEmailLink(ipc.EmailLinkSignInRequest emailLinkCredential, FirebaseAuthCallbacks callback);

	void verifyPhoneNumber(ipc.PhoneVerificationRequest phoneVerificationRequest, FirebaseAuthCallbacks callback);

	@Deprecated
	void signInWithPhoneCredentialLegacy(PhoneCredential credential, FirebaseAuthCallbacks callback);

	/**
	 * The legacy counterpart signInWithPhoneCredentialLegacy receives only the PhoneCredential, so
	 * it has no slot for a tenant id.
	 */
	void signInWithPhoneCredential(ipc.PhoneSignInRequest phoneCredential, FirebaseAuthCallbacks callback);

	void signInWithEmailPassword(ipc.EmailPasswordSignInRequest emailPasswordCredential, FirebaseAuthCallbacks callback);

	void signInWithCredential(ipc.CredentialSignInRequest authCredential, FirebaseAuthCallbacks callback);

	void getAccountInfo(ipc.GetAccountInfoRequest getAccountInfoRequest, FirebaseAuthCallbacks callback);

	void deleteAccount(ipc.DeleteAccountRequest deleteAccountRequest, FirebaseAuthCallbacks callback);

	void generatePasswordResetToken(PasswordResetTokenRequest generatePasswordResetTokenResponse, FirebaseAuthCallbacks callback);

	void changeEmail(ChangeEmailRequest changeEmailResponse, FirebaseAuthCallbacks callback);

	/**
	 * Each of the three recaptcha calls has its own request type and replies through the same
	 * callback interface.
	 */
	void getRecaptchaParameter(ipc.GetRecaptchaParameterRequest getRecaptchaParameterRequest, FirebaseAuthCallbacks callback);

	void notifyRecaptchaExecution(ipc.RecaptchaExecutionRequest notifyRecaptchaExecutionRequest, FirebaseAuthCallbacks callback);

	void sendRecaptchaParameters(ipc.SendRecaptchaParametersRequest sendRecaptchaParametersRequest, FirebaseAuthCallbacks callback);
}
