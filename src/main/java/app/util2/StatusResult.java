/*
 * Parcelable result carrying a Status, a Detail, a name and a token, each final and set once by
 * the constructor. writeToParcel writes them as header-framed fields 1 to 4 in that order, and
 * StatusResultCreator maps them back. The getters return the stored references.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import model.Detail;
import parcel.AbstractParcelable;
import parcel.ParcelWriter;

public final class StatusResult extends AbstractParcelable {
  private final Detail detail;
  private final Status status;
  private final String name;
  private final String token;
  public static final Parcelable.Creator<StatusResult> CREATOR =
      new StatusResultCreator();

  /**
   * The constructor takes status before detail, matching field ids 1 and 2.
   */
  public StatusResult(Status status, Detail detail, String name, String token) {
    this.status = status;
    this.detail = detail;
    this.name = name;
    this.token = token;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int fieldReference = ParcelWriter.beginHeader(dest);
    // These field ids must stay in step with the cases in StatusResultCreator.
    ParcelWriter.writeParcelable(dest, 1, this.status, flags, false);
    ParcelWriter.writeParcelable(dest, 2, this.detail, flags, false);
    ParcelWriter.writeString(dest, 3, this.name, false);
    ParcelWriter.writeString(dest, 4, this.token, false);
    ParcelWriter.finishHeader(dest, fieldReference);
  }

  public final Status getStatus() {
    return this.status;
  }

  public final Detail getDetail() {
    return this.detail;
  }

  public final String getName() {
    return this.name;
  }

  public final String getToken() {
    return this.token;
  }
}
