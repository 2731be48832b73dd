/*
 * Takes calls that arrive over Binder and routes each one to the matching FirebaseAuthCallbacks
 * method. Subclasses supply only the callback bodies. dispatchTransaction picks the method by
 * transaction code and rebuilds the arguments from the incoming parcel. The codes and the order of
 * the reads must stay in step with whatever writes these transactions, or replies reach the wrong
 * callback or are decoded with the wrong type.
 */
package auth.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import credentials.PhoneCredential;

import ipc.ConfirmEmailResponse;
import ipc.CreateAuthUriResponse;
import ipc.ParcelHelper;
import ipc.SignupNewUserResponse;
import ipc.VerifyAssertionResponse;

public abstract class FirebaseAuthCallbacksStub
		extends ipc.BinderStub implements FirebaseAuthCallbacks {

	@Override
	protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel parcel2, int i) {
		switch (code) {
			case 1: {
				this.onSignupNewUserResponse(ParcelHelper.readTyped(parcel, SignupNewUserResponse.CREATOR));
				break;
			}
			// Two values follow in the parcel, the signup response and then the confirmation
			// response. Swapping these reads would decode each value with the other's CREATOR.
			case 2: {
				this.onSignupNewUserWithConfirmation(ParcelHelper.readTyped(parcel, SignupNewUserResponse.CREATOR), ParcelHelper.readTyped(parcel, ConfirmEmailResponse.CREATOR));
				break;
			}
			case 3: {
				this.onCreateAuthUriResponse(ParcelHelper.readTyped(parcel, CreateAuthUriResponse.CREATOR));
				break;
			}
			case 4: {
				this.onVerifyAssertionResponse(ParcelHelper.readTyped(parcel, VerifyAssertionResponse.CREATOR));
				break;
			}
			case 5: {
				this.onFailure(ParcelHelper.readTyped(parcel, Status.CREATOR));
				break;
			}
			case 6: {
				this.onEmptyResponse();
				break;
			}
			case 7: {
				this.onSuccess();
				break;
			}
			case 8: {
				this.onCodeSent(parcel.readString());
				break;
			}
			case 9: {
				this.onPendingToken(parcel.readString());
				break;
			}
			case 10: {
				this.onPhoneCredential(ParcelHelper.readTyped(parcel, PhoneCredential.CREATOR));
				break;
			}
			case 11: {
				this.onCodeReceived(parcel.readString());
				break;
			}
			// The Status is read before the PhoneCredential, the same order as the callback's
			// parameters.
			case 12: {
				this.onFailureWithPhoneCredential(ParcelHelper.readTyped(parcel, Status.CREATOR), ParcelHelper.readTyped(parcel, PhoneCredential.CREATOR));
				break;
			}
			case 13: {
				this.onCompleted();
				break;
			}
			case 14: {
				this.onResetPasswordResponse(ParcelHelper.readTyped(parcel, ipc.ResetPasswordResponse.CREATOR));
				break;
			}
			case 15: {
				this.onSetAccountInfoResponse(ParcelHelper.readTyped(parcel, ipc.SetAccountInfoResponse.CREATOR));
				break;
			}
			// Codes outside 1 to 15 return false, so the transaction is reported as not handled
			// here. Handled codes break out to the final return of true.
			default: {
				return false;
			}
		}
		return true;
	}

	/**
	 * The descriptor handed to the base class names the callback interface this stub answers for.
	 */
	public FirebaseAuthCallbacksStub() {
		super("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
	}
}
