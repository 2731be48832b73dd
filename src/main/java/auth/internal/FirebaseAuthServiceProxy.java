/*
 * Sends auth service calls over Binder. Every method takes a data parcel from obtainData, writes
 * its arguments in parameter order, writes the callback binder last and passes the parcel to
 * transact with a fixed code. The codes and the write order make up the protocol the remote side
 * decodes, so changing either makes it misread the call. Replies come back later through the
 * FirebaseAuthCallbacks object, not as return values. Several request-object codes are their
 * legacy code plus 100, for example 8 and 108 for email and password, or 29 and 129 for email
 * links.
 */
package auth.internal;

import android.os.IBinder;
import android.os.Parcel;

import credentials.PhoneCredential;
import credentials.ShakeBugIdRes;

import ipc.BaseProxy;
import ipc.ChangeEmailRequest;
import ipc.IdpSignInRequest;
import ipc.OobConfirmationCodeRequest;
import ipc.ParcelHelper;
import ipc.PasswordResetTokenRequest;

public final class FirebaseAuthServiceProxy extends BaseProxy implements FirebaseAuthService {

	/**
	 * Code 1 sends one string, then the callback.
	 */
	@Override
	public final void sendPendingToken(String pendingToken, FirebaseAuthCallbacks callback) {
		Parcel parcel = this.obtainData();
		parcel.writeString(pendingToken);
		ParcelHelper.writeStrongInterface(parcel, callback);
		transact(1, parcel);
	}

	/**
	 * Code 8 sends the email and password as two separate strings in that order; swapping them
	 * would deliver the password as the email.
	 */
	@Override
	public final void signInWithEmailPasswordLegacy(String email, String password, FirebaseAuthCallbacks callback) {
		Parcel parcel = this.obtainData();
		parcel.writeString(email);
		parcel.writeString(password);
		ParcelHelper.writeStrongInterface(parcel, callback);
		transact(8, parcel);
	}

	/**
	 * Code 11 sends three strings in the order email, password, recaptcha token, then the
	 * callback.
	 */
	@Override
	public final void signUpWithEmailPassword(
			String email, String password, String recaptchaToken, FirebaseAuthCallbacks callback
	) {
		Parcel parcel = this.obtainData();
		parcel.writeString(email);
		parcel.writeString(password);
		parcel.writeString(recaptchaToken);
		ParcelHelper.writeStrongInterface(parcel, callback);
		transact(11, parcel);
	}

	/**
	 * Code 12 writes the leading string before the typed IdpSignInRequest. Only the position
	 * decides how the service reads it, not the parameter name.
	 */
	@Override
	public final void linkIdpCredential(
			String recaptchaToken, IdpSignInRequest signInRequestIdpInfo, FirebaseAuthCallbacks callback
	) {
		Parcel parcel = this.obtainData();
		parcel.writeString(recaptchaToken);
		ParcelHelper.writeTyped(parcel, signInRequestIdpInfo);
		ParcelHelper.writeStrongInterface(parcel, callback);
		transact(12, parcel);
	}

	/**
	 * Code 24 sends a string, then the typed PhoneCredential, then the callback.
	 */
	@Override
	public final void linkPhoneCredential(
			String scope, PhoneCredential credentialWithData, FirebaseAuthCallbacks callback
	) {
		Parcel parcel = this.obtainData();
		parcel.writeString(scope);
		ParcelHelper.writeTyped(parcel, credentialWithData);
		ParcelHelper.writeStrongInterface(parcel, callback);
		transact(24, parcel);
	}

	/**
	 * Code 16: the parcel holds nothing but the callback binder.
	 */
	@Override
	public final void signInAnonymously(FirebaseAuthCallbacks callback) {
		Parcel parcel = this.obtainData();
		ParcelHelper.writeStrongInterface(parcel, callback);
		transact(16, parcel);
	}

	/**
	 * Code 29 sends the typed credential alone, followed by the callback.
	 */
	@Override
	public final void signInWithEmailLinkLegacy(ShakeBugIdRes emailLinkCredential, FirebaseAuthCallbacks callback) {
		Parcel parcel = this.obtainData();
		ParcelHelper.writeTyped(parcel, emailLinkCredential);
		ParcelHelper.writeStrongInterface(parcel, callback);
		transact(29, parcel);
	}

	/**
	 * Code 3 sends a bare IdpSignInRequest; signInWithCredential sends the wrapped form under code
	 * 103.
	 */
	@Override
	public final void signInWithIdpLegacy(IdpSignInRequest getTokenRequest, FirebaseAuthCallbacks callback) {
		Parcel parcel = this.obtainData();
		ParcelHelper.writeTyped(parcel, getTokenRequest);
		ParcelHelper.writeStrongInterface(parcel, callback);
		transact(3, parcel);
	}

	/**
	 * Code 22 sends one typed request and then the callback.
	 */
	@Override
	public final void sendOobConfirmationCode(OobConfirmationCodeRequest getOobConfirmationCodeResponse, FirebaseAuthCallbacks callback) {
		Parcel parcel = this.obtainData();
		ParcelHelper.writeTyped(parcel, getOobConfirmationCodeResponse);
		ParcelHelper.writeStrongInterface(parcel, callback);
		transact(22, parcel);
	}

	/**
	 * Code 23 sends the bare PhoneCredential; the request-object form uses code 123.
	 */
	@Override
	public final void signInWithPhoneCredentialLegacy(PhoneCredential phoneCredential, FirebaseAuthCallbacks callback) {
		Parcel parcel = this.obtainData();
		ParcelHelper.writeTyped(parcel, phoneCredential);
		ParcelHelper.writeStrongInterface(parcel, callback);
		transact(23, parcel);
	}

	/**
	 * Code 133, the highest code this proxy sends.
	 */
	@Override
	public final void verifyPhoneNumber(ipc.PhoneVerificationRequest phoneVerificationRequest, FirebaseAuthCallbacks callback) {
		Parcel parcel = this.obtainData();
		ParcelHelper.writeTyped(parcel, phoneVerificationRequest);
		ParcelHelper.writeStrongInterface(parcel, callback);
		transact(133, parcel);
	}

	/**
	 * Code 129; the legacy email-link call uses 29.
	 */
	@Override
	public final void signInWithEmailLink(ipc.EmailLinkSignInRequest emailLinkCredential, FirebaseAuthCallbacks callback) {
		Parcel parcel = this.obtainData();
		ParcelHelper.writeTyped(parcel, emailLinkCredential);
		ParcelHelper.writeStrongInterface(parcel, callback);
		transact(129, parcel);
	}

	/**
	 * Code 123, paired with legacy code 23.
	 */
	@Override
	public final void signInWithPhoneCredential(ipc.PhoneSignInRequest phoneCredential, FirebaseAuthCallbacks callback) {
		Parcel parcel = this.obtainData();
		ParcelHelper.writeTyped(parcel, phoneCredential);
		ParcelHelper.writeStrongInterface(parcel, callback);
		transact(123, parcel);
	}

	/**
	 * Code 108, paired with legacy code 8, which sends two strings instead of this one typed
	 * request.
	 */
	@Override
	public final void signInWithEmailPassword(ipc.EmailPasswordSignInRequest emailPasswordCredential, FirebaseAuthCallbacks callback) {
		Parcel parcel = this.obtainData();
		ParcelHelper.writeTyped(parcel, emailPasswordCredential);
		ParcelHelper.writeStrongInterface(parcel, callback);
		transact(108, parcel);
	}

	/**
	 * Code 103, paired with legacy code 3.
	 */
	@Override
	public final void signInWithCredential(ipc.CredentialSignInRequest authCredential, FirebaseAuthCallbacks callback) {
		Parcel parcel = this.obtainData();
		ParcelHelper.writeTyped(parcel, authCredential);
		ParcelHelper.writeStrongInterface(parcel, callback);
		transact(103, parcel);
	}

	/**
	 * Code 111 sends the account lookup request, then the callback.
	 */
	@Override
	public final void getAccountInfo(ipc.GetAccountInfoRequest getAccountInfoRequest, FirebaseAuthCallbacks callback) {
		Parcel parcel = this.obtainData();
		ParcelHelper.writeTyped(parcel, getAccountInfoRequest);
		ParcelHelper.writeStrongInterface(parcel, callback);
		transact(111, parcel);
	}

	/**
	 * Code 122.
	 */
	@Override
	public final void deleteAccount(ipc.DeleteAccountRequest deleteAccountRequest, FirebaseAuthCallbacks callback) {
		Parcel parcel = this.obtainData();
		ParcelHelper.writeTyped(parcel, deleteAccountRequest);
		ParcelHelper.writeStrongInterface(parcel, callback);
		transact(122, parcel);
	}

	/**
	 * Code 101.
	 */
	@Override
	public final void generatePasswordResetToken(PasswordResetTokenRequest generatePasswordResetTokenResponse, FirebaseAuthCallbacks callback) {
		Parcel parcel = this.obtainData();
		ParcelHelper.writeTyped(parcel, generatePasswordResetTokenResponse);
		ParcelHelper.writeStrongInterface(parcel, callback);
		transact(101, parcel);
	}

	/**
	 * Code 112.
	 */
	@Override
	public final void changeEmail(ChangeEmailRequest changeEmailResponse, FirebaseAuthCallbacks callback) {
		Parcel parcel = this.obtainData();
		ParcelHelper.writeTyped(parcel, changeEmailResponse);
		ParcelHelper.writeStrongInterface(parcel, callback);
		transact(112, parcel);
	}

	/**
	 * Code 130; the other recaptcha calls use 116 and 124.
	 */
	@Override
	public final void getRecaptchaParameter(ipc.GetRecaptchaParameterRequest getRecaptchaParameterRequest, FirebaseAuthCallbacks callback) {
		Parcel parcel = this.obtainData();
		ParcelHelper.writeTyped(parcel, getRecaptchaParameterRequest);
		ParcelHelper.writeStrongInterface(parcel, callback);
		transact(130, parcel);
	}

	@Override
	public final void notifyRecaptchaExecution(ipc.RecaptchaExecutionRequest notifyRecaptchaExecutionRequest, FirebaseAuthCallbacks callback) {
		Parcel parcel = this.obtainData();
		ParcelHelper.writeTyped(parcel, notifyRecaptchaExecutionRequest);
		ParcelHelper.writeStrongInterface(parcel, callback);
		transact(116, parcel);
	}

	/**
	 * Code 124.
	 */
	@Override
	public final void sendRecaptchaParameters(ipc.SendRecaptchaParametersRequest sendRecaptchaParametersRequest, FirebaseAuthCallbacks callback) {
		Parcel parcel = this.obtainData();
		ParcelHelper.writeTyped(parcel, sendRecaptchaParametersRequest);
		ParcelHelper.writeStrongInterface(parcel, callback);
		transact(124, parcel);
	}

	/**
	 * Package-private, so only code in this package can wrap a binder. The descriptor names the
	 * service interface that calls on the binder are declared against.
	 */
	FirebaseAuthServiceProxy(IBinder iBinder) {
		super(iBinder, "com.google.firebase.auth.api.internal.IFirebaseAuthService");
	}
}
