/*
 * Receives the outcomes the auth service sends back across the process boundary, one method per
 * kind of reply. FirebaseAuthCallbacksStub turns each incoming transaction into exactly one of
 * these calls. Successful operations arrive as typed response objects, failures as a Status, and
 * phone flows as plain strings or a PhoneCredential.
 */
package auth.internal;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

import credentials.PhoneCredential;

import ipc.ConfirmEmailResponse;
import ipc.CreateAuthUriResponse;
import ipc.SignupNewUserResponse;
import ipc.VerifyAssertionResponse;

public interface FirebaseAuthCallbacks extends IInterface {

  void onSignupNewUserResponse(SignupNewUserResponse signupNewUserResponse);

  /**
   * Delivers the signup result and the email confirmation response together in one call, and the
   * stub reads them from the parcel in that order.
   */
  void onSignupNewUserWithConfirmation(SignupNewUserResponse signupNewUserResponse, ConfirmEmailResponse confirmEmailResponse);

  void onCreateAuthUriResponse(CreateAuthUriResponse createAuthUriResponse);

  void onSetAccountInfoResponse(ipc.SetAccountInfoResponse setAccountInfoResponse);

  void onSuccess();

  void onVerifyAssertionResponse(VerifyAssertionResponse verifyAssertionResponse);

  void onFailure(Status status);

  void onEmptyResponse();

  void onCompleted();

  void onCodeSent(String code);

  void onResetPasswordResponse(ipc.ResetPasswordResponse resetPasswordResponse);

  /**
   * The failure variant that also hands back a PhoneCredential; plain onFailure carries only the
   * Status.
   */
  void onFailureWithPhoneCredential(Status status, PhoneCredential credential);

  void onPhoneCredential(PhoneCredential credential);

  void onCodeReceived(String code);

  void onPendingToken(String pendingToken);
}
